/*
 * Checks that FallbackCache, once init succeeds, writes to the internal cache directory. After an
 * internal write fails it moves to the external one, and loadBitmap and exists then read from
 * whichever directory getCacheDir reports.
 */
package com.torrorex.photo.module.cache;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FallbackCacheTest {
    // When the internal cache cannot be written, saves go to the external cache from then on.
    @Test
    public void switchesToExternalWhenInternalFails() {
        Context ctx = RuntimeEnvironment.getApplication();
        FallbackCache cache = new FallbackCache();
        assertTrue(cache.init(ctx));
        Bitmap bmp = CacheTest.pattern(4, 3);
        assertTrue(cache.save(bmp, 5));
        assertEquals(ctx.getCacheDir().getAbsolutePath(), cache.getCacheDir());
        new File(cache.getFilePath("5")).delete();
        // Entry 5 is deleted first because File.delete removes only an empty directory. With the
        // directory gone, the next save cannot be written internally.
        ctx.getCacheDir().delete();
        assertTrue(cache.save(bmp, 6));
        assertEquals(ctx.getExternalCacheDir().getAbsolutePath(), cache.getCacheDir());
        assertArrayEquals(CacheTest.pixels(bmp), CacheTest.pixels(cache.loadBitmap(6)));
        assertTrue(cache.exists("6"));
    }
}
