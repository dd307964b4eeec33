package com.ralralia.photo.data;

import com.ralralia.photo.app.GalleryApp;

/**
 * All the photos of the media store, whatever their bucket.
 */
public class LocalImageAlbum extends LocalAlbum {

	public LocalImageAlbum(Path path, GalleryApp application, int type, boolean isimage, String albumName) {
		super(path, application, type, isimage, albumName);
		selection = null;
		selectionArgs = null;
	}
}
