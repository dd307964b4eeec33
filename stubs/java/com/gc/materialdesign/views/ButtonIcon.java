/*
 * Stand-in for the material design UI library's icon button (com.gc.materialdesign.views.ButtonIcon),
 * which is not served: a plain View that shows its icon as its background and flashes on a click.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ButtonIcon extends View {

    public ButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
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
