/*
 * Runs HomeActivity under Robolectric through three flows. The first is the camera button, with
 * its permission request and a photo that arrives after the activity is recreated. The second is
 * the ad list, fetched by BackgroundService from a local HTTP server and stored through AdConfig.
 * The third covers the ad banner and the back key. run() advances worker threads and the main
 * looper together, and polling loops wait for work that has no completion callback.
 */
package com.torrorex.photo.module.reflection.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpServer;
import com.torrorex.photo.module.cache.CacheManager;
import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.service.BackgroundService;
import com.torrorex.photo.module.reflection.util.AdConfig;
import com.torrorex.photo.module.reflection.util.PermissionHelper;
import com.torrorex.photo.module.reflection.util.VolleyHelper;

import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.StringJoiner;

import adserver.AdServer;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void run() throws InterruptedException {
        // The short sleep lets worker threads make progress before the main looper runs queued
        // tasks and delayed messages up to 200 ms ahead.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static HomeActivity home() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the camera button and answers the permission request as the system dialog would. */
    private void answerCamera(HomeActivity home, int answer) throws Exception {
        home.findViewById(R.id.layout_camera).performClick();
        // Robolectric records the permission request as a started activity carrying the names
        // asked for. The test answers it in the form the system dialog would return.
        Intent ask = shadowOf(home).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (answer == PERMISSION_GRANTED) {
            // Only a granted answer changes the application's permission state; a refusal is only
            // reported as DENIED.
            shadowOf(app).grantPermissions(names);
        }
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {answer}));
        run();
    }

    @Test
    public void cameraPhotoOpensEditorAndRefusalShowsToast() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PermissionHelper.handlePermissionResult(PermissionHelper.REQUEST_CAMERA, new String[0], new int[0]);
        // MediaStoreProvider serves the "media" authority, so the activity can insert image rows
        // and the test can query them.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        answerCamera(home, PERMISSION_DENIED);
        assertEquals(home.getString(R.string.must_allow_camera), ShadowToast.getTextOfLatestToast());
        // A refusal starts no further activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        answerCamera(home, PERMISSION_GRANTED);
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera app writes the file that the output Uri stands for (its DATA), then answers.
        String path;
        // The DATA column of the row behind EXTRA_OUTPUT gives the file path the camera is to
        // write.
        try (Cursor row = home.getContentResolver().query(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/photoapp/reflection/photo/"));
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The process ended while the camera ran: a new Home from the saved state gets the answer.
        Bundle state = new Bundle();
        // The new Home is built from the saved Bundle and receives only the request code and
        // RESULT_OK with null data. It must therefore locate the photo without the old instance.
        controller.saveInstanceState(state);
        home = Robolectric.buildActivity(HomeActivity.class).setup(state).get();
        home.onActivityResult(HomeActivity.REQUEST_CAMERA, Activity.RESULT_OK, null);
        assertEquals(ReflectionActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Bitmap cached = CacheManager.getInstance(app).loadBitmap("SOURCE_CACHE");
        // Comparing areas accepts either orientation, 64×48 or 48×64.
        assertEquals(64 * 48, cached.getWidth() * cached.getHeight());
    }

    /** Shows Home, runs the service it starts as the OS would, and waits for its request to end. */
    private void showHomeWithAdServer(HttpServer server) throws Exception {
        // The local server listens on an ephemeral port, so the URL is built from the port it
        // actually got.
        System.setProperty("reflection.ads.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/api/local_ads.php");
        home();
        // Robolectric does not run started services, so the intent that Home started is given to a
        // built service and onStartCommand is called once.
        BackgroundService service = Robolectric.buildService(BackgroundService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        RequestQueue queue = VolleyHelper.getRequestQueue(app);
        boolean[] busy = {true};
        // Polls for up to 300 rounds, each about 210 ms of looper time. It stops once the service
        // has stopped itself and Volley's queue holds no request.
        for (int i = 0; i < 300 && busy[0]; i++) {
            run();
            busy[0] = !shadowOf(service).isStoppedBySelf();
            // A filter that always answers false cancels nothing; it only visits each queued
            // request, and any visit marks the loop as busy again.
            queue.cancelAll(request -> {
                busy[0] = true;
                return false;
            });
        }
    }

    @Test
    public void adListIsFetchedAtMostEveryTwentyMinutes() throws Exception {
        // A one-entry list; the second server answers with a different body, "[{}]".
        String list = "[{\"img\":\"file:///a.png\",\"url\":\"market://details?id=a\"}]";
        HttpServer first = AdServer.start(0, list), second = AdServer.start(0, "[{}]");
        try {
            showHomeWithAdServer(first);
            assertEquals(list, AdConfig.getAdConfig(app));
            showHomeWithAdServer(second);
            // A second Home shown right after still holds the first list, so the second server's
            // answer did not replace it.
            assertEquals(list, AdConfig.getAdConfig(app));
        } finally {
            // Clears the property and stops both servers even when an assertion fails.
            System.clearProperty("reflection.ads.url");
            first.stop(0);
            second.stop(0);
        }
    }

    private int shownColor(HomeActivity home) throws Exception {
        ImageView ad = home.findViewById(R.id.ad_home_show);
        // Waits up to 200 rounds for the banner image to load, then reports its top-left pixel.
        for (int i = 0; i < 200 && ad.getDrawable() == null; i++) {
            run();
        }
        return ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void bannerShowsAnotherStoredAdEachTimeAndOpensItsLink() throws Exception {
        // With an empty string or an empty JSON array, the banner gets neither an image nor a
        // click listener.
        for (String none : new String[] {"", "[]"}) {
            AdConfig.setAdConfig(app, none);
            ImageView ad = home().findViewById(R.id.ad_home_show);
            run();
            assertNull(ad.getDrawable());
            assertFalse(ad.hasOnClickListeners());
        }
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            // Each file is named after its colour's int value, for example "-65536.png" for red,
            // and its link carries the same value as id. The colour shown therefore tells which
            // link a click must open.
            File png = new File(app.getCacheDir(), color + ".png");
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            list.add("{\"img\":\"file://" + png + "\",\"url\":\"market://details?id=" + color + "\"}");
        }
        AdConfig.setAdConfig(app, list.toString());
        HomeActivity home = home();
        int color = shownColor(home);
        home.findViewById(R.id.ad_home_show).performClick();
        assertEquals("market://details?id=" + color, shadowOf(home).getNextStartedActivity().getDataString());
        // A fresh Home shows the other stored ad.
        assertEquals(color == Color.RED ? Color.BLUE : Color.RED, shownColor(home()));
    }

    @Test
    public void backOnceShowsToastTwiceLeaves() {
        HomeActivity home = home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        // The first back only shows the exit hint.
        assertEquals(home.getString(R.string.txt_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second back calls System.exit. This manager turns that call into a SecurityException
        // so the test JVM keeps running, and checkPermission allows everything else, including
        // removing the manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> home.dispatchKeyEvent(back));
        } finally {
            System.setSecurityManager(null);
        }
        // finish() ran before the exit attempt.
        assertTrue(home.isFinishing());
    }
}
