package com.ralralia.photo.ui;

/**
 * The picker's render root. GalleryActionBar holds it locked while a menu choice changes what it
 * draws.
 */
public interface GLRoot {

    void lockRender();

    void unlockRender();
}
