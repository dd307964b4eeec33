package com.ralralia.photo.app;

import android.app.Activity;

import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.ui.GLRoot;

/**
 * Base of the picker module's screens: their layout holds the GL layer's root, R.id.gl_root_view.
 */
public class AbstractGalleryActivity extends Activity {

    public GLRoot getGLRoot() {
        return (GLRoot) findViewById(R.id.gl_root_view);
    }
}
