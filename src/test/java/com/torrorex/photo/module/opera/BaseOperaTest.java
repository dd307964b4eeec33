/*
 * Drives the static pixel routines of BaseOpera and the BlendProcessor from ProcessorFactory on
 * tiny hand-built ARGB bitmaps, comparing each output pixel with a value worked out by hand. The
 * routines return 0 on success and negative codes for bad arguments, and the tests pin those codes
 * down too. The cache tests write raw entry files by hand to see how short pixel data and
 * oversized headers are reported.
 */
package com.torrorex.photo.module.opera;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.torrorex.photo.module.cache.BlendProcessor;
import com.torrorex.photo.module.cache.ProcessorFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BaseOperaTest {
    /**
     * The height is the pixel count divided by the width, so px must hold whole rows.
     */
    static Bitmap bmp(int w, int... px) {
        Bitmap b = Bitmap.createBitmap(w, px.length / w, Bitmap.Config.ARGB_8888);
        b.setPixels(px, 0, w, 0, 0, w, px.length / w);
        return b;
    }

    static int[] px(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    static final int RED = 0xffff0000, BLUE = 0xff0000ff, WHITE = -1, BLACK = 0xff000000;

    @Test
    public void blendFilterMixesByMaskWhiteMeaningBackground() {
        BlendProcessor p = ProcessorFactory.create(RuntimeEnvironment.getApplication());
        Bitmap bg = bmp(4, RED, RED, RED, RED), fg = bmp(4, BLUE, BLUE, BLUE, BLUE);
        Bitmap mask = bmp(4, WHITE, BLACK, 0xff808080, 0), res = bmp(4, 0, 0, 0, 0);
        // A white mask keeps red and black takes blue. Grey 0x80 mixes 0x80 of red with 0x7f of
        // blue, and transparent 0 counts as black.
        int[] want = {RED, BLUE, 0xff80007f, BLUE};
        assertTrue(p.blend(bg, fg, mask, res, 0));
        assertArrayEquals(want, px(res));
        // The output must be the same when the result bitmap is also the mask being read.
        assertTrue(p.blend(bg, fg, mask, mask, 0)); // mask and result are one bitmap
        assertArrayEquals(want, px(mask));
        Bitmap black = bmp(4, BLACK, BLACK, BLACK, BLACK);
        assertTrue(p.blend(bg, fg, black, black, BaseOpera.BlendMode.Multiply.ordinal()));
        assertArrayEquals(new int[]{BLACK, BLACK, BLACK, BLACK}, px(black));
        // Mode 99 is out of range, and blend returns false.
        assertFalse(p.blend(bg, fg, mask, res, 99));
    }

    /**
     * Blends into a 1×1 bitmap holding bg, requires the return code 0, and returns the resulting
     * pixel.
     */
    private static int blend(int bg, Bitmap fg, int mode, int rgb) {
        Bitmap b = bmp(1, bg);
        assertEquals(0, BaseOpera.blendImage(b, fg, mode, rgb));
        return b.getPixel(0, 0);
    }

    @Test
    public void blendImageAppliesTheBlendMode() {
        // Mode 0 gives rgb unchanged. For Multiply, 0x80·0x40/255 ≈ 0x20, 0x40·0x20/255 ≈ 0x08 and
        // 0x20·0x10/255 ≈ 0x02.
        assertEquals(0xff402010, blend(0xff804020, null, 0, 0xff402010));
        assertEquals(0xff200802, blend(0xff804020, null, BaseOpera.BlendMode.Multiply.ordinal(), 0xff402010));
        // For Screen, 255 − (255−0x80)(255−0x40)/255 ≈ 0xa0 for red, and likewise 0x58 for green
        // and 0x2e for blue.
        assertEquals(0xffa0582e, blend(0xff804020, null, BaseOpera.BlendMode.ScreenS.ordinal(), 0xff402010));
        // Difference takes |a − b| per channel: 0x70, 0xb0 and 0x60.
        assertEquals(0xff70b060, blend(0xff804020, null, BaseOpera.BlendMode.Difference.ordinal(), 0xff10f080));
        // When a bitmap is passed, its pixel is blended instead of rgb. Lighten keeps the larger
        // value of each channel: 0x80, 0xf0 and 0x80.
        assertEquals(0xff80f080, blend(0xff804020, bmp(1, 0xff10f080), BaseOpera.BlendMode.Lighten.ordinal(), 0));
        // Mode 29 gives −2, and an immutable copy as target gives −3.
        assertEquals(-2, BaseOpera.blendImage(bmp(1, 0), null, 29, 0));
        assertEquals(-3, BaseOpera.blendImage(bmp(1, 0).copy(Bitmap.Config.ARGB_8888, false), null, 0, 0));
    }

    @Test
    public void pixelWrappers() {
        Bitmap b = bmp(2, 0xff7f7f7f, 0);
        // At quality 20 the grey 0x7f comes back as 0x79, and the transparent pixel comes back
        // opaque black.
        assertEquals(0, BaseOpera.convertToJpg(b, 20));
        assertArrayEquals(new int[]{0xff797979, BLACK}, px(b));
        // Quality 101 is rejected with −2.
        assertEquals(-2, BaseOpera.convertToJpg(b, 101));

        b = bmp(1, 0xff102030);
        assertEquals(0, BaseOpera.blendSimple(b, 10, 100, 100));
        // Each channel of 0x102030 rises by 10.
        assertEquals(0xff1a2a3a, b.getPixel(0, 0));
        b = bmp(1, 0xff102030);
        assertEquals(0, BaseOpera.blendSimple(b, 10, 100, 0));
        // With 0 as the last argument the result is grey 0x27, which is 39. That equals 0.299·26 +
        // 0.587·42 + 0.114·58 computed on the brightened channels.
        assertEquals(0xff272727, b.getPixel(0, 0));

        b = bmp(2, 0xff808080, 0xff808080);
        assertEquals(0, BaseOpera.blendGram(b, bmp(2, WHITE, BLACK), RED));
        // Where the mask is white, the grey is multiplied by red: 0x80·0xff/255 = 0x80, with green
        // and blue becoming 0. Where the mask is black, the grey is left as it was.
        assertArrayEquals(new int[]{0xff800000, 0xff808080}, px(b));

        b = bmp(1, BLACK);
        assertEquals(0, BaseOpera.blendAlpha(bmp(1, RED), b, 1, 2));
        // The ratio 1/2 lays red over black at half strength, 255/2 → 0x7f. A ratio above one,
        // 2/1, returns −2.
        assertEquals(0xff7f0000, b.getPixel(0, 0));
        assertEquals(-2, BaseOpera.blendAlpha(bmp(1, RED), b, 2, 1));

        b = bmp(2, RED, RED);
        assertEquals(0, BaseOpera.cutImage(b, bmp(2, WHITE, BLACK), 128));
        // With 128 as the last argument, a white mask pixel keeps its pixel and a black one makes
        // it fully transparent.
        assertArrayEquals(new int[]{RED, 0}, px(b));

        b = bmp(3, new int[9]);
        assertEquals(0, BaseOpera.cutImageEx(b, bmp(2, RED, RED, RED, RED), null, 2, 1));
        // The 2×2 red block placed at x 2, y 1 is clipped to the 3×3 target. Only column 2 of rows
        // 1 and 2 is painted, at indices 5 and 8.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, RED, 0, 0, RED}, px(b));
    }

    @Test
    public void rectsAndSysInfo() {
        Rect r = new Rect();
        assertEquals(0, BaseOpera.alignImageRect(bmp(200, new int[200 * 100]), bmp(50, new int[2500]), r));
        // The 50×50 square is fitted to the 200×100 frame's height, becoming 100×100, and centred:
        // left 50, right 150.
        assertEquals(new Rect(50, 0, 150, 100), r);

        int[] p = new int[100];
        // The black pixels form a block at x 1–2, y 1–3 and a separate group at x 6–8, y 7–8.
        for (int i : new int[]{11, 12, 21, 22, 31, 76, 77, 78, 88}) p[i] = BLACK;
        Bitmap b = bmp(10, p);
        assertEquals(0, BaseOpera.computeMinRect(b, r, 1, 1));
        // With (1, 1), only the first block is bounded, with right and bottom exclusive. With (0,
        // 0), the rect spans all nine pixels, up to 9, 9.
        assertEquals(new Rect(1, 1, 3, 4), r);
        assertEquals(0, BaseOpera.computeMinRect(b, r, 0, 0));
        assertEquals(new Rect(1, 1, 9, 9), r);
        // An all-transparent bitmap yields a non-zero code and leaves r as it was.
        assertNotEquals(0, BaseOpera.computeMinRect(bmp(2, 0, 0), r, 0, 0));
        assertEquals(new Rect(1, 1, 9, 9), r);

        char[] buf = new char[32];
        // An 8-char buffer gives −1. A 32-char buffer is filled starting with "baseopera" and the
        // call returns 64, as does an empty buffer with −1.
        assertEquals(-1, BaseOpera.getSysInfo(new char[8], 0));
        assertEquals(64, BaseOpera.getSysInfo(buf, 32));
        assertEquals("baseopera", new String(buf, 0, 9));
        assertEquals(64, BaseOpera.getSysInfo(new char[0], -1));
    }

    /**
     * Writes a raw entry: three header ints byte-reversed from DataOutputStream's big-endian order
     * into little-endian, then the given number of opaque white pixels, −1.
     */
    private static void write(File f, int w, int h, int flag, int pixels) throws Exception {
        try (DataOutputStream o = new DataOutputStream(new FileOutputStream(f))) {
            for (int v : new int[]{w, h, flag}) o.writeInt(Integer.reverseBytes(v));
            for (int i = 0; i < pixels; i++) o.writeInt(-1);
        }
    }

    @Test
    public void cacheReadersReportBadEntries() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        Bitmap small = bmp(1, 0);
        assertTrue(BaseOpera.saveCache(dir, bmp(2, RED, BLUE, WHITE, BLACK), "ok"));
        assertTrue(BaseOpera.isCacheValid(dir, "ok"));
        // Filling a 1×1 bitmap from the 2×2 "ok" entry yields its top-left pixel, which is red.
        assertEquals(0, BaseOpera.fillBitmapSmallFromCache(small, dir, "ok"));
        assertEquals(RED, small.getPixel(0, 0));
        // A null target gives −3, and a missing entry gives −1.
        assertEquals(-3, BaseOpera.fillBitmapSmallFromCache(null, dir, "ok"));
        assertEquals(-1, BaseOpera.fillBitmapSmallFromCache(small, dir, "none"));

        // The header claims 4×4 with flag 1, but only 3 of the 16 pixels follow.
        write(new File(dir, "short.cache"), 4, 4, 1, 3);
        int[] info = {9, 9, 9};
        assertTrue(BaseOpera.loadCacheInfo(dir, info, "short"));
        assertArrayEquals(new int[]{4, 4, 0}, info); // flag 0: pixels missing
        assertFalse(BaseOpera.isCacheValid(dir, "short"));
        assertNull(BaseOpera.decodeCacheBitmap(dir, "short"));
        assertEquals(-4, BaseOpera.fillBitmapSmallFromCache(small, dir, "short"));

        // A 10000×10000 header is refused outright: info is left untouched and filling returns
        // −999.
        write(new File(dir, "huge.cache"), 10000, 10000, 1, 0);
        info = new int[]{9, 9, 9};
        assertFalse(BaseOpera.loadCacheInfo(dir, info, "huge"));
        assertArrayEquals(new int[]{9, 9, 9}, info);
        assertEquals(-999, BaseOpera.fillBitmapSmallFromCache(small, dir, "huge"));

        // A second clear of the same key finds nothing and returns false.
        assertTrue(BaseOpera.clearCache(dir, "ok"));
        assertFalse(BaseOpera.clearCache(dir, "ok"));
        // Level −1 also removes short.cache.
        assertTrue(BaseOpera.clearCacheWithLevel(dir, -1));
        assertFalse(new File(dir, "short.cache").exists());
    }
}
