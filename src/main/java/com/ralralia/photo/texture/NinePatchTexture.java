package com.ralralia.photo.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.torrorex.photo.media.NinePatchChunk;

/**
 * A texture of a nine-patch resource: drawn at any size, only its stretchable ranges (the divs of
 * its chunk) grow; the rest keeps its size.
 */
public class NinePatchTexture extends ResourceTexture {
    private NinePatchChunk chunk;

    public NinePatchTexture(Context context, int resId) {
        super(context, resId);
    }

    @Override
    protected Bitmap loadBitmap() {
        Bitmap bitmap = super.loadBitmap();
        byte[] data = bitmap == null ? null : bitmap.getNinePatchChunk();
        chunk = data == null ? null : NinePatchChunk.parse(data);
        return bitmap;
    }

    @Override
    public void draw(RenderTarget canvas, int x, int y, int w, int h) {
        updateContent(canvas);
        if (!isContentValid()) {
            return;
        }
        Bitmap store = getStore();
        int[] none = {};
        float[][] xs = segments(chunk == null ? none : chunk.xDivs, store.getWidth(), w);
        float[][] ys = segments(chunk == null ? none : chunk.yDivs, store.getHeight(), h);
        for (int i = 1; i < xs[0].length; i++) {
            for (int j = 1; j < ys[0].length; j++) {
                if (xs[0][i] > xs[0][i - 1] && ys[0][j] > ys[0][j - 1]) {
                    canvas.drawTexture(this, new RectF(xs[0][i - 1], ys[0][j - 1], xs[0][i], ys[0][j]),
                            new RectF(x + xs[1][i - 1], y + ys[1][j - 1], x + xs[1][i], y + ys[1][j]));
                }
            }
        }
    }

    /**
     * Edges of the segments along one side, in the bitmap ([0]) and in the box drawn ([1]): the
     * divs start and end the stretchable segments, which share what the fixed ones leave. Without
     * divs the whole side stretches.
     */
    private static float[][] segments(int[] divs, int size, int target) {
        if (divs.length == 0) {
            divs = new int[]{0, size};
        }
        int n = divs.length + 2;
        float[] src = new float[n];
        float[] dst = new float[n];
        int stretch = 0;
        for (int i = 0; i < divs.length; i++) {
            src[i + 1] = divs[i];
            if (i % 2 == 1) {
                stretch += divs[i] - divs[i - 1];
            }
        }
        src[n - 1] = size;
        float scale = stretch == 0 ? 0 : Math.max(0, target - (size - stretch)) / (float) stretch;
        for (int i = 1; i < n; i++) {
            float length = src[i] - src[i - 1];
            dst[i] = dst[i - 1] + (i % 2 == 0 ? length * scale : length);
        }
        return new float[][]{src, dst};
    }
}
