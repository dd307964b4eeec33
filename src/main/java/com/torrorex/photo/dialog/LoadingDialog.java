/*
 * Loading dialog whose text starts as a string resource and is later replaced by progress
 * percentages; it closes itself once the progress reaches exactly 100. When its content is built
 * it calls the optional DialogCallback, and a tap on the root layout cancels it only when its own
 * cancelable flag is set.
 */
package com.torrorex.photo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrorex.photo.module.picker.R;

public class LoadingDialog extends BaseDialog {

    /**
     * Only governs the tap on the root view. Dialog's own cancelable state is not changed here, so
     * the back key keeps Dialog's default behaviour.
     */
    boolean cancelable = false;
    TextView messageView;
    View rootView;
    BaseDialog.DialogCallback callback;
    int messageResId = 0;

    public LoadingDialog(Context context, BaseDialog.DialogCallback callback, boolean cancelable, int msgRes) {
        super(context, R.style.MyDialog);
        this.callback = callback;
        this.cancelable = cancelable;
        this.messageResId = msgRes;
    }

    public LoadingDialog(Context context, BaseDialog.DialogCallback callback, boolean cancelable) {
        this(context, callback, cancelable, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_process3);
        rootView = this.findViewById(R.id.layout_root);
        messageView = (TextView) this.findViewById(R.id.tv_process);
        // A resource id of 0 falls back to R.string.txt_loading.
        messageView.setText(messageResId == 0 ? R.string.txt_loading : messageResId);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_DIM_BEHIND with a dim amount of 0 dims by nothing, so the content behind the dialog
        // stays fully visible.
        lp.dimAmount = 0f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Runs at the end of onCreate, after the views have been found, so the callback can rely
        // on the dialog's content being set up.
        if (null != callback) {
            callback.onReady();
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelable) {
                    cancel();
                }
            }
        });

    }


    public void updateProgress(int progress) {
        // Skipped when the dialog is not attached. Before the first show, messageView is still
        // null.
        if (this.attached) {
            messageView.setText(progress + "%");
            // Only exactly 100 closes the dialog. For example, 99 shows "99%" and stays open,
            // while 100 shows "100%" and dismisses.
            if (progress == 100) {
                // 结束
                this.dismiss();
            }
        }
    }

    public void updateProgressMessage(String message, int progress) {
        if (this.attached) {
            // For example, ("Saving", 40) shows "Saving(40%)".
            messageView.setText(message + "(" + progress + "%)");
            if (progress == 100) {
                // 结束
                this.dismiss();
            }
        }
    }

}
