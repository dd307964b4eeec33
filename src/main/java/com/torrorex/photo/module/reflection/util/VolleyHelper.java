package com.torrorex.photo.module.reflection.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Helper class for creating Volley instances.
 */
public class VolleyHelper {

    /**
     * volatile lets the double-checked locking below publish a fully built queue to other threads.
     */
    private static volatile RequestQueue queue;

    /**
     * Gets a singleton Volley network queue with an application level context.
     */
    public static RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            synchronized (VolleyHelper.class) {
                if (queue == null) {
                    // The application context is used so the shared queue never holds on to an
                    // Activity.
                    queue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return queue;
    }
}
