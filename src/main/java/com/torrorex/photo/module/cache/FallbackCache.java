/*
 * Routes each read, write and query to one of two caches: an InternalCache tried first and an
 * ExternalCache held in reserve. Calls go to current, and only a failed save changes it, switching
 * to the secondary for that call and all later ones with no way back. Reads after a switch
 * therefore don't see entries saved before it. clear is the one call that reaches both caches.
 * current is read and replaced without a lock.
 */
package com.torrorex.photo.module.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

public class FallbackCache implements Cache {
    Cache primary;
    Cache secondary;
    /**
     * The cache that calls go to. It is null after init if the internal cache failed, and after a
     * failed save when no secondary exists; later calls then return false or null.
     */
    Cache current;

    /**
     * Drops any cache whose init fails. Always returns true, even with both caches null. A second
     * call keeps the caches already set but resets current to primary.
     */
    @Override
    public boolean init(Context context) {

        if (primary == null) {
            primary = new InternalCache();
            if (!primary.init(context)) {
                primary = null;
            }
        }

        if (secondary == null) {
            secondary = new ExternalCache();
            if (!secondary.init(context)) {
                secondary = null;
            }
        }

        current = primary;

        return true;
    }

    @Override
    public void clear() {
        if (primary != null) {
            primary.clear();
        }
        if (secondary != null) {
            secondary.clear();
        }
    }

    @Override
    public boolean save(Bitmap bitmap, int id) {
        boolean saved = false;
        if (current == null) {
            return saved;
        }

        saved = current.save(bitmap, id);
        // 写入失败时切换到备用缓存
        if (!saved) {
            // When current is already the secondary, this reassigns it and retries the same cache
            // once more. Trace: the primary save fails, current becomes secondary, the secondary
            // save succeeds, true is returned, and later saves skip primary.
            current = secondary;
            if (current == null) {
                return saved;
            }

            saved = current.save(bitmap, id);
        }

        return saved;
    }

    @Override
    public boolean loadInfo(int[] info, int id) {
        if (current == null) {
            return false;
        }
        return current.loadInfo(info, id);
    }

    @Override
    public boolean loadRegion(Bitmap bitmap, int width, int height, int flag, int id) {
        if (current == null) {
            return false;
        }
        return current.loadRegion(bitmap, width, height, flag, id);
    }

    @Override
    public boolean exists(int id) {
        if (current == null) {
            return false;
        }
        return current.exists(id);
    }

    @Override
    public Bitmap loadBitmap(int id) {
        if (current == null) {
            return null;
        }
        return current.loadBitmap(id);
    }

    @Override
    public boolean loadScaled(Bitmap bitmap, int id) {
        if (current == null) {
            return false;
        }
        return current.loadScaled(bitmap, id);
    }

    @Override
    public boolean remove(int id) {
        if (current == null) {
            return false;
        }
        return current.remove(id);
    }

    @Override
    public boolean rename(String from, String to) {
        if (current == null) {
            return false;
        }
        // Copies within current only; an entry held by the other cache is not found.
        return current.rename(from,to);
    }

    @Override
    public String getFilePath(String id) {
        if (current == null) {
            return null;
        }
        // The path comes from current, so after a switch it points into the external folder.
        return current.getFilePath(id);
    }
    @Override
    public String getCacheDir() {
        if (current == null) {
            return null;
        }
        return current.getCacheDir();
    }
    @Override
    public boolean save(Bitmap bitmap, String id) {
        boolean saved = false;
        if (current == null) {
            return saved;
        }

        saved = current.save(bitmap, id);
        // 写入失败时切换到备用缓存
        if (!TextUtils.isEmpty(id) && !saved) {
            // Unlike the int form, a null or empty id never triggers the switch: the failure is
            // returned and current stays put.
            current = secondary;
            if (current == null) {
                return saved;
            }

            saved = current.save(bitmap, id);
        }

        return saved;
    }

    @Override
    public boolean loadInfo(int[] info, String id) {
        if (current == null) {
            return false;
        }
        return current.loadInfo(info, id);
    }

    @Override
    public boolean loadRegion(Bitmap bitmap, int width, int height, int flag, String id) {
        if (current == null) {
            return false;
        }
        return current.loadRegion(bitmap, width, height, flag, id);
    }

    @Override
    public boolean exists(String id) {
        if (current == null) {
            return false;
        }
        return current.exists(id);
    }

    @Override
    public Bitmap loadBitmap(String id) {
        if (current == null) {
            return null;
        }
        return current.loadBitmap(id);
    }

    @Override
    public boolean loadScaled(Bitmap bitmap, String id) {
        if (current == null) {
            return false;
        }
        return current.loadScaled(bitmap, id);
    }

    @Override
    public boolean remove(String id) {
        if (current == null) {
            return false;
        }
        return current.remove(id);
    }
}
