package com.ralralia.photo.picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picker's screen for a result; the caller's class name rides along in the intent.
 */
public class PickerImpl {

    public void startPicker(Activity activity, PickerTypes.PickerMode mode, String caller, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra("caller", caller);
        activity.startActivityForResult(intent, requestCode);
    }
}
