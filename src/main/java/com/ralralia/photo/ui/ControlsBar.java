package com.ralralia.photo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralralia.photo.data.MediaEntry;

/**
 * A bar of buttons laid over the bottom of a screen: inflates its layout into the screen's pane
 * and tells the host the action code of a tapped button. The views of the layout whose ids
 * isControlId accepts hand their taps to onControlClick, a control inside another only while the
 * outer one is clickable; a bar may set its own listeners.
 */
public class ControlsBar {

    /** The screen that carries out a bar's actions. */
    public interface ControlsHost {
        void onActionClick(int action);
    }

    protected final ControlsHost host;
    protected final Context context;
    protected final View rootView;
    /** Leaves out the photo page's more and delete entries; the picker's bar has none. */
    protected boolean compact;
    /** Which panel of the bar shows: 0 the main one, 1 the extra tools. */
    protected int toolerState;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An icon inside a button acts only while that button is clickable.
            View button = (View) view.getParent();
            if (isControlId(button.getId()) && !button.isClickable()) {
                return;
            }
            onControlClick(view.getId());
        }
    };

    public ControlsBar(ControlsHost host, Context context, RelativeLayout parent, int layoutId, boolean compact) {
        this.host = host;
        this.context = context;
        this.compact = compact;
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        parent.addView(rootView);
        listen(rootView);
    }

    private void listen(View view) {
        if (view.getId() != View.NO_ID && isControlId(view.getId())) {
            view.setOnClickListener(clickListener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listen(group.getChildAt(i));
            }
        }
    }

    /** A bar with more tools shows its more and delete entries. */
    public void setMoreable(boolean moreable) {
        compact = !moreable;
    }

    protected boolean isControlId(int id) {
        return false;
    }

    public void onControlClick(int id) {
    }

    /** The screen's current item changed; index may carry an action code back to the bar. */
    public void onItemChanged(int index, MediaEntry item) {
    }
}
