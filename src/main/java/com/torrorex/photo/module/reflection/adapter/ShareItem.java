/*
 * Holds one share option as a numeric code plus label and icon resource ids. ShareTarget gives
 * fixed codes from 0 to 8 for each destination.
 */
package com.torrorex.photo.module.reflection.adapter;

public class ShareItem {

	public int code;
	public int labelRes;
	public int iconRes;

	public static enum ShareTarget {
		SAVE(0),
		COMMUNITY(1),
		WECHAT(2),
		FRIENDS(3),
		FACEBOOK(4),
		TWITTER(5),
		INSTAGRAM(6),
		MORE(7),
		GIFT(8);
		public int code;
		ShareTarget(int code) {
			this.code = code;
		}
	}

	public ShareItem(int code, int labelRes, int iconRes) {
		this.code = code;
		this.labelRes = labelRes;
		this.iconRes = iconRes;
	}
}
