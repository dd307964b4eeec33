package com.torrorex.photo.module.cache;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlendProcessor {
    public void init(Context context);

    /**
     * Blends the inputs into resultBmp using level. Returns whether the blend succeeded.
     */
    public boolean blend(Bitmap bl, Bitmap fg, Bitmap maskBmp, Bitmap resultBmp, int level);

    /**
     * 释放资源
     */
    public void release();
}
