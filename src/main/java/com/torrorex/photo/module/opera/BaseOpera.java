/*
 * Wraps the native "baseopera" library for image blending, alignment, cutting, JPEG conversion and
 * a bitmap file cache. Public static wrappers forward to private native methods and turn their int
 * status into results, and a status of 0 means success throughout. The synchronized wrappers share
 * the class monitor, so their native calls run one at a time. The cache-reading helpers are not
 * synchronized and can run alongside them. Those readers first call DecodeCache for a header of
 * width, height and flag, check width times height against MAX_PIXEL_COUNT, and only then read
 * pixels into a bitmap of that size.
 */
package com.torrorex.photo.module.opera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

public class BaseOpera {
	
	/**
	 * Named blend modes; the wrappers below take the mode as a plain int, not as this enum.
	 */
	public static enum BlendMode {	 
		 Normal ,
	     Disslove,
		 Darken,
		 Multiply,
		 ColorBurn,
		 LinearBurn,
		 Lighten,
		 ScreenS,
		 ColorDodge,
		 LinearDodge,
		 Overlay,
		 SoftLight,
		 HardLight,
		 VividLight,
		 LinearLight,
		 PinLight,
		 HardMix,
		 Difference,
		 Exclusion,
		 Subtract,
		 Divide,
		 Average,
		 LightColor,
		 DeepColor,
		 Hue,
		 Saturation,
		 Color,
		 mode,
		 Luminosity,
	}
	/**
	 * Upper bound on width times height accepted from a cache header before any bitmap is
	 * allocated or filled.
	 */
	private static final int MAX_PIXEL_COUNT = 34603008;
	
	/**
	 * Returns -1 without calling native code when what is non-negative and the buffer holds fewer
	 * than 32 chars; otherwise it multiplies the native result by 8.
	 */
	static synchronized public int getSysInfo(char[] buffer, int what){
		if(what >=0 && buffer.length < 32)
			return -1;
		return 8 * SysInfo(buffer, what);
	}

	static {
		// Runs once when the class is initialized; if the library cannot load, every native method
		// below fails with UnsatisfiedLinkError.
		System.loadLibrary("baseopera");
	}

	private static native int ConvertToJPG(Bitmap bitmap, int quality);

	private static native int AlignImage(Bitmap src, Bitmap dst, int iRate, int[] iRect, int iFlag);

	private static native int BlendSimp(Bitmap src, int param1, int param2,  int param3);

	private static native int BlendGram(Bitmap src, Bitmap mask, int param);

	private static native int BlendImageAdjustWithMask(Bitmap bgm, Bitmap src,  Bitmap mask, Bitmap resoult,  int mode);

	private static native int BlendAlpha(Bitmap src,  Bitmap dst,  int param1, int param2);

	private static native int BlendImage(Bitmap bgm, Bitmap src, int mode, int rgb);

	private static native int CutImage(Bitmap bgm, Bitmap mask,  int threshold);

	private static native int CutImageEx(Bitmap dst,Bitmap src,  Bitmap mask, int offX, int offY);

	private static native int SysInfo(char[] info, int bufsize);

	private static native int CacheBitmap(Bitmap bitmap, String path, String key);
	
	private static native int ClearCache(String path, String key, int level);

	private static native int DecodeCache(int[] buf, String path, String key);

	private static native int ReadCache(Bitmap bitmap, int w, int h, int flag, String path, String key);

	private static native int ReadCacheSmall(Bitmap bitmap, int w, int h, int flag,final String path, final String key);
	
	private static native int CalcMinRect(Bitmap bitmap, int[] rect, int flag, int mode);

