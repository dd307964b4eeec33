/*
 * Shows a bottom toolbar with rename, delete and forward buttons for the catalog screen, and shows
 * progress for a background task. Tapping a button, or its icon, sends one action flag to the
 * inherited control listener. The enable setters style each button as active only when asked to
 * and when the inherited controlMode is 1. As the task's callback, the class drives a loading
 * dialog and reports success or failure to the completion listener, if one is set.
 */
package com.ralralia.photo.catalog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrorex.photo.dialog.DialogManager;
import com.torrorex.photo.media.ThemeResources;
import com.torrorex.photo.module.picker.R;
import com.gc.materialdesign.views.ButtonIcon;
import com.ralralia.photo.data.MediaEntry;
import com.ralralia.photo.task.ProgressTask;
import com.ralralia.photo.ui.BottomControls;

import java.util.List;

public class CatalogToolbar extends BottomControls implements ProgressTask.Callback {
    /**
     * Bit values 1, 2 and 4, but handleButtonClick sends only one of them at a time, never a
     * combination.
     */
    public static final int FLAG_RENAME = 0x1;
    public static final int FLAG_DELETE = 0x2;
    public static final int FLAG_FORWARD = 0x4;

    RelativeLayout toolerLayout;
    private View renameLayout;
    private ButtonIcon renameIcon;
    private TextView renameText;
    private View deleteLayout;
    private ButtonIcon deleteIcon;
    private TextView deleteText;
    private View forwardLayout;
    private ButtonIcon forwardIcon;
    private TextView forwardText;
    private DialogManager progressDialog;

    /**
     * A running task that the user can stop by cancelling the loading dialog.
     */
    private ProgressTask task;
    /**
     * Set to 0 when progress starts and then set from each progress update.
     */
    private int mode = 0;

    public CatalogToolbar(BottomControls.Listener listener, Context context, RelativeLayout rootPane) {
        super(listener, context, rootPane, R.layout.albumset_bottom_controls, true);

        toolerLayout = (RelativeLayout) rootView.findViewById(R.id.layout_catalog_tooler);

        renameLayout = rootView.findViewById(R.id.layout_catalog_rename);
        renameIcon = (ButtonIcon) rootView.findViewById(R.id.iv_rename);
        renameText = (TextView) rootView.findViewById(R.id.tv_rename);

        deleteLayout = rootView.findViewById(R.id.layout_catalog_del);
        deleteIcon = (ButtonIcon) rootView.findViewById(R.id.iv_catalog_del);
        deleteText = (TextView) rootView.findViewById(R.id.tv_catalog_del);

        forwardLayout = rootView.findViewById(R.id.layout_catalog_fw);
        forwardIcon = (ButtonIcon) rootView.findViewById(R.id.iv_catalog_fw);
        forwardText = (TextView) rootView.findViewById(R.id.tv_catalog_fw);

        // All three buttons start disabled whatever the mode, so the owner must call the setters
        // to turn them on.
        setRenameEnabled(false);
        setDeleteEnabled(false);
        setForwardEnabled(false);

        progressDialog = new DialogManager(context);

        // Applies the theme background once at construction, as refresh does later.
        refreshToolbar();

    }

    /**
     * Calls the base refresh first, then reapplies this toolbar's themed background so a theme
     * change shows on it.
     */
    @Override
    public void refresh() {
        super.refresh();
        refreshToolbar();
    }

    // The buttons are only active while the controls are in mode 1
    public void setRenameEnabled(boolean enabled) {
        // controlMode is read only here, at call time, so if the mode changes later the setter
        // must be called again to restyle the button.
        if (enabled && controlMode == 1) {

            renameLayout.setClickable(true);
            renameIcon.setDrawableIcon(appContext.getResources().getDrawable(ThemeResources.getTabNameBtnIcon()));
            ThemeResources.setTextViewColor(appContext, new TextView[]{renameText});
        } else {

            renameLayout.setClickable(false);
            renameIcon.setDrawableIcon(appContext.getResources().getDrawable(ThemeResources.getTabNameUnBtnIcon()));
            ThemeResources.setSubheadTextColor(appContext, new TextView[]{renameText});
        }
    }

