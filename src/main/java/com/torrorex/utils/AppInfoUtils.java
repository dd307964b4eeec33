package com.torrorex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfoUtils {

    /**
     * The version name of this app, or "" when the package manager does not know it.
     */
    public static String getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * When this app was first installed, in milliseconds, or 0 when unknown.
     */
    public static long getInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.firstInstallTime;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
