/*
 * Holds app-wide constants: codes for media types, request codes and actions, intent extra keys,
 * directory and file-name markers, and the column lists used for MediaStore image and video
 * queries. Several fields are not final, so they also act as process-wide state that any caller
 * can change at run time: the boolean flags, most directory names, the Application reference, and
 * two shared MediaItem lists. The only logic is the thread-count helper, which caps a requested
 * pool size by the number of CPU cores.
 */
package com.torrorex.photo.dialog;

import android.app.Application;

import com.torrorex.photo.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {

    public static final int TYPE_PHOTO = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_AUDIO = 5;
    public static final int TYPE_GIF = 6;
    public static final int TYPE_DOCUMENT = 7;
    public static final int TYPE_ALBUM = 8;
    public static final int TYPE_FOLDER = 9;

    public static final int REQUEST_CODE_16 = 16;
    public static final int REQUEST_CODE_17 = 17;
    public static final int REQUEST_CODE_18 = 18;
    public static final int REQUEST_CODE_19 = 19;
    public static final int REQUEST_CODE_21 = 21;
    public static final int REQUEST_CODE_22 = 22;
    public static final int REQUEST_CODE_23 = 23;
    public static final int REQUEST_CODE_24 = 24;
    public static final int REQUEST_CODE_25 = 25;

    public static final int REQUEST_CODE_32 = 32;

    public static final int REQUEST_CODE_26 = 26;
    public static final int REQUEST_CODE_36 = 36;
    public static final int REQUEST_CODE_37 = 37;
    /**
     * Stays null until some caller assigns it, because nothing in this class sets it; any code
     * that reads it before that assignment gets null.
     */
    public static Application appContext;
    public static final String EXTRA_POSITION = "position";

    public static final String EXTRA_PRIVACY_TYPE = "privacy_type";

    public static final String EXTRA_PRIVACY_FOLDER_PATH = "privacy_folder_path";

    public static final String USER_PIC_PATH_KEY = "user_pic_path";

    public static final int PRIVACY_ACTION_0 = 0;
    public static final int PRIVACY_ACTION_2 = 2;
    public static final int PRIVACY_ACTION_3 = 3;
    public static final int PRIVACY_ACTION_4 = 4;

    public static final int PRIVACY_ACTION_5 = 5;

    public static final int PRIVACY_ACTION_6 = 6;
    public static final int PRIVACY_ACTION_7 = 7;
    public static final int PRIVACY_ACTION_8 = 8;

    public static final String EXTRA_PRIVACY_ALBUM_ACTION = "privacy_album_action";
    public static final int SELECT_LIMIT = 8;
    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_12 = 12;
    public static final int REQUEST_CODE_13 = 13;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static final int REQUEST_CODE_2 = 2;
    public static final int REQUEST_CODE_10 = 10;

    public final static int VIEW_MODE_NONE = 0;
    public final static int VIEW_MODE_GRID = 1;
    public final static int VIEW_MODE_LIST = 2;
    public final static int VIEW_MODE_3 = 3;
    public final static int VIEW_MODE_4 = 4;
    public final static int VIEW_MODE_5 = 5;
    /**
     * Only FLAG_E is final. The other boolean flags start false and are mutable statics, so their
     * value depends on whatever code last wrote them.
     */
    public static boolean FLAG_AC = false;
    public static final boolean FLAG_E = true;
    public static boolean FLAG_W = false;
    public static boolean FLAG_X = false;
    public static boolean FLAG_Y = false;
    public static boolean FLAG_Z = false;

    public static final String DISK_STAMP_PREFIX = "disk_stamp:";
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final String EXTRA_START_LOCK_TYPE = "start_lock_type";

    public static final String EXTRA_OPEN_QUESTION_TYPE = "open_question_type";

    public static final int QUESTION_TYPE_0 = 0;
    public static final int QUESTION_TYPE_1 = 1;

    public static final String LOCAL_URI_PREFIX = "local:";

    public static final String EXTRA_FACE_SCORE_IMAGE_ID = "INTENT_KEY_FACE_SCORE_IMAGE_ID";
    public static final String EXTRA_FACE_SCORE_IMAGE_PATH = "INTENT_KEY_FACE_SCORE_IMAGE_PATH";

    public static final String HIDE_PHOTO_DIR = "hide_photo";

    public static final String FAKE_PHOTO_DIR = "fake_photo";

    public static final String COPY_PHOTO_DIR = "copy_photo";

    public static final String RED_BIN_PHOTO_DIR = "red_bin_photo";

    public static final String RED_HIDE_PHOTO_DIR = "red_hide_photo";

    public static final String EXTRA_EDIT_TAG = "INTENT_EDIT_TAG";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * These directory names are non-final, so they can be reassigned at run time. Any field
     * initialised from one of them keeps the value it had when the class loaded.
     */
    public static String CAMERA_DIR_NAME = "Camera";
    public static String SCREENSHOTS_DIR_NAME = "Screenshots";
    public static String ANDRO_DIR_NAME = "100ANDRO";
    public static String MEDIA_DIR_NAME = "100MEDIA";

    public static final String MP4_SUFFIX = "@mp4";

    /**
     * Non-final, so a caller can overwrite this shared default for everyone else who reads it.
     */
    public static int DEFAULT_POSITION = -1;
    public static final int THUMB_SIZE = 200;
    public static final int MAX_IMAGE_SIZE = 1024;

    /**
     * Both lists are single process-wide instances, changed in place by whoever holds the
     * reference. ArrayList does no locking, so callers on different threads have to coordinate
     * their access themselves.
     */
    public static List<MediaItem> selectedItems = new ArrayList<MediaItem>();
    public static List<MediaItem> pendingItems = new ArrayList<MediaItem>();

    /**
     * getDefaultThreadCount does not read either of these; it caps at the literal 8.
     */
    public static final int MIN_THREAD_COUNT = 4;
    public static final int DEFAULT_THREAD_COUNT = 4;

    /**
     * Both are two-segment relative paths under the same dot-prefixed parent. File listings on
     * Unix-like systems hide such names by default.
     */
    public static final String KEY_DIR = ".photocat/key";
    public static final String CACHE_DIR = ".photocat/cache";
    public static final String TORROREX_DIR = ".btowspc";

    public static String HIDE_DIR_NAME = ".greengallery_hide";

    public static final String EXTRA_EDIT_IMAGE_URI = "intent_uri_edit_image";

    public static final int REQUEST_CODE_1025 = 1025;
    public static final int REQUEST_CODE_1026 = 1026;
    public static final int REQUEST_CODE_CROP = 1026;

    public static final String EXTRA_GALLERY_EDIT_TYPE = "GALLERY_EDIT_TYPE";

    /**
     * Copied when the class is loaded; later changes to TORROREX_DIR do not reach this field, though
     * it is final anyway.
     */
    public static String torrorexDirName = AppConstants.TORROREX_DIR;

    public static String RALRALIA_PHOTO_DIR = "ralraliaPhoto";
    public static String PHOTOS_DIR_NAME = "RalraLia_Photos";
    public static String BACK_DIR_NAME = ".ralralia_back";
    public static String TMP_BG_DIR_NAME = ".ralralia_tmpbg";
    public static String CACHE_DIR_NAME = "Cache";
    public static String RES_DOWNLOAD_CACHE_DIR = "Res_Download_Cache";
    public static String MUSIC_ALBUM_DIR = ".musicalbum";
    public static String DATABASES_DIR = "databases";
    public static String ONE_KEY_WALLPAPER_DIR = "oneKeyWallpaper";
    public static String BRUSHES_DIR = "Brushes";
    public static String RESOURCE_DIR = "resource";
    public static String NEW_FILTER_NAME_KEY = "new_filter_name";

    /**
     * Copies PHOTOS_DIR_NAME once, at class initialisation. If PHOTOS_DIR_NAME is reassigned
     * later, this field keeps "RalraLia_Photos" until it is assigned separately.
     */
    public static String PHOTOS_ALBUM_DIR = AppConstants.PHOTOS_DIR_NAME;

    public static String MY_STAMP_DIR = ".mystamp";
    public static String SIGN_TIME_DIR = ".sign_time";

    public static int MAX_COUNT = 50;

    // 媒体库查询的列
    public static final String[] IMAGE_BUCKET_PROJECTION = {"bucket_id", "_data", "bucket_display_name", "date_modified", "datetaken"};
    /**
     * The image and video bucket lists name the same five MediaStore columns in the same order, as
     * do the nine-column item lists below. A change to one list does not carry over to the other.
     */
    public static final String[] VIDEO_BUCKET_PROJECTION = {"bucket_id", "_data", "bucket_display_name", "date_modified", "datetaken"};
    public static final String[] IMAGE_PROJECTION = {"_id", "_size", "_data", "mime_type", "latitude", "longitude", "_display_name",
            "datetaken", "date_modified"};
    public static final String[] VIDEO_PROJECTION = {"_id", "_size", "_data", "mime_type", "latitude", "longitude", "_display_name",
            "datetaken", "date_modified"};
    /**
     * The sort-column arrays are non-final and mutable, so the ordering used by any query that
     * reads them can be changed at run time.
     */
    public static String[] IMAGE_SORT_COLUMNS = {"datetaken"};
    public static String[] VIDEO_SORT_COLUMNS = {"datetaken"};

    /**
     * Passes the fixed cap 8 to limitThreadCount, so the result is never above 8 on any device.
     */
    public static int getDefaultThreadCount() {
        return limitThreadCount(8);
    }

    /**
     * Returns the smaller of cores*2+1 and val. With 2 cores the count is 5, and 5 <= 8 returns 5.
     * With 4 cores the count is 9, and 9 > 8 returns 8. A val of 0 or below is returned unchanged,
     * because the count is always at least 3.
     */
    public static int limitThreadCount(int val) {
        int count = Runtime.getRuntime().availableProcessors() * 2 + 1;
        if (count <= val) {
            return count;
        }
        return val;
    }

    public static final long ONE_SECOND_MS = 1000;

    public static final String FAKE_FOLDER_DEFAULT_KEY = "fake_folder_default_key";

    public static final String EXTRA_VISUAL_TYPE = "INTENT_VISUAL_TYPE";
    public static final String EXTRA_VISUAL_NAME = "INTENT_VISUAL_NAME";

}
