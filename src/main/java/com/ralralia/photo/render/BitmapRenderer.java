package com.ralralia.photo.render;

import android.graphics.Bitmap;

import com.ralralia.photo.texture.BasicTexture;
import com.ralralia.photo.texture.RenderTarget;

/**
 * Draws a bitmap on the GL layer's canvas, scaled to a box: the bitmap is uploaded as a texture
 * when first drawn.
 */
public class BitmapRenderer {
    private BasicTexture texture;

    public BitmapRenderer(final Bitmap bitmap) {
        texture = new BasicTexture() {
            @Override
            protected Bitmap loadBitmap() {
                return bitmap;
            }

            @Override
            protected void freeBitmap(Bitmap bitmap) {
            }
        };
        texture.setSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public void draw(RenderTarget target, int x, int y, int w, int h) {
        if (texture != null) {
            texture.draw(target, x, y, w, h);
        }
    }

    /** Drops the uploaded texture; the bitmap stays its owner's. */
    public void recycle() {
        texture = null;
    }
}
