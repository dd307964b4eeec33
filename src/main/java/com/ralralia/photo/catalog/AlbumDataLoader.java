/*
 * Keeps one AlbumEntry per slot of the active range [activeStart, activeEnd) of the MediaSet,
 * stored in entries from index activeStart on. setActiveRange and onContentChanged free entries
 * and then call loadEntries, which fills the empty slots from MediaSet.getItems and submits a
 * ThumbnailJob to the thread pool for each new entry. ThumbnailListener moves each finished bitmap
 * to the main thread, wraps it in a TiledTexture and queues it on the uploader. pause frees every
 * entry and stops loading until resume.
 */
package com.ralralia.photo.catalog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;

import com.ralralia.photo.app.AbstractGalleryActivity;
import com.ralralia.photo.app.GalleryApp;
import com.ralralia.photo.common.concurrent.Future;
import com.ralralia.photo.common.concurrent.FutureListener;
import com.ralralia.photo.common.concurrent.ThreadPool;
import com.ralralia.photo.data.ImageItem;
import com.ralralia.photo.data.MediaItem;
import com.ralralia.photo.data.MediaAlbum;
import com.ralralia.photo.data.Path;
import com.ralralia.photo.texture.Texture;
import com.ralralia.photo.texture.TiledTexture;
import com.ralralia.photo.util.FavoriteStore;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the entries of the slots in the active range of a MediaSet: each entry's item, whether it
 * is a favourite, and its thumbnail (a square of thumbSize pixels cut from the photo's centre)
 * decoded on the thread pool and uploaded as a TiledTexture. Loading runs between resume and pause.
 */
public class AlbumDataLoader implements MediaSet.Listener {

    public interface Listener {
        void onDataChanged();

        // the number of items changed to count
        void onItemChanged(int count);
    }

    public static class AlbumEntry {
        public MediaItem mediaItem;
        public Path path;
        public int rotation;
        public int mediaType;
        public boolean showLiked;
        // what the slot draws; dirty while it draws the placeholder in its place
        public Texture texture;
        public boolean dirty;
        // the thumbnail
        public TiledTexture thumbSize;
        private Future<Bitmap> task;
    }

    private final MediaSet mediaSet;
    private final int thumbSize;
    private final ThreadPool threadPool;
    private final Handler mainHandler;
    private final TiledTexture.TileUploader uploader;
    private Listener listener;
    /**
     * Slot i holds the entry of item activeStart + i, or null until loadEntries makes it; its
     * length stays end - start of the last range set, or 0 when end is below start.
     */
    private AlbumEntry[] entries = new AlbumEntry[0];
    private int activeStart;
    private int activeEnd;
    /**
     * Starts true, so nothing loads before the first resume.
     */
    private boolean paused = true;

    public AlbumDataLoader(AbstractGalleryActivity activity, MediaSet mediaSet, int thumbSize) {
        this.mediaSet = mediaSet;
        this.thumbSize = thumbSize;
        threadPool = ((GalleryApp) activity.getApplication()).getThreadPool();
        mainHandler = new Handler(activity.getMainLooper());
        uploader = new TiledTexture.TileUploader(activity.getGLRoot());
        mediaSet.setListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns null outside the active range, and also for a slot that loadEntries has not filled,
     * such as one past the set's last item.
     */
    public AlbumEntry getEntry(int index) {
        if (index < activeStart || index >= activeEnd)
            return null;
        return entries[index - activeStart];
    }

    /**
     * Entries that stay in the range are kept; the others are freed and the new ones loaded.
     */
    public void setActiveRange(int start, int end) {
        // An unchanged range keeps every entry and starts no loading.
        if (start == activeStart && end == activeEnd)
            return;
        // Example: the range moves from 10..20 to 15..25; items 15..19 move to slots 0..4, items
        // 10..14 are freed, and loadEntries fills slots 5..9 with items 20..24.
        AlbumEntry[] kept = new AlbumEntry[Math.max(0, end - start)];
        for (int i = 0; i < entries.length; i++) {
            int index = activeStart + i;
            if (index >= start && index < end)
                kept[index - start] = entries[i];
            else
                freeEntry(entries[i]);
        }
        entries = kept;
        activeStart = start;
        activeEnd = end;
        loadEntries();
    }

    @Override
    public void onContentChanged() {
        // the items may have moved: all entries are made again, in the range the new count gives
        freeEntries();
        if (listener != null)
            listener.onItemChanged(mediaSet.getCount());
        loadEntries();
    }

    public void pause() {
        paused = true;
        uploader.clear();
        freeEntries();
    }

    public void resume() {
        paused = false;
        TiledTexture.initStaticResources();
        loadEntries();
    }

    private void freeEntries() {
        for (AlbumEntry entry : entries)
            freeEntry(entry);
        entries = new AlbumEntry[entries.length];
    }

    // makes the missing entries of the active range and starts their thumbnails
    private void loadEntries() {
        // Returns when paused or when no slot is empty; an empty range also returns here, so the
        // listener is not told.
        if (paused || !Arrays.asList(entries).contains(null))
            return;
        ArrayList<MediaItem> items = mediaSet.getItems(activeStart, entries.length);
        // Arrays.binarySearch below only gives correct answers when these ids are sorted
        // ascending.
        int[] liked = FavoriteStore.getIds("image");
        // Near the set's end there may be fewer items than slots; the extra slots stay null.
        for (int i = 0; i < entries.length && i < items.size(); i++) {
            if (entries[i] != null)
                continue;
            AlbumEntry entry = new AlbumEntry();
            entry.mediaItem = items.get(i);
            entry.path = entry.mediaItem.getPath();
            entry.mediaType = MediaAlbum.MEDIA_TYPE_IMAGE;
            entry.showLiked = Arrays.binarySearch(liked, entry.mediaItem.id) >= 0;
            // The entry keeps its future so that freeEntry can cancel it and the listener can tell
            // whether the entry is still live.
            entry.task = threadPool.submit(new ThumbnailJob(entry.mediaItem), new ThumbnailListener(entry));
            entries[i] = entry;
        }
        if (listener != null)
            listener.onDataChanged();
    }

    private void freeEntry(AlbumEntry entry) {
        if (entry == null)
            return;
        // Cancel only sets a flag; with task set to null, a thumbnail that still finishes no
        // longer matches its entry and is dropped.
        entry.task.cancel();
        entry.task = null;
        if (entry.thumbSize != null)
            entry.thumbSize.recycle();
    }

    private class ThumbnailListener implements FutureListener<Bitmap> {
        private final AlbumEntry entry;

        ThumbnailListener(AlbumEntry entry) {
            this.entry = entry;
        }

        @Override
        public void onLoadComplete(final Future<Bitmap> future) {
            // onLoadComplete runs on a pool thread, so the texture work is posted to the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = future.get();
                    // Drops a failed decode and the result for an entry that was freed while its
                    // job ran.
                    if (bitmap == null || entry.task != future)
                        return;
                    entry.thumbSize = new TiledTexture(bitmap);
                    entry.texture = entry.thumbSize;
                    uploader.enqueue(entry.thumbSize);
                }
            });
        }
    }

    private class ThumbnailJob implements ThreadPool.Job<Bitmap> {
        private final MediaItem item;

        ThumbnailJob(MediaItem item) {
            this.item = item;
        }

        @Override
        public Bitmap run(ThreadPool.JobContext jc) {
            String file = ((ImageItem) item).getFilePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            // The first decode reads only the bounds; a side of 0 or less means the file could not
            // be read.
            int side = Math.min(options.outWidth, options.outHeight);
            // Cancellation is checked only here, before the full decode.
            if (side <= 0 || jc.isCancelled())
                return null;
            options.inJustDecodeBounds = false;
            // Example: a 4000x3000 photo with thumbSize 200 gives 3000 / 200 = 15 and
            // highestOneBit 8, so the photo decodes at about 500x375. A photo smaller than
            // thumbSize gives 0, so the sample size becomes 1.
            options.inSampleSize = Math.max(1, Integer.highestOneBit(side / thumbSize));
            Bitmap photo = BitmapFactory.decodeFile(file, options);
            if (photo == null)
                return null;
            side = Math.min(photo.getWidth(), photo.getHeight());
            // Cuts the largest centred square; for 500x375 that is left 62, top 0, side 375, which
            // is scaled to thumbSize by thumbSize.
            int left = (photo.getWidth() - side) / 2;
            int top = (photo.getHeight() - side) / 2;
            Bitmap thumb = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
            new Canvas(thumb).drawBitmap(photo, new Rect(left, top, left + side, top + side),
                    new Rect(0, 0, thumbSize, thumbSize), null);
            photo.recycle();
            return thumb;
        }
    }
}
