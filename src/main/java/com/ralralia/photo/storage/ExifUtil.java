/*
 * Gathers storage-path helpers and EXIF tag access for photo files. The path methods build
 * directories under primary external storage (getStorageDir can also fall back to the app's files
 * dir) and create each directory on demand, ignoring whether mkdirs succeeded. findExtSdCardPath
 * guesses a removable card from fixed mount points and then from the output of the mount command,
 * and getExtSdCardPath caches its answer in a static field. Each EXIF method opens a fresh
 * ExifInterface on the path and reads or writes one tag. When the file cannot be opened it prints
 * the exception and returns null, an empty string or nothing, instead of throwing.
 */
package com.ralralia.photo.storage;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.torrorex.photo.media.PathProvider;
import com.torrorex.utils.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ExifUtil {


    /**
     * 获取sd卡目录如果没有SD卡则返回null
     *
     * @return
     */
    public static String getExternalStorageDir() {
        // Null rather than a path whenever the storage state is anything but mounted, including
        // read-only, so callers test the result with TextUtils.isEmpty.
        String storagePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            storagePath = null;
        }
        return storagePath;
    }

    /**
     * 获取APP的缓存路径
     *
     * @return
     */
    public static String getAppCacheDir() {

        // The directory is created only if absent, and the path is returned even when mkdirs
        // fails.
        String appPath = PathProvider.getBasePath();
        File file = new File(appPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return appPath;
    }

    /**
     * 获取APP的缓存路径
     *
     * @return
     */
    public static String getAppPhotoDir() {
        // Stays null when there is no mounted external storage; otherwise it is a fixed folder
        // directly under it.
        String appPath = null;
        String externalPath = getExternalStorageDir();
        if (!TextUtils.isEmpty(externalPath)) {
            appPath = externalPath + File.separator + "ralraliaPhoto";
            File file = new File(appPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return appPath;
    }

    /**
     * compress
     *
     * @return
     */
    public static String getCompressDir() {
        // A null photo dir propagates as null; otherwise the compress subfolder is returned as an
        // absolute path.
        String appPicDir = getAppPhotoDir();
        if (TextUtils.isEmpty(appPicDir)) {
            return null;
        } else {
            File file = new File(appPicDir + "/compress");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        }

    }

    public static String findExtSdCardPath() {

        // An empty string means no card was found; it is also the early result when storage is not
        // mounted.
        String extSdCardPath = "";
        String storageState = Environment.getExternalStorageState();

        if (!storageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return extSdCardPath;
        }

        String primaryStoragePath = getExternalStorageDir();

        // Only when the primary path lies under a storage folder are three fixed candidates tried,
        // and the first that exists wins; otherwise the last candidate is left as the starting
        // value for the mount scan.
        if (primaryStoragePath.contains("storage")) {
            extSdCardPath = "/storage/extSdCard";
            if (new File(extSdCardPath).exists()) {
                return extSdCardPath;
            }

            extSdCardPath = "/storage/sdcard1";
            if (new File(extSdCardPath).exists()) {
                return extSdCardPath;
            }
            extSdCardPath = "/storage/ext_sd";
            if (new File(extSdCardPath).exists()) {
                return extSdCardPath;
            }
            extSdCardPath = "/storage/ext_sd";
        }
        try {
            // Each line of the mount output is split on spaces, and its second column is taken as
            // the mount point.
            Process mount = Runtime.getRuntime().exec("mount");
            InputStream content = mount.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(content);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines mentioning secure or asec are skipped before any filesystem test.
                if (line.contains("secure")) continue;
                if (line.contains("asec")) continue;
                // A fat-type line sets the candidate unless it equals the primary path, and the
                // scan stops at the first such mount point containing card. For example,
                // "/dev/block/vold/179:33 /storage/sdcard1 vfat rw" matches on vfat and stops the
                // scan at /storage/sdcard1.
                if (line.contains("fat")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        extSdCardPath = columns[1];
                        if (primaryStoragePath.equalsIgnoreCase(extSdCardPath)) continue;
                        if (extSdCardPath.toLowerCase().contains("card"))
                            break;
                    }
                } else if (line.contains("fuse")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        extSdCardPath = columns[1];
                    }
                }
            }
            reader.close();
            mount.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // The final candidate must exist on disk and differ from the primary path; otherwise the
        // result is an empty string.
        if (!extSdCardPath.equalsIgnoreCase("") && !new File(extSdCardPath).exists()) {
            extSdCardPath = "";
        }

        if (primaryStoragePath.equals(extSdCardPath)) extSdCardPath = "";
        return extSdCardPath;
    }

    /**
     * findExtSdCardPath returns an empty string, not null, when no card is found, so the probe and
     * its mount process run only until one call completes.
     */
    private static String sExternalPath = null;

    public static String getExtSdCardPath() {
        if (sExternalPath == null) {
            sExternalPath = findExtSdCardPath();
        }
        return sExternalPath;
    }

    public static boolean isOnExtSdCard(String sourcePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(sourcePath)) {
            String sdCardPath = getExtSdCardPath();
            if (!StringUtil.isEmpty(sdCardPath)) {
                // A plain substring test: with a card path of /storage/sdcard1, a source of
                // /storage/sdcard1/DCIM/a.jpg gives true.
                result = sourcePath.contains(sdCardPath);
            }
        }

        return result;
    }

    /**
     * 产生路劲唯一名字
     *
     * @param sourcePath
     * @return
     */
    public static String createFileName(String sourcePath) {
        // The name is "Ralralia_", a 14-digit timestamp, then a 5-digit number from 10000 to 99999.
        // Only .jpg, .png and .gif keep their extension; any other gets none. sourcePath must not
        // be null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dateFormat.format(new Date());
        // nextDouble is in [0, 1), so times 90000 it truncates to 0..89999; for example 0.5 gives
        // 45000 + 10000 = 55000.
        int randomNumber = (int) (new Random().nextDouble() * 90000) + 10000;
        String extension = "";
        // The match ignores case, so a source ending in IMG.JPG yields the lowercase .jpg.
        if (sourcePath.toLowerCase().endsWith(".jpg")) {
            extension = ".jpg";
        } else if (sourcePath.toLowerCase().endsWith(".png")) {
            extension = ".png";
        } else if (sourcePath.toLowerCase().endsWith(".gif")) {
            extension = ".gif";
        }
        return "Ralralia_" + date + randomNumber + extension;
    }

    /**
     * Returns a directory below external storage, or below the app's files dir
     * when there is no external storage; the directory is created if missing.
     *
     * @param context
     * @param appRelativePath , the relative path from the base storage dir.
     * @return file
     */
    public static File getStorageDir(Context context, String appRelativePath) {
        String photoStorageDir = null;
        String externalDir = getExternalStorageDir();

        if (TextUtils.isEmpty(externalDir)) {
            // Without external storage the internal files dir is the base, so this method always
            // yields a directory object, whether or not mkdirs managed to create it.
            externalDir = context.getFilesDir().getPath();
        }

        // The relative path is appended after one separator, so a value like .photocat/userNum
        // becomes two nested folders under the base.
        photoStorageDir = externalDir + File.separator + appRelativePath;
        File retFile = new File(photoStorageDir);

        if (!retFile.exists()) {
            retFile.mkdirs();
        }

        return retFile;
    }

    /**
     * Reads userNum.txt one byte at a time and casts each byte to a char, so only single-byte text
     * comes back as written. A missing or unreadable file prints the exception and yields an empty
     * string, not null.
     */
    public static String readUserNum(Context context) {
        File file = getStorageDir(context, ".photocat/userNum");
        if (file == null) {
            return null;
        }
        String fileParent = file.getAbsolutePath();
        File userNumFile = new File(fileParent, "userNum.txt");
        StringBuffer stringBuffer = new StringBuffer();
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(userNumFile);
            int temp = 0;
            while ((temp = inputStream.read()) != -1) {
                stringBuffer.append((char) temp);
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stringBuffer.toString();
    }

    /**
     * Overwrites userNum.txt in the same folder readUserNum reads; write errors are printed and
     * swallowed, so callers cannot tell whether the value was stored.
     */
    public static void writeUserNum(Context context, String num) {
        File file = getStorageDir(context, ".photocat/userNum");
        if (file == null) {
            return;
        }
        String fileParent = file.getAbsolutePath();
        File userNumFile = new File(fileParent, "userNum.txt");
        FileWriter writer;
        try {
            writer = new FileWriter(userNumFile);
            writer.write(num);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////////////////////////////////////////////////////////exif begin/////////////////////////////////////////////////////////////

    /////////////////////////Date begin//////////////////////////
    public static String getExifDateTime(String path) {
        // A constructor IOException leaves the interface null, which returns null. An absent or
        // empty tag also returns null, so callers see one value for both cases.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exifInterface == null) return null;

        String info = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);

        if (!TextUtils.isEmpty(info)) return info;

        return null;
    }

    public static void setExifDateTime(String path, String val) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exifInterface == null) return;

        // val is stored as given, with no format check, and saveAttributes then rewrites the
        // file's EXIF block in place.
        exifInterface.setAttribute(ExifInterface.TAG_DATETIME, val);
        try {
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /////////////////////////Orientation begin//////////////////////////
    public static String getExifOrientation(String path) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exifInterface == null) return null;

        // The tag is returned as its raw string and is not parsed into a number.
        String info = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);

        if (!TextUtils.isEmpty(info)) return info;

        return null;
    }

    public static void setExifOrientation(String path, String val) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface == null) return;
        // Follows the same open, set and save sequence as setExifDateTime; a save failure is
        // printed and leaves the file unchanged by this call.
        exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, val);
        try {
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /////////////////////////Params begin//////////////////////////
    public static String getExifInfo(String path) {
        // Builds a summary from up to three tags, each appended only when present. For aperture
        // 2.2, focal length 4200/1000 and ISO 100 the result is "F/2.2  4.2mm  ISO-100". An
        // unreadable file gives an empty string.
        String result = "";
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exifInterface == null) return result;

        String info = exifInterface.getAttribute(ExifInterface.TAG_APERTURE);
        if (!TextUtils.isEmpty(info)) result += "F/" + info + "";

        info = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
        if (!TextUtils.isEmpty(info)) {
            try {
                // Focal length is shown only in rational num/den form, and a leading slash (pos 0)
                // is also skipped. Non-integer parts raise an exception that is caught here,
                // dropping just the focal length.
                if (info.contains("/")) {
                    int pos = info.indexOf("/");
                    if (pos > 0) {
                        String strNum = info.substring(0, pos);
                        String strDen = info.substring(pos + 1, info.length());
                        float focalLength = 0;
                        int num = Integer.valueOf(strNum);
                        int den = Integer.valueOf(strDen);
                        focalLength = (float) num / den;
                        result += "  " + focalLength + "mm";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        info = exifInterface.getAttribute(ExifInterface.TAG_ISO);
        if (!TextUtils.isEmpty(info)) result += "  ISO-" + info;

        return result;
    }

    /////////////////////////Model begin//////////////////////////
    public static String getExifModel(String path) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exifInterface == null) return null;

        // Returns the raw model tag, or null when it is absent or the file cannot be opened.
        String info = exifInterface.getAttribute(ExifInterface.TAG_MODEL);

        if (!TextUtils.isEmpty(info)) return info;

        return null;
    }

    /////////////////////////Flash begin//////////////////////////
    public static String getExifFlash(String path) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exifInterface == null) return null;

        // The flash tag comes back as its raw encoded string, not decoded into on or off.
        String info = exifInterface.getAttribute(ExifInterface.TAG_FLASH);

        if (!TextUtils.isEmpty(info)) return info;

        return null;
    }

    //////////////////////////////////////////////////////////exif end//////////////////////////////////////////////////////////////
}
