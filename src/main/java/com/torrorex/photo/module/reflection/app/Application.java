/*
 * After the base setup, installs a PickerImpl as PickerModel's picker; attachBaseContext calls
 * MultiDex.install right after the base context is attached, before onCreate runs.
 */
package com.torrorex.photo.module.reflection.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.ralralia.photo.app.GalleryAppImpl;
import com.ralralia.photo.picker.PickerModel;
import com.ralralia.photo.picker.PickerImpl;

public class Application extends GalleryAppImpl {
    @Override
    public void onCreate() {
        super.onCreate();
        PickerModel.setPicker(new PickerImpl());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
