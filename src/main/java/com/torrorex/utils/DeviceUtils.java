/*
 * Reads two device facts: the secure Android id, with "" in place of null, and whether the default
 * language is Chinese.
 */
package com.torrorex.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

public class DeviceUtils {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * True when the device's language is Chinese.
     */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
