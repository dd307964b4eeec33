/*
 * Drives CatalogToolbar through real touch events under Robolectric. Its rename, delete and
 * forward controls are each an icon plus a label, and they send their flag to the listener only
 * once enabled. Its progress dialog shows a percentage, closes at 100, and on error closes and
 * reports false to the completion listener.
 */
package com.ralralia.photo.catalog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.torrorex.photo.module.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CatalogToolbarTest {
    @Test
    public void buttonsReportFlagsAndProgressShowsInDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout pane = new RelativeLayout(activity);
        activity.setContentView(pane);
        List<Integer> flags = new ArrayList<>();
        // flags::add serves as the click listener, so flags records every sent flag in order.
        CatalogToolbar bar = new CatalogToolbar(flags::add, activity, pane);
        // Idling the main looper runs the queued layout, so the views have positions and sizes
        // before the first tap reads them.
        shadowOf(Looper.getMainLooper()).idle();
        int[] buttons = {R.id.iv_rename, R.id.tv_rename, R.id.iv_catalog_del, R.id.tv_catalog_del,
                R.id.iv_catalog_fw, R.id.tv_catalog_fw};
        // All start disabled: neither icon nor label sends anything.
        for (int id : buttons) tap(activity, pane.findViewById(id));
        assertEquals(Collections.emptyList(), flags);
        // After mode 1 and all three enables, each of the six views should send once, with icon
        // and label giving the same flag.
        bar.setControlMode(1);
        bar.setRenameEnabled(true);
        bar.setDeleteEnabled(true);
        bar.setForwardEnabled(true);
        for (int id : buttons) tap(activity, pane.findViewById(id));
        assertEquals(Arrays.asList(CatalogToolbar.FLAG_RENAME, CatalogToolbar.FLAG_RENAME, CatalogToolbar.FLAG_DELETE,
                CatalogToolbar.FLAG_DELETE, CatalogToolbar.FLAG_FORWARD, CatalogToolbar.FLAG_FORWARD), flags);
        flags.clear();
        // Only delete stays enabled, so of the six taps only its icon and label report.
        bar.setForwardEnabled(false);
        bar.setRenameEnabled(false);
        for (int id : buttons) tap(activity, pane.findViewById(id));
        assertEquals(Arrays.asList(CatalogToolbar.FLAG_DELETE, CatalogToolbar.FLAG_DELETE), flags);

        bar.showProgress("deleting");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 40 must show as "40%" in tv_process.
        bar.updateProgress(null, 40, 1);
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.tv_process)).getText().toString());
        bar.updateProgress(null, 100, 1);
        assertFalse(dialog.isShowing());

        // A failing task closes its dialog and reports failure.
        List<Boolean> results = new ArrayList<>();
        bar.setCompletionListener(results::add);
        bar.showProgress("deleting");
        shadowOf(Looper.getMainLooper()).idle();
        // Read again so the checks below act on the second dialog, not the dismissed first one.
        dialog = ShadowDialog.getLatestDialog();
        // The first dialog's late dismissal leaves the second one up.
        assertTrue(dialog.isShowing());
        bar.updateProgress(null, 40, 1);
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.tv_process)).getText().toString());
        // onError both dismisses the dialog and sends false to the completion listener set just
        // above.
        bar.onError("failed");
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(false), results);
    }

    /** A finger's down and up on the view's centre. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        // Window coordinates are what Activity.dispatchTouchEvent hit-tests, so the point below is
        // the view's centre as the window sees it.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending through the activity hit-tests down the view tree as a finger would, so disabled
        // views are reached too and must ignore the tap themselves.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well within the long-press timeout, so it counts as a
        // click.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts performClick to the main looper on the up event, so idling here is what
        // delivers the click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