	/**
	 * align image
	 * @param bmSrc
	 * @param bmDst
	 * @param rect
	 */
	synchronized static public int alignImageRect(Bitmap bmSrc, Bitmap bmDst, android.graphics.Rect rect) {
		// AlignImage fills this array with left, top, width and height, which become Rect edges;
		// for example {10, 20, 100, 50} gives right 110 and bottom 70. The rect is written
		// whatever rst is.
		int[] iRect = new int[4];
		int rst = AlignImage(bmSrc, bmDst, 0, iRect, 0);
		rect.left = iRect[0];
		rect.top = iRect[1];
		rect.right = rect.left + iRect[2];
		rect.bottom = rect.top + iRect[3];
		return rst;
	}
	
	
	/**
	 * blend image with mask
	 * @param bmSrc bg image
	 * @param bmDst top image
	 * @param bmMask  mask of the top image 
	 * @param bmRst  bitmap than contains blend rst
	 * @param blendMode  blend mode
	 */
	synchronized static public int blendWithMask(Bitmap bmSrc, Bitmap bmDst, Bitmap bmMask,
			Bitmap bmRst,  int blendMode) {
		int rst = BlendImageAdjustWithMask(bmSrc, bmDst, bmMask, bmRst, blendMode);
		Log.d("photoapp-blend", "rst:" + rst);
		return rst;
	}

	synchronized static public int convertToJpg(Bitmap bmSrc, int quality) {
		return ConvertToJPG(bmSrc, quality);
	}
	
	synchronized static public int blendGram(Bitmap src, Bitmap dst, int rgb) {
		return BlendGram(src, dst , rgb);
	}

	synchronized static public int blendSimple(Bitmap src, int param1, int param2,int param3) {
		return BlendSimp(src, param1, param2, param3);
	}
	
	synchronized static public int blendAlpha(Bitmap src, Bitmap dst, int param1,int param2) {
		return BlendAlpha(src, dst , param1, param2);
	}
	
	synchronized static public int blendImage(Bitmap src, Bitmap dst, int mode, int rgb) {
		try {
			return BlendImage(src, dst , mode, rgb);
		}catch (UnsatisfiedLinkError e){
			e.printStackTrace();
		}
		return 0;
	}

	synchronized static public int cutImage(Bitmap src, Bitmap dst, int param) {
		return CutImage(src, dst , param);
	}

	synchronized static public int cutImageEx(Bitmap dst, Bitmap src, Bitmap mask, int left,int top) {
		return CutImageEx(dst , src , mask , left,top);
	}
	
	synchronized static public boolean saveCache(String cacheDir, Bitmap bmp, String key) {
		try {
			// Only a native result of 0 counts as saved; any Exception or Error thrown inside
			// yields false.
			int rst = CacheBitmap(bmp, cacheDir, key);
			if ( rst == 0) {
				return true;
			}
		} catch (Exception e){
			e.printStackTrace();
		} catch (Error e){
			e.printStackTrace();
		}
		return false;
	}
	
	static public boolean loadCacheInfo(String cacheDir, int infos[], String key){
		if (infos == null)
			return false;
		int[] header = new int[4];
		int rst = DecodeCache(header, cacheDir , key);
		int w = header[0];
		int h = header[1];
		int size = w * h;
		// An oversized header returns false and leaves infos untouched.
		if (size > MAX_PIXEL_COUNT){
			return false;
		}
		// Up to four header values are copied, fewer if infos is shorter, before rst is checked,
		// so infos can be filled even when the method returns false.
		for (int i = 0; i < infos.length && i < 4; i++ ){
			infos[i] = header[i];
		}
		if (rst == 0) {
			return true;
		}
		return false;
	}

	static public boolean fillBitmapFromCache(String cacheDir, Bitmap bmp, int w, int h, int flag, String key){
		Log.d("photoapp-readcache", cacheDir + ":" + key);
		return ReadCache(bmp, w, h, flag, cacheDir, key) == 0;
	}
	
	static public boolean clearCache(String path, String key){
		return ClearCache(path, key, 0) == 0;
	}
	
	static public boolean clearCacheWithLevel(String path, int level){
		// The key is fixed, so only path and level select what is cleared.
		return ClearCache(path, "test", level) == 0;
	}

