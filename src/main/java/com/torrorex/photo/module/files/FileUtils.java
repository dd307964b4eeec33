/*
 * Prepares folders under the app's files directory and extracts zip archives, read from a path or
 * from assets, into a target folder. Both extractors walk the entries in order, create directories
 * and write each file that does not yet exist. Every target is checked with isInsideDir, and an
 * entry that would land outside the target folder ends the extraction.
 */
package com.torrorex.photo.module.files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 在files目录下创建子目录并返回其路径
     */
    public static String ensureFilesDir(Context context, String dirName) {
        // Returns null only if the files directory still doesn't exist after mkdirs. Otherwise it
        // returns the subfolder path even when creating that folder failed. A files dir of
        // /base/files and dirName "img" give /base/files/img, with no trailing separator.
        String result = null;

        File fileDir = context.getFilesDir();
        if (!fileDir.exists()) {
            // 创建新的文件夹
            fileDir.mkdirs();
        }

        if (fileDir.exists()) {

            String destPath =fileDir.getAbsolutePath();
            if (!destPath.endsWith("/")) {
                destPath += "/";
            }
            destPath += dirName;
            File destDir = new File(destPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            result = destPath;
        }

        return result;
    }

    /**
     * 判断解压目标是否位于解压目录内
     */
    private static boolean isInsideDir(File file, String decompressPath) throws IOException {
        // getCanonicalPath resolves ".." and symlinks and drops a trailing separator, so the base
        // is compared with a separator added back. With base /out, /out/a passes and /out/../x
        // (canonical /x) fails. /outside also fails, because it lacks the /out/ prefix.
        String base = new File(decompressPath + File.separator).getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * 解压zip文件
     */
    public static boolean unzipFile(String zipFile, String decompressPath) {
        // Any escaping entry, failed mkdirs, or uncreatable file aborts with false. Entries
        // extracted before that point are kept. The streams close on every way out.
        try (FileInputStream inputStream = new FileInputStream(zipFile);
             ZipInputStream inZip = new ZipInputStream(inputStream)) {
            ZipEntry zipEntry;
            String entryName = "";

            while ((zipEntry = inZip.getNextEntry()) != null) {
                entryName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    entryName = entryName.substring(0, entryName.length() - 1);
                    // Directory entry names end in a separator, which the substring above removes;
                    // an entry "img/" becomes the folder decompressPath/img.
                    File folder = new File(decompressPath + File.separator + entryName);
                    if (!isInsideDir(folder, decompressPath)) {
                        return false;
                    }
                    if (!folder.exists()) {
                        if (!folder.mkdirs()) {
                            return false;
                        }
                    }
                } else {


                    // No parent folders are made here, so a file entry that comes before its
                    // directory entry makes createNewFile throw, and the catch turns that into
                    // false.
                    File file = new File(decompressPath + File.separator + entryName);
                    if (!isInsideDir(file, decompressPath)) {
                        return false;
                    }
                    // An existing file is kept unchanged, and the next getNextEntry skips that
                    // entry's bytes.
                    if (!file.exists()) {
                        if (file.createNewFile()) {
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                int len;
                                byte[] buffer = new byte[1024];
                                // inZip.read returns -1 at the end of the current entry, not at
                                // the end of the archive.
                                while ((len = inZip.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                    out.flush();
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                }

            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解压assets中的zip文件
     */
    public static boolean unzipAsset(Context context, String zipFile, String decompressPath) {
        // Same walk as unzipFile, with the archive read from the app's assets; an asset that can't
        // be opened is caught and returns false.
        try (InputStream inputStream = context.getAssets().open(zipFile);
             ZipInputStream inZip = new ZipInputStream(inputStream)) {
            ZipEntry zipEntry;
            String entryName = "";

            while ((zipEntry = inZip.getNextEntry()) != null) {
                entryName = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    //获取部件的文件夹名
                    entryName = entryName.substring(0, entryName.length() - 1);
                    File folder = new File(decompressPath + File.separator + entryName);
                    if (!isInsideDir(folder, decompressPath)) {
                        return false;
                    }
                    if (!folder.exists()) {
                        if (!folder.mkdirs()) {
                            return false;
                        }
                    }
                } else {


                    File file = new File(decompressPath + File.separator + entryName);
                    if (!isInsideDir(file, decompressPath)) {
                        return false;
                    }
                    if (!file.exists()) {
                        // As in unzipFile, an existing file is left alone, and a missing parent
                        // folder makes this throw and return false.
                        if (file.createNewFile()) {
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                int len;
                                byte[] buffer = new byte[1024];
                                while ((len = inZip.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                    out.flush();
                                }
                            }
                        } else {
                            return false;
                        }
                    }
                }

            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
