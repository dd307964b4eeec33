/*
 * Plays an animated GIF into a GL render target by decoding it with android.graphics.Movie and
 * redrawing the frame for the elapsed time on each draw call. create builds a player and records
 * it as the static instance; only an ImageItem whose mime type is image/gif starts a decode, which
 * runs on a single-thread executor. After a decode with frames, each draw paints the current frame
 * into a bitmap, renders it and posts another render request after frameDelay, so the draw and
 * requestFrame calls keep each other going until pause or recycle clears hasFrames.
 */
package com.ralralia.photo.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;

import com.ralralia.photo.app.AbstractGalleryActivity;
import com.ralralia.photo.data.ImageItem;
import com.ralralia.photo.data.MediaItem;
import com.ralralia.photo.render.BitmapRenderer;
import com.ralralia.photo.texture.RenderTarget;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GifPlayer {
    private static GifPlayer instance = null;
    protected Bitmap bitmap;
    protected Canvas canvas;

    private ImageItem mediaItem;
    private AbstractGalleryActivity activity;

    private int frameCount = 0;
    private int frameTime;
    private long startTime = 0;
    /**
     * Bumped by recycle; a decode whose captured value no longer matches drops its result.
     * Volatile because the executor thread reads it while recycle writes it on another thread.
     */
    private volatile long generation = 0;
    private Movie movie = null;
    private long movieStart = 0;
    private boolean hasFrames;
    private Rect bounds;
    private String[] names = null;
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    private BitmapRenderer renderer;
    /**
     * Milliseconds between render requests, and the loop length used when the GIF reports a
     * duration of zero.
     */
    private int frameDelay = 200;

    private static final Handler handler = new Handler();

    private GifPlayer(AbstractGalleryActivity activity, MediaItem mediaItem) {
        this.activity = activity;
        setMedia(mediaItem);
    }

    public static GifPlayer create(AbstractGalleryActivity activity, MediaItem mediaItem) {
        instance = new GifPlayer(activity, mediaItem);
        return instance;
    }

    public void prepare(RenderTarget target, Rect bounds) {
        if (mediaItem != null && names == null) {
        }
    }

    /**
     * The first call fixes movieStart, and later calls wrap elapsed time into the loop: movieStart
     * 1000, now 3500 and duration 800 give (2500 % 800) = 100 ms into the GIF.
     */
    private void updateFrameTime() {
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) { // First time
            movieStart = now;
        }
        int duration = movie.duration();
        if (duration == 0) {
            duration = frameDelay;
        }
        frameTime = (int) ((now - movieStart) % duration);
    }

    /**
     * Does nothing until a decode has produced frames. The white fill replaces the whole previous
     * frame so transparent GIF pixels show white, and ending with requestFrame is what schedules
     * the next draw. Any exception is printed and not rethrown.
     */
    public void draw(RenderTarget target, Rect bounds) {
        try {
            if (mediaItem != null && hasFrames && movie != null && bitmap != null) {
                updateFrameTime();
                movie.setTime(frameTime);
                canvas.drawColor(Color.WHITE);
                movie.draw(canvas, 0, 0);
                renderer = new BitmapRenderer(bitmap);
                renderer.draw(target, bounds.left, bounds.top, bounds.width(), bounds.height());
                renderer.recycle();
                renderer = null;
                requestFrame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts requestRender on the shared handler after frameDelay ms, only while hasFrames is set;
     * frameCount counts each call.
     */
    private void requestFrame() {
        frameCount++;
        if (hasFrames) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    activity.getGLRoot().requestRender();
                }
            };
            handler.postDelayed(r, frameDelay);
        }
    }

    /**
     * Stops the loop: draw skips its work and no further render is requested. Only a decode sets
     * hasFrames true again.
     */
    public void pause() {
        hasFrames = false;
    }

    /**
     * Any other item leaves mediaItem null and starts no decode, so draw never paints anything.
     */
    private void setMedia(MediaItem mediaItem) {
        if (mediaItem != null && mediaItem instanceof ImageItem && "image/gif".equals(mediaItem.getMimeType())) {
            this.mediaItem = (ImageItem) mediaItem;
            frameCount = -1;
            movieStart = 0;
            frameTime = 0;
            decodeMovie();
        }
    }

    /**
     * Captures generation before submitting, so a recycle that happens during the decode makes the
     * finished task return without storing the movie. A movie with zero width or height is dropped
     * and hasFrames stays false; otherwise a bitmap of the GIF's size and a canvas over it are
     * made and the first render is requested.
     */
    private void decodeMovie() {
        final long submittedGeneration = this.generation;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (movie != null) {// The old movie has not been recycled, recycle it
                    movie = null;
                }
                if (mediaItem != null) {
                    try {
                        Movie decoded = Movie.decodeFile(mediaItem.getFilePath());
                        // A player recycled while it decoded keeps nothing of the decode.
                        if (submittedGeneration != generation) {
                            return;
                        }
                        movie = decoded;
                        hasFrames = movie.width() > 0 && movie.height() > 0;
                        if (hasFrames) {
                            bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                            canvas = new Canvas(bitmap);
                            requestFrame();
                        } else {
                            movie = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasFrames = false;
                        movie = null;
                    }
                }
            }
        });
    }

    /**
     * Clears the item and bumps generation first so a decode still in flight discards its result,
     * then frees the bitmap. shutdownNow interrupts a running decode and refuses new tasks, so a
     * recycled player cannot decode again.
     */
    public void recycle() {
        mediaItem = null;
        hasFrames = false;
        names = null;
        generation++;
        try {
            if (movie != null) { // There is a film
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    canvas = null;
                }
                if (bitmap != null) {
                    renderer.recycle();
                }
                movie = null;
            }
            executor.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
