/*
 * Holds one grouped media entry: a key, a type name, a path, an item count and a timestamp, plus a
 * derived sort key and directory. The full constructor and merge both fill fields through
 * initFields, which builds the sort key from the type and the directory from the path. Merge keeps
 * the fields of whichever entry has the larger timestamp and always adds the counts. Entries are
 * equal by key and order by sort key, with four known directory names prefixed so they sort first.
 */
package com.torrorex.photo.media;

import android.text.TextUtils;

import com.torrorex.photo.dialog.AppConstants;

import java.io.File;

public class FileItem implements Comparable {

    public String key;

    public String type;

    public String path;

    public int count;

    public boolean checked;

    /**
     * 文件修改时间
     */
    public long lastModified;

    public int mode;

    public long timestamp;

    public String dirPath;

    /**
     * key used for sorting
     */
    public String sortKey;

    /**
     * dirPath is passed as null so initFields derives it from path; count is set afterwards
     * because initFields does not touch it.
     */
    public FileItem(String key, String type, String path, int count, long timestamp, int mode) {
        super();
        initFields(key, type, path, timestamp, null, mode);
        this.count = count;
    }

    public FileItem() {
    }

    /**
     * 获得文件父目录路径
     */
    public String getDirPath() {
        // A cached or previously set value is returned first; otherwise the parent of path is
        // resolved and created on disk if missing.
        if (!TextUtils.isEmpty(dirPath)) {
            return dirPath;
        }
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            dirPath = parent.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    private void initFields(String key, String type, String path, long timestamp, String dirPath,
                            int mode) {
        this.key = key;
        this.type = type;
        this.path = path;
        this.timestamp = timestamp;

        sortKey = type;
        //将特定的放在前面
        if (AppConstants.CAMERA_DIR_NAME.equalsIgnoreCase(type)
                || AppConstants.SCREENSHOTS_DIR_NAME.equalsIgnoreCase(type)
                || AppConstants.ANDRO_DIR_NAME.equalsIgnoreCase(type)
                || AppConstants.MEDIA_DIR_NAME.equalsIgnoreCase(type)) {
            // '$' sorts before digits and letters in String.compareTo, so these four types come
            // ahead of ordinary names.
            sortKey = "$" + sortKey;
        }

        if (dirPath == null) {
            // Example: "a/b/c.jpg" gives endIndex 3 and dirPath "a/b"; a path with no slash, or
            // only a leading one, leaves dirPath null.
            int endIndex = path.lastIndexOf("/");
            if (endIndex > 0) {
                dirPath = path.substring(0, endIndex);
            }
        }

        if (dirPath != null) {
            File file = new File(dirPath);
            // lastModified comes from the directory, not the file, and keeps its prior value when
            // the directory is absent.
            if (file.exists()) {
                lastModified = file.lastModified();
            }
        }

        this.dirPath = dirPath;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o != null && o instanceof FileItem) {
            FileItem fileItem = (FileItem) o;
            // Matching references, including two null keys, are equal; otherwise a null key is
            // never equal to anything.
            if (fileItem.key == key) {
                equal = true;
            } else if (key != null) {
                equal = key.equals(fileItem.key);
            }

        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both depend only on key.
        return key.hashCode();
    }

    /**
     * 合并
     */
    public void merge(FileItem other) {
        if (other != null) {
            // Example: an item at timestamp 100 with count 3 merging one at 200 with count 2 takes
            // the other's key, type, path, dirPath and mode, then ends with count 5.
            if (timestamp < other.timestamp) {
                initFields(other.key, other.type, other.path, other.timestamp, other.dirPath,
                        other.mode);
            }
            count += other.count;
        }
    }

    @Override
    public int compareTo(Object another) {
        // The cast throws ClassCastException for any object that is not a FileItem.
        return compareSortKey((FileItem) another);
    }

    public int compareSortKey(FileItem item) {
        // Ordering is case-sensitive, unlike the case-insensitive match that chose the prefix.
        return sortKey.compareTo(item.sortKey);
    }

    public String getPath() {
        return path;
    }
}
