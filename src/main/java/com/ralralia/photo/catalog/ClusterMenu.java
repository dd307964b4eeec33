package com.ralralia.photo.catalog;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.ralralia.photo.ui.ActionMenu;
import com.ralralia.photo.ui.MenuPanel;

/**
 * The bars' drop-down menu, shown under its anchor view. Entries keep the order they are added
 * in; a picked entry reports its id.
 */
public class ClusterMenu implements ActionMenu {

    private final PopupMenu popup;

    public ClusterMenu(Context context, View anchor, final MenuPanel.MenuListener listener) {
        popup = new PopupMenu(context, anchor);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return listener.onNavigationPosition(item.getItemId());
            }
        });
    }

    /** The flags that the album set's toolbar passes do not change how this menu looks. */
    public ClusterMenu(Context context, View anchor, MenuPanel.MenuListener listener, boolean flag) {
        this(context, anchor, listener);
    }

    public ClusterMenu(Context context, View anchor, MenuPanel.MenuListener listener, boolean flag, boolean flag2) {
        this(context, anchor, listener);
    }

    @Override
    public void addItem(int id, String title) {
        popup.getMenu().add(Menu.NONE, id, Menu.NONE, title);
    }

    @Override
    public void addItem(int id, int titleRes) {
        popup.getMenu().add(Menu.NONE, id, Menu.NONE, titleRes);
    }

    @Override
    public void show() {
        popup.show();
    }

    @Override
    public void dismiss() {
        popup.dismiss();
    }
}
