/*
 * Keeps a selection-mode flag, which nothing here turns off, and an ordered list of paths that
 * toggle adds to or removes from.
 */
package com.ralralia.photo.ui;

import com.ralralia.photo.data.Path;

import java.util.ArrayList;

/**
 * The paths selected in selection mode, in the order they were tapped.
 */
public class SelectionManager {
    private final ArrayList<Path> selected = new ArrayList<>();
    private boolean selectionMode;

    public void enterSelectionMode() {
        selectionMode = true;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void toggle(Path path) {
        // remove matches with Path.equals, so a second toggle of an equal path undoes the first.
        if (!selected.remove(path))
            selected.add(path);
    }

    public boolean isSelected(Path path) {
        return selected.contains(path);
    }

    public ArrayList<Path> getSelected() {
        // Hands out the live list, not a copy.
        return selected;
    }
}
