package com.ralralia.photo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How albums and items sort: "sort_by" (0 by date taken, 1 by name) and "sort_order" (1
 * ascending, else descending), ints of the "gallery_settings" preferences.
 */
public class SortPreferences {
    private static SharedPreferences prefs;

    /** Called by the application when it is created. */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(HiddenAlbums.PREFS, Context.MODE_PRIVATE);
    }

    public static int getSortBy() {
        return prefs.getInt("sort_by", 0);
    }

    public static int getSortOrder() {
        return prefs.getInt("sort_order", 0);
    }
}
