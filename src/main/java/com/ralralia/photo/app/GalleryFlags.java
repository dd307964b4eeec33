package com.ralralia.photo.app;

/**
 * Settings of the gallery for the whole process.
 */
public class GalleryFlags {
    /**
     * Which media sources the gallery shows: 1 local and picasa albums apart, 2, 4 or 8 one
     * source only (MediaSetTypes gives each its set type); 0 none chosen.
     */
    public static int mediaSourceFlags = 0;
}
