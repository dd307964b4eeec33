package com.ralralia.photo.catalog;

import com.ralralia.photo.app.GalleryApp;
import com.ralralia.photo.data.LocalAlbum;
import com.ralralia.photo.data.LocalAlbumSet;
import com.ralralia.photo.data.MediaItem;
import com.ralralia.photo.data.MediaAlbum;
import com.ralralia.photo.data.Path;
import com.ralralia.photo.util.PathTypes;

import java.util.ArrayList;

/**
 * The album "All images" of the device's image LocalAlbumSet, as the picker's grid shows it. The
 * set loads its albums on the thread pool and reports each change on the main thread; the album is
 * then looked up again and the listener told.
 */
public class MediaSet {

    public interface Listener {
        void onContentChanged();
    }

    private final LocalAlbumSet albumSet;
    private LocalAlbum album;
    private Listener listener;

    public MediaSet(GalleryApp app) {
        albumSet = new LocalAlbumSet(LocalAlbumSet.imageAlbumPath, app) {
            @Override
            public void notifyContentChanged() {
                reload();
            }
        };
        albumSet.reloadIfDirty();
    }

    private void reload() {
        albumSet.reloadIfDirty();
        Path allImages = albumSet.getPath().getChild(PathTypes.ALL_IMAGE_ID);
        album = null;
        for (int i = 0; i < albumSet.getSubAlbumCount(); i++) {
            MediaAlbum sub = albumSet.getSubAlbum(i);
            if (sub.getPath() == allImages)
                album = (LocalAlbum) sub;
        }
        if (listener != null)
            listener.onContentChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return album == null ? 0 : album.getMediaItemCount();
    }

    public ArrayList<MediaItem> getItems(int start, int count) {
        return album == null ? new ArrayList<MediaItem>() : album.getMediaItems(start, count);
    }
}
