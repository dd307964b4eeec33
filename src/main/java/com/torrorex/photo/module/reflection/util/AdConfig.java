/*
 * Static accessors that keep the ad state in PreferenceUtils: the last check time, the ad config
 * string and a random index. Each getter casts the stored object, and defaults to 0L, "" or 0 when
 * the key is absent.
 */
package com.torrorex.photo.module.reflection.util;

import android.content.Context;

import com.torrorex.utils.PreferenceUtils;

public final class AdConfig {
    /**
     * 20 × 60 × 1000 = 1,200,000 ms, which is 20 minutes and well within int range.
     */
    public static long CHECK_INTERVAL = 20 * 60 * 1000;

    public static void setCheckTime(Context context, long time) {
        PreferenceUtils.put(context, "service_check_time", time);
    }

    public static long getCheckTime(Context context) {
        return (Long) PreferenceUtils.get(context, "service_check_time", 0L);
    }

    public static String getAdConfig(Context context) {
        return (String) PreferenceUtils.get(context, "photosAdConfig_4", "");
    }
    
    public static void setAdConfig(Context context, String config) {
        PreferenceUtils.put(context, "photosAdConfig_4", config);
    }

    public static int getRandomIndex(Context context) {
        return (Integer) PreferenceUtils.get(context, "ad_random_index", 0);
    }

    public static void setRandomIndex(Context context, int index) {
        PreferenceUtils.put(context, "ad_random_index", index);
    }
}
