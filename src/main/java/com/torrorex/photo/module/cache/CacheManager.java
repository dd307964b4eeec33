/*
 * Hands out one process-wide InternalCache and measures or empties the app's internal cache
 * folder. getInstance creates the cache on first call under the class lock and does not check
 * init's result. getCacheSize and clearCache look only at top-level files whose path ends in
 * ".cache", the names BaseCache writes. The type argument is not read.
 */
package com.torrorex.photo.module.cache;

import android.content.Context;

import java.io.File;

public class CacheManager {

	static Cache instance;

	public static synchronized Cache getInstance(Context context) {
		if (instance == null) {
			CacheManager.instance = new InternalCache();
			CacheManager.instance.init(context);
		}
		return instance;
	}

	public static long getCacheSize(Context context, String type) {
		try {
			File internalDir = context.getCacheDir();
			if (internalDir == null) {
				return 0;
			}
			if (internalDir.exists()) {
				if (!internalDir.isDirectory()) {
					return 0;
				}
				long totalSize = 0;
				// listFiles may return null; the exception that follows is caught and the size is
				// reported as 0.
				for (File file : internalDir.listFiles()) {
					String path = file.getAbsolutePath();
					if (path == null || !path.endsWith(".cache")) {
						continue;
					}
					totalSize += file.length();
				}
				return totalSize;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void clearCache(Context context, String type) {
		try {

			File internalDir = context.getCacheDir();
			if (internalDir != null) {
				if (internalDir.exists()) {
					if (internalDir.isDirectory()) {
						for (File file : internalDir.listFiles()) {
							String path = file.getAbsolutePath();
							if (path == null || !path.endsWith(".cache")) {
								continue;
							}
							file.delete();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}
}
