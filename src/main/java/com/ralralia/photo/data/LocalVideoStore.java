/*
 * A media-store video as a FileItem; its media type makes getContentUri use the video table.
 */
package com.ralralia.photo.data;

import android.database.Cursor;

/**
 * A video of the media store.
 */
public class LocalVideoStore extends FileItem {
	public static final Path ITEM_PATH = Path.fromString("/local/video/item");
	/**
	 * Order matters: MediaItem.loadFromCursor reads these columns by index.
	 */
	public static final String[] PROJECTION = { "_id", "_data", "_display_name", "datetaken" };

	public LocalVideoStore(Path path, Cursor cursor) {
		super(path, cursor);
	}

	@Override
	public int getMediaType() {
		return MediaAlbum.MEDIA_TYPE_VIDEO;
	}
}
