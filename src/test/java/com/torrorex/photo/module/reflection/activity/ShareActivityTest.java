/*
 * Robolectric tests for the share screen. Before each test a real JPEG is written to emulated
 * external storage. The screen is then started with that file's path, and taps on its list, its
 * dialog and its buttons are checked against the intents it starts and the views it shows or
 * finishes. registerApp has to run before the tap that opens the app list, and start has to return
 * before tapTarget or any view lookup.
 */
package com.torrorex.photo.module.reflection.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.share.ShareMoreDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private File photo;

    @Before
    public void savePhoto() throws Exception {
        // Marks the emulated storage as mounted, so the file below is written under the external
        // storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photo = new File(Environment.getExternalStorageDirectory(), "Reflection/saved.jpg");
        // FileOutputStream does not create missing parent directories, so Reflection/ is made
        // first.
        photo.getParentFile().mkdirs();
        // A 120x80 solid blue bitmap gives showsPhotoAndFourTargets a known width to check after
        // the screen decodes the file.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Try-with-resources closes the stream, so the whole JPEG is on disk before the screen
        // reads it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Starts the screen as the editor does after saving. */
    private ShareActivity start(String path) {
        // A null path goes through as a null extra, which cancelAdCloseAndMissingPath relies on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("path", path).putExtra("kind", "image");
        // setup() drives the activity through create, start, resume and visible, so list children
        // exist when the tests index them.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Runs anything the screen posted while starting, before callers inspect its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tapTarget(ShareActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_share);
        // getChildAt indexes attached children, so it matches an adapter position only while every
        // item is on screen, as all four are here.
        list.getChildAt(position).performClick();
    }

    private void assertSent(Intent sent) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(Uri.fromFile(photo), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void registerApp(String pkg, String activityName) {
        ComponentName component = new ComponentName(pkg, activityName);
        // Registers the component with the emulated package manager, and the filter below makes it
        // match an image share.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType throws its checked exception only for a malformed type, so the catch
            // turns that into a test failure.
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void showsPhotoAndFourTargets() {
        ShareActivity activity = start(photo.getPath());
        // A width of 120 shows the preview holds the photo at its full width, not a scaled-down
        // decode.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        RecyclerView list = activity.findViewById(R.id.rv_share);
        String[] labels = {"Instagram", "Facebook", "Twitter", "More"};
        assertEquals(labels.length, list.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            // isShown is true only when the item and all its ancestors are visible.
            assertTrue(list.getChildAt(i).isShown());
        }
    }

    @Test
    public void knownTargetsSendPhotoToTheirApp() {
        ShareActivity activity = start(photo.getPath());
        String[] packages = {"com.instagram.android", "com.facebook.katana", "com.twitter.android"};
        for (int i = 0; i < packages.length; i++) {
            tapTarget(activity, i);
            // getNextStartedActivity removes and returns the oldest recorded start, so each round
            // reads the intent of that round's tap.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertSent(sent);
            // Positions 0, 1 and 2 each map to one fixed app package, in the order of the array
            // above.
            assertEquals(packages[i], sent.getPackage());
        }
    }

    @Test
    public void moreListsAppsAndSendsToTappedOne() {
        // Only these two apps are registered, so the dialog must list exactly two.
        registerApp("org.mail", "org.mail.Compose");
        registerApp("org.chat", "org.chat.Send");
        ShareActivity activity = start(photo.getPath());
        tapTarget(activity, 3);
        // The dialog is looked up only after the looper runs, since it may be shown from posted
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareMoreDialog && dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.gv_share);
        assertEquals(2, grid.getAdapter().getCount());
        String[] labels = new String[2];
        for (int i = 0; i < 2; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            labels[i] = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            assertTrue(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable() != null);
        }
        // The labels are compared as a set because the order of the query result is not fixed.
        // Each label is the activity class name.
        assertTrue(Arrays.asList(labels).containsAll(Arrays.asList("org.mail.Compose", "org.chat.Send")));
        // A null view, position 1 and id 1 run the grid's item-click listener as a tap on the
        // second cell would.
        grid.performItemClick(null, 1, 1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertSent(sent);
        assertEquals(labels[1], sent.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreClosesWithNoAppsAndOnOutsideTap() {
        ShareActivity activity = start(photo.getPath());
        tapTarget(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // With no app registered the tap still creates a dialog, or getLatestDialog would be null
        // and throw, but that dialog must not stay showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Registering an app after start still takes effect, so the app list is read at tap time.
        registerApp("org.mail", "org.mail.Compose");
        tapTarget(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A click on the dialog's root layout, outside the grid, must dismiss the dialog.
        dialog.findViewById(R.id.layout_root_wallpaper).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelAdCloseAndMissingPath() {
        ShareActivity activity = start(photo.getPath());
        activity.findViewById(R.id.iv_ad_close_2).performClick();
        assertFalse(activity.findViewById(R.id.layout_google_base).isShown());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        // A second screen started with no path finishes by itself during setup.
        assertTrue(start(null).isFinishing());
    }
}
