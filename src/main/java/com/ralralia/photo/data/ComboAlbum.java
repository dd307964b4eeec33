package com.ralralia.photo.data;

import java.util.Comparator;

/**
 * One bucket's photo album and video album shown as one: the first album's name, the sum of the
 * counts and the cover that comes first in the comparator's order.
 */
public class ComboAlbum extends MediaAlbum {
	private final Comparator<MediaItem> comparator;
	private final MediaAlbum[] albums;
	private final long[] albumVersions;

	public ComboAlbum(Path path, Comparator<MediaItem> comparator, MediaAlbum[] albums, int type) {
		super(path, nextVersionNumber());
		this.comparator = comparator;
		this.albums = albums;
		albumVersions = new long[albums.length];
	}

	@Override
	public String getName() {
		return albums[0].getName();
	}

	@Override
	public int getMediaItemCount() {
		int count = 0;
		for (MediaAlbum album : albums) {
			count += album.getMediaItemCount();
		}
		return count;
	}

	@Override
	public MediaItem getCoverItem() {
		MediaItem cover = null;
		for (MediaAlbum album : albums) {
			MediaItem item = album.getCoverItem();
			if (item != null && (cover == null || comparator.compare(item, cover) < 0)) {
				cover = item;
			}
		}
		return cover;
	}

	/** A new version when any of the albums has one. */
	@Override
	public long reloadIfDirty() {
		boolean changed = false;
		for (int i = 0; i < albums.length; i++) {
			long version = albums[i].reloadIfDirty();
			if (version != albumVersions[i]) {
				albumVersions[i] = version;
				changed = true;
			}
		}
		if (changed) {
			dataVersion = nextVersionNumber();
		}
		return dataVersion;
	}
}
