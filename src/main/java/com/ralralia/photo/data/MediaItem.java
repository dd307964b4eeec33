package com.ralralia.photo.data;

import android.database.Cursor;

import java.net.URLConnection;

/**
 * One photo or video, read from a media-store row whose columns are, in order, _id, _data,
 * _display_name and datetaken (ImageItem.PROJECTION and LocalVideoStore.PROJECTION).
 */
public abstract class MediaItem extends MediaEntry {
	public int id;
	protected String filePath;
	public String name;
	public long dateTaken;

	public MediaItem(Path path, Cursor cursor) {
		super(path, MediaAlbum.nextVersionNumber());
		loadFromCursor(cursor);
	}

	void loadFromCursor(Cursor cursor) {
		id = cursor.getInt(0);
		filePath = cursor.getString(1);
		name = cursor.getString(2);
		dateTaken = cursor.getLong(3);
	}

	/** The type of the file, told by its name's extension ("image/gif" for a .gif), or null. */
	public String getMimeType() {
		return URLConnection.guessContentTypeFromName(filePath);
	}
}
