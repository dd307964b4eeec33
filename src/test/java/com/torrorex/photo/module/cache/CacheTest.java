/*
 * Exercises the file cache reached through CacheManager. Each entry is a file named after its key
 * plus ".cache" in the app cache directory, holding a 12-byte header and then 4 bytes per ARGB
 * pixel. The tests save synthetic bitmaps and read them back whole, as a header, as a region or
 * scaled. They then rename, probe, delete and measure the entries. setUp drops the singleton and
 * clears the cache files, so each test starts from an empty directory.
 */
package com.torrorex.photo.module.cache;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    private Context ctx;
    private Cache cache;

    static Bitmap pattern(int w, int h) {
        int[] px = new int[w * h];
        // Red follows the column (x·37), green the row (y·53) and blue the index, each masked to a
        // byte, so swapped rows or columns show up as mismatches. At w 20, pixel 21 is x 1, y 1,
        // giving 0xff253515.
        for (int i = 0; i < px.length; i++) px[i] = 0xff000000 | (i % w * 37 & 255) << 16 | (i / w * 53 & 255) << 8 | i & 255;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixels(px, 0, w, 0, 0, w, h);
        return b;
    }

    static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Dropping the singleton makes getInstance build a fresh Cache for this test's context,
        // after the old .cache files have been cleared.
        CacheManager.instance = null;
        CacheManager.clearCache(ctx, null);
        cache = CacheManager.getInstance(ctx);
    }

    @Test
    public void sourceHandoffRoundTrips() {
        Bitmap src = pattern(20, 12);
        assertTrue(cache.save(src, "SOURCE_CACHE"));
        Bitmap back = cache.loadBitmap("SOURCE_CACHE");
        assertEquals(20, back.getWidth());
        assertEquals(12, back.getHeight());
        assertArrayEquals(pixels(src), pixels(back));
        assertEquals(ctx.getCacheDir().getAbsolutePath() + "/SOURCE_CACHE.cache", cache.getFilePath("SOURCE_CACHE"));
        // 20×12 pixels at 4 bytes each is 960 bytes, plus the 12-byte header, which makes 972.
        assertEquals(12 + 4 * 20 * 12, new File(cache.getFilePath("SOURCE_CACHE")).length());
        // int ids are the same entries as their decimal text
        assertTrue(cache.save(src, 7));
        assertArrayEquals(pixels(src), pixels(cache.loadBitmap("7")));
        assertNull(cache.loadBitmap("missing"));
        assertNull(cache.loadBitmap(8));
        Bitmap recycled = pattern(2, 2);
        recycled.recycle();
        // A recycled bitmap cannot be saved: save reports false and throws nothing.
        assertFalse(cache.save(recycled, "r"));
    }

    @Test
    public void headerRegionAndScaledReads() {
        Bitmap src = pattern(8, 6);
        cache.save(src, "a");
        int[] info = new int[3];
        assertTrue(cache.loadInfo(info, "a"));
        // The header reads back as width, height and a flag of 1 for a complete entry.
        assertArrayEquals(new int[]{8, 6, 1}, info);
        assertFalse(cache.loadInfo(new int[3], "missing"));

        Bitmap full = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        assertTrue(cache.loadRegion(full, 8, 6, 1, "a"));
        assertArrayEquals(pixels(src), pixels(full));
        // A region whose width differs from the stored 8 columns is refused.
        assertFalse(cache.loadRegion(full, 4, 6, 1, "a"));

        Bitmap small = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        assertTrue(cache.loadScaled(small, "a"));
        // Scaling 8×6 to 4×3 halves each axis, so pixel (3, 2) of the small copy equals source
        // pixel (6, 4), at twice its coordinates.
        assertEquals(src.getPixel(6, 4), small.getPixel(3, 2));
        assertFalse(cache.loadScaled(small, "missing"));
        assertFalse(cache.loadScaled((Bitmap) null, "a"));
    }

    @Test
    public void renameCopiesTheEntry() {
        Bitmap src = pattern(5, 5);
        cache.save(src, "from");
        assertTrue(cache.rename("from", "to"));
        // The source file is still there after a rename, so rename copies the entry rather than
        // moving it.
        assertTrue(new File(cache.getFilePath("from")).exists());
        assertArrayEquals(pixels(src), pixels(cache.loadBitmap("to")));
        // Renaming an entry onto itself succeeds, while a missing or empty source name fails.
        assertTrue(cache.rename("from", "from"));
        assertFalse(cache.rename("missing", "x"));
        assertFalse(cache.rename("", "x"));
    }

    // Cache says exists only checks and remove deletes.
    @Test
    public void existsChecksAndRemoveDeletes() {
        cache.save(pattern(4, 4), "k");
        cache.save(pattern(4, 4), 3);
        assertTrue(cache.exists("k"));
        assertTrue(cache.exists("k"));
        assertTrue(cache.exists(3));
        assertTrue(cache.exists(3));
        assertFalse(cache.exists("none"));
        assertTrue(cache.remove("k"));
        assertTrue(cache.remove(3));
        assertFalse(new File(cache.getFilePath("k")).exists());
        assertFalse(new File(cache.getFilePath("3")).exists());
        assertFalse(cache.remove("k"));
    }

    @Test
    public void managerSizeAndClearTouchOnlyCacheFiles() throws Exception {
        cache.save(pattern(4, 4), "x");
        cache.save(pattern(2, 3), "y");
        File other = new File(ctx.getCacheDir(), "keep.txt");
        assertTrue(other.createNewFile());
        // 4×4 pixels at 4 bytes is 64 and 2×3 is 24, each plus a 12-byte header, which makes 112
        // in all. keep.txt is not a .cache file and adds nothing.
        assertEquals(12 + 64 + 12 + 24, CacheManager.getCacheSize(ctx, null));
        CacheManager.clearCache(ctx, null);
        assertEquals(0, CacheManager.getCacheSize(ctx, null));
        assertNull(cache.loadBitmap("x"));
        // clearCache removes only the entries and leaves other files in the directory alone.
        assertTrue(other.exists());
    }
}
