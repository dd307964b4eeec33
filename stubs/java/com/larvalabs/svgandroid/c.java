/*
 * Stand-in for the svgandroid library's parsed drawing, which is not served: it renders through
 * the served androidsvg package.
 */
package com.larvalabs.svgandroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;

public class c {

    private final SVG svg;

    c(SVG svg) {
        this.svg = svg;
    }

    /**
     * Draws the whole drawing scaled into a new transparent w x h bitmap.
     */
    public Bitmap renderBitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        svg.setDocumentWidth(w); // else androidsvg draws at the document's own size
        svg.setDocumentHeight(h);
        svg.renderToCanvas(new Canvas(bitmap), new RectF(0, 0, w, h));
        return bitmap;
    }
}
