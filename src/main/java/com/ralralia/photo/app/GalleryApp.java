/*
 * Gives the data classes the application's main looper, resources, context, content resolver, and
 * the DataManager and ThreadPool shared by the process, so they depend only on this interface.
 */
package com.ralralia.photo.app;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.ralralia.photo.common.concurrent.ThreadPool;
import com.ralralia.photo.data.DataManager;

/**
 * What the picker's data classes need from the application.
 */
public interface GalleryApp {

    Looper getMainLooper();

    Resources getResources();

    Context getAndroidContext();

    ContentResolver getContentResolver();

    DataManager getDataManager();

    ThreadPool getThreadPool();
}
