/*
 * Drives ReflectionActivity end to end on a 360×640 dp xhdpi screen, which is 720×1280 px. A
 * gradient photo is cached as SOURCE_CACHE, the editor is started, and the MaskEditView inside
 * layout_canvas is drawn to bitmaps as events arrive. The tests choose reflection styles, toggle
 * the reflection and change its height with the seek bar. They paint, erase and fill the mask,
 * stamp and transform shapes, zoom and pan, compare before and after, save a JPEG for sharing, and
 * check closing when the photo is missing.
 */
package com.torrorex.photo.module.reflection.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.torrorex.photo.module.cache.Cache;
import com.torrorex.photo.module.cache.CacheManager;
import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.shape.MaskEditView;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReflectionActivityTest {
    ReflectionActivity act;
    MaskEditView mev;
    Bitmap plain; // the editor's result before any style: the photo at 960x720

    void start() {
        start(120, 90);
    }

    /** Caches a photo as HomeActivity does and starts the editor on it. */
    void start(int w, int h) {
        Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Red rises with x and green with y, at 128 + x and 160 + y, while blue stays 200, so any
        // shift or flip changes pixels. At 120×90, the largest values are 247 and 249, both under
        // 256.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) src.setPixel(x, y, 0xff000000 | (128 + x) << 16 | (160 + y) << 8 | 200);
        cache().save(src, "SOURCE_CACHE");
        act = Robolectric.buildActivity(ReflectionActivity.class).setup().get();
        // The edit view is the first child of layout_canvas.
        mev = (MaskEditView) ((ViewGroup) act.findViewById(R.id.layout_canvas)).getChildAt(0);
        // Lets the editor's posted setup run before the first frame is read.
        idle();
        plain = result();
    }

    static Cache cache() {
        return CacheManager.getInstance(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        // Runs main-looper tasks and delayed messages up to 50 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Polls up to 200 times, sleeping 10 ms so worker threads advance and idling so their posted
     * results land. It fails if the condition never holds.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Draws the canvas view as the screen would and returns what it shows. */
    Bitmap screen() {
        Bitmap b = Bitmap.createBitmap(mev.getWidth(), mev.getHeight(), Bitmap.Config.ARGB_8888);
        mev.draw(new Canvas(b));
        return b;
    }

    Bitmap result() {
        // The drawn frame itself is discarded; it is made so that pending changes reach the result
        // bitmap before it is read.
        screen();
        return mev.getResultBitmap();
    }

    /** Saves a PNG of the whole window under target/. */
    void png(String name) throws Exception {
        idle();
        View d = act.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        // The path is relative to the working directory, so target/ must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void click(int id) {
        // performClick returns false when no click listener is set, so this also checks that the
        // view responds.
        assertTrue(act.findViewById(id).performClick());
        idle();
    }

    boolean shown(int id) {
        return act.findViewById(id).isShown();
    }

    View item(RecyclerView list, int pos, int id) throws Exception {
        list.scrollToPosition(pos);
        // A holder for pos exists only after the list has laid out following the scroll.
        await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    void style(int pos) throws Exception {
        // The styles list is the first child of layout_bottom, and clicking an item's image
        // selects that style.
        item((RecyclerView) ((ViewGroup) act.findViewById(R.id.layout_bottom)).getChildAt(0), pos, R.id.image_iv).performClick();
    }

    /** A touch on the canvas; points are given in the photo's 960x720 pixels (fitted 0.75, centred). */
    Bitmap touch(int action, float... p) {
        send(action, p);
        return screen(); // one frame per event: a zoom or pan step is applied as it is drawn
    }

    void send(int action, float... p) {
        int n = p.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            // Fitting 960 photo pixels into the 720 px view width scales by 0.75, so the photo is
            // 540 px tall. y adds the top margin (view height − 540) / 2.
            pc[i].x = p[2 * i] * .75f;
            pc[i].y = (mev.getHeight() - 540) / 2f + p[2 * i + 1] * .75f;
        }
        long t = SystemClock.uptimeMillis();
        // One event carries every pointer, with ids 0 to n−1.
        mev.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Pointer index 1 sits in the action's index bits, marking the second finger going down or up.
     */
    static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    void stroke(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // Ten evenly spaced moves, each followed by a drawn frame.
        for (int i = 1; i <= 10; i++) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /** A touch on the seek bar at a fraction of its track. */
    void slide(int action, float f) {
        SeekBar bar = act.findViewById(R.id.pb_progress);
        // f 0 is the track's left end and f 1 its right end, measured between the paddings.
        float x = bar.getPaddingLeft() + f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
    }

    static int[] row(Bitmap b, int y) {
        int[] px = new int[b.getWidth()];
        b.getPixels(px, 0, b.getWidth(), 0, y, b.getWidth(), 1);
        return px;
    }

    static boolean near(int a, int b) {
        // Each of the four bytes, alpha included, may differ by at most 6.
        for (int s = 0; s < 32; s += 8)
            if (Math.abs((a >> s & 255) - (b >> s & 255)) > 6) return false;
        return true;
    }

    static int red(Bitmap b, int x, int y) {
        return b.getPixel(x, y) >> 16 & 255;
    }

    @Test
    public void stylesRenderTheReflection() throws Exception {
        start();
        RecyclerView list = (RecyclerView) ((ViewGroup) act.findViewById(R.id.layout_bottom)).getChildAt(0);
        // There are seven styles. Items are visited from last to first, and each thumbnail is
        // awaited until its pixel (4, 4) is near that of asset reflection/(i+1).jpg.
        assertEquals(7, list.getAdapter().getItemCount());
        for (int i = 6; i >= 0; i--) {
            ImageView iv = (ImageView) item(list, i, R.id.image_iv);
            Bitmap asset = BitmapFactory.decodeStream(act.getAssets().open("reflection/" + (i + 1) + ".jpg"));
            await(() -> iv.getDrawable() instanceof BitmapDrawable && near(asset.getPixel(4, 4),
                    ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(4, 4)));
        }
        style(0);
        Bitmap one = result();
        png("reflection-style");
        assertArrayEquals(row(plain, 300), row(one, 300)); // above the water line (720 * 25 / 40)
        // Below the water line, the style changes the photo.
        assertFalse(near(plain.getPixel(480, 600), one.getPixel(480, 600)));
        style(1);
        Bitmap two = result();
        // A different style gives a different reflection row.
        assertFalse(java.util.Arrays.equals(row(one, 600), row(two, 600)));
        // iv_seek_left hides the seek panel. Choosing the same style again reopens it and leaves
        // the result unchanged.
        click(R.id.iv_seek_left);
        assertFalse(act.seekLayout.isShown());
        style(1);
        assertTrue(act.seekLayout.isShown());
        assertTrue(result().sameAs(two));
    }

    @Test
    public void toggleAndHeightRerender() throws Exception {
        start();
        style(0);
        Bitmap top = result();
        // btn_reflection changes the reflection: row 300, above the water line, stays the same,
        // while row 600 below it changes.
        click(R.id.btn_reflection);
        Bitmap flat = result();
        assertArrayEquals(row(top, 300), row(flat, 300));
        assertFalse(java.util.Arrays.equals(row(top, 600), row(flat, 600)));
        SeekBar bar = act.findViewById(R.id.pb_progress);
        // A max of 29 gives 30 heights, from 1 to 30.
        assertEquals(29, bar.getMax());
        slide(MotionEvent.ACTION_DOWN, 1); // height 30: the water line at 720 * 10 / 40
        // At height 30 the water line at 180 lies above row 300, so that row changes too.
        assertFalse(java.util.Arrays.equals(row(plain, 300), row(result(), 300)));
        slide(MotionEvent.ACTION_MOVE, 0); // height 1: at 720 * 39 / 40
        Bitmap low = result();
        // At height 1 the line is at 702, so row 600 is plain and row 710 below it is not.
        assertArrayEquals(row(plain, 600), row(low, 600));
        assertFalse(java.util.Arrays.equals(row(plain, 710), row(low, 710)));
        slide(MotionEvent.ACTION_UP, 0);
        // The bar rests at its left end, with progress 0.
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void maskToolsPaintEraseAndFill() throws Exception {
        start();
        style(0);
        Bitmap fx = result();
        click(R.id.tv_mask);
        // Opening the mask tab shows all eight tools, but not the shape confirm button.
        for (int id : new int[]{R.id.btn_shape, R.id.btn_paint, R.id.btn_eraser, R.id.btn_fill, R.id.btn_config,
                R.id.btn_size, R.id.btn_alpha, R.id.btn_blur})
            assertTrue(shown(id));
        assertFalse(shown(R.id.btn_shape_ok));
        stroke(200, 600, 760, 600); // the eraser brings the photo back along the stroke
        Bitmap r = result();
        assertTrue(near(plain.getPixel(480, 600), r.getPixel(480, 600)));
        // Row 700 lies beyond the brush, and x 100 comes before the stroke's start at 200, so both
        // keep the effect.
        assertEquals(fx.getPixel(480, 700), r.getPixel(480, 700));
        assertEquals(fx.getPixel(100, 600), r.getPixel(100, 600));
        // a move not yet drawn when the finger lifts still reaches the mask
        touch(MotionEvent.ACTION_DOWN, 200, 650);
        send(MotionEvent.ACTION_MOVE, 760, 650);
        touch(MotionEvent.ACTION_UP, 760, 650);
        assertTrue(near(plain.getPixel(480, 650), result().getPixel(480, 650)));
        click(R.id.btn_paint);
        stroke(200, 600, 760, 600);
        // Paint puts the effect back where the eraser had removed it.
        assertTrue(near(fx.getPixel(480, 600), result().getPixel(480, 600)));
        click(R.id.btn_fill);
        // Fill makes the whole result the plain photo and the mask white, as checked at (900,
        // 700). The next fill restores the full effect.
        assertTrue(result().sameAs(plain));
        assertEquals(0xffffffff, mev.getMaskBitmap().getPixel(900, 700));
        click(R.id.btn_fill);
        assertTrue(result().sameAs(fx));
    }

    /** Width and peak of a vertical stroke on the mask along row 360, within 110 px of x. */
    int[] profile(int x) {
        // peak is the highest red value over the 221 samples. wide counts samples above a tenth of
        // the peak, and soft counts those between a tenth and nine tenths, which form the stroke's
        // soft edge.
        int peak = 0, wide = 0, soft = 0;
        for (int i = x - 110; i <= x + 110; i++) peak = Math.max(peak, red(mev.getMaskBitmap(), i, 360));
        for (int i = x - 110; i <= x + 110; i++) {
            int v = red(mev.getMaskBitmap(), i, 360);
            if (v > peak / 10) wide++;
            if (v > peak / 10 && v < peak * 9 / 10) soft++;
        }
        return new int[]{peak, wide, soft};
    }

    void setBrush(int button, float f) {
        click(button);
        assertTrue(act.seekLayout.isShown());
        slide(MotionEvent.ACTION_DOWN, f);
        // This point is 260 px left of and 160 px above the view's centre.
        int x = mev.getWidth() / 2 - 260, y = mev.getHeight() / 2 - 160; // in the preview's corner
        // The blue byte there is below 60 while dragging and above 150 once the bar is released.
        assertTrue((screen().getPixel(x, y) & 255) < 60); // the dark preview shows while dragging
        slide(MotionEvent.ACTION_UP, f);
        assertTrue((screen().getPixel(x, y) & 255) > 150);
    }

    @Test
    public void brushSizeAlphaAndBlur() throws Exception {
        start();
        click(R.id.tv_mask);
        // Brush settings accumulate: the faint stroke is still blurred, and the small one is both
        // blurred and faint. For that reason each profile is compared with the one before it, or
        // its width with normal.
        stroke(120, 60, 120, 660);
        int[] normal = profile(120);
        setBrush(R.id.btn_blur, 1);
        stroke(370, 60, 370, 660);
        int[] blurred = profile(370);
        // Blur at its maximum leaves more than 1.5 times as many soft samples as the default
        // brush.
        assertTrue(blurred[2] > normal[2] * 3 / 2);
        setBrush(R.id.btn_alpha, .5f);
        stroke(620, 60, 620, 660);
        int[] faint = profile(620);
        // Half alpha keeps the peak between a fifth and seven tenths of the blurred stroke's peak.
        assertTrue(faint[0] < blurred[0] * 7 / 10 && faint[0] > blurred[0] / 5);
        setBrush(R.id.btn_size, 0);
        stroke(840, 60, 840, 660);
        // The smallest size makes the stroke less than a third of the default width.
        assertTrue(profile(840)[1] < normal[1] / 3);
    }

    @Test
    public void shapesStampMoveTurnAndCommit() throws Exception {
        start();
        style(0);
        Bitmap fx = result();
        click(R.id.tv_mask);
        click(R.id.btn_shape);
        RecyclerView grid = act.findViewById(R.id.rv_shape);
        assertTrue(grid.isShown());
        assertEquals(40, grid.getAdapter().getItemCount());
        ImageView icon = (ImageView) item(grid, 0, R.id.iv_icon);
        // The first icon is fully opaque at its centre pixel (20, 20).
        assertEquals(0xff, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(20, 20) >>> 24);
        png("reflection-shapes");
        item(grid, 9, R.id.iv_icon).performClick(); // an ellipse 0.92 wide, 0.6 high
        // Choosing a shape closes the cover grid and replaces the tools with the confirm button.
        assertFalse(shown(R.id.layout_cover));
        assertTrue(shown(R.id.btn_shape_ok));
        assertFalse(shown(R.id.btn_paint));
        // Precondition: the effect really changes (480, 500), so revealing the photo there is
        // visible.
        assertFalse(near(plain.getPixel(480, 500), fx.getPixel(480, 500)));
        touch(MotionEvent.ACTION_DOWN, 480, 360); // one finger moves it from the middle down by 140
        touch(MotionEvent.ACTION_MOVE, 480, 500);
        touch(MotionEvent.ACTION_UP, 480, 500);
        Bitmap r = result();
        // Inside the moved shape the plain photo shows, while 200 px below its centre the effect
        // remains.
        assertTrue(near(plain.getPixel(480, 500), r.getPixel(480, 500)));
        assertEquals(fx.getPixel(480, 700), r.getPixel(480, 700));
        // two fingers turn it upright and scale it 1.5 times: 248 px high from its centre
        touch(MotionEvent.ACTION_DOWN, 380, 500);
        // The fingers start 200 apart horizontally around (480, 500) and end 300 apart vertically
        // around the same centre. The shape is thus turned 90° and scaled by 300/200 = 1.5.
        touch(SECOND_DOWN, 380, 500, 580, 500);
        touch(MotionEvent.ACTION_MOVE, 480, 350, 480, 650);
        touch(SECOND_UP, 480, 350, 480, 650);
        touch(MotionEvent.ACTION_UP, 480, 350);
        assertTrue(near(plain.getPixel(480, 700), result().getPixel(480, 700)));
        click(R.id.btn_shape_ok);
        assertFalse(shown(R.id.btn_shape_ok));
        // After confirming, the shape is in the mask: white at (480, 700) inside the upright
        // ellipse and black at (700, 500) beside it.
        assertEquals(255, red(mev.getMaskBitmap(), 480, 700));
        assertEquals(0, red(mev.getMaskBitmap(), 700, 500));
        assertTrue(near(plain.getPixel(480, 700), result().getPixel(480, 700)));
        // a shape previewed and then dropped by leaving for the effect tab leaves no trace
        Bitmap committed = result();
        click(R.id.btn_shape);
        item(grid, 9, R.id.iv_icon).performClick();
        touch(MotionEvent.ACTION_DOWN, 480, 360); // down left, beside the first one
        touch(MotionEvent.ACTION_MOVE, 200, 560);
        touch(MotionEvent.ACTION_UP, 200, 560);
        assertFalse(result().sameAs(committed));
        click(R.id.tv_effect);
        assertTrue(result().sameAs(committed));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public void wideScreenFitsThePhotoWhole() throws Exception {
        start(120, 60); // 960x480: wider than the canvas, and relatively taller still
        Bitmap shown = screen();
        // The centre is opaque photo, while the left edge at mid-height is fully transparent.
        assertEquals(0xff, shown.getPixel(mev.getWidth() / 2, mev.getHeight() / 2) >>> 24);
        assertEquals(0, shown.getPixel(0, mev.getHeight() / 2) >>> 24); // a band beside the photo
    }

    @Test
    public void compareZoomBackAndLeave() throws Exception {
        start();
        Bitmap before = screen();
        style(0);
        View compare = act.findViewById(R.id.iv_compare);
        Bitmap after = screen();
        long t = SystemClock.uptimeMillis();
        // Holding iv_compare shows the frame from before the style; releasing it brings back the
        // styled one.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(screen().sameAs(before));
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(screen().sameAs(after));
        assertFalse(after.sameAs(before));

        click(R.id.tv_mask);
        touch(MotionEvent.ACTION_DOWN, 380, 360);
        // The photo is 540 px tall in the taller view, so (360, 10) lies above it and is
        // transparent.
        assertEquals(0, touch(SECOND_DOWN, 380, 360, 580, 360).getPixel(360, 10) >>> 24); // above the photo
        Bitmap zoomed = touch(MotionEvent.ACTION_MOVE, 280, 360, 680, 360); // twice as far apart
        // At double zoom the photo reaches the view's top rows.
        assertEquals(0xff, zoomed.getPixel(360, 10) >>> 24);
        Bitmap panned = touch(MotionEvent.ACTION_MOVE, 380, 360, 780, 360); // both 100 photo px (75 px) right
        // Each sampled pixel has moved 75 px right, within the tolerance of near.
        for (int x = 100; x < 600; x += 50)
            assertTrue(near(zoomed.getPixel(x, 300), panned.getPixel(x + 75, 300)));
        touch(SECOND_UP, 380, 360, 780, 360);
        touch(MotionEvent.ACTION_UP, 380, 360);

        click(R.id.btn_shape);
        // The shape grid covers the canvas. The first back closes only the grid, and the second
        // finishes the editor.
        assertTrue(shown(R.id.layout_cover));
        back();
        assertFalse(shown(R.id.layout_cover));
        assertFalse(act.isFinishing());
        back();
        assertTrue(act.isFinishing());
        // A restarted editor also finishes from iv_left.
        start();
        click(R.id.iv_left);
        assertTrue(act.isFinishing());
    }

    void back() {
        // Both down and up are sent, as a real key press would send them.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void doneSavesJpegAndOpensShare() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        style(2);
        Bitmap r = result();
        click(R.id.tv_done);
        // Saving does not finish within the click, so the test waits until the share activity has
        // been started.
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("image", share.getStringExtra("kind"));
        String path = share.getStringExtra("path");
        File dir = new File(Environment.getExternalStorageDirectory(), "photostudio/reflection/image_save");
        assertEquals(dir, new File(path).getParentFile());
        assertTrue(path.endsWith(".jpg"));
        // inJustDecodeBounds reads only the size and MIME type, without decoding pixels.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new FileInputStream(path), null, o);
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(960, o.outWidth);
        assertEquals(720, o.outHeight);
        // The saved JPEG stays near the on-screen result at (480, 600) despite compression.
        assertTrue(near(r.getPixel(480, 600), BitmapFactory.decodeStream(new FileInputStream(path)).getPixel(480, 600)));
        try (Cursor row = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The saved file is registered in MediaStore under its path.
            assertEquals(path, row.getString(0));
        }
        // a file that cannot be written is not listed and not shared
        for (File f : dir.listFiles()) f.delete();
        // Replacing the directory with a plain file makes the next save fail.
        assertTrue(dir.delete() && dir.createNewFile());
        click(R.id.tv_done);
        // With no started activity to wait for, the test sleeps 300 ms and idles once before
        // checking.
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(act).getNextStartedActivity());
        try (Cursor rows = act.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Only the first save's row is listed.
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void emptyOrMissingPhotoClosesTheEditor() throws Exception {
        // With no cached photo, the editor finishes at once.
        cache().remove("SOURCE_CACHE");
        assertTrue(Robolectric.buildActivity(ReflectionActivity.class).setup().get().isFinishing());
        // An empty SOURCE_CACHE file also closes the editor.
        new FileOutputStream(cache().getFilePath("SOURCE_CACHE")).close();
        assertTrue(Robolectric.buildActivity(ReflectionActivity.class).setup().get().isFinishing());
    }
}
