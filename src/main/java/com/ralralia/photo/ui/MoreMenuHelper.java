/*
 * Wraps a PopupMenu anchored to a view. The menu is filled from a string array, with each entry's
 * item id set to its index. Picks go to an optional listener. A flag mirrors whether the popup is
 * open; show, dismiss and the popup's own dismiss callback keep it current.
 */
package com.ralralia.photo.ui;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.torrorex.photo.module.picker.R;

/**
 * The photo bar's "more" menu, shown under its button; a picked entry reports its position.
 */
public class MoreMenuHelper {

    /** Returns false for a position it does not handle. */
    public interface OnItemClickListener {
        boolean onItemClick(int position);
    }

    private final PopupMenu popup;
    private OnItemClickListener listener;
    private boolean showing;

    public MoreMenuHelper(Context context, View anchor, boolean isVideo) {
        popup = new PopupMenu(context, anchor);
        String[] titles = context.getResources().getStringArray(R.array.photo_more_items);
        for (int i = 0; i < titles.length; i++) {
            // The item id is the index in photo_more_items, and that index is the position the
            // listener receives.
            popup.getMenu().add(Menu.NONE, i, Menu.NONE, titles[i]);
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // With no listener set, the click is reported as unhandled.
                return listener != null && listener.onItemClick(item.getItemId());
            }
        });
        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                // Clears the flag when the popup closes without a call to dismiss, such as after a
                // tap outside it.
                showing = false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        popup.show();
    }

    public void dismiss() {
        popup.dismiss();
        // The flag is set again after popup.dismiss, so it ends false whether or not the dismiss
        // callback has run.
        showing = false;
    }
}
