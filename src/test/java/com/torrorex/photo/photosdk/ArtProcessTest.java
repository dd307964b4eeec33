/*
 * Robolectric tests for ArtProcess.applyWaterReflection on a 40x40 gradient. Each run copies the
 * source into a mutable bitmap, applies one style, height and side, checks the returned flag, and
 * returns the pixels for comparison row by row. Style 99 draws nothing, so its output is the
 * untouched copy that serves as the baseline.
 */
package com.torrorex.photo.photosdk;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArtProcessTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Bitmap src = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);

    {
        // Red x*6 and green y*6 (each 0 to 234) make every pixel distinct, and blue adds the low
        // byte of x*y. So a mirrored or shifted row cannot equal the source.
        for (int y = 0; y < 40; y++)
            for (int x = 0; x < 40; x++) src.setPixel(x, y, 0xff000000 | x * 6 << 16 | y * 6 << 8 | (x * y & 255));
    }

    private int[] run(int style, int height, boolean reflectOnTop) {
        // The destination starts equal to the source, so rows the call leaves alone compare equal
        // to the baseline.
        Bitmap dst = src.copy(Bitmap.Config.ARGB_8888, true);
        // there is no reflection/99.jpg: nothing is drawn, and the call says so
        assertEquals(style != 99, ArtProcess.applyWaterReflection(ctx, src, dst, style, height, reflectOnTop));
        // 1600 is 40x40, and getPixels fills the array row by row with a stride of 40.
        int[] px = new int[1600];
        dst.getPixels(px, 0, 40, 0, 0, 40, 40);
        return px;
    }

    private int[] rows(int[] px, int from, int to) {
        // Returns rows from up to, but not including, to of the flat row-major array.
        return Arrays.copyOfRange(px, from * 40, to * 40);
    }

    @Test
    public void reflectsBelowTheWaterLineOnly() {
        int[] orig = run(99, 10, true); // no reflection/99.jpg: nothing is drawn
        int[] out = run(1, 10, true);   // y = 40 * 30 / 40 = 30
        assertArrayEquals(rows(orig, 0, 30), rows(out, 0, 30));
        // At least one of the rows below the line must change.
        assertFalse(Arrays.equals(rows(orig, 30, 40), rows(out, 30, 40)));
        assertArrayEquals(orig, run(99, 10, false));
    }

    @Test
    public void stylesHeightsAndTexturesDiffer() {
        int[] base = run(1, 10, true);
        for (int s = 2; s <= 7; s++) assertFalse("style " + s, Arrays.equals(base, run(s, 10, true)));
        assertFalse(Arrays.equals(base, run(1, 20, true)));
        assertFalse(Arrays.equals(base, run(1, 10, false)));
        // The same arguments give the same pixels, so the differences above come from the
        // arguments alone.
        assertArrayEquals(base, run(1, 10, true));
        // height 20 starts at row 20 and leaves the rows above as the source
        assertArrayEquals(rows(run(99, 0, true), 0, 20), rows(run(3, 20, false), 0, 20));
    }

    @Test
    public void rejectsMissingBitmaps() {
        Bitmap dead = src.copy(Bitmap.Config.ARGB_8888, true);
        dead.recycle();
        // A null source or a recycled destination makes the call return false instead of drawing.
        assertFalse(ArtProcess.applyWaterReflection(ctx, null, src, 1, 10, true));
        assertFalse(ArtProcess.applyWaterReflection(ctx, src, dead, 1, 10, true));
    }
}
