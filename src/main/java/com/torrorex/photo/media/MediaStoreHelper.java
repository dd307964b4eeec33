/*
 * Keeps Android's MediaStore tables in step with image and video files. Rows are inserted from a
 * MediaItem or from a bare path, or deleted together with their thumbnail rows. On insert, the new
 * row's _ID is written back into the MediaItem, which deleteMedia later uses to find the row
 * again. Other helpers find the newest image whose path contains "camera", and return a
 * Files-table URI for a path, inserting a row when none exists.
 */
package com.torrorex.photo.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Video;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Date;

public class MediaStoreHelper {

    // 从数据库删除
    public static void deleteMedia(Context context, MediaItem mediaItem) {
        // The MediaItem's id selects both the media row and its thumbnail rows, so it must be the
        // MediaStore _ID set by insertMedia or read from a query; isImage picks the image or the
        // video tables.
        ContentResolver contentResolver = context.getContentResolver();
        if (mediaItem.isImage()) {// 照片
            // delete image item
            contentResolver.delete(Media.EXTERNAL_CONTENT_URI, Media._ID + "=?", new String[]{String.valueOf(mediaItem.id)});
            // delete image thumbnail
            contentResolver.delete(Thumbnails.EXTERNAL_CONTENT_URI, Thumbnails.IMAGE_ID + "=?", new String[]{String.valueOf(mediaItem.id)});
        } else {// 视频
            // delete video item
            contentResolver.delete(Video.Media.EXTERNAL_CONTENT_URI, Video.Media._ID + "=?", new String[]{String.valueOf(mediaItem.id)});
            // delete video thumbnail
            contentResolver.delete(Video.Thumbnails.EXTERNAL_CONTENT_URI, Video.Thumbnails.VIDEO_ID + "=?", new String[]{String.valueOf(mediaItem.id)});
        }
    }

