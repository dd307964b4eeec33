package com.ralralia.photo.ui;

/**
 * A drop-down menu of a bar; a picked entry's id goes to its MenuPanel.MenuListener.
 */
public interface ActionMenu {

    void addItem(int id, String title);

    void addItem(int id, int titleRes);

    void show();

    void dismiss();
}
