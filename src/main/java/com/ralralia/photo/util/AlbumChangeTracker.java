package com.ralralia.photo.util;

import com.ralralia.photo.data.MediaAlbum;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Albums whose changes move their album set's version: isChanged tells whether any of them has a
 * version other than the one recorded when it was tracked or at the last reset.
 */
public class AlbumChangeTracker {
    private static final AlbumChangeTracker instance = new AlbumChangeTracker();

    private final Map<MediaAlbum, Long> versions = new WeakHashMap<MediaAlbum, Long>();

    public static AlbumChangeTracker getInstance() {
        return instance;
    }

    public synchronized void track(MediaAlbum album) {
        versions.put(album, album.reloadIfDirty());
    }

    public synchronized boolean isChanged() {
        for (Map.Entry<MediaAlbum, Long> entry : versions.entrySet()) {
            if (entry.getKey().reloadIfDirty() != entry.getValue()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void reset() {
        for (Map.Entry<MediaAlbum, Long> entry : versions.entrySet()) {
            entry.setValue(entry.getKey().reloadIfDirty());
        }
    }
}
