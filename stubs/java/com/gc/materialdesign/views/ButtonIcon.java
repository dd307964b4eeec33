/*
 * Stand-in for the material design UI library's icon button (com.gc.materialdesign.views.ButtonIcon),
 * which is not served: a plain View that shows its icon as its background and flashes on a click.
 * The placeholder icons carry no picture, so it writes its content description on them.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ButtonIcon extends View {

    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        label.setColor(Color.rgb(32, 32, 32));
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - label.ascent() - label.descent()) / 2f, label);
        }
    }

    /** Shows the icon, as the layouts' android:background does. */
    public void setDrawableIcon(Drawable drawable) {
        setBackground(drawable);
    }

    /** A plain click effect: dims the icon and fades it back. */
    public void showClick() {
        setAlpha(0.5f);
        animate().alpha(1f).setDuration(200);
    }
}
