/*
 * Builds a fixed list of forty mask shapes once per construction, reading them from the app's
 * assets under mask_shape/, and lets callers list them or look one up by id. Each MaskShape
 * decodes its PNG icon in its constructor. Its SVG is read only when loadSvg or loadScaledSvg is
 * called, and each call opens a new asset stream. MaskShape is an inner class that reads the outer
 * context and assets fields, so the outer constructor must assign both before loadShapes runs.
 * Failures while reading assets are swallowed and show up as null bitmaps or null SVG results.
 */
package com.torrorex.photo.module.reflection.shape;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import java.io.InputStream;
import java.util.ArrayList;

public class MaskShapeRepository {

    public static final String MASK_SHAPE_ID = "MASK_SHAPE_ID";

    private static final String MASK_SHAPE_DIR = "mask_shape/";

    /**
     * Populated once by loadShapes, in the order the entries are added there.
     */
    private ArrayList<MaskShape> shapes;

    private AssetManager assets;

    private Context context;

    public MaskShapeRepository(Context context) {
        this.context = context;
        assets = context.getAssets();
        loadShapes();
    }

    /**
     * Returns the list itself, not a copy, so changes made through it, such as selection flags,
     * are seen by every later caller.
     */
    public ArrayList<MaskShape> getShapes() {
        return shapes;
    }

    /**
     * Linear scan that returns the first shape whose id equals the argument; an unknown or null id
     * gives null.
     */
    public MaskShape findShape(String id) {
        for (MaskShape shape : shapes) {
            if (shape.id.equals(id)) {
                return shape;
            }
        }
        return null;
    }

    private void loadShapes() {
        // Ids are built by string concatenation, so index 0 yields MASK_SHAPE_ID0 and index 39
        // yields MASK_SHAPE_ID39, and list position matches the number in the id. Every icon is
        // decoded here, so construction reads forty image assets.
        shapes = new ArrayList<>();
        //u_00~39
        shapes.add(new MaskShape(MASK_SHAPE_ID + 0, "shape_icon_u_00.png", "clipart_00.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 1, "shape_icon_u_01.png", "clipart_01.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 2, "shape_icon_u_02.png", "clipart_02.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 3, "shape_icon_u_03.png", "clipart_03.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 4, "shape_icon_u_04.png", "clipart_04.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 5, "shape_icon_u_05.png", "clipart_05.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 6, "shape_icon_u_06.png", "clipart_06.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 7, "shape_icon_u_07.png", "clipart_07.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 8, "shape_icon_u_08.png", "clipart_08.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 9, "shape_icon_u_09.png", "clipart_09.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 10, "shape_icon_u_10.png", "clipart_10.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 11, "shape_icon_u_11.png", "clipart_11.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 12, "shape_icon_u_12.png", "clipart_12.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 13, "shape_icon_u_13.png", "clipart_13.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 14, "shape_icon_u_14.png", "clipart_14.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 15, "shape_icon_u_15.png", "clipart_15.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 16, "shape_icon_u_16.png", "clipart_16.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 17, "shape_icon_u_17.png", "clipart_17.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 18, "shape_icon_u_18.png", "clipart_18.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 19, "shape_icon_u_19.png", "clipart_19.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 20, "shape_icon_u_20.png", "clipart_20.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 21, "shape_icon_u_21.png", "clipart_21.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 22, "shape_icon_u_22.png", "clipart_22.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 23, "shape_icon_u_23.png", "clipart_23.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 24, "shape_icon_u_24.png", "clipart_24.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 25, "shape_icon_u_25.png", "clipart_25.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 26, "shape_icon_u_26.png", "clipart_26.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 27, "shape_icon_u_27.png", "clipart_27.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 28, "shape_icon_u_28.png", "clipart_28.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 29, "shape_icon_u_29.png", "clipart_29.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 30, "shape_icon_u_30.png", "clipart_30.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 31, "shape_icon_u_31.png", "clipart_31.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 32, "shape_icon_u_32.png", "clipart_32.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 33, "shape_icon_u_33.png", "clipart_33.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 34, "shape_icon_u_34.png", "clipart_34.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 35, "shape_icon_u_35.png", "clipart_35.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 36, "shape_icon_u_36.png", "clipart_36.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 37, "shape_icon_u_37.png", "clipart_37.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 38, "shape_icon_u_38.png", "clipart_38.svg"));
        shapes.add(new MaskShape(MASK_SHAPE_ID + 39, "shape_icon_u_39.png", "clipart_39.svg"));
    }

    /**
     * One shape entry holding its id, decoded icon, asset file names and a selection flag; nothing
     * here keeps only one shape selected.
     */
    public class MaskShape {

        String id;

        Drawable icon;

        String iconFile;

        String svgFile;

        boolean selected = false;

        /**
         * iconFile is an asset file name, stored and decoded at once; the
         * BitmapDrawable is built even when decoding returned null.
         */
        public MaskShape(String id, String iconFile, String svgFile) {
            this.iconFile = iconFile;
            this.id = id;
            this.icon
                    = new BitmapDrawable(
                                context.getResources(),
                                decodeIcon(iconFile)
                    );
            this.svgFile = svgFile;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getIconFile() {
            return iconFile;
        }

        public String getSvgFile() {
            return svgFile;
        }

        /**
         * Catches Exception and Error alike, so a missing asset or an out-of-memory error during
         * decoding yields a null bitmap and nothing propagates.
         */
        private Bitmap decodeIcon(String iconFile) {
            Bitmap bmp = null;
            try (InputStream in = assets.open(MASK_SHAPE_DIR + iconFile)) {
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception | Error ignore) {

            }
            return bmp;
        }

        /**
         * Reads the SVG asset again on every call and returns null if opening it or
         * SVGParser.getSVGFromInputStream throws an Exception; unlike decodeIcon, an Error is not
         * caught.
         */
        public SVG loadSvg() {
            SVG svg = null;
            try {
                svg = SVGParser.getSVGFromInputStream(assets.open(MASK_SHAPE_DIR + svgFile));
            } catch (Exception ignore) {

            }
            return svg;
        }

        /**
         * Same as loadSvg but passes w and h on to the three-argument
         * SVGParser.getSVGFromInputStream; results are not cached, so each size request reads the
         * asset again.
         */
        public SVG loadScaledSvg(int w, int h) {
            SVG svg = null;
            try {
                svg = SVGParser.getSVGFromInputStream(assets.open(MASK_SHAPE_DIR + svgFile), w, h);
            } catch (Exception ignore) {

            }
            return svg;
        }
    }
}
