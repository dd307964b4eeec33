package com.ralralia.photo.data;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * A photo or video that is a file on disk, with what the info dialog shows of it. The media rows
 * read here carry no size or dimensions: those are 0, and the dialog reads them from the file.
 */
public abstract class FileItem extends MediaItem {
	public long createdTime;
	public long modifiedTime;
	/** The file whose EXIF tags the info dialog reads. */
	public String exifData;
	protected int width;
	protected int height;
	protected long size;

	public FileItem(Path path, Cursor cursor) {
		super(path, cursor);
	}

	@Override
	void loadFromCursor(Cursor cursor) {
		super.loadFromCursor(cursor);
		createdTime = dateTaken;
		modifiedTime = filePath == null ? 0 : new File(filePath).lastModified();
		exifData = filePath;
	}

	@Override
	public Uri getContentUri() {
		return ContentUris.withAppendedId(getMediaType() == MediaAlbum.MEDIA_TYPE_VIDEO
				? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
	}

	/** Fills latLong with the EXIF latitude and longitude; leaves it as it is when there are none. */
	public void getLatLong(double[] latLong) {
		float[] value = new float[2];
		try {
			if (new ExifInterface(filePath).getLatLong(value)) {
				latLong[0] = value[0];
				latLong[1] = value[1];
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public long getSize() {
		return size;
	}
}
