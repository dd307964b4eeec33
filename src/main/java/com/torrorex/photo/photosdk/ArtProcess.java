/*
 * Loads the native "effectwater" library when the class is first used. applyWaterReflection loads
 * two asset images: a water texture chosen by reflectOnTop and a background chosen by
 * backgroundId. It passes them to the native WaterReflectionEx, which draws into dstBitmap. Both
 * asset bitmaps are recycled after the native call.
 */
package com.torrorex.photo.photosdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ArtProcess {

    static {
        // If the library cannot be loaded, UnsatisfiedLinkError is thrown and the class cannot be
        // used.
        System.loadLibrary("effectwater");
    }

    /**
     * Returns false for a null or recycled bitmap, and when an asset fails to load and nothing is
     * drawn into dstBitmap.
     */
    public static boolean applyWaterReflection(Context context, Bitmap srcBitmap, Bitmap dstBitmap, int backgroundId, int height,boolean reflectOnTop) {
        boolean result = false;

        if (srcBitmap == null || srcBitmap.isRecycled() || dstBitmap == null
                || dstBitmap.isRecycled()) {
            return result;
        }

        Bitmap waterTexture = null;
        Bitmap waterReflection = null;
        try {
            // reflectOnTop true selects waterreflection2.jpg; false selects waterreflection_false.jpg.
            String texturePath = reflectOnTop? "texture/waterreflection2.jpg":"texture/waterreflection_false.jpg";
            InputStream is = context.getAssets().open(texturePath);
            waterTexture = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // backgroundId is used directly as the file name; for example, 3 loads
            // reflection/3.jpg.
            InputStream is = context.getAssets().open("reflection/" + backgroundId + ".jpg");
            waterReflection = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (waterTexture != null && waterReflection != null) {

            // The y offset is srcHeight × (40 − height) / 40, truncated to int. For an 800 px
            // source, height 10 gives 600, height 40 gives 0 and height 0 gives 800. The native
            // return value is ignored, so true means only that both assets loaded.
            WaterReflectionEx(srcBitmap, dstBitmap, 0, (int) (srcBitmap.getHeight() * (40 - height) * 1.0f / 40),
                    waterTexture, waterReflection, backgroundId);

            waterTexture.recycle();
            waterReflection.recycle();

            result = true;
        }

        return result;
    }

    public native static int WaterReflectionEx(Bitmap bitmap, Bitmap outBitmap, int x, int y,
                                               Bitmap waterTexture, Bitmap backTexture, int index);
}
