/*
 * Holds one shape's bitmap, SVG drawing, size and transform values, with the pivot starting at the
 * centre. release marks it released, drops the SVG and recycles any bitmap.
 */
package com.torrorex.photo.module.reflection.shape;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ShapeModel {

    public String name;

    // model state
    public Bitmap bitmap;
    public Matrix matrix;
    public int width;
    public int height;

    // position and transform
    public float translateX = 0;
    public float translateY = 0;
    public float rotation = 0;
    public float scaleX = 1.0f;
    public float angle = 0;
    public float baseScale = 1.0f;
    public float baseAngle = 0;
    public float zoom = 1.0f;
    public float pivotX = 0;
    public float pivotY = 0;

    public com.larvalabs.svgandroid.SVG svgDrawing;
    public boolean released = false;

    public ShapeModel(String name, int width, int height) {
        this.name = name;
        this.matrix = new Matrix();
        this.width = width;
        this.height = height;
        // Integer division puts an odd size's pivot just before the centre: a width of 101 gives a
        // pivotX of 50.
        this.pivotX = width / 2;
        this.pivotY = height / 2;
    }

    public void release() {
        this.released = true;
        this.svgDrawing = null;
        if (this.bitmap != null) {
            // The field still points to the recycled bitmap, so callers should check released
            // before drawing it.
            this.bitmap.recycle();
        }
    }
}
