package com.torrorex.photo.module.cache;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlendProcessor {
    public void init(Context context);

    /**
     * Blends the inputs into resultBmp using blendMode. Returns whether the blend succeeded.
     */
    public boolean blend(Bitmap background, Bitmap foreground, Bitmap maskBmp, Bitmap resultBmp, int blendMode);

    /**
     * 释放资源
     */
    public void release();
}
