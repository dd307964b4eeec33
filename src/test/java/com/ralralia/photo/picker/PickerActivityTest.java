/*
 * Drives the picker end to end. setUp writes 40 solid-colour JPEGs to DCIM/Camera with media rows,
 * HomeActivity starts the picker, and picker() builds it from the started intent and lets the
 * album load. Tests tap grid slots through touch events on the GL root view and check the returned
 * paths, drawn colours, scrolling, back, camera capture and multi-select. Home is created in
 * setUp, and later helpers read the field directly.
 */
package com.ralralia.photo.picker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.torrorex.photo.module.cache.CacheManager;
import com.torrorex.photo.module.picker.R;
import com.torrorex.photo.module.reflection.activity.HomeActivity;
import com.torrorex.photo.module.reflection.activity.ReflectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import host.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At xhdpi the 360x640 dp screen is 720x1280 px; the grid arithmetic in tapSlot, four columns 181
 * px apart, depends on this size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerActivityTest {
    // newest first, as the grid shows them
    private final ArrayList<String> photos = new ArrayList<>();
    private HomeActivity home;
    /**
     * The intent home last started, kept so a result can be fed back to home with receiveResult.
     */
    private Intent started;

    /**
     * Hue is i*9 degrees at full saturation and value, so photos 0..39 get hues 0..351, each
     * distinct.
     */
    private static int colour(int i) {
        return Color.HSVToColor(new float[]{i * 9, 1, 1});
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 0; i < 40; i++) {
            File file = new File(dir, "p" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour(i));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            // Date taken grows with i, so p39 is newest and is shown first.
            row.put(MediaStore.Images.Media.DATE_TAKEN, 1000L * i);
            // Calling home() here builds the activity once, before any test uses the field.
            home().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            // Inserting at the front keeps the list newest first: photos.get(0) is p39.
            photos.add(0, file.getPath());
        }
        // The host's native graphics set up their JNI class table on first decode, which races
        // when four pool threads decode at once: decode once here, as a device has long done.
        BitmapFactory.decodeFile(photos.get(0));
    }

    private HomeActivity home() {
        if (home == null)
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return home;
    }

    /**
     * Thirty rounds of a 10 ms real sleep, for background threads, plus 100 ms of main-looper time
     * each, about 3 s of looper time in all.
     */
    private static void run() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    // builds the picker that home started and lets its album load
    private Activity picker() throws Exception {
        // Replaces started on each call, so it always refers to the picker being built.
        started = shadowOf(home).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PickerActivity.class, started).setup().get();
        run();
        return picker;
    }

    private Activity pickerFromGallery() throws Exception {
        home.findViewById(com.torrorex.photo.module.reflection.R.id.layout_gallery).performClick();
        return picker();
    }

    /**
     * The summed difference of red, green and blue must stay below 30, leaving room for JPEG loss
     * and scaling.
     */
    private static void assertClose(int want, int shown) {
        assertTrue(Math.abs(Color.red(want) - Color.red(shown)) + Math.abs(Color.green(want) - Color.green(shown))
                + Math.abs(Color.blue(want) - Color.blue(shown)) < 30);
    }

    private static void touch(Activity picker, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same moment; the event goes straight to the GL root view.
        picker.findViewById(R.id.gl_root_view).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void tapSlot(Activity picker, int index) throws Exception {
        // Column is index % 4 and row index / 4, with slot centres at 88 plus 181 per step; slot 2
        // gives (450, 88) and slot 5 gives (269, 269).
        int x = 88 + index % 4 * 181, y = 88 + index / 4 * 181;
        touch(picker, MotionEvent.ACTION_DOWN, x, y);
        touch(picker, MotionEvent.ACTION_UP, x, y);
        run();
    }

    @Test
    public void tappedPhotoOpensInEditor() throws Exception {
        Activity picker = pickerFromGallery();
        View window = picker.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw sets the window up; after run() the second draw includes thumbnails
        // loaded in between.
        window.draw(new Canvas(png));
        run();
        window.draw(new Canvas(png));
        // Saves the frame as a PNG under target for inspection.
        try (FileOutputStream out = new FileOutputStream("target/PickerActivity.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] at = new int[2];
        picker.findViewById(R.id.gl_root_view).getLocationInWindow(at);
        // Slot 0's centre, offset by the GL view's place in the window, shows p39's colour.
        assertClose(colour(39), png.getPixel(at[0] + 88, at[1] + 88)); // the newest photo's thumbnail

        // Slot 1 is photos.get(1), p38, whose colour is expected in the cache below.
        tapSlot(picker, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(photos.get(1), result.getStringExtra("path"));
        // Handing the result back makes home start ReflectionActivity and store the chosen bitmap
        // as "SOURCE_CACHE".
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals(ReflectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertClose(colour(38), CacheManager.getInstance(home).loadBitmap("SOURCE_CACHE").getPixel(32, 24));
    }

    @Test
    public void scrollMovesGridAndBackReturnsHome() throws Exception {
        Activity picker = pickerFromGallery();
        // A drag from y 900 to 500 scrolls the grid 400 px; slot 0's centre at 88 then lies at
        // content y 488, in row 2 (362 to 543), column 0, which is index 8.
        touch(picker, MotionEvent.ACTION_DOWN, 300, 900);
        for (int y = 800; y >= 500; y -= 100)
            touch(picker, MotionEvent.ACTION_MOVE, 300, y);
        touch(picker, MotionEvent.ACTION_UP, 300, 500);
        tapSlot(picker, 0);
        assertEquals(photos.get(8), shadowOf(picker).getResultIntent().getStringExtra("path"));

        picker = pickerFromGallery();
        // The left icon in the action bar's custom view finishes the picker as cancelled.
        picker.getActionBar().getCustomView().findViewById(R.id.iv_left).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null);
        // A cancelled result makes home start nothing and stay open.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void cameraReturnsItsPhoto() throws Exception {
        Activity picker = pickerFromGallery();
        picker.findViewById(R.id.iv_camera).performClick();
        Intent camera = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is a media-store URI; its DATA column gives the file path the camera is
        // meant to write.
        Cursor row = picker.getContentResolver().query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        String path = row.getString(0);
        row.close();
        new File(photos.get(0)).renameTo(new File(path)); // the camera app writes the photo
        // The camera's result intent carries nothing; the picker answers with the path it set up
        // itself.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(path, shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory().getPath()));
    }

    @Test
    public void listModeReturnsSelectedPaths() throws Exception {
        // Starts the multi-select picker directly through PickerModel rather than from the gallery
        // view; picker() then picks up the intent home started.
        PickerModel.getInstance().startPicker(home, PickerTypes.PickerMode.PICKER_MUTILLIST, "", 3);
        Activity picker = picker();
        View ok = picker.findViewById(R.id.iv_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        // In this mode taps toggle selection instead of finishing.
        tapSlot(picker, 0);
        tapSlot(picker, 2);
        assertTrue(!picker.isFinishing());
        // 720x200 covers the top row of the grid.
        Bitmap grid = Bitmap.createBitmap(720, 200, Bitmap.Config.ARGB_8888);
        picker.findViewById(R.id.gl_root_view).draw(new Canvas(grid));
        // Slot 0 starts at x 0 and slot 1 at 181, so x 2 and x 183 sit on each slot's left edge,
        // where only the selected slot shows the frame colour.
        assertEquals(0xFF33B5E5, grid.getPixel(2, 88)); // the selection's frame on slot 0, not on 1
        assertTrue(grid.getPixel(183, 88) != 0xFF33B5E5);
        ok.performClick();
        // The list holds slots 0 and 2, in that order.
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("paths"));
    }
}
