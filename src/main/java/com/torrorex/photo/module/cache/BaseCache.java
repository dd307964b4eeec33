/*
 * Stores bitmaps as files in one folder and reads them back, handing all file work to static
 * BaseOpera routines. Each operation comes in a string-keyed form and an int-keyed form. Except
 * for remove, the int form passes String.valueOf(id) to the same routine as the string form.
 * Subclasses set cacheDir in init; until then the save, load, exists and remove methods return
 * false or null without calling BaseOpera. Saves and region or scaled loads also return false for
 * a null or recycled bitmap.
 */
package com.torrorex.photo.module.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torrorex.photo.module.files.FileCopyUtils;
import com.torrorex.photo.module.opera.BaseOpera;

import java.io.File;

public class BaseCache implements Cache {
    /**
     * Absolute path of the cache folder, null until a subclass's init sets it. getFilePath and
     * rename name each entry as this folder plus the id plus ".cache".
     */
    protected String cacheDir;

    /**
     * Does nothing and reports success; subclasses call it first and then set cacheDir.
     */
    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void clear() {

    }

    @Override
    public boolean save(Bitmap bitmap, String id) {
        android.util.Log.d("ralralia-cache", "write:" + id);
        if (cacheDir == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return BaseOpera.saveCache(cacheDir, bitmap, id);
    }

    @Override
    public boolean loadInfo(int[] info, String id) {
        if (cacheDir == null) {
            return false;
        }
        return BaseOpera.loadCacheInfo(cacheDir, info, id);
    }

    @Override
    public boolean loadRegion(Bitmap bitmap, int width, int height, int flag, String id) {
        android.util.Log.d("ralralia-cache", "read:" + id);
        if (cacheDir == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return BaseOpera.fillBitmapFromCache(cacheDir, bitmap, width, height, flag, id);
    }

    @Override
    public boolean loadScaled(Bitmap bitmap, String id) {
        android.util.Log.d("ralralia-cache", "readscale:" + id);
        // Succeeds only when the guard passes and fillBitmapSmallFromCache returns 0; the && skips
        // the BaseOpera call when the guard fails.
        return !(cacheDir == null || bitmap == null || bitmap.isRecycled()) && BaseOpera.fillBitmapSmallFromCache(bitmap, cacheDir, id) == 0;
    }

    @Override
    public boolean exists(String id) {
        if (cacheDir == null) {
            return false;
        }
        return BaseOpera.isCacheValid(cacheDir, id);
    }

    @Override
    public Bitmap loadBitmap(String id) {
        android.util.Log.d("ralralia-cache", "readdirect:" + id);
        if (cacheDir == null) {
            return null;
        }
        return BaseOpera.decodeCacheBitmap(cacheDir, id);
    }

    @Override
    public boolean remove(String id) {
        if (cacheDir == null) {
            return false;
        }
        return BaseOpera.clearCache(cacheDir, id);
    }

    /**
     * Only this method and exists(int) take the instance lock, so they exclude each other on one
     * cache but not the other methods. Because the int is turned into a string, save(b, 7) and
     * save(b, "7") go to the same entry.
     */
    @Override
    public synchronized boolean save(Bitmap bitmap, int id) {
        if (cacheDir == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return BaseOpera.saveCache(cacheDir, bitmap, String.valueOf(id));
    }

    @Override
    public boolean loadInfo(int[] info, int id) {
        if (cacheDir == null) {
            return false;
        }
        return BaseOpera.loadCacheInfo(cacheDir, info, String.valueOf(id));
    }

    @Override
    public boolean loadRegion(Bitmap bitmap, int width, int height, int flag, int id) {
        if (cacheDir == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        return BaseOpera.fillBitmapFromCache(cacheDir, bitmap, width, height, flag, String.valueOf(id));
    }

    @Override
    public boolean loadScaled(Bitmap bitmap, int id) {
        return !(cacheDir == null || bitmap == null || bitmap.isRecycled()) && BaseOpera.fillBitmapSmallFromCache(bitmap, cacheDir, String.valueOf(id)) == 0;
    }

    @Override
    public synchronized boolean exists(int id) {
        if (cacheDir == null) {
            return false;
        }
        return BaseOpera.isCacheValid(cacheDir, String.valueOf(id));
    }

    @Override
    public Bitmap loadBitmap(int id) {
        if (cacheDir == null) {
            return null;
        }
        return BaseOpera.decodeCacheBitmap(cacheDir, String.valueOf(id));
    }

    @Override
    public boolean remove(int id) {
        if (cacheDir == null) {
            return false;
        }
        // Unlike remove(String), the int id goes to clearCacheWithLevel as a number, not as its
        // string form.
        return BaseOpera.clearCacheWithLevel(cacheDir, id);
    }


    @Override
    public boolean rename(String from, String to) {
        // Returns false for a null or empty name or a missing source, and returns true for equal
        // names without touching disk. Otherwise any existing destination is deleted and the
        // source bytes are copied, so rename("a", "b") leaves both a.cache and b.cache in place;
        // the result is whatever copyFile returns.
        boolean result = false;
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            if (from.equals(to)) {
                return true;
            }
            try {
                File dst;
                File src = new File(cacheDir, from + ".cache");
                if (src == null || !src.exists()) {
                    return result;
                }
                dst = new File(cacheDir, to + ".cache");
                if (dst != null && dst.exists()) {
                    dst.delete();
                }
                return FileCopyUtils.copyFile(src, dst);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public String getFilePath(String id) {
        if (cacheDir == null) {
            return null;
        }
        // Adds a separator only when one is missing: with id "x", both "/c" and "/c/" give
        // "/c/x.cache". The id is not checked.
        return cacheDir.endsWith("/") ? cacheDir + id + ".cache" : cacheDir + "/" + id + ".cache";
    }

    @Override
    public String getCacheDir() {
        return cacheDir;
    }
}
