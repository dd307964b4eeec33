package com.ralralia.photo.data;

import com.ralralia.photo.app.GalleryApp;

/**
 * All the videos of the media store, whatever their bucket.
 */
public class LocalVideoAlbum extends LocalAlbum {

	public LocalVideoAlbum(Path path, GalleryApp application, int type, boolean isimage, String albumName) {
		super(path, application, type, isimage, albumName);
		selection = null;
		selectionArgs = null;
	}
}
