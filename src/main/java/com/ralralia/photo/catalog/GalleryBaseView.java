/*
 * An empty subclass that exposes GalleryBase in this package with no added behaviour.
 */
package com.ralralia.photo.catalog;

import com.ralralia.photo.app.GalleryBase;

public class GalleryBaseView extends GalleryBase {

}
