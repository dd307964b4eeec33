package com.ralralia.photo.data;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An album or a set of albums. Its data version moves each time its content changes; callers
 * compare the value that reloadIfDirty returns with the last one they saw.
 */
public abstract class MediaAlbum extends MediaEntry {
	public static final int MEDIA_TYPE_IMAGE = 2;
	public static final int MEDIA_TYPE_VIDEO = 4;
	public static final int MEDIA_TYPE_ALL = 6;

	private static final AtomicLong versionSerial = new AtomicLong(0);

	public MediaAlbum(Path path, long version) {
		super(path, version);
	}

	public static long nextVersionNumber() {
		return versionSerial.incrementAndGet();
	}

	/**
	 * "image" gives 2, "video" 4 and "all" 6 (the two added); any other string throws.
	 */
	public static int getTypeFromString(String s) {
		if ("image".equals(s)) {
			return MEDIA_TYPE_IMAGE;
		} else if ("video".equals(s)) {
			return MEDIA_TYPE_VIDEO;
		} else if ("all".equals(s)) {
			return MEDIA_TYPE_ALL;
		}
		throw new IllegalArgumentException(s);
	}

	public MediaAlbum getSubAlbum(int index) {
		return null;
	}

	public int getSubAlbumCount() {
		return 0;
	}

	public abstract String getName();

	public boolean isLoading() {
		return false;
	}

	public abstract long reloadIfDirty();

	public int getMediaItemCount() {
		return 0;
	}

	/** The first cover found among the sub-albums, or null. */
	public MediaItem getCoverItem() {
		for (int i = 0, n = getSubAlbumCount(); i < n; i++) {
			MediaItem cover = getSubAlbum(i).getCoverItem();
			if (cover != null) {
				return cover;
			}
		}
		return null;
	}

	public boolean isFavorite() {
		return false;
	}

	/**
	 * Called when this album's content changed, on the main thread. No screen of this build
	 * listens yet.
	 */
	public void notifyContentChanged() {
	}
}
