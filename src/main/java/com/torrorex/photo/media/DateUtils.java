/*
 * Converts between dates, timestamps and strings in a few fixed patterns, and reads or writes the
 * DATETIME tag of image EXIF data. Each call builds a new SimpleDateFormat, which uses the
 * device's default locale and time zone. The EXIF helpers write with the colon pattern and read
 * back with the colon pattern first and the dash pattern as fallback. Parse and I/O failures are
 * printed and become null results or skipped writes rather than being thrown.
 */
package com.torrorex.photo.media;

import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    // number of digits of a current millisecond timestamp, computed lazily
    private static long cachedLength = 0;

    public static boolean isValidTimestamp(long timestamp){
        // Accepts only positive values no later than the current clock, so 0 and future times
        // fail.
        return timestamp>0&&timestamp<=System.currentTimeMillis();
    }

    /**
     * 标准化时间戳(缩放到当前时间戳的位数)
     */
    public static long normalizeTimestamp(long oldTimestamp) {
        // The clock's digit count is computed once and then reused; with a 13-digit millisecond
        // clock, targetLength is 13.
        if(cachedLength==0){
            cachedLength = String.valueOf(System.currentTimeMillis()).length();
        }

        int targetLength = (int) cachedLength;
        long newTimestamp = oldTimestamp;
        // Example: 1600000000 has 10 digits, so extraDigits is -3 and the result is 1600000000000;
        // a 16-digit microsecond value is divided by 1000, dropping its last three digits.
        int extraDigits = String.valueOf(oldTimestamp).length() - targetLength;
        if (extraDigits > 0) {
            newTimestamp = (long) (newTimestamp / Math.pow(10, extraDigits));
        } else if (extraDigits < 0) {
            newTimestamp = (long) (newTimestamp * Math.pow(10, -extraDigits));
        }
        return newTimestamp;
    }

    /**
     * 日期(带点)格式
     */
    public static final String DATE_DOT = "yyyy.M.d";
    public static final String YEAR_MONTH_DOT = "yyyy.M";

    /**
     * 日期时间(带横线)格式
     */
    public static final String DATE_TIME_DASH = "yyyy-MM-dd HH:mm:ss";

    /**
     * Exif日期时间(带冒号)格式
     */
    public static final String EXIF_DATE_TIME = "yyyy:MM:dd HH:mm:ss";


    public static String formatDotDate(Date date) {
        DateFormat df=new SimpleDateFormat(DATE_DOT);
        // A null date gives null; otherwise months and days are written without zero padding.
        if(date==null){
            return  null;
        }
        return df.format(date);
    }
    public static String reformatDate(String format,String dateStr) {
        // Yields null when dateStr is empty or does not parse, because parseDate then returns
        // null.
        Date parsedDate = parseDate(format, dateStr);
        return formatDotDate(parsedDate);
    }

    public static String formatDate(Date date, String format) {
        DateFormat df=new SimpleDateFormat(format);
        if(date==null){
            return  null;
        }
        return df.format(date);
    }


    /**
     * 从时间戳格式化"年/月/日 时:分:秒"
     */
    public static String formatSlashDateTime(long timestamp) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        c.setTimeInMillis(timestamp);
        return format.format(c.getTime());
    }

    /**
     * 向图片文件写入Exif日期、方向
     */
    public static void writeExifDateOrientation(String path, Date date, int orientation) {
        ExifInterface exif = null;
        try {
            // If the file cannot be opened, exif stays null and nothing is written.
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exif != null) {
            exif.setAttribute(ExifInterface.TAG_DATETIME, DateUtils.formatExifDate(date));
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            try {
                // Attributes set above only reach the file on saveAttributes; a failure there is
                // printed, not thrown.
                exif.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向图片文件写入Exif日期
     */
    public static void writeExifDate(String path, Date date) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exif != null) {
            exif.setAttribute(ExifInterface.TAG_DATETIME, DateUtils.formatExifDate(date));
            try {
                exif.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从图片的Exif中读取拍摄日期时间
     */
    public static Date readExifDate(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Date date = null;
        if (exif != null) {
            String dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (!TextUtils.isEmpty(dateTime)) {
                date = parseDate(EXIF_DATE_TIME, dateTime);
                // The colon form is tried first and the dash form second; the result stays null if
                // the tag is absent or neither pattern matches.
                if (date == null) {//尝试另一种格式
                    date = parseDate(DATE_TIME_DASH, dateTime);
                }
            }
        }
        return date;
    }

    public static Date parseDate(String format, String dateStr){
        Date date=null;
        try {
            DateFormat df=new SimpleDateFormat(format);
            // Empty or null input skips parsing and returns null; parse reads from the start of
            // dateStr and ignores trailing text.
            if (!TextUtils.isEmpty(dateStr)) {
                date =df.parse(dateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化Exif时间
     */
    public static String formatExifDate(Date date) {
        DateFormat df=new SimpleDateFormat(EXIF_DATE_TIME);
        if(date==null){
            return  null;
        }
        return df.format(date);
    }

}
