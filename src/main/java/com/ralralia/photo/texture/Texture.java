package com.ralralia.photo.texture;

/**
 * Something the GL layer can draw: at its own size, or scaled to the given one.
 */
public interface Texture {
    int getWidth();

    int getHeight();

    void draw(RenderTarget canvas, int x, int y);

    void draw(RenderTarget canvas, int x, int y, int w, int h);

    boolean isOpaque();
}
