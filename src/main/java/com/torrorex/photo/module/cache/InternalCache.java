package com.torrorex.photo.module.cache;

import android.content.Context;

import java.io.File;

/**
 * 使用内部缓存目录的缓存
 */
public class InternalCache extends BaseCache {

    /**
     * Succeeds only if the internal cache directory already exists. On failure cacheDir stays
     * null.
     */
    @Override
    public boolean init(Context context) {
        super.init(context);
        boolean r = false;
        File externalDir = context.getCacheDir();

        if (externalDir != null) {
            if (externalDir.exists()) {
                this.cacheDir = externalDir.getAbsolutePath();
                r = true;
            }
        }
        return r;
    }

    @Override
    public void clear() {
        super.clear();
    }


}
