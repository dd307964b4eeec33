/*
 * Measures one line of text with a prepared paint when it is built, which fixes the texture size,
 * and paints the text into a new ARGB bitmap each time one is loaded. create builds that paint and
 * may shorten the text before construction.
 */
package com.ralralia.photo.texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * A texture of one line of text, drawn at the left of its box and centred in its height.
 */
public class TextTexture extends BasicTexture {
    private final String text;
    private final Paint paint;
    private final Paint.FontMetricsInt metrics;

    private TextTexture(String text, Paint paint) {
        this.text = text;
        this.paint = paint;
        metrics = paint.getFontMetricsInt();
        // The width is the measured width rounded up and at least 1, so empty text still gets a
        // one-pixel bitmap. The height spans the font's top to bottom: top -30 and bottom 8 give
        // 38.
        setSize(Math.max(1, (int) Math.ceil(paint.measureText(text))), metrics.bottom - metrics.top);
    }

    /** lengthLimit > 0 cuts the text to that width with an ellipsis. */
    public static TextTexture create(String text, float textSize, int color, float lengthLimit, boolean bold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (lengthLimit > 0) {
            text = TextUtils.ellipsize(text, paint, lengthLimit, TextUtils.TruncateAt.END).toString();
        }
        // Null text becomes empty only here, after the optional ellipsizing.
        return new TextTexture(text == null ? "" : text, paint);
    }

    @Override
    protected Bitmap loadBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With top -30, bottom 8 and height 38, the baseline is (38 - 8 + 30) / 2 = 30, which puts
        // the font's top at 0 and its bottom at 38.
        new Canvas(bitmap).drawText(text, 0, (height - metrics.bottom - metrics.top) / 2f, paint);
        return bitmap;
    }

    @Override
    protected void freeBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }
}
