package com.ralralia.photo.catalog;

/**
 * A photo or video of the catalog, as a bar is told of it when it is selected.
 */
public class MediaItem {
}