	static public Bitmap decodeCacheBitmap(String cacheDir, String key) {
		Bitmap bm = null;

		try {
			// A nonzero header status, or a size outside 1 to MAX_PIXEL_COUNT, returns null before
			// any allocation. For example, 4000 by 3000 gives 12,000,000 pixels, which passes, so
			// an ARGB_8888 bitmap of that size is created for ReadCache to fill.
			int[] header = new int[10];
			int rst = DecodeCache(header, cacheDir, key);
			if (rst != 0) {
				return null;
			}
			int w = header[0];
			int h = header[1];
			int flag = header[2];
			int size = w * h;
			if (size <= 0 || size > MAX_PIXEL_COUNT) {
				return null;
			}
			bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			int r = ReadCache(bm, w, h, flag, cacheDir, key);
			if (r != 0) {
				// A failed pixel read drops the new bitmap and returns null; exceptions and
				// errors, including allocation failures, also give null.
				bm = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			bm = null;
		} catch (Error e) {
			e.printStackTrace();
			bm = null;
		}
		return bm;
	}

	/**
	 * Returns 0 on success, or a code naming the step that failed: -1 header read, -999 size out
	 * of range, -3 null or recycled target, -4 pixel read, -5 exception, -6 error. The target
	 * bitmap is checked only after the header passes.
	 */
	public static int fillBitmapSmallFromCache(Bitmap bmp, String cacheDir, String key) {
		try {
			int[] header = new int[10];
			int rst = DecodeCache(header, cacheDir, key);
			if (rst != 0) {
				return -1;
			}
			int w = header[0];
			int h = header[1];
			int flag = header[2];
			int size = w * h;
			if (size <= 0 || size > MAX_PIXEL_COUNT) {
				return -999;
			}
			if (bmp == null || bmp.isRecycled()) {
				return -3;
			}
			rst = ReadCacheSmall(bmp, w, h, flag, cacheDir, key);
			return rst == 0 ? 0 : -4;
		} catch (Exception e) {
			e.printStackTrace();
			return -5;
		} catch (Error e) {
			e.printStackTrace();
			return -6;
		}
	}

	static public boolean isCacheValid(String cacheDir, String key) {
		try {
			int[] header = new int[10];
			int rst = DecodeCache(header, cacheDir, key);
			if (rst != 0) {
				return false;
			}
			int w = header[0];
			int h = header[1];
			int flag = header[2];
			int size = w * h;

			// Unlike decodeCacheBitmap, this also requires a positive flag; any throwable is
			// swallowed and reported as false.
			return size <= MAX_PIXEL_COUNT && w > 0 && h > 0 && flag > 0;
		} catch (Exception e) {
		} catch (Error e) {
		}
		return false;
	}

	public static synchronized int computeMinRect(Bitmap bm, Rect computeRect, int firstX, int firstY){
		int[] corners = new int[10];
		android.util.Log.e("debug-calcminrect", "" + firstX + "===" + firstY);
		// CalcMinRect receives firstY in its flag argument and firstX in its mode argument.
		int rst = CalcMinRect(bm, corners, firstY, firstX);
		if (rst == 0){
			Log.e("debug-calcminrect", corners[0] + "_" + corners[1] + ":" + corners[2] + "_" + corners[3]);
			// corners holds two corner points in either order, and these lines sort them into edges:
			// {50, 10, 20, 40} gives left 20, right 50, top 10 and bottom 40. The Rect is changed
			// only when rst is 0.
			int left = corners[0] < corners[2] ? corners[0] : corners[2];  //left x
			int right = left == corners[0] ? corners[2] : corners[0];     //right x
			int top = corners[1] > corners[3] ? corners[3] : corners[1];  //top y
			int bottom = top == corners[1] ? corners[3] : corners[1]; //bottom y
			computeRect.left = left;
			computeRect.top = top;
			computeRect.right = right;
			computeRect.bottom = bottom;
		}
		return rst;
	}

}
