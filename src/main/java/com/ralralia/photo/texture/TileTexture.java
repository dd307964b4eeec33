package com.ralralia.photo.texture;

import android.os.SystemClock;

/**
 * A thumbnail's tiled texture fading in from the placeholder colour. isFullyUploaded tells whether
 * the fade still runs, so that the slot view keeps drawing frames until the tiles show in full.
 */
public class TileTexture implements Texture {
    private static final long DURATION = 180;
    private final int color;
    private final TiledTexture texture;
    private final long startTime = SystemClock.uptimeMillis();

    public TileTexture(int color, TiledTexture texture) {
        this.color = color;
        this.texture = texture;
    }

    public boolean isFullyUploaded() {
        return getRatio() > 0;
    }

    // share of the placeholder colour: 1 at the start, 0 when the fade has ended
    private float getRatio() {
        float t = (float) (SystemClock.uptimeMillis() - startTime) / DURATION;
        return Math.max(0, 1 - t);
    }

    @Override
    public int getWidth() {
        return texture.getWidth();
    }

    @Override
    public int getHeight() {
        return texture.getHeight();
    }

    @Override
    public void draw(RenderTarget canvas, int x, int y) {
        draw(canvas, x, y, getWidth(), getHeight());
    }

    @Override
    public void draw(RenderTarget canvas, int x, int y, int w, int h) {
        float ratio = getRatio();
        if (ratio > 0)
            texture.drawScaled(canvas, color, ratio, x, y, w, h);
        else
            texture.draw(canvas, x, y, w, h);
    }

    @Override
    public boolean isOpaque() {
        return texture.isOpaque();
    }
}
