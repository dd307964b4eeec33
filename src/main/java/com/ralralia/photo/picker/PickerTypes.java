package com.ralralia.photo.picker;

public class PickerTypes {

    /**
     * What a picker session hands back: one file path, or a list of selected photos.
     */
    public enum PickerMode {
        PICKER_SINGLEPATH,
        PICKER_MUTILLIST,
        PICKER_PATHLIST
    }
}
