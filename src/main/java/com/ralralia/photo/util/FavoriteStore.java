package com.ralralia.photo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

/**
 * The media-store ids of the favourites of a type ("image" or "video"): ids as strings in the
 * string set "favorite_" + type of the "gallery_settings" preferences.
 */
public class FavoriteStore {
    private static SharedPreferences prefs;

    /** Called by the application when it is created. */
    public static void init(Context context) {
        prefs = context.getSharedPreferences(HiddenAlbums.PREFS, Context.MODE_PRIVATE);
    }

    /** The ids in ascending order. */
    public static int[] getIds(String type) {
        Set<String> set = prefs.getStringSet("favorite_" + type, Collections.<String>emptySet());
        int[] ids = new int[set.size()];
        int i = 0;
        for (String id : set) {
            ids[i++] = Integer.parseInt(id);
        }
        Arrays.sort(ids);
        return ids;
    }

    public static int getCount(String type) {
        return prefs.getStringSet("favorite_" + type, Collections.<String>emptySet()).size();
    }
}
