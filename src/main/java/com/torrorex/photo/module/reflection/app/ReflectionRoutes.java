/*
 * Shared constants: two path strings under /ralralia/reflection and one request code.
 */
package com.torrorex.photo.module.reflection.app;

public class ReflectionRoutes {

    public final static String PHOTO_PATH = "/ralralia/reflection/photo";

    public final static String IMAGE_SAVE_PATH = "/ralralia/reflection/image_save";

    public final static int PHOTO_REQUEST_CODE = 2002;

}
