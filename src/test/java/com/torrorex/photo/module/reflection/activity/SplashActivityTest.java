/*
 * Robolectric tests for the splash screen's storage permission flow. runSplash plays the system's
 * part. It runs the main looper in rounds, taps the rationale snackbar's action when it shows, and
 * answers every permission-request intent with one fixed result. It returns the first started
 * intent that names a component, and counts the requests in asked. Before each test
 * PermissionHelper is fed an empty result, so nothing from an earlier test carries over.
 */
package com.torrorex.photo.module.reflection.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.util.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Answers each permission request of the splash with the given result, as the system's dialog
     * would, and runs the main looper; returns the activity it starts next, or null.
     */
    private static Intent runSplash(Activity splash, int answer, int[] asked) throws Exception {
        // 60 rounds of 200 ms virtual time cap the wait at 12 s of looper time; if no screen
        // starts by then, the method returns null.
        for (int i = 0; i < 60; i++) {
            // The snackbar action view exists only while a rationale snackbar is in the window.
            View action = splash.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
            if (action != null && action.isShown()) {
                action.performClick(); // the rationale's OK, which asks again
            }
            // The short real pause lets work off the main thread post back before the looper is
            // idled.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // A component marks a real screen; a permission-request intent arrives here without
            // one.
            if (next != null && next.getComponent() != null) {
                return next;
            } else if (next != null) {
                // asked is a one-element array, so the count survives the call next to the
                // returned intent.
                asked[0]++;
                String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                int[] results = new int[names.length];
                Arrays.fill(results, answer);
                if (answer == PackageManager.PERMISSION_GRANTED) {
                    // Granting in the emulated app as well makes later permission checks agree
                    // with the result delivered below.
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                }
                // This reaches the splash's permission callback with the names and answers as the
                // system would send them.
                shadowOf(splash).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            }
        }
        return null;
    }

    @Before
    public void resetPermissionFlags() {
        // An empty result for the storage request code clears what PermissionHelper kept from a
        // previous test.
        PermissionHelper.handlePermissionResult(PermissionHelper.REQUEST_STORAGE, new String[0], new int[0]);
    }

    @Test
    public void grantedStorageLeadsToHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] asked = new int[1];
        Intent next = runSplash(splash, PackageManager.PERMISSION_GRANTED, asked);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // When the permission is granted, a single request is enough.
        assertEquals(1, asked[0]);
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void refusedStorageStaysWithToast() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] asked = new int[1];
        assertNull(runSplash(splash, PackageManager.PERMISSION_DENIED, asked));
        // When every request is refused, the splash asks exactly ten times, then shows the
        // must_allow_permissions toast and starts no screen.
        assertEquals(10, asked[0]);
        assertEquals(splash.getString(R.string.must_allow_permissions), ShadowToast.getTextOfLatestToast());
    }
}
