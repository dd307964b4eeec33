package com.ralralia.photo.texture;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The canvas the GL layer draws on. There is no GPU renderer here: it draws through an
 * android.graphics.Canvas, the one a plain View (GLRoot) is given.
 */
public class RenderTarget {
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect source = new Rect();
    private final RectF whole = new RectF();
    private final RectF target = new RectF();
    private float alpha = 1f;

    public RenderTarget(Canvas canvas) {
        this.canvas = canvas;
    }

    /** The opacity, 0 to 1, that everything drawn from now on is drawn with. */
    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    public void rotate(float degrees) {
        canvas.rotate(degrees);
    }

    public void scale(float sx, float sy) {
        canvas.scale(sx, sy);
    }

    public void fillRect(float x, float y, float w, float h, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * alpha));
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    public void drawRect(float x, float y, float w, float h, int color, float lineWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);
        paint.setAlpha(Math.round(Color.alpha(color) * alpha));
        float d = lineWidth / 2;
        canvas.drawRect(x + d, y + d, x + w - d, y + h - d, paint);
    }

    public void drawTexture(BasicTexture texture, int x, int y, int w, int h) {
        whole.set(0, 0, texture.getWidth(), texture.getHeight());
        target.set(x, y, x + w, y + h);
        drawTexture(texture, whole, target);
    }

    public void drawTexture(BasicTexture texture, RectF source, RectF target) {
        drawTextureWithAlpha(texture, 0, 0, source, target);
    }

    /**
     * Draws the texture mixed with the colour: ratio 0 shows the texture only, 1 the colour only.
     */
    public void drawTextureWithAlpha(BasicTexture texture, int color, float ratio, RectF source, RectF target) {
        if (ratio > 0)
            fillRect(target.left, target.top, target.width(), target.height(), color);
        texture.updateContent(this);
        if (!texture.isContentValid())
            return;
        source.round(this.source);
        paint.setAlpha(Math.round(255 * (1 - ratio) * alpha));
        canvas.drawBitmap(texture.getStore(), this.source, target, paint);
        paint.setAlpha(255);
    }
}
