/*
 * Declares the bitmap cache contract: save, read size info, read a region or a scaled copy,
 * decode, test and remove entries, each with an int key and a string key. It adds copying an entry
 * to a new name and path queries. BaseCache implements it over one folder, and FallbackCache
 * routes it to one of two such caches.
 */
package com.torrorex.photo.module.cache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 缓存接口
 */
public interface Cache {
    String TMP_MASK_NAME = "MASK_CACHE_TMP";

    /**
     * 初始化
     */
    boolean init(Context context);

    /**
     * 清除缓存
     */
    void clear();

    /**
     * 保存bitmap
     */
    boolean save(Bitmap bitmap, int id);

    /**
     * 读取缓存的宽、高和标志到数组中
     */
    boolean loadInfo(int[] info, int id);

    /**
     * 从缓存读取区域到bitmap中
     */
    boolean loadRegion(Bitmap bitmap, int width, int height, int flag, int id);

    /**
     * 检查文件是否存在
     */
    boolean exists(int id);

    /**
     * 读取bitmap
     */
    Bitmap loadBitmap(int id);

    /**
     * 把缓存图片导入到bitmap中
     */
    boolean loadScaled(Bitmap bitmap, int id);

    /**
     * BaseCache removes int-keyed and string-keyed entries through different BaseOpera routines.
     */
    boolean remove(int id);

    /**
     * 保存bitmap
     */
    boolean save(Bitmap bitmap, String id);

    /**
     * 读取缓存的宽、高和标志到数组中
     */
    boolean loadInfo(int[] info, String id);

    /**
     * 从缓存读取区域到bitmap中
     */
    boolean loadRegion(Bitmap bitmap, int width, int height, int flag, String id);

    /**
     * 检查文件是否存在
     */
    boolean exists(String id);

    /**
     * 把缓存文件复制为新的名称
     */
    boolean rename(String from, String to);

    /**
     * 读取bitmap
     */
    Bitmap loadBitmap(String id);

    /**
     * 把缓存图片导入到bitmap中
     */
    boolean loadScaled(Bitmap bitmap, String id);

    boolean remove(String id);

    /**
     * 获取文件位置
     */
    String getFilePath(String id);

    /**
     * 获取缓存路径
     */
    String getCacheDir();
}
