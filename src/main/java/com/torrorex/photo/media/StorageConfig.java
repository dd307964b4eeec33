package com.torrorex.photo.media;

import android.os.Environment;

import com.torrorex.photo.dialog.AppConstants;

import java.io.File;

/**
 * Where the app keeps its files on external storage.
 */
public class StorageConfig {
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConstants.CACHE_DIR;
    }
}
