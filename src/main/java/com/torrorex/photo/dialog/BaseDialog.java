/*
 * Dialog base that drops the title bar and makes the window full-screen, with layout allowed past
 * the screen bounds. It tracks whether the dialog is currently attached to a window, and routes
 * messages posted to its handler to an overridable onMessage hook. Subclasses check the attached
 * flag before they dismiss the dialog or touch its views.
 */
package com.torrorex.photo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
	protected Context context;
	protected boolean attached = false;
	/**
	 * Built during construction with Handler's no-argument constructor, so it binds to the
	 * constructing thread's Looper. The dialog must be created on a thread that has a Looper.
	 */
	protected Handler handler = new DialogHandler();

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Android requires requestWindowFeature before any content view is set, and subclasses set
		// theirs later, in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setupWindow();
	}

	public void setupWindow() {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setAttributes(attrs);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// The translucent-navigation flag only exists from API level 19 on, so it is applied only
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	public void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	/**
	 * 关闭，若已经在窗口上
	 */
	protected void dismissIfAttached() {

		// Both checks must hold, so calling this before show or after the window is gone does
		// nothing.
		if (attached && isShowing()) {
			dismiss();
		}
	}
	/**
	 * Empty by default. It runs on the handler's Looper thread for every message sent to handler.
	 */
	protected void onMessage(Message msg) {

	}

	private class DialogHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			onMessage(msg);
		}
	}

	public interface DialogCallback {
		public void onReady();
	}


}
