/*
 * Writes Exif tags into a small JPEG, adds its row to the media-store provider and checks the text
 * that PictureInfoDialog fills in. After the file is deleted, a new dialog for the same item
 * closes itself once the main looper runs.
 */
package com.ralralia.photo.detail;

import static android.media.ExifInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.ExifInterface;
import android.os.Looper;
import android.widget.TextView;

import com.ralralia.photo.data.ImageItem;
import com.ralralia.photo.storage.ExifUtilTest;
import com.torrorex.photo.module.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;

import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class PictureInfoDialogTest {
    @Test
    public void showsFileInfoAndClosesForGoneFile() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // ExifUtilTest.jpeg writes an 8x6 image, which the size field ends with.
        File f = ExifUtilTest.jpeg(new File(activity.getCacheDir(), "p.jpg"));
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(TAG_MODEL, "Cam");
        // Flash value 25 is shown as "On".
        exif.setAttribute(TAG_FLASH, "25");
        // 10/1, 30/1 and 0/1 are degrees, minutes and seconds: 10 + 30/60 = 10.5; the longitude
        // 20° with ref W shows as -20.0.
        exif.setAttribute(TAG_GPS_LATITUDE, "10/1,30/1,0/1");
        exif.setAttribute(TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(TAG_GPS_LONGITUDE, "20/1,0/1,0/1");
        exif.setAttribute(TAG_GPS_LONGITUDE_REF, "W");
        exif.saveAttributes();
        ContentValues row = new ContentValues();
        row.put("_data", f.getPath());
        row.put("datetaken", 1500000000L);
        activity.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // The query returns the row just inserted; its first column is used as the child id of the
        // item's path.
        Cursor c = activity.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageItem.PROJECTION, null, null, null);
        c.moveToFirst();
        ImageItem item = new ImageItem(ImageItem.ITEM_PATH.getChild(c.getInt(0)), c);

        PictureInfoDialog dialog = new PictureInfoDialog(activity, item, false);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The path field shows the file's folder with a trailing slash, not the file name.
        assertEquals(f.getParent() + "/", text(dialog, R.id.dialog_pic_info_path_textView));
        assertTrue(text(dialog, R.id.dialog_pic_info_size_textview).endsWith("/8x6"));
        assertEquals("Cam", text(dialog, R.id.dialog_pic_info_camera_textview));
        assertEquals("On", text(dialog, R.id.dialog_pic_info_flash_textview));
        assertEquals("LAT=10.5 , LON=-20.0", text(dialog, R.id.tv_place));
        // Only the prefix is compared, leaving the day's last digit and the time open.
        assertTrue(text(dialog, R.id.dialog_pic_info_create_time_textview).startsWith("2017/07/1"));

        assertTrue(f.delete());
        dialog = new PictureInfoDialog(activity, item, false);
        dialog.show();
        // The dialog closes only after the main looper runs its queued work, once the file is
        // missing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    static String text(PictureInfoDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
