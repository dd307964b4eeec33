/*
 * Helpers for saving images. They return the root path of mounted external storage and build a
 * name from a timestamp plus a random number. saveBitmap writes a bitmap to disk as JPEG and then
 * registers that file with MediaStore, so other apps can find it.
 */
package com.torrorex.photo.module.reflection.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.torrorex.photo.media.DateUtils;
import com.ralralia.photo.app.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MediaSaver {
    /**
     * Returns null when external storage is not mounted, so callers must check for null before
     * building paths.
     */
    public static String getExternalStoragePath() {
        String storagePath = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        return storagePath;
    }

    public static String generateFileName() {
        // The name is a 14-digit timestamp followed by a five-digit number from 10000 to 99999,
        // because nextDouble()×90000 truncates to 0–89999 before 10000 is added. The result has 19
        // characters and no extension.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ((int)(new Random().nextDouble() * 90000.0) + 10000);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to path/fileName, creating the directory first, then
     * inserts a MediaStore row. A write failure is logged and returns false with no insert.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String path, String fileName) {
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            // The result of mkdirs is not checked; if the directory is still missing, opening the
            // stream throws FileNotFoundException, an IOException that returns false.
            fileDir.mkdirs();
        }

        File file = new File(path, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        ContentValues values = new ContentValues();
        String title = fileName;
        try {
            // Only the last extension is removed: "a.b.jpg" gives the title "a.b", and a name with
            // no dot keeps its full text.
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex > -1) {
                title = fileName.substring(0, dotIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        long nowTime = new Date().getTime();
        // DATE_TAKEN is in milliseconds: the EXIF date if one can be read, else the current time.
        Date dateTaken = DateUtils.readExifDate(file.getAbsolutePath());
        if (dateTaken != null) {
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken.getTime());
        } else {
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, nowTime);
        }

        // DATE_MODIFIED is stored in seconds, hence the division by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, nowTime / 1000);
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length());

        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        // The returned Uri is only logged, and the method returns true even if the insert gives
        // null.
        Uri contentUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        LogUtil.e("123", "contentUri:" + contentUri);
        return true;
    }
}
