/*
 * Stand-in for the svgandroid library's parsed drawing. The fork that the registry serves
 * (svg-android 2.0.3) parses only through its SVGBuilder and has no renderBitmap, so it cannot
 * take the app's calls; this class renders through the served androidsvg package.
 */
package com.larvalabs.svgandroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class SVG {

    private final com.caverock.androidsvg.SVG svg;

    SVG(com.caverock.androidsvg.SVG svg) {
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
