package com.ralralia.photo.app;

import android.app.Activity;

public class AbstractGalleryActivity extends Activity {
}
