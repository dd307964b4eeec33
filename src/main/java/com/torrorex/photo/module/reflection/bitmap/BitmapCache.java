/*
 * Holds one lazily created shared instance that stores a single Bitmap, replaced by each setBitmap
 * call, plus a sizing helper.
 */
package com.torrorex.photo.module.reflection.bitmap;

import android.graphics.Bitmap;

public class BitmapCache {

    public final static String SOURCE_CACHE = "SOURCE_CACHE";

    /**
     * Scales so the longer side becomes 960, using integer division: 1920x1080 gives {960, 540}, a
     * square gives {960, 960} even when it is smaller, and a zero or negative side gives {0, 0}.
     */
    public static int[] computeFitSize(int width, int height) {
        int[] fitSize;
        int maxSize = 960;
        if (width > 0 && height > 0) {
            if (width > height) {
                int reqHeight = maxSize * height / width;
                fitSize = new int[]{maxSize, reqHeight};
            } else {
                int reqWidth = maxSize * width / height;
                fitSize = new int[]{reqWidth, maxSize};
            }
        } else {
            fitSize = new int[]{0, 0};
        }
        return fitSize;
    }

    private static BitmapCache instance;

    private Bitmap bitmap;

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
