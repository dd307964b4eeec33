package com.ralralia.photo.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ralralia.photo.data.MediaEntry;

import java.util.List;

/**
 * A ControlsBar for screens that hear its buttons as flags through a Listener: isCatalogButton and
 * handleButtonClick are the bar's isControlId and onControlClick.
 */
public class BottomControls extends ControlsBar {

    public interface Listener {
        void onControlAction(int flag);
    }

    public interface CompletionListener {
        void onComplete(boolean success);
    }

    protected final Listener controlListener;
    protected final Context appContext;
    protected CompletionListener completionListener;
    /** 1 while the screen selects items; the buttons act only then. */
    protected int controlMode;

    public BottomControls(final Listener listener, Context context, RelativeLayout rootPane, int layoutId, boolean compact) {
        super(new ControlsHost() {
            @Override
            public void onActionClick(int action) {
                listener.onControlAction(action);
            }
        }, context, rootPane, layoutId, compact);
        controlListener = listener;
        appContext = context.getApplicationContext();
    }

    public void setControlMode(int mode) {
        controlMode = mode;
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    /** Applies the theme again. */
    public void refresh() {
    }

    @Override
    protected boolean isControlId(int id) {
        return isCatalogButton(id);
    }

    @Override
    public void onControlClick(int id) {
        handleButtonClick(id);
    }

    protected boolean isCatalogButton(int id) {
        return false;
    }

    public void handleButtonClick(int id) {
    }

    /** Items that the screen loaded for an action. */
    public void onItemsLoaded(int action, List<MediaEntry> items) {
    }
}
