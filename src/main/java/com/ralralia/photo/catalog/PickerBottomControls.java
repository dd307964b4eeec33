/*
 * Builds the picker's bottom bar from a layout with a camera button and an OK button. Each button
 * forwards a fixed action code to the host through onActionClick. The surrounding containers are
 * made non-clickable. The OK button is shown only in the multi-list and path-list picker modes,
 * which are read from the PickerModel singleton during construction. setOkEnabled swaps the OK
 * button's image and clickability.
 */
package com.ralralia.photo.catalog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrorex.photo.module.picker.R;
import com.gc.materialdesign.views.ButtonIcon;
import com.ralralia.photo.picker.PickerModel;
import com.ralralia.photo.picker.PickerTypes;
import com.ralralia.photo.ui.ControlsBar;

public class PickerBottomControls extends ControlsBar {

    ImageView okButton;
    ButtonIcon cameraButton;
    /**
     * The host receives 9989 for camera taps and 9990 for OK taps. Both listeners use the host
     * field from ControlsBar.
     */
    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            host.onActionClick(9989);
        }
    };
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            host.onActionClick(9990);
        }
    };

    public PickerBottomControls(ControlsHost host, Context context, RelativeLayout parent) {
        super(host, context, parent, R.layout.picker_camera_bottom_controls, false);
        initViews();
    }

    private void initViews() {
        cameraButton = (ButtonIcon) rootView.findViewById(R.id.iv_camera);
        cameraButton.setOnClickListener(cameraClickListener);

        // 父布局父组件不响应点击事件
        RelativeLayout toolerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_album_tooler);
        toolerLayout.setOnClickListener(null);
        toolerLayout.setClickable(false);
        LinearLayout cameraLayout = (LinearLayout) rootView.findViewById(R.id.layout_camera);
        cameraLayout.setOnClickListener(null);
        cameraLayout.setClickable(false);

        okButton = (ImageView) rootView.findViewById(R.id.iv_ok);
        okButton.setOnClickListener(okClickListener);

        // The mode is checked once, at construction, so later mode changes do not show the button.
        // This class has no method that hides it again.
        if (PickerModel.getInstance().getPickerMode() == PickerTypes.PickerMode.PICKER_MUTILLIST
                || PickerModel.getInstance().getPickerMode() == PickerTypes.PickerMode.PICKER_PATHLIST) {
            showOkButton();
        }
    }

    public void showOkButton() {
        okButton.setVisibility(View.VISIBLE);
    }

    public void setOkEnabled(boolean enabled) {
        // The listener stays attached, and only the image and clickability change. A disabled
        // button uses the _u drawable and ignores taps.
        okButton.setImageResource(enabled ? R.drawable.btn_picker_ok : R.drawable.btn_picker_ok_u);
        okButton.setClickable(enabled);
    }

}
