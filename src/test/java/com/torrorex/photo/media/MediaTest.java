/*
 * Checks FileItem folder entries (folder path, ordering, equality and merging) and DateUtils'
 * timestamp normalising, date formatting and Exif date round trip.
 */
package com.torrorex.photo.media;

import static org.junit.Assert.*;

import com.ralralia.photo.storage.ExifUtilTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void folderItemsSortAndMerge() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        FileItem cam = new FileItem("k1", "Camera", dir + "/a.jpg", 2, 10, 0);
        FileItem alb = new FileItem("k2", "Album", "/a.jpg", 1, 20, 0);
        assertEquals(dir.getAbsolutePath(), cam.getDirPath());
        List<FileItem> l = Arrays.asList(alb, cam);
        // Sorting puts cam before alb.
        Collections.sort(l);
        assertSame(cam, l.get(0));
        // Equality follows the key: "k1" matches although name, path and numbers differ.
        assertEquals(new FileItem("k1", "x", "/b/c", 0, 0, 0), cam);
        // Merging adds counts, 2 + 1 = 3, and cam takes alb's path and "Album" as its sort key.
        cam.merge(alb);
        assertEquals(3, cam.count);
        assertEquals("/a.jpg", cam.path);
        assertEquals("Album", cam.sortKey);
        FileItem deep = new FileItem();
        deep.path = dir + "/n/e/w.jpg";
        // getDirPath creates the missing n/e folders.
        assertTrue(new File(deep.getDirPath()).isDirectory());
    }

    @Test
    public void datesAndExifDate() throws Exception {
        long now = System.currentTimeMillis();
        // A value in seconds is scaled to milliseconds, so the sub-second part of now is lost.
        assertEquals(now / 1000 * 1000, DateUtils.normalizeTimestamp(now / 1000));
        // A value in microseconds is scaled down to now exactly.
        assertEquals(now, DateUtils.normalizeTimestamp(now * 1000));
        // Leading zeros are dropped: "2021-03-04" becomes "2021.3.4".
        assertEquals("2021.3.4", DateUtils.reformatDate("yyyy-MM-dd", "2021-03-04"));
        Date d = DateUtils.parseDate(DateUtils.DATE_TIME_DASH, "2019-05-06 07:08:09");
        assertEquals("2019/05/06 07:08:09", DateUtils.formatSlashDateTime(d.getTime()));
        File f = ExifUtilTest.jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "d.jpg"));
        // A fresh JPEG has no Exif date, so null is read.
        assertNull(DateUtils.readExifDate(f.getPath()));
        // Writes the date with orientation 3; d holds whole seconds, so it reads back equal.
        DateUtils.writeExifDateOrientation(f.getPath(), d, 3);
        assertEquals(d, DateUtils.readExifDate(f.getPath()));
        // Stored in Exif's own colon form, which other readers parse.
        assertEquals("2019:05:06 07:08:09",
                new android.media.ExifInterface(f.getPath()).getAttribute(android.media.ExifInterface.TAG_DATETIME));
    }
}
