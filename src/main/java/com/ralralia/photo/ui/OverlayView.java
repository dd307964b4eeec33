package com.ralralia.photo.ui;

import com.ralralia.photo.app.GalleryBase;

/**
 * A GL component drawn over a screen's content, such as a tip.
 */
public class OverlayView extends GalleryBase {
}
