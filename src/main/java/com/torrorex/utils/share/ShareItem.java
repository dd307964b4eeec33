package com.torrorex.utils.share;

import android.graphics.drawable.Drawable;

/**
 * One app that can take a share: its icon and label, and the activity and package to send to.
 */
public class ShareItem {
    public Drawable icon;
    public CharSequence label;
    public String name;
    public String packageName;
}
