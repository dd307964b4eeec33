/*
 * Wraps runtime permission checks and requests for the camera and for storage, and keeps the last
 * known outcome in static flags. The request methods set a flag at once if the permission is
 * already held; otherwise they start a system request with code 1 (camera) or 2 (storage). The
 * activity must pass its permission results to handlePermissionResult, which updates the flag for
 * that code. The has* methods check the live state and return true below API 23. The is* methods
 * return the cached flags, which stay false until a request or result sets them.
 */
package com.torrorex.photo.module.reflection.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.torrorex.photo.module.reflection.R;

public class PermissionHelper {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_STORAGE = 2;

    private static boolean cameraGranted = false;
    private static boolean storageGranted = false;

    /**
     * Computed once, when the class loads.
     */
    private static boolean preMarshmallow = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    private static final String TAG = "photo-permission";

    public static boolean hasCameraPermission(final Activity activity) {
        // Below API 23, permissions are granted at install, so no runtime check is needed.
        return preMarshmallow || hasPermission(activity, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(final Activity activity, final View view) {
        if (!hasPermission(activity, Manifest.permission.CAMERA)) {
            requestPermissionsWithRationale(activity, new String[] {Manifest.permission.CAMERA},
                    REQUEST_CAMERA, view, R.string.request_camera);
        } else {
            cameraGranted = true;
        }
    }

    public static boolean hasStoragePermission(final Activity activity) {
        // && binds more tightly than ||, so this reads as preMarshmallow || (write && read).
        return preMarshmallow
                || hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void requestStoragePermission(final Activity activity, final View view) {
        boolean granted = hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!granted) {
            // Both permissions are requested together, so the result array passed to
            // handlePermissionResult covers both of them.
            requestPermissionsWithRationale(activity,
                    new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_STORAGE, view, R.string.request_storeage);
        } else {
            storageGranted = true;
        }
    }

    /**
     * Returns true if there is at least one result and every result is granted.
     */
    public static boolean allGranted(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise
        // return false.
        if (grantResults.length < 1) {
            // An empty array, which Android delivers when the request is cancelled, counts as
            // denied.
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if a permission is granted.
     *
     * @param context        Context used to check the permission.
     * @param permissionName Name of the permission to check. For example,
     *                       {@code Manifest.permission.CAMERA}.
     * @return True if the permission is granted.
     */
    public static boolean hasPermission(Context context, String permissionName) {
        return ContextCompat.checkSelfPermission(context, permissionName)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Requests the permissions, first showing a Snackbar with the rationale
     * if any of them needs one.
     */
    public static void requestPermissionsWithRationale(final Activity activity,
                                                       final String[] permissions, final int requestCode, final View view, int messageId) {
        // The rationale is shown once if any one of the permissions needs it; the scan stops at
        // the first such permission.
        boolean shouldShow = false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldShow = true;
                break;
            }
        }

        if (shouldShow) {
            // The Snackbar stays up until it is dismissed. The system request is made only if the
            // user taps its action.
            Snackbar.make(view, messageId, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.permission_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Single-permission form of requestPermissionsWithRationale, with the same
     * Snackbar-then-request flow.
     */
    public static void requestPermissionWithRationale(final Activity activity,
                                                       final String permission, final int requestCode, final View view, int messageId) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Snackbar.make(view, messageId, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.permission_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[] {permission}, requestCode);
        }
    }

    /**
     * A request code other than 1 or 2 leaves both flags unchanged but still returns whether all
     * results were granted.
     */
    public static boolean handlePermissionResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {

        boolean granted = allGranted(grantResults);

        if (requestCode == REQUEST_CAMERA) {
            cameraGranted = granted;
        } else if (requestCode == REQUEST_STORAGE) {
            storageGranted = granted;
        }

        return granted;
    }

    public static boolean isCameraGranted() {
        return cameraGranted;
    }

    public static boolean isStorageGranted() {
        return storageGranted;
    }

    /**
     * Sets the flag without checking the actual permission state.
     */
    public static void markStorageGranted() {
        storageGranted = true;
    }
}
