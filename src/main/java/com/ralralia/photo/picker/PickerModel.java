package com.ralralia.photo.picker;

import android.app.Activity;

/**
 * Starts the picker installed by the application and remembers the mode of the running session.
 */
public class PickerModel {

    private static final PickerModel instance = new PickerModel();
    private static PickerImpl picker;

    private PickerTypes.PickerMode pickerMode = PickerTypes.PickerMode.PICKER_SINGLEPATH;

    public static void setPicker(PickerImpl impl) {
        picker = impl;
    }

    public static PickerModel getInstance() {
        return instance;
    }

    public void startPicker(Activity activity, PickerTypes.PickerMode mode, String caller, int requestCode) {
        pickerMode = mode;
        picker.startPicker(activity, mode, caller, requestCode);
    }

    public PickerTypes.PickerMode getPickerMode() {
        return pickerMode;
    }
}
