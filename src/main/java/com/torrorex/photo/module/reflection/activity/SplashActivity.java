/*
 * Shows the splash layout and opens HomeActivity once the ready signal has arrived, storage
 * permission is settled and at least one second has passed since onCreate. A background thread
 * posts MSG_SPLASH_READY to splashHandler. Below API level M, goHomeAllowed stays true, so that
 * message schedules MSG_GO_HOME. From M on, goHomeAllowed starts false, so the message only sets
 * timerDone, and checkPermissions sets the flag again and re-posts the message once storage is
 * granted.
 */
package com.torrorex.photo.module.reflection.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.util.PermissionHelper;

public class SplashActivity extends BaseActivity {
    /**
     * Wall-clock time taken in onCreate; the one-second minimum display is measured from it.
     */
    private long startTime;
    private boolean goHomeAllowed = true;
    private boolean timerDone = false;
    /**
     * Counts checkPermissions calls; the eleventh call shows a toast and stops requesting.
     */
    private int permissionCheckCount = 0;
    private View mainView;

    static final int MSG_GO_HOME = 999;
    static final int MSG_SPLASH_READY = 111;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mainView = findViewById(R.id.activity_main);
        startTime = System.currentTimeMillis();
        boolean preMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        startTimerThread();
        if (preMarshmallow) {
            return;
        }

        goHomeAllowed = false;
        checkPermissions();
    }

    private void checkPermissions() {
        permissionCheckCount++;
        if (permissionCheckCount > 10) {
            Toast.makeText(this, R.string.must_allow_permissions, Toast.LENGTH_LONG).show();
            return;
        }

        PermissionHelper.requestStoragePermission(this, mainView);

        if (PermissionHelper.isStorageGranted()) {
            goHomeAllowed = true;
            // the timer has already fired while waiting for permissions, so fire it again
            if (timerDone) {
                splashHandler.sendEmptyMessage(MSG_SPLASH_READY);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
        // The recheck waits 100 ms and then runs checkPermissions again, which also counts toward
        // its limit of ten.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, 100L);
    }

    /**
     * Created in a field initializer, so it exists before onCreate starts the thread that posts to
     * it.
     */
    Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SPLASH_READY: {
                    // splash ready msg found.
                    timerDone = true;
                    if (goHomeAllowed) {
                        // keep the splash on screen for at least one second; no delay if that has already passed.
                        long delta = 1000L - (System.currentTimeMillis() - startTime);
                        sendEmptyMessageDelayed(MSG_GO_HOME, (delta <= 0L) ? 0L : delta);
                    }
                    break;
                }
                case MSG_GO_HOME: {
                    // finish removes the splash, so going back from HomeActivity does not return
                    // here.
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                    break;
                }
                default: {
                }
            }
        }
    };

    private void startTimerThread() {
        // run timer thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                splashHandler.sendEmptyMessage(MSG_SPLASH_READY);
            }
        }.start();
    }
}
