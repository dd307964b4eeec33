/*
 * Loading dialog with an animated image, a message, and an optional auto-close timer. The timer
 * posts a delayed message to a handler. When that message arrives while the dialog is showing, the
 * dialog is dismissed and the listener gets the dialog and its callbackArg. A positive timeout
 * starts on show or through startTimeout, and dismiss removes any pending timeout message.
 */
package com.torrorex.photo.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrorex.photo.module.picker.R;

import java.lang.ref.WeakReference;

/**
 * 进度条对话框
 */
public class ProgressDialog extends BaseDialog {
	public static final int DEFAULT_TIMEOUT_MS = 15000;
	private String message;
	private TextView messageView;
	private final int MSG_TIMEOUT = 100;
	// 超时监听
	private OnTimeoutListener timeoutListener = null;
	/**
	 * -1 means no timer. On show, 0 becomes DEFAULT_TIMEOUT_MS and any positive value is used as
	 * milliseconds.
	 */
	private int timeoutMs = -1;
	/**
	 * Handed back unchanged to onTimeout, so one listener can tell several dialogs apart.
	 */
	private int callbackArg;
	/**
	 * Created with the dialog, on the constructing thread's Looper. Timeout messages are handled
	 * on that thread.
	 */
	private Handler timeoutHandler = new TimeoutHandler();
	
	/**
	 * 构造超时监听接口
	 */
	public interface OnTimeoutListener {
		/**
		 * 超时处理函数,callbackArg为构造该对象时，传入的参数，可用于区分是哪个dialog的超时
		 * @param dialog ProgressDialog
		 * @param callbackArg int
		 */
		public void onTimeout(ProgressDialog dialog, int callbackArg);
	}

	public ProgressDialog(Context context, int callbackArg, int timeoutMs) {
		this(context, R.style.MyDialog, callbackArg, timeoutMs);
	}

	public ProgressDialog(Context context, int theme, int callbackArg, int timeoutMs) {
		super(context, theme);
		this.timeoutMs = timeoutMs;
		this.callbackArg = callbackArg;
	}
	
	public ProgressDialog(Context context, int callbackArg, int timeoutMs, OnTimeoutListener timeoutListener) {
		this(context, R.style.MyDialog, callbackArg, timeoutMs);
		this.timeoutListener = timeoutListener;
	}

	public ProgressDialog(Context context, String message, int callbackArg, int timeoutMs) {
		this(context, callbackArg, timeoutMs);
		this.message = message;
	}
	
	public void setTimeoutListener(OnTimeoutListener timeoutListener) {
		this.timeoutListener = timeoutListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_process3);
		messageView = (TextView) this.findViewById(R.id.tv_process);
		// A null or empty message falls back to R.string.txt_loading.
		if (null != this.message && !this.message.isEmpty()) {
			messageView.setText(message);
		} else {
			messageView.setText(R.string.txt_loading);
		}

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0f;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		ImageView loadingIv = (ImageView) this.findViewById(R.id.load_content_iv);
		// The image's drawable in the layout must be an AnimationDrawable, or this cast throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingIv.getDrawable();
		animationDrawable.start();
	}

	/**
	 * Only stores the value. A running timer is not rescheduled, and the new value applies at the
	 * next show.
	 */
	public void setTimeoutValue(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}
	/**
	 * Restarts the timer, replacing any pending timeout. A 0 stores and posts the default; a
	 * negative value schedules nothing.
	 */
	public void startTimeout(int timeoutMs) {
		if (timeoutMs == 0) {
			this.timeoutMs = timeoutMs = DEFAULT_TIMEOUT_MS;
		}
		if (timeoutMs > 0) {
			this.timeoutHandler.removeMessages(MSG_TIMEOUT);
			this.timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMs);
		}
	}
	@Override
	public void show() {
		// For example, a stored 0 becomes 15000, so the timeout message arrives 15 s after show.
		if (timeoutMs == 0) {
			timeoutMs = DEFAULT_TIMEOUT_MS;
		}
		if (timeoutMs > 0) {
			timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMs);
		}
		// The timer is posted before super.show(). If the show throws, the error is only printed,
		// and the later timeout finds the dialog not showing and does nothing.
		try {
			super.show();
		} catch (Throwable th) {
			th.printStackTrace();
		}

	}

	private class TimeoutHandler extends Handler {
		private WeakReference<ProgressDialog> owner = null;

		public TimeoutHandler() {
			owner = new WeakReference<ProgressDialog>(ProgressDialog.this);
		}

		@Override
		public void handleMessage(Message msg) {
			// The handler is created only inside the dialog, so this check normally passes.
			// Message codes other than MSG_TIMEOUT are ignored.
			if (owner != null && owner.get() != null) {
				switch (msg.what) {
				case MSG_TIMEOUT:
					handleTimeout();
					break;
				}
			}

		}
	}
	private void handleTimeout() {
		// A timeout that arrives after the dialog is already closed does nothing. The dialog is
		// dismissed before the listener runs, so the listener sees a closed dialog.
		if (isShowing()) {
			dismiss();
			//执行超时方法
			if (null != timeoutListener) {
				timeoutListener.onTimeout(this, this.callbackArg);
			}
		}
	}

	@Override
	public void dismiss() {
		// Pending timeouts are removed first, so a dismissed dialog has no timer left. Any
		// exception from super.dismiss is printed and not thrown to the caller.
		timeoutHandler.removeMessages(MSG_TIMEOUT);

		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
