package com.ralralia.photo.data;

import android.database.Cursor;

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
		super(path, MediaItem2.nextVersionNumber());
		loadFromCursor(cursor);
	}

	void loadFromCursor(Cursor cursor) {
		id = cursor.getInt(0);
		filePath = cursor.getString(1);
		name = cursor.getString(2);
		dateTaken = cursor.getLong(3);
	}
}
