package com.ralralia.photo.app;

import android.app.Application;
import android.content.Context;

import com.ralralia.photo.common.concurrent.ThreadPool;
import com.ralralia.photo.data.DataManager;
import com.ralralia.photo.util.FavoriteStore;
import com.ralralia.photo.util.SortPreferences;

/**
 * The picker module's application: one DataManager and one ThreadPool for the process, made in
 * onCreate, and the settings that the data classes read.
 */
public class GalleryAppImpl extends Application implements GalleryApp {
    private DataManager dataManager;
    private ThreadPool threadPool;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = new DataManager();
        threadPool = new ThreadPool();
        SortPreferences.init(this);
        FavoriteStore.init(this);
    }

    @Override
    public Context getAndroidContext() {
        return this;
    }

    @Override
    public DataManager getDataManager() {
        return dataManager;
    }

    @Override
    public ThreadPool getThreadPool() {
        return threadPool;
    }
}
