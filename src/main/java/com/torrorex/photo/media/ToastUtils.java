/*
 * Shows toasts through one shared Toast object, reusing it for new text and dropping a repeat of
 * the last message until its earlier showing has had time to end.
 */
package com.torrorex.photo.media;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    protected static Toast toast = null;
    private static long lastShowTime = 0;
    private static long currentTime = 0;
    private static String lastMessage;

    private static void showToast(Context context, String text, int duration) {
        if (toast == null) {
            // The application context is used so the long-lived static toast keeps no reference to
            // the calling Activity.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
            toast.show();
            lastMessage = text;
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // Example: "Saved" shown short at 0 ms and again at 1500 ms is dropped, since 1500 is
            // not over 2000; the early return also leaves lastShowTime at 0, so a call at 2500 ms
            // shows it.
            if (text.equals(lastMessage)) {
                // duration is a LENGTH_SHORT or LENGTH_LONG constant; they last 2 s and 3.5 s.
                if (currentTime - lastShowTime > (duration == Toast.LENGTH_LONG ? 3500 : 2000)) {

                    toast.show();
                } else {
                    return;
                }
            } else {
                lastMessage = text;
                toast.setText(text);
                toast.show();
            }

        }
        lastShowTime = currentTime;
    }

    public static void showShort(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, int resId) {
        if (context != null) {
            showShort(context, context.getString(resId));
        }
    }

    public static void showLong(Context context, int resId) {
        showLong(context, context.getString(resId));
    }

    public static void showFromActivity(final Activity activity, final String message) {
        if (activity != null && !activity.isFinishing()) {
            // Posts to the UI thread so callers on any thread can use it; nothing is shown for a
            // null or finishing activity.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    showShort(activity, message);
                }
            });

        }
    }

}
