package com.ralralia.photo.data;

import android.net.Uri;

/**
 * Anything that has a media path: an item or an album. Each entry registers itself with the
 * DataManager under its path when it is made.
 */
public abstract class MediaEntry {
	protected final Path mediaPath;
	protected long dataVersion;

	public MediaEntry(Path path, long version) {
		mediaPath = path;
		dataVersion = version;
		DataManager.entries.put(path, this);
	}

	/** Called by the picker's screen (MediaSet, AlbumDataLoader, PickerActivity). */
	public Path getPath() {
		return mediaPath;
	}

	/** Flags of the operations this entry supports; none by default. */
	public int getSupportedOperations() {
		return 0;
	}

	/** MediaAlbum.MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO for an item; 0 for an album. */
	public int getMediaType() {
		return 0;
	}

	/** The media store row of an item; null for an album. */
	public Uri getContentUri() {
		return null;
	}
}
