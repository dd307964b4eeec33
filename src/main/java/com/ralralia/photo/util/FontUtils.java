package com.ralralia.photo.util;

import android.content.res.Resources;

/**
 * Text sizes of the GL layer, which draws in pixels.
 */
public class FontUtils {
    /** The pixel size of a text size in sp. */
    public static float getFontSize(int sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
