package com.torrorex.utils;

import android.os.Environment;

public class EnvUtils {

    /**
     * A file can be handed to another app only while the external storage is mounted.
     */
    public static boolean isSharable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
