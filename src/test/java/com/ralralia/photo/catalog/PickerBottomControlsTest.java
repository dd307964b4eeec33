/*
 * For each PickerMode, starts a picker and builds PickerBottomControls in a fresh pane. It checks
 * that the ok button shows in every mode except PICKER_SINGLEPATH, and that the camera and ok
 * buttons report their codes through the listener.
 */
package com.ralralia.photo.catalog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralralia.photo.picker.PickerImpl;
import com.ralralia.photo.picker.PickerModel;
import com.ralralia.photo.picker.PickerTypes.PickerMode;
import com.torrorex.photo.module.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PickerBottomControlsTest {

    @Test
    public void buttonsReportTheirCodesAndOkShowsOnlyForLists() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerModel.setPicker(new PickerImpl());
        List<Integer> codes = new ArrayList<>();
        for (PickerMode mode : PickerMode.values()) {
            PickerModel.getInstance().startPicker(activity, mode, "home", 1);
            RelativeLayout pane = new RelativeLayout(activity);
            activity.setContentView(pane);
            new PickerBottomControls(codes::add, activity, pane);
            View ok = pane.findViewById(R.id.iv_ok);
            // The mode's name is the assertion message, so a mismatch names the failing mode.
            assertEquals(mode.toString(), mode != PickerMode.PICKER_SINGLEPATH, ok.isShown());
            pane.findViewById(R.id.iv_camera).performClick();
            // Clicked even where hidden, since performClick ignores visibility; every mode adds
            // 9989 for camera, then 9990 for ok.
            ok.performClick();
        }
        // Six codes at two per mode means PickerMode is expected to have three values.
        assertEquals(Arrays.asList(9989, 9990, 9989, 9990, 9989, 9990), codes);
    }
}
