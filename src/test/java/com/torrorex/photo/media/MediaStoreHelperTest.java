/*
 * Walks MediaStoreHelper through insert, lookup and delete against the test media-store provider,
 * checking the columns it fills from the file: display name, title without extension, the Exif
 * date as datetaken, and a mime type from the extension. It also checks that a file URI is reused
 * rather than inserted twice.
 */
package com.torrorex.photo.media;

import static org.junit.Assert.*;

import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.ralralia.photo.storage.ExifUtilTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.util.Date;

import host.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {
    @Test
    public void keepsMediaRowsInStepWithFiles() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentResolver cr = ctx.getContentResolver();
        File dir = new File(ctx.getCacheDir(), "DCIM/Camera");
        dir.mkdirs();
        File a = ExifUtilTest.jpeg(new File(dir, "a.jpg"));
        Date date = new Date(1400000000000L);
        // The Exif date written here is expected back as datetaken, to the millisecond.
        DateUtils.writeExifDate(a.getPath(), date);
        MediaItem item = new MediaItem();
        item.path = a.getPath();
        item.mimeType = "image/jpeg";
        // insertMedia fills in item.displayName and item.id, which the queries below rely on.
        MediaStoreHelper.insertMedia(ctx, item);
        assertEquals("a.jpg", item.displayName);
        Cursor c = cr.query(Media.EXTERNAL_CONTENT_URI, new String[]{"title", "datetaken"}, "_id=?",
                new String[]{"" + item.id}, null);
        assertTrue(c.moveToFirst());
        assertEquals("a", c.getString(0));
        assertEquals(date.getTime(), c.getLong(1));
        // a.jpg sits in a DCIM/Camera folder, and findCameraImagePath returns it.
        assertEquals(a.getPath(), MediaStoreHelper.findCameraImagePath(ctx));

        // b.png holds JPEG bytes, yet its row gets image/png, so the type follows the extension.
        File b = ExifUtilTest.jpeg(new File(ctx.getCacheDir(), "b.png"));
        long id = MediaStoreHelper.insertImageFile(ctx, b.getPath());
        c = cr.query(Media.EXTERNAL_CONTENT_URI, new String[]{"mime_type"}, "_id=?", new String[]{"" + id}, null);
        assertTrue(c.moveToFirst());
        assertEquals("image/png", c.getString(0));

        Uri uri = MediaStoreHelper.getOrInsertFileUri(ctx, "/x/y.txt");
        // The second call for the same path returns the first call's URI; the file need not exist.
        assertEquals(uri, MediaStoreHelper.getOrInsertFileUri(ctx, "/x/y.txt"));
        MediaStoreHelper.deleteMedia(ctx, item);
        // After deleteMedia no row is left with the item's id.
        assertEquals(0, cr.query(Media.EXTERNAL_CONTENT_URI, null, "_id=?", new String[]{"" + item.id}, null).getCount());
    }
}
