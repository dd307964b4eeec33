package com.ralralia.photo.data;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.ralralia.photo.app.GalleryApp;

/**
 * Watches media-store URIs for an album. It starts dirty, so the album's first reloadIfDirty
 * loads; each change marks it dirty again and tells the album.
 */
public class ContentChangeObserver {
	private boolean dirty = true;
	private final MediaAlbum owner;

	public ContentChangeObserver(MediaAlbum album, Uri[] uris, GalleryApp app) {
		owner = album;
		ContentObserver observer = new ContentObserver(new Handler(app.getMainLooper())) {
			@Override
			public void onChange(boolean selfChange) {
				markDirty();
				owner.notifyContentChanged();
			}
		};
		for (Uri uri : uris) {
			app.getContentResolver().registerContentObserver(uri, true, observer);
		}
	}

	/** Whether a change came since the last call; the call clears it. */
	public synchronized boolean isDirty() {
		boolean wasDirty = dirty;
		dirty = false;
		return wasDirty;
	}

	public synchronized void markDirty() {
		dirty = true;
	}
}
