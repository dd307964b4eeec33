package com.ralralia.photo.texture;

import android.graphics.Bitmap;

/**
 * A texture made from a bitmap. updateContent "uploads" it: the bitmap from loadBitmap is copied
 * into the texture's own store (the GPU upload's stand-in), so the source may be reused afterwards.
 * Drawing a texture whose content is not valid uploads it first.
 */
public abstract class BasicTexture implements Texture {
    // size of the content
    protected int width;
    protected int height;
    // size of the store the content is uploaded to
    protected int textureWidth;
    protected int textureHeight;
    private Bitmap store;
    private boolean contentValid;

    protected abstract Bitmap loadBitmap();

    protected abstract void freeBitmap(Bitmap bitmap);

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        textureWidth = width;
        textureHeight = height;
    }

    public boolean isContentValid() {
        return contentValid;
    }

    public void invalidateContent() {
        contentValid = false;
    }

    public void updateContent(RenderTarget canvas) {
        if (contentValid)
            return;
        Bitmap bitmap = loadBitmap();
        if (bitmap == null)
            return;
        if (width == 0)
            setSize(bitmap.getWidth(), bitmap.getHeight());
        store = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        freeBitmap(bitmap);
        contentValid = true;
    }

    Bitmap getStore() {
        return store;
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
        canvas.drawTexture(this, x, y, w, h);
    }

    @Override
    public boolean isOpaque() {
        return false;
    }
}
