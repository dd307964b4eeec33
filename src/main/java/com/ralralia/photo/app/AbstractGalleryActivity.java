package com.ralralia.photo.app;

import android.app.Activity;

import com.ralralia.photo.ui.GLRoot;

public class AbstractGalleryActivity extends Activity {

    // Until the picker's screen brings its GL layer (branch picker-screen), there is no render root.
    public GLRoot getGLRoot() {
        return null;
    }
}
