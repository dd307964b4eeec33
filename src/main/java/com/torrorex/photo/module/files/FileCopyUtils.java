/*
 * Copies bytes into a file, either from another file or from a caller's stream, and reports
 * success as a boolean instead of throwing.
 */
package com.torrorex.photo.module.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopyUtils {

    /**
     * 拷贝文件，拷贝完毕关闭两个stream
     */
    public static boolean copyFile(File src, File dst) {
        // FileOutputStream creates or truncates dst, and the loop copies in 1 MiB chunks until
        // read returns -1. Any Exception or Error yields false and may leave dst partly written.
        // Both streams are closed in finally.
        boolean result = false;
        FileInputStream fis = null;
        OutputStream os = null;
        final int bufferSize = 1024*1024;
        try {
            fis = new FileInputStream(src);
            os = new FileOutputStream(dst);
            byte[] buffer = new byte[bufferSize];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (os != null) {
                    os.close();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 拷贝stream，拷贝完毕不关闭stream
     */
    public static boolean writeStream(InputStream inputStream, File dst) {
        // The input stream stays open for the caller to close. Failures are swallowed without a
        // trace and return false; only dst's stream is closed here.
        boolean result = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            result = true;
        } catch (Exception e) {
        } catch (Error e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
