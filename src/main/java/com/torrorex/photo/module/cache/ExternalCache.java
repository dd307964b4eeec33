/*
 * Points BaseCache at the app's external cache folder; init returns true and sets cacheDir only if
 * that folder exists. clear does nothing.
 */
package com.torrorex.photo.module.cache;

import android.content.Context;

import java.io.File;

/**
 * 使用外部缓存目录的缓存
 */
public class ExternalCache extends BaseCache {
    @Override
    public boolean init(Context context) {
        super.init(context);
        boolean ready = false;
        File externalDir = context.getExternalCacheDir();

        if (externalDir != null) {
            if (externalDir.exists()) {
                this.cacheDir = externalDir.getAbsolutePath();
                ready = true;
            }
        }

        return ready;
    }

    @Override
    public void clear() {

    }
}
