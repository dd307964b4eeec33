package com.ralralia.photo.util;

import android.os.Environment;

import com.ralralia.photo.data.Path;

import java.io.File;
import java.util.Locale;

/**
 * Bucket ids of the folders the picker knows, and of the albums that are no folder. A bucket id
 * is made as the media store makes it: the hash of the folder's full path in lower case.
 */
public class PathTypes {
    public static final int FAVORITE_ID = -1;
    public static final int ALL_VIDEO_ID = -2;
    public static final int ALL_IMAGE_ID = -3;
    public static final int CAMERA_ID = getBucketId("DCIM/Camera", false);
    public static final int DOWNLOAD_ID = getBucketId("Download", false);
    public static final int SCREENSHOTS_ID = getBucketId("Pictures/Screenshots", false);
    public static final int PICTURES_ID = getBucketId("Pictures", false);
    public static final int WEIXIN_ID = getBucketId("tencent/MicroMsg/WeiXin", false);
    public static final int QQ_IMAGES_ID = getBucketId("Tencent/QQ_Images", false);
    /** The folder of the photos this app saves (storage.ExifUtil.getAppPhotoDir). */
    public static final int EDITED_ID = getBucketId("ralraliaPhoto", false);

    /**
     * Whether the folder exists, the path taken under external storage. External storage ignores
     * case, as on a device: "download" finds "Download".
     */
    public static boolean exists(String path) {
        File dir = Environment.getExternalStorageDirectory();
        for (String name : path.split("/")) {
            String[] children = dir.list();
            if (children == null) {
                return false;
            }
            File found = null;
            for (String child : children) {
                if (child.equalsIgnoreCase(name)) {
                    found = new File(dir, child);
                }
            }
            if (found == null || !found.isDirectory()) {
                return false;
            }
            dir = found;
        }
        return true;
    }

    /** Whether the folder exists; absolute: the path is a full path, else one under external storage. */
    public static boolean exists(String path, boolean absolute) {
        return absolute ? new File(path).isDirectory() : exists(path);
    }

    /** absolute: the path is a full path, else one under external storage. */
    public static int getBucketId(String path, boolean absolute) {
        File dir = absolute ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
        return dir.getPath().toLowerCase(Locale.ROOT).hashCode();
    }

    /** The folder's own name: the last segment of the path. */
    public static String getAlbumName(String path) {
        return new File(path).getName();
    }

    public static boolean isCameraPath(Path path) {
        return isBucket(path, CAMERA_ID);
    }

    public static boolean isDownloadPath(Path path) {
        return isBucket(path, DOWNLOAD_ID);
    }

    public static boolean isScreenshotPath(Path path) {
        return isBucket(path, SCREENSHOTS_ID);
    }

    public static boolean isEditedPath(Path path) {
        return isBucket(path, EDITED_ID);
    }

    /** Whether an album's path, such as "/local/all/<bucket id>", ends in this bucket id. */
    private static boolean isBucket(Path path, int bucketId) {
        String[] segments = path.split();
        return segments.length > 0 && String.valueOf(bucketId).equals(segments[segments.length - 1]);
    }
}
