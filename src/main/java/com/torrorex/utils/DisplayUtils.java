package com.torrorex.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * Converts density-independent pixels to whole pixels for the context's screen density.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
