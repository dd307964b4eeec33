/*
 * Supplies a bitmap decoded from one resource id through the context's Resources, and recycles
 * each bitmap handed back to freeBitmap.
 */
package com.ralralia.photo.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A texture of a drawable resource, decoded when it is first drawn.
 */
public class ResourceTexture extends BasicTexture {
    private final Context context;
    private final int resId;

    public ResourceTexture(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    protected Bitmap loadBitmap() {
        // BitmapFactory returns null when the resource cannot be decoded, and that null is
        // returned as is.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    @Override
    protected void freeBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }
}
