/*
 * Stand-in for the svgandroid library's parser, which is not served: the app calls it under these
 * names. It hands the parsing on to the served androidsvg package.
 */
package com.larvalabs.svgandroid;

import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class SVGParser {

    public static c a(InputStream in) throws Exception {
        return new c(SVG.getFromInputStream(in));
    }

    /**
     * Parses the document and gives it the size w x h.
     */
    public static c a(InputStream in, int w, int h) throws Exception {
        SVG svg = SVG.getFromInputStream(in);
        svg.setDocumentWidth(w);
        svg.setDocumentHeight(h);
        return new c(svg);
    }
}
