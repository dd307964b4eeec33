package com.ralralia.photo.core;

import com.torrorex.photo.module.picker.R;

/**
 * Resource ids that the data classes read.
 */
public class ResourceIds {

    /** The title of a local album set. */
    public static final int albumSetTitle = R.string.album_set_title;
}
