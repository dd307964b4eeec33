/*
 * A media-store photo whose file path the thumbnail loader decodes; PROJECTION lists the columns
 * its cursor rows supply.
 */
package com.ralralia.photo.data;

import android.database.Cursor;

/**
 * A photo of the media store.
 */
public class ImageItem extends FileItem {
	public static final Path ITEM_PATH = Path.fromString("/local/image/item");
	public static final String[] PROJECTION = { "_id", "_data", "_display_name", "datetaken" };

	public ImageItem(Path path, Cursor cursor) {
		super(path, cursor);
	}

	public String getFilePath() {
		return filePath;
	}

	@Override
	public int getMediaType() {
		return MediaAlbum.MEDIA_TYPE_IMAGE;
	}
}
