/*
 * Builds a new BlendFilter on each call and initialises it with the context before returning it.
 */
package com.torrorex.photo.module.cache;

import android.content.Context;

import com.torrorex.photo.module.opera.BlendFilter;

public class ProcessorFactory {

    public static BlendProcessor create(Context context) {
        BlendProcessor processor = new BlendFilter();
        processor.init(context);
        return processor;
    }
}
