package com.ralralia.photo.app;

import android.app.Application;

public class GalleryAppImpl extends Application {
}
