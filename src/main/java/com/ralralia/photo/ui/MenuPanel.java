package com.ralralia.photo.ui;

/**
 * The menus of the picker's bars.
 */
public class MenuPanel {

    /** Told the id of the menu entry picked. */
    public interface MenuListener {
        boolean onNavigationPosition(int position);
    }
}
