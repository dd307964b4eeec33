/*
 * Splits one bitmap into 256-pixel texture tiles so it can be uploaded a little at a time and
 * drawn at any scale. Each tile holds up to 254 content pixels inside a 1-pixel border. When a
 * tile loads, its region of the source is copied into one shared scratch bitmap and the unused
 * border lines are cleared, so initStaticResources must run before uploads and all tiles share
 * that scratch. TileUploader queues textures and spends about 4 ms per batch uploading their
 * tiles, and the draw methods map each tile's content rect onto the destination. Tile objects are
 * reused through a static free list shared by every instance.
 */
package com.ralralia.photo.texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.SystemClock;

import com.ralralia.photo.ui.GLRoot;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class TiledTexture implements Texture {
    private static final int TILE_SIZE = 256;
    private static final int BORDER_SIZE = 1;
    /**
     * 256 - 2 = 254, the step between tile origins in source pixels.
     */
    private static final int CONTENT_SIZE = TILE_SIZE - (2 * BORDER_SIZE);

    /**
     * Head of a singly linked free list threaded through nextFree; it is read and changed only
     * while holding sPoolLock.
     */
    private static Tile sPool = null;
    private static final Object sPoolLock = new Object();
    private static Bitmap sBitmap;
    private static Canvas sCanvas;
    private static Paint sBorderPaint;
    private static Paint sDrawPaint;

    private final Tile[] tiles;
    private final int width;
    private final int height;

    private static class Tile extends BasicTexture {
        public Tile nextFree;

        //w/o border
        public int contentWidth;
        public int contentHeight;

        //offset
        public int offsetX;
        public int offsetY;

        //bitmap
        public Bitmap bitmap;

        @Override
        protected Bitmap loadBitmap() {
            Bitmap bitmap = this.bitmap;
            this.bitmap = null;

            // Without initStaticResources, or after releaseStaticResources, nothing is copied and
            // sBitmap, possibly null, is returned.
            if (sCanvas == null) {
                return sBitmap;
            }

            if (bitmap != null) {
                // Places the tile's origin at scratch pixel (1, 1). A tile at offsetX 254 draws
                // the source at x = 1 - 254 = -253, so its left border column holds source pixel
                // 253, a true neighbour pixel.
                int offsetX = BORDER_SIZE - this.offsetX;
                int offsetY = BORDER_SIZE - this.offsetY;
                int rightX = offsetX + bitmap.getWidth();
                int bottomY = offsetY + bitmap.getHeight();
                sCanvas.drawBitmap(bitmap, offsetX, offsetY, sDrawPaint);
                // Only the first tile column and row have offset 0, so only they get a transparent
                // left or top border line.
                if (offsetX > 0) {
                    sCanvas.drawLine(offsetX - 1, 0, offsetX - 1, TILE_SIZE, sBorderPaint);
                }
                if (offsetY > 0) {
                    sCanvas.drawLine(0, offsetY - 1, TILE_SIZE, offsetY - 1, sBorderPaint);
                }
                // For a 300-pixel-wide source, the second column's rightX is -253 + 300 = 47, so
                // the line at x 47 sits just past content columns 1..46.
                if (rightX < CONTENT_SIZE) {
                    sCanvas.drawLine(rightX, 0, rightX, TILE_SIZE, sBorderPaint);
                }
                if (bottomY < CONTENT_SIZE) {
                    sCanvas.drawLine(0, bottomY, TILE_SIZE, bottomY, sBorderPaint);
                }
            }

            return sBitmap;
        }

        @Override
        protected void freeBitmap(Bitmap bitmap) {
        }

        @Override
        public void setSize(int contentWidth, int contentHeight) {
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;
            // size including the border
            width = contentWidth + 2 * BORDER_SIZE;
            height = contentHeight + 2 * BORDER_SIZE;
            // size of the backing texture
            textureWidth = TILE_SIZE;
            textureHeight = TILE_SIZE;
        }
    }

    /**
     * Pushes onto the head of the free list, so obtainTile hands back the most recently recycled
     * tile first.
     */
    private static void recycleTile(Tile tile) {
        tile.invalidateContent();
        tile.bitmap = null;
        synchronized (sPoolLock) {
            tile.nextFree = sPool;
            sPool = tile;
        }
    }

    private static Tile obtainTile() {
        synchronized (sPoolLock) {
            if (sPool == null) {
                return new Tile();
            } else {
                Tile result = sPool;
                sPool = result.nextFree;
                result.nextFree = null;
                return result;
            }
        }
    }

    /**
     * Tiles are made column by column. A 600x300 bitmap gets x origins 0, 254 and 508 and y
     * origins 0 and 254, so 6 tiles; the last column is 92 wide and the last row 46 high. A
     * zero-sized bitmap gets no tiles.
     */
    public TiledTexture(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        ArrayList<Tile> list = new ArrayList<>();

        int xLimit = width;
        int yLimit = height;

        for (int x = 0; x < xLimit; x += CONTENT_SIZE) {
            for (int y = 0; y < yLimit; y += CONTENT_SIZE) {
                Tile t = obtainTile();

                t.offsetX = x;
                t.offsetY = y;
                t.bitmap = bitmap;
                t.setSize(Math.min(CONTENT_SIZE, width - x), Math.min(CONTENT_SIZE, height - y));
                list.add(t);
            }
        }

        tiles = list.toArray(new Tile[list.size()]);
    }

    // time slice per upload batch, in milliseconds
    static final private long UPLOAD_BUDGET_MS = 4;

    /**
     * Only the initial capacity of the pending deque; the deque grows past it.
     */
    static final private int UPLOAD_CAPACITY = 8;
    /**
     * Counts tiles already handed to updateContent; it only increases, one step per uploadNextTile
     * call.
     */
    private int uploadIndex = 0;

    // Uploads one tile; returns true once every tile has been uploaded.
    private boolean uploadNextTile(RenderTarget canvas) {
        boolean done = (uploadIndex == tiles.length);
        if (!done) {
            synchronized (tiles) {
                Tile t = tiles[uploadIndex++];
                if (t.bitmap != null) {
                    boolean wasValid = t.isContentValid();
                    t.updateContent(canvas);
                    if (!wasValid) {
                        t.draw(canvas, 0, 0);
                    }
                }
            }
            done = (uploadIndex == tiles.length);
        }

        return done;
    }

    public boolean isFullyUploaded() {
        return uploadIndex == tiles.length;
    }

    /**
     * Returns every tile to the shared pool, where another TiledTexture can take the same objects,
     * so this texture must not be drawn afterwards.
     */
    public void recycle() {
        synchronized (tiles) {
            for (int i = 0, n = tiles.length; i < n; ++i) {
                recycleTile(tiles[i]);
            }
        }
    }

    public static void releaseStaticResources() {
        sBitmap = null;
        sCanvas = null;
        sBorderPaint = null;
        sDrawPaint = null;
    }

    /**
     * A failed allocation, including an OutOfMemoryError, leaves sBitmap null and returns before
     * the canvas and paints are set.
     */
    public static void initStaticResources() {
        try {
            sBitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            sBitmap = null;
            return;
        } catch (Error e) {
            sBitmap = null;
            return;
        }

        if (sBitmap == null || sBitmap.isRecycled()) {
            return;
        }

        sCanvas = new Canvas(sBitmap);
        sDrawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC replaces scratch pixels instead of blending over them, so the previous tile's pixels
        // cannot show through transparent parts of the source.
        sDrawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        sBorderPaint = new Paint();
        // With SRC the transparent border lines actually write zero-alpha pixels; blending a
        // transparent colour over the scratch would change nothing.
        sBorderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        sBorderPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Shifts by (sx, sy), scales by (mx, my), then moves to (dx, dy); a left of 254 with sx 0, mx
     * 0.5 and dx 10 maps to 137.
     */
    private static void mapRect(RectF target, RectF source, float sx, float sy, float dx, float dy, float mx, float my) {
        target.set(dx + mx * (source.left - sx), dy + my * (source.top - sy), dx + mx * (source.right - sx), dy + my * (source.bottom - sy));
    }

    @Override
    public void draw(RenderTarget canvas, int x, int y, int width, int height) {
        // Each tile's content rect is first mapped in source coordinates, then shifted into the
        // tile texture where content starts at BORDER_SIZE. A tile at (254, 0) that is 46 wide
        // becomes (1, 1, 47, 255).
        RectF source = this.tileRect;
        RectF dest = this.targetRect;
        float mx = (float) width / this.width;
        float my = (float) height / this.height;
        synchronized (tiles) {
            for (int i = 0, n = tiles.length; i < n; ++i) {
                Tile t = tiles[i];
                source.set(0, 0, t.contentWidth, t.contentHeight);
                source.offset(t.offsetX, t.offsetY);
                mapRect(dest, source, 0, 0, x, y, mx, my);
                source.offset(BORDER_SIZE - t.offsetX, BORDER_SIZE - t.offsetY);
                canvas.drawTexture(t, tileRect, targetRect);
            }
        }
    }

    /**
     * Uses the same per-tile mapping as draw but passes target and alpha through to
     * drawTextureWithAlpha.
     */
    public void drawScaled(RenderTarget canvas, int target, float alpha, int x, int y, int width, int height) {
        RectF source = this.tileRect;
        RectF dest = this.targetRect;
        float mx = (float) width / this.width;
        float my = (float) height / this.height;
        synchronized (tiles) {
            for (int i = 0, n = tiles.length; i < n; ++i) {
                Tile t = tiles[i];
                // calculate the source rect, which is in the content of the
                // tile (not including the border)
                source.set(0, 0, t.contentWidth, t.contentHeight);
                source.offset(t.offsetX, t.offsetY);
                mapRect(dest, source, 0, 0, x, y, mx, my);
                source.offset(BORDER_SIZE - t.offsetX, BORDER_SIZE - t.offsetY);
                canvas.drawTextureWithAlpha(t, target, alpha, tileRect, targetRect);
            }
        }
    }

    /**
     * Scratch rects reused by all three draw methods, which touch them only while holding the
     * tiles lock.
     */
    private final RectF tileRect = new RectF();
    private final RectF targetRect = new RectF();

    public void drawClipped(RenderTarget canvas, RectF source, RectF target) {
        RectF tileRect = this.tileRect;
        RectF targetRect = this.targetRect;
        float sx = source.left;
        float sy = source.top;
        float dx = target.left;
        float dy = target.top;
        // With source (100, 0, 400, 200) and target (0, 0, 150, 100), mx is 0.5. The tile at x 254
        // is clipped to (254, 0, 400, 200) and maps to (77, 0, 150, 100).
        float mx = target.width() / source.width();
        float my = target.height() / source.height();
        synchronized (tiles) {
            for (int i = 0, n = tiles.length; i < n; ++i) {
                Tile t = tiles[i];
                tileRect.set(0, 0, t.contentWidth, t.contentHeight);
                tileRect.offset(t.offsetX, t.offsetY);
                // Tiles outside the source rect are skipped, and intersect trims the rest to their
                // visible part before mapping.
                if (tileRect.intersect(source)) {
                    mapRect(targetRect, tileRect, sx, sy, dx, dy, mx, my);
                    tileRect.offset(BORDER_SIZE - t.offsetX, BORDER_SIZE - t.offsetY);
                    canvas.drawTexture(t, tileRect, targetRect);
                }
            }
        }
    }

    /**
     * Queues textures whose tiles are uploaded over several frames; scheduled records whether this
     * listener is registered with the root.
     */
    public static class TileUploader implements GLRoot.UploadListener {
        private final GLRoot root;
        private final ArrayDeque<TiledTexture> pending = new ArrayDeque<>(UPLOAD_CAPACITY);
        private boolean scheduled = false;

        public TileUploader(GLRoot root) {
            this.root = root;
        }

        public synchronized void clear() {
            pending.clear();
        }

        /**
         * A texture already fully uploaded is ignored. A duplicate entry is dropped on its first
         * visit, because uploadNextTile reports done at once.
         */
        public synchronized void enqueue(TiledTexture t) {
            if (t.isFullyUploaded()) {
                return;
            }
            pending.addLast(t);
            if (!scheduled) {
                scheduled = true;
                root.addUploadListener(this);
            }
        }

        @Override
        public boolean uploadBatch(RenderTarget canvas, boolean force) {
            // Uploads tiles from the head texture until about 4 ms pass or the queue empties;
            // since now starts below the budget, a non-empty queue always gets at least one tile.
            ArrayDeque<TiledTexture> pending = this.pending;
            synchronized (this) {
                long start = SystemClock.uptimeMillis();
                long budget = start + UPLOAD_BUDGET_MS;
                long now = start;
                while (now < budget && !pending.isEmpty()) {
                    TiledTexture texture = pending.peekFirst();
                    if (texture.uploadNextTile(canvas)) {
                        pending.removeFirst();
                        this.root.requestRender();
                    }
                    now = SystemClock.uptimeMillis();
                }

                // Returns true while textures remain; clearing scheduled on an empty queue lets
                // the next enqueue register the listener again.
                scheduled = !pending.isEmpty();
                return scheduled;
            }
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(RenderTarget canvas, int x, int y) {
        // Draws at the bitmap's own size, so both scale factors are 1.
        draw(canvas, x, y, width, height);
    }

    @Override
    public boolean isOpaque() {
        return false;
    }
}
