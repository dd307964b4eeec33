/*
 * Each method shares a file to one fixed package. It first looks up the file's media-store Uri,
 * then sends ACTION_SEND with no activity named, so the system picks the package's own target.
 */
package com.torrorex.utils.share;

import android.content.Context;

/**
 * Shares a file straight to one of the well-known apps.
 */
public class ShareUtil {

    public static void shareToInstagram(Context context, String mimeType, String text, String path) {
        shareToPackage(context, "com.instagram.android", mimeType, text, path);
    }

    public static void shareToFacebook(Context context, String mimeType, String text, String path) {
        shareToPackage(context, "com.facebook.katana", mimeType, text, path);
    }

    public static void shareToTwitter(Context context, String mimeType, String text, String path) {
        shareToPackage(context, "com.twitter.android", mimeType, text, path);
    }

    private static void shareToPackage(Context context, String packageName, String mimeType, String text, String path) {
        // getShareUri queries the media store here on the caller's thread; a file the store lacks
        // goes as a file Uri.
        ShareHelper.share(context, null, packageName, mimeType, text, ShareHelper.getShareUri(context, mimeType, path));
    }
}
