/*
 * Manages at most one ProgressDialog and one LoadingDialog for a context that must be an Activity.
 * Each create call dismisses and drops the current dialog of that kind before it builds a new one,
 * and each dismiss call clears the field, so later calls on that kind after a dismiss do nothing
 * until a new dialog is created. A ProgressDialog is only built while the activity is not
 * finishing. The loading dialog clears itself through a dismiss listener, including when it closes
 * on its own at 100%.
 */
package com.torrorex.photo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * 对话框管理,也可做为每个activity的对话框类.或是会常用的dialog的管理
 *
 */

public class DialogManager {
    public final static int TIMEOUT_MS = 12000;

    /**
     * Cast to Activity on every show path and on the progress dismiss paths, so a non-Activity
     * context throws ClassCastException there.
     */
    private Context context;
    private ProgressDialog progressDialog;
    private LoadingDialog loadingDialog;

    public DialogManager(Context context) {
        this.context = context;
    }


    /**
     * Skips the show while the activity is finishing, so no window is attached to an activity that
     * is going away. It also skips a dialog that is already showing.
     */
    private void showIfVisible(Dialog dialog) {
        if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 进度框
     */
    public void dismissProgress() {
        // The field is cleared even when the dismiss is skipped, so the next show always builds a
        // fresh dialog.
        if (null != progressDialog && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;

    }

    /**
     * Passes timeout -1, so the dialog has no auto-close timer. It can be cancelled with the back
     * key or a tap outside.
     */
    public ProgressDialog showProgress(String message) {

        return showProgressOptions(message, null, true);
    }

    /**
     * Identical to showProgress, and it returns a ProgressDialog, not a LoadingDialog.
     */
    public ProgressDialog showLoading(String message) {

        return showProgressOptions(message, null, true);
    }

    public ProgressDialog showProgressOptions(String message, DialogInterface.OnCancelListener cancelListener, boolean isCancelTouchOutside) {
        return createProgress(message, 0, -1, null, cancelListener, isCancelTouchOutside);
    }

    /**
     * With false, neither the back key nor a tap outside cancels the dialog. The listener still
     * runs if cancel() is called in code.
     */
    public ProgressDialog showProgressCancelable(String message, DialogInterface.OnCancelListener cancelListener) {

        return createProgress(message, 0, -1, null, cancelListener, false);
    }

    /**
     * 创建进度条对话框
     *
     * @param message           String 提示信息
     * @param callbackArg       int 超时方法的回调参数
     * @param timeLengthMs      int 超时时间 单位毫秒. 对话框显示后，超过此时间没有关闭，则自动关闭,并触发超时方法 0:表示用默认值为15000，<0表示无超时限制
     * @param timeoutListener   OnTimeoutListener 超时方法
     * @param cancelListener    取消监听
     * @param isCancelTouchOutside 是否可取消，以及点对话框外部是否取消对话框
     * @return ProgressDialog 该进度条对话框，activity已结束时为null
     */
    public ProgressDialog createProgress(String message, int callbackArg, int timeLengthMs, ProgressDialog.OnTimeoutListener timeoutListener, DialogInterface.OnCancelListener cancelListener, boolean isCancelTouchOutside) {
        if (!((Activity) context).isFinishing()) {
            if (null != progressDialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
            progressDialog = new ProgressDialog(context, message, callbackArg, timeLengthMs);
            // One flag drives both setCancelable and setCanceledOnTouchOutside, so the two
            // settings never differ.
            progressDialog.setCancelable(isCancelTouchOutside);
            progressDialog.setTimeoutListener(timeoutListener);
            progressDialog.setCanceledOnTouchOutside(isCancelTouchOutside);
            progressDialog.setOnCancelListener(cancelListener);
            this.showIfVisible(progressDialog);
            return progressDialog;
        } else {
            return null;
        }
    }


    /**
     * Behaves like dismissProgress. It calls dismiss(), not cancel(), so a registered
     * OnCancelListener is not invoked.
     */
    public void cancelProgress() {
        if (null != progressDialog && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Does nothing when no progress dialog exists. A null listener is replaced by one that only
     * logs. For example, setProgressTimeout(5000, null) closes a showing dialog after 5 s and logs
     * "timeout!". A 0 becomes 15000 ms, and a negative value schedules nothing but still swaps in
     * the listener.
     */
    public void setProgressTimeout(int timeLengthMs, ProgressDialog.OnTimeoutListener timeoutListener) {
        if (null != progressDialog) {
            if (null == timeoutListener) {
                timeoutListener = new ProgressDialog.OnTimeoutListener() {

                    @Override
                    public void onTimeout(ProgressDialog dialog, int callbackArg) {

                        Log.d("demo3", "timeout!");
                    }
                };
            }
            progressDialog.setTimeoutListener(timeoutListener);
            progressDialog.startTimeout(timeLengthMs);
        }
    }

    /**
     * 等待对话框
     */
    public void showLoadingDialog(DialogInterface.OnCancelListener cancelListener, BaseDialog.DialogCallback callback, boolean cancelable) {
        // msgRes 0 makes the dialog show its default loading text.
        createLoadingDialog(cancelListener, callback, cancelable, 0);
    }

    /**
     * Unlike createProgress, this does not check isFinishing first. showIfVisible then decides
     * whether the new dialog actually appears.
     */
    public void createLoadingDialog(DialogInterface.OnCancelListener cancelListener, BaseDialog.DialogCallback callback, boolean cancelable, int msgRes) {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(context, callback, cancelable, msgRes);
        // Clears the field when the dialog is dismissed for any reason, including its own
        // dismissal at 100% progress, so later updates find no dialog. A dialog that has been
        // replaced in the meantime leaves its successor alone.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialogInterface != loadingDialog) {
                    return;
                }
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        });
        // With a null listener, no cancel listener is set on the new dialog.
        if (null != cancelListener) {
            loadingDialog.setOnCancelListener(cancelListener);
        }
        this.showIfVisible(loadingDialog);
    }

    /**
     * Ignored when no loading dialog is showing. A value of exactly 100 makes the dialog close
     * itself, and its dismiss listener then clears the field.
     */
    public void updateLoadingProgress(int progress) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.updateProgress(progress);
        }
    }

    public void updateLoadingMessage(String message, int progress) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.updateProgressMessage(message, progress);
        }
    }

    /**
     * Clears the field even when nothing was showing, so it is safe to call more than once.
     */
    public void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }


}
