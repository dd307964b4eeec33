package com.torrorex.photo.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a place in a map app.
 */
public class MapUtil {
    /**
     * Returns false when no app takes a geo: link.
     */
    public static boolean openMap(Context context, double latitude, double longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
