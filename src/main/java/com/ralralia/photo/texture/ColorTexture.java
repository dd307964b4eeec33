package com.ralralia.photo.texture;

import android.graphics.Color;

/**
 * A texture of one solid colour.
 */
public class ColorTexture implements Texture {
    private final int color;
    private int width;
    private int height;

    public ColorTexture(int color) {
        this.color = color;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(RenderTarget canvas, int x, int y) {
        draw(canvas, x, y, width, height);
    }

    @Override
    public void draw(RenderTarget canvas, int x, int y, int w, int h) {
        canvas.fillRect(x, y, w, h, color);
    }

    @Override
    public boolean isOpaque() {
        return Color.alpha(color) == 255;
    }
}