    /**
     * Same rule as rename: for example, setDeleteEnabled(true) with controlMode 0 still leaves
     * delete unclickable and drawn with the disabled icon and subhead color.
     */
    public void setDeleteEnabled(boolean enabled) {
        if (enabled && controlMode == 1) {

            deleteLayout.setClickable(true);
            deleteIcon.setDrawableIcon(appContext.getResources().getDrawable(ThemeResources.getBtnDelIcon()));
            ThemeResources.setTextViewColor(appContext, new TextView[]{deleteText});
        } else {
            deleteLayout.setClickable(false);
            deleteIcon.setDrawableIcon(appContext.getResources().getDrawable(ThemeResources.getTabDelUnBtnIcon()));
            ThemeResources.setSubheadTextColor(appContext, new TextView[]{deleteText});
        }
    }

    /**
     * Uses the same mode check and styling pattern as rename and delete, with the forward icons.
     */
    public void setForwardEnabled(boolean enabled) {
        if (enabled && controlMode == 1) {

            forwardLayout.setClickable(true);
            forwardIcon.setDrawableIcon(appContext.getResources().getDrawable(ThemeResources.getToolForwardUpIcon()));
            ThemeResources.setTextViewColor(appContext, new TextView[]{forwardText});
        } else {
            forwardLayout.setClickable(false);
            forwardIcon.setDrawableIcon(appContext.getResources().getDrawable(ThemeResources.getToolForwardUpBtnIcon()));
            ThemeResources.setSubheadTextColor(appContext, new TextView[]{forwardText});
        }
    }

    /**
     * Clickability follows the argument, but the icon and text always get the disabled-style look,
     * so a clickable forward button still looks inactive.
     */
    public void setForwardClickable(boolean enabled) {
        forwardLayout.setClickable(enabled);
        forwardIcon.setDrawableIcon(appContext.getResources().getDrawable(ThemeResources.getToolForwardUpBtnIcon()));
        ThemeResources.setSubheadTextColor(appContext, new TextView[]{forwardText});
    }

    /**
     * Must accept the same six ids that handleButtonClick maps, each button's layout id and its
     * icon id.
     */
    @Override
    protected boolean isCatalogButton(int id) {
        if (id == R.id.layout_catalog_rename
                || id == R.id.iv_rename
                || id == R.id.layout_catalog_del
                || id == R.id.iv_catalog_del
                || id == R.id.layout_catalog_fw
                || id == R.id.iv_catalog_fw) {
            return true;
        }
        return false;
    }

    /**
     * A tap on a button's layout and a tap on its icon send the same flag, so rename, delete and
     * forward each fire once per tap whichever view was hit.
     */
    @Override
    public void handleButtonClick(int id) {
        if (id == R.id.layout_catalog_rename) {
            controlListener.onControlAction(FLAG_RENAME);
        } else if (id == R.id.iv_rename) {
            controlListener.onControlAction(FLAG_RENAME);
        } else if (id == R.id.layout_catalog_del) {
            controlListener.onControlAction(FLAG_DELETE);
        } else if (id == R.id.iv_catalog_del) {
            controlListener.onControlAction(FLAG_DELETE);
        } else if (id == R.id.layout_catalog_fw) {
            controlListener.onControlAction(FLAG_FORWARD);
        } else if (id == R.id.iv_catalog_fw) {
            controlListener.onControlAction(FLAG_FORWARD);
        }
    }

    @Override
    public void onItemsLoaded(int action, List<MediaEntry> items) {

    }

    /**
     * Clearing the field after cancel makes a second call do nothing.
     */
    private void cancelTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void showProgress(String message) {
        mode = 0;
        // Cancelling the dialog also cancels the task, so closing the dialog stops the work
        // instead of leaving it running with no visible progress.
        progressDialog.showLoadingDialog(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                cancelTask();
            }
        }, null, false);
    }

    // args[0] is the progress value, args[1] the new mode
    @Override
    public void updateProgress(String message, Object... args) {
        // Both casts throw if fewer than two values are passed or either is not an Integer; for
        // example, updateProgress(msg, 40, 1) moves the dialog to 40 and sets mode to 1.
        int progress = (Integer) args[0];
        mode = (Integer) args[1];
        progressDialog.updateLoadingProgress(progress);
    }

    @Override
    public void onFinished(String message) {
        // The dialog closes itself at 100%; a failure closes it in onError and reports false.
        if (completionListener != null) {
            // The null check makes a completion listener optional.
            completionListener.onComplete(true);
        }
    }

    /**
     * Closes the dialog before reporting false, so the listener never sees a dialog still open
     * after a failure.
     */
    @Override
    public void onError(String message) {
        progressDialog.dismissLoadingDialog();
        if (completionListener != null) {
            completionListener.onComplete(false);
        }
    }

    /**
     * Called from the constructor and from refresh.
     */
    private void refreshToolbar() {
        ThemeResources.setItemBackground(appContext, new View[]{toolerLayout});
    }

}