    public static void insertMedia(Context context, MediaItem mediaItem) {
        ContentResolver contentResolver = context.getContentResolver();
        if (mediaItem.isImage()) {// image

            ContentValues values = new ContentValues();

            // A missing name, or the literal text "null", is replaced by the path's last segment,
            // so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no slash leaves the name as it
            // was.
            if (mediaItem.displayName == null || "null".equals(mediaItem.displayName)) {
                int pos = mediaItem.path.lastIndexOf("/");
                if (pos > -1) {
                    mediaItem.displayName = mediaItem.path.substring(pos + 1);
                }
            }
            String title = mediaItem.displayName;
            // The title drops only the last extension, so "a.b.jpg" gives "a.b"; a name without a
            // dot becomes the whole title, and a name that is still null throws inside the try,
            // leaving title null.
            try {
                int pos = mediaItem.displayName.lastIndexOf(".");
                if (pos > -1) {
                    title = mediaItem.displayName.substring(0, pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            values.put(MediaStore.Images.ImageColumns.TITLE, title);
            values.put(ImageColumns.DISPLAY_NAME, mediaItem.displayName);
            values.put(ImageColumns.DATA, mediaItem.path);

            long now = new Date().getTime();
            // DATE_TAKEN prefers the EXIF date read from the file and falls back to the current
            // time; it is left out only when there is no path.
            if (mediaItem.path != null) {
                Date date = DateUtils.readExifDate(mediaItem.path);
                if (date != null) {
                    values.put(ImageColumns.DATE_TAKEN, date.getTime());
                } else {
                    values.put(ImageColumns.DATE_TAKEN, now);
                }
            }

            // DATE_MODIFIED is kept in seconds, so the value is divided by 1000, e.g.
            // 1500000000000 becomes 1500000000; zero or negative values are not written.
            if (mediaItem.dateTaken > 0) {
                values.put(ImageColumns.DATE_MODIFIED, mediaItem.dateTaken / 1000);
            }
            values.put(ImageColumns.SIZE, mediaItem.size);
            values.put(ImageColumns.MIME_TYPE, mediaItem.mimeType);
            Uri insertedUri = contentResolver.insert(Media.EXTERNAL_CONTENT_URI, values);
            if (insertedUri != null) {
                mediaItem.id = ContentUris.parseId(insertedUri);
            } else {
                // When insert returns no URI, the image table is searched for a row with the same
                // DATA path and the first match's _ID is used; with no match, mediaItem.id keeps
                // its previous value.
                StringBuffer sb = new StringBuffer();
                sb.append("(").append(ImageColumns.DATA).append("=");
                sb.append("?").append(")");
                Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, sb.toString(), new String[]{String.valueOf(mediaItem.path)}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    mediaItem.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                }
                closeCursor(cursor);
            }
        } else {// video
            if (mediaItem.displayName == null || "null".equals(mediaItem.displayName)) {
                int pos = mediaItem.path.lastIndexOf("/");
                if (pos > -1) {
                    mediaItem.displayName = mediaItem.path.substring(pos + 1);
                }
            }
            String title = mediaItem.displayName;
            try {
                int pos = mediaItem.displayName.lastIndexOf(".");
                if (pos > -1) {
                    title = mediaItem.displayName.substring(0, pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ContentValues values = new ContentValues();

            values.put(Video.Media.TITLE, title);
            values.put(Video.Media.DISPLAY_NAME, mediaItem.displayName);
            values.put(Video.Media.DATA, mediaItem.path);
            values.put(Video.Media.DATE_TAKEN, mediaItem.dateTaken);
            values.put(Video.Media.SIZE, mediaItem.size);
            values.put(Video.Media.MIME_TYPE, mediaItem.mimeType);
            // Video rows take dateTaken as given, with no EXIF lookup and no DATE_MODIFIED, and
            // there is no path lookup when insert fails, so mediaItem.id is then unchanged.
            Uri insertedUri = contentResolver.insert(Video.Media.EXTERNAL_CONTENT_URI, values);
            if (insertedUri != null) {
                mediaItem.id = ContentUris.parseId(insertedUri);
            }
        }
    }

    /**
     * 处理未导入数据库图片
     */
    public static long insertImageFile(Context ctx, String path) {
        // Registers an existing file in the image table and returns the new _ID, or -1 when the
        // file does not exist or insert returns no URI.
        File file = new File(path);
        if (file.exists()) {
            String displayName = file.getName();
            String title = null;
            String extension = null;
            // 提取图片文件名和图片格式
            int dotIndex = displayName.lastIndexOf(".");
            // For "IMG_1.jpg" the title is "IMG_1" and the extension "jpg", which MimeTypeMap
            // turns into a MIME type; with no dot, title, extension and MIME type all stay null,
            // so TITLE is omitted and MIME_TYPE is written as null.
            if (dotIndex > -1) {
                title = displayName.substring(0, dotIndex);
                extension = displayName.substring(dotIndex + 1);

            }
            Date date = DateUtils.readExifDate(path);
            long dateTaken = 0;
            if (date != null) {
                dateTaken = date.getTime();
            } else {
                dateTaken = new Date().getTime();
            }
            long lastModified = file.lastModified();
            long size = file.length();
            String mimeType = extension != null ? MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension) : null;

            ContentResolver contentResolver = ctx.getContentResolver();
            long imgId = -1;
            ContentValues values = new ContentValues();
            if (title != null)
                values.put(ImageColumns.TITLE, title);
            if (displayName != null)
                values.put(ImageColumns.DISPLAY_NAME, displayName);
            values.put(ImageColumns.DATA, path);
            if (dateTaken > 0)
                values.put(ImageColumns.DATE_TAKEN, dateTaken);
            // File.lastModified gives 0 when the time cannot be read, and then DATE_MODIFIED is
            // omitted; otherwise milliseconds become seconds.
            if (lastModified > 0) {
                values.put(ImageColumns.DATE_MODIFIED, lastModified / 1000);
            }
            values.put(ImageColumns.SIZE, size);
            values.put(ImageColumns.MIME_TYPE, mimeType);

            Uri result = contentResolver.insert(Media.EXTERNAL_CONTENT_URI, values);
            if (result != null)
                imgId = ContentUris.parseId(result);
            return imgId;
        }
        return -1;
    }

    /**
     * 找到相机目录中最近修改的第一张图片路径
     */
    public static String findCameraImagePath(Context ctx) {
        // Returns the DATA path of the most recently modified image whose path contains "camera"
        // in any letter case, e.g. ".../DCIM/Camera/x.jpg", or null when the query fails or
        // nothing matches.
        String cameraPath = null;
        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DATA}, null, null,
                    MediaColumns.DATE_MODIFIED + " desc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null && cursor.getCount() > 0) {// 找到相机图片
            int dataColumn = -1;
            while (cursor.moveToNext()) {
                if (dataColumn == -1) {
                    dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                }
                String imagePath = cursor.getString(dataColumn);
                if (imagePath.toLowerCase().contains("camera")) {
                    cameraPath = imagePath;
                    break;
                }
            }
        }
        closeCursor(cursor);
        return cameraPath;
    }

    /**
     * 从媒体库获取某个文件的uri，如果不存在就插入后返回
     */
    public static Uri getOrInsertFileUri(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        // Matches the exact DATA path in the Files table, newest date_added first, so the newest
        // row wins when several share the path.
        String selection = MediaStore.Files.FileColumns.DATA
                + " = ?";

        String[] projection = new String[]{android.provider.BaseColumns._ID};
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                projection, selection, new String[]{path},
                "date_added desc");

        cursor.moveToFirst();

        Uri fileUri = null;

        // After moveToFirst, isAfterLast is true only for an empty result; a row holding just the
        // path is then inserted, and its URI, possibly null, is returned.
        if (cursor.isAfterLast()) {
            cursor.close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, path);
            fileUri = resolver.insert(MediaStore.Files.getContentUri("external"),
                    values);
        } else {
            int columnIndex = cursor
                    .getColumnIndex(android.provider.BaseColumns._ID);
            int id = cursor.getInt(columnIndex);

            // An existing row's URI is the external Files URI with the _ID appended as a path
            // segment, so id 42 gives that URI plus "/42".
            fileUri = MediaStore.Files.getContentUri("external").buildUpon()
                    .appendPath(Integer.toString(id)).build();

            cursor.close();
        }
        return fileUri;
    }

    /**
     * Accepts null from a failed query and skips cursors that are already closed.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
