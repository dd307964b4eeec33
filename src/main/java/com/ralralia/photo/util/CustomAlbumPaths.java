/*
 * Reads and edits one string set in the preferences file named by HiddenAlbums.PREFS, behind a
 * single shared instance that is rebuilt when asked with a different application context. getPaths
 * returns a sorted copy of the set, and remove writes back a copy that lacks the path.
 */
package com.ralralia.photo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Folders the user added as albums: full paths in the string set "custom_paths" of the
 * "gallery_settings" preferences.
 */
public class CustomAlbumPaths {
    private static final String KEY = "custom_paths";

    private static CustomAlbumPaths instance;

    private final Context context;
    private final SharedPreferences prefs;

    private CustomAlbumPaths(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(HiddenAlbums.PREFS, Context.MODE_PRIVATE);
    }

    /** One per application context. */
    public static synchronized CustomAlbumPaths getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Comparing application contexts lets callers that pass different activities of one app
        // share the instance.
        if (instance == null || instance.context != app) {
            instance = new CustomAlbumPaths(app);
        }
        return instance;
    }

    /** The paths in name order. */
    public List<String> getPaths() {
        // The set from getStringSet is copied, because SharedPreferences does not allow the
        // returned set to be modified.
        List<String> paths = new ArrayList<String>(prefs.getStringSet(KEY, Collections.<String>emptySet()));
        Collections.sort(paths);
        return paths;
    }

    public synchronized void remove(String path) {
        Set<String> paths = new HashSet<String>(prefs.getStringSet(KEY, Collections.<String>emptySet()));
        paths.remove(path);
        // apply writes asynchronously. Removing an absent path writes the same set back.
        prefs.edit().putStringSet(KEY, paths).apply();
    }
}
