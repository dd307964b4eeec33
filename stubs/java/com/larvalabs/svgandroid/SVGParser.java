/*
 * Stand-in for the svgandroid library's parser: the app calls it under these names, which the
 * served fork (svg-android 2.0.3) no longer has. It hands the parsing on to the served androidsvg
 * package.
 */
package com.larvalabs.svgandroid;

import java.io.InputStream;

public class SVGParser {

    public static SVG getSVGFromInputStream(InputStream in) throws Exception {
        return new SVG(com.caverock.androidsvg.SVG.getFromInputStream(in));
    }

    /**
     * Parses the document and gives it the size w x h.
     */
    public static SVG getSVGFromInputStream(InputStream in, int w, int h) throws Exception {
        com.caverock.androidsvg.SVG svg = com.caverock.androidsvg.SVG.getFromInputStream(in);
        svg.setDocumentWidth(w);
        svg.setDocumentHeight(h);
        return new SVG(svg);
    }
}
