package com.ralralia.photo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A bar of buttons laid over the bottom of a screen: inflates its layout into the screen's pane
 * and tells the host the action code of a tapped button.
 */
public class ControlsBar {

    /** The screen that carries out a bar's actions. */
    public interface ControlsHost {
        void onActionClick(int action);
    }

    protected final ControlsHost host;
    protected final View rootView;

    /**
     * compact asks the photo page's bar to leave out its more and delete entries; the picker's bar
     * has none.
     */
    public ControlsBar(ControlsHost host, Context context, RelativeLayout parent, int layoutId, boolean compact) {
        this.host = host;
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        parent.addView(rootView);
    }
}
