package com.ralralia.photo.picker;

import com.ralralia.photo.app.AbstractGalleryActivity;

/**
 * The picker's screen.
 */
public class PickerActivity extends AbstractGalleryActivity {
}
