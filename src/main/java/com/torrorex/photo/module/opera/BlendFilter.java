/*
 * Adapts BaseOpera.blendWithMask to the BlendProcessor interface, passing blendMode through as the
 * blend-mode argument and reporting true only on native status 0; init and release do nothing.
 */
package com.torrorex.photo.module.opera;

import android.content.Context;
import android.graphics.Bitmap;

import com.torrorex.photo.module.cache.BlendProcessor;

public class BlendFilter implements BlendProcessor {
	@Override
	public void init(Context context) {

	}

	@Override
	public boolean blend(Bitmap srcBitmap, Bitmap fxBitmap, Bitmap maskBitmap, Bitmap dstBitmap, int blendMode) {
		return BaseOpera.blendWithMask(srcBitmap, fxBitmap, maskBitmap, dstBitmap, blendMode) == 0;
	}

	@Override
	public void release() {

	}
}
