/*
 * Checks ExifUtil: reading camera fields written through ExifInterface and its own date setter,
 * building file names and folders, and storing a user number. jpeg() is shared with other tests as
 * a source of a small 8x6 JPEG.
 */
package com.ralralia.photo.storage;

import static android.media.ExifInterface.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class ExifUtilTest {
    /**
     * Writes an 8x6 JPEG at quality 90 to f and returns the same file.
     */
    public static File jpeg(File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void readsAndWritesExif() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String p = jpeg(new File(ctx.getCacheDir(), "e.jpg")).getPath();
        ExifInterface exif = new ExifInterface(p);
        exif.setAttribute(TAG_F_NUMBER, "2.8");
        // The rational 4500/1000 gives 4.5 mm; the summary joins its parts with two spaces.
        exif.setAttribute(TAG_FOCAL_LENGTH, "4500/1000");
        exif.setAttribute(TAG_ISO_SPEED_RATINGS, "200");
        exif.setAttribute(TAG_MODEL, "Cam 1");
        exif.setAttribute(TAG_FLASH, "25");
        exif.saveAttributes();
        // The date is written after saveAttributes and reads back in the same colon form.
        ExifUtil.setExifDateTime(p, "2020:01:02 03:04:05");
        assertEquals("F/2.8  4.5mm  ISO-200", ExifUtil.getExifInfo(p));
        assertEquals("Cam 1", ExifUtil.getExifModel(p));
        assertEquals("25", ExifUtil.getExifFlash(p));
        assertEquals("2020:01:02 03:04:05", ExifUtil.getExifDateTime(p));
    }

    @Test
    public void pathsAndNames() {
        Context ctx = RuntimeEnvironment.getApplication();
        // From "/a/B.PNG" the name is the prefix, 19 digits and the extension in lowercase.
        assertTrue(ExifUtil.createFileName("/a/B.PNG").matches("Ralralia_\\d{19}\\.png"));
        File dir = ExifUtil.getStorageDir(ctx, "x/y");
        assertTrue(dir.isDirectory());
        // Before any write, readUserNum gives an empty string.
        assertEquals("", ExifUtil.readUserNum(ctx));
        ExifUtil.writeUserNum(ctx, "42");
        assertEquals("42", ExifUtil.readUserNum(ctx));
        assertTrue(new File(ExifUtil.getAppCacheDir()).isDirectory());
        // Storage is marked mounted before the compress folder is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(new File(ExifUtil.getCompressDir()).isDirectory());
    }
}
