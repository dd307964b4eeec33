package com.ralralia.photo.data;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The entries made in this process, by path. The application makes one DataManager when it is
 * created, so the entries start empty with it.
 */
public class DataManager {
	static final Map<Path, MediaEntry> entries = new ConcurrentHashMap<Path, MediaEntry>();

	/** Newest first: by date taken, then by id, both descending. */
	public static final Comparator<MediaItem> itemComparator = new Comparator<MediaItem>() {
		@Override
		public int compare(MediaItem lhs, MediaItem rhs) {
			if (lhs.dateTaken != rhs.dateTaken) {
				return lhs.dateTaken > rhs.dateTaken ? -1 : 1;
			}
			return rhs.id - lhs.id;
		}
	};

	public DataManager() {
		entries.clear();
	}

	/** The entry made for this path, or null. */
	public MediaEntry peekMediaEntry(Path path) {
		return entries.get(path);
	}

	/** The picker lists videos as well as images. */
	public boolean isImageOnly() {
		return false;
	}
}
