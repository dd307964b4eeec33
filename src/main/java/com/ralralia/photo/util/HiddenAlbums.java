/*
 * Keeps one preference listener per application context. It answers whether a bucket is hidden,
 * and when the hidden set is written it raises a changed flag and calls notifyContentChanged on
 * each attached album. isHidden reads the preference afresh on every call. The flag stays raised
 * until a caller clears it with resetChanged.
 */
package com.ralralia.photo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralralia.photo.data.MediaAlbum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The buckets the user hid: bucket ids as strings in the string set "hidden_buckets" of the
 * "gallery_settings" preferences. A change of that set is remembered until resetChanged, and the
 * attached album sets are told of it.
 */
public class HiddenAlbums implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String PREFS = "gallery_settings";
    private static final String KEY = "hidden_buckets";

    /**
     * Replaced whenever getInstance sees a different application context; the old instance and its
     * attached albums are no longer reachable from here.
     */
    private static HiddenAlbums instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final List<MediaAlbum> albumSets = new ArrayList<MediaAlbum>();
    private boolean changed;

    private HiddenAlbums(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Android holds change listeners only weakly, so the static instance is what keeps this
        // listener alive.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /** One per application context. */
    public static synchronized HiddenAlbums getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new HiddenAlbums(app);
        }
        return instance;
    }

    public synchronized void attach(MediaAlbum albumSet) {
        albumSets.add(albumSet);
    }

    public boolean isHidden(int bucketId) {
        // Ids match as decimal text, so bucket -5 must be stored as "-5"; a missing set reads as
        // empty and hides nothing.
        return prefs.getStringSet(KEY, Collections.<String>emptySet()).contains(String.valueOf(bucketId));
    }

    public synchronized boolean isChanged() {
        return changed;
    }

    public synchronized void resetChanged() {
        changed = false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (!KEY.equals(key)) {
            return;
        }
        // The list is copied under the lock and notified outside it. An album that attaches
        // another set during notifyContentChanged therefore does not modify the list being walked,
        // and other threads are not held on the lock meanwhile.
        List<MediaAlbum> sets;
        synchronized (this) {
            changed = true;
            sets = new ArrayList<MediaAlbum>(albumSets);
        }
        for (MediaAlbum set : sets) {
            set.notifyContentChanged();
        }
    }
}
