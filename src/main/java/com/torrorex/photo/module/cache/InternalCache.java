/*
 * Points BaseCache at Context.getCacheDir, the folder CacheManager also sizes and clears; init
 * succeeds and sets cacheDir only if that folder exists. clear calls BaseCache.clear, which does
 * nothing.
 */
package com.torrorex.photo.module.cache;

import android.content.Context;

import java.io.File;

/**
 * 使用内部缓存目录的缓存
 */
public class InternalCache extends BaseCache {

    @Override
    public boolean init(Context context) {
        super.init(context);
        boolean ready = false;
        File internalDir = context.getCacheDir();

        if (internalDir != null) {
            if (internalDir.exists()) {
                this.cacheDir = internalDir.getAbsolutePath();
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public void clear() {
        super.clear();
    }


}
