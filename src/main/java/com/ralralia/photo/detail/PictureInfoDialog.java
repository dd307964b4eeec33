/*
 * Dialog listing a media file's details: name, folder, size with pixel dimensions, creation and
 * modification times, an EXIF summary, camera model, flash state and GPS coordinates with a map
 * button. The constructor copies the coordinates out of the item, and onCreate binds the views and
 * fills them only if the item's content URI resolves to an existing file; otherwise the dialog
 * dismisses itself right after showing. applyTheme colors the views in either case. Tapping the
 * backdrop closes the dialog and the map button opens the coordinates in a map app.
 */
package com.ralralia.photo.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrorex.photo.media.DateUtils;
import com.torrorex.photo.media.MapUtil;
import com.torrorex.photo.media.ThemeResources;
import com.torrorex.photo.media.ToastUtils;
import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.data.FileItem;
import com.ralralia.photo.storage.ExifUtil;
import com.ralralia.photo.util.PathUtil;

import java.io.File;

public class PictureInfoDialog extends Dialog implements View.OnClickListener {

	TextView nameView;
	TextView sizeView;
	TextView createTimeView;
	TextView modifyTimeView;
	TextView pathView;
	TextView exifView;
	TextView cameraView;
	TextView flashView;
	TextView placeView;
	Button mapButton;
	LinearLayout mainLayout;
	View mapLayout;
	View rootView;

	View divider;
	TextView sizeLabel;
	TextView createLabel;
	TextView modifyLabel;
	TextView exifLabel;
	TextView cameraLabel;
	TextView flashLabel;

	Context context;
	FileItem item;
	/**
	 * Latitude in [0] and longitude in [1]; exactly 0,0 is read as no location.
	 */
	double location[] = new double[2];
	String locationText;
	boolean hideName;
	/**
	 * On MSG_SHOW_LOCATION reveals the map row with locationText, but only if onCreate built that
	 * text; other messages are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SHOW_LOCATION:
				if (locationText != null) {
					mapLayout.setVisibility(View.VISIBLE);
					placeView.setText(locationText);
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Reads the coordinates here, before onCreate, so both onCreate and the map button use this
	 * one copy. hideName true leaves the name and folder fields empty.
	 */
	public PictureInfoDialog(Context context, FileItem item, boolean hideName) {
		super(context, R.style.MyDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.item = item;
		item.getLatLong(location);
		this.hideName = hideName;
	}

	static final int MSG_SHOW_LOCATION = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pic_info);

		mainLayout = (LinearLayout) findViewById(R.id.layout_main);
		divider = findViewById(R.id.view_line);
		sizeLabel = (TextView) findViewById(R.id.tv_size);
		createLabel = (TextView) findViewById(R.id.tv_create);
		modifyLabel = (TextView) findViewById(R.id.tv_modify_time);

		nameView = (TextView) findViewById(R.id.dialog_pic_info_name_textView);
		sizeView = (TextView) findViewById(R.id.dialog_pic_info_size_textview);
		createTimeView = (TextView) findViewById(R.id.dialog_pic_info_create_time_textview);
		modifyTimeView = (TextView) findViewById(R.id.dialog_pic_info_modify_time_textview);
		pathView = (TextView) findViewById(R.id.dialog_pic_info_path_textView);
		rootView = findViewById(R.id.layout_root);
		rootView.setOnClickListener(this);
		mapButton = (Button) findViewById(R.id.btn_map);
		mapButton.setOnClickListener(this);
		mapLayout = findViewById(R.id.layout_map);
		exifLabel = (TextView) findViewById(R.id.tv_exif);
		exifView = (TextView) findViewById(R.id.dialog_pic_info_exif_textview);
		cameraLabel = (TextView) findViewById(R.id.tv_camera);
		cameraView = (TextView) findViewById(R.id.dialog_pic_info_camera_textview);
		flashLabel = (TextView) findViewById(R.id.tv_flash);
		flashView = (TextView) findViewById(R.id.dialog_pic_info_flash_textview);
		placeView = (TextView) findViewById(R.id.tv_place);
		// A null path makes the File constructor throw NullPointerException, which is caught and
		// leaves file null, sending the dialog to the dismiss branch below.
		String picPath = PathUtil.getPath(context, item.getContentUri());
		File file = null;
		try {
			file = new File(picPath);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (file != null && file.exists()) {
			int width = item.getWidth();
			int height = item.getHeight();
			long size = item.getSize();
			// Stored values of 0 mean unknown: size falls back to the file length, and the
			// dimensions to a bounds-only decode that reads the header without allocating pixels.
			// A failed decode leaves -1 in outWidth and outHeight, which the check below treats
			// like no dimensions.
			if (size == 0) {
				size = file.length();
			}
			if (width == 0 || height == 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picPath, options);
				width = options.outWidth;
				height = options.outHeight;
			}
			// For a 4000 by 3000 picture this shows the formatted size followed by /4000x3000;
			// without valid dimensions only the size is shown.
			if (width > 0 && height > 0) {
				sizeView.setText(Formatter.formatFileSize(context, size) + "/" + width + "x" + height);
			} else {
				sizeView.setText(Formatter.formatFileSize(context, size));
			}
			// Keeps the folder with its trailing slash: /sdcard/DCIM/a.jpg gives /sdcard/DCIM/. A
			// path whose only slash is at index 0 leaves path null, as hideName does, and
			// setText(null) shows empty text.
			String path = null;
			if (!hideName) {
				if (!TextUtils.isEmpty(picPath)) {
					int lastSlash = picPath.lastIndexOf('/');
					if (lastSlash > 0) {
						path = picPath.substring(0, lastSlash + 1);
					}
				}
				nameView.setText(file.getName());
			}
			pathView.setText(path);

			// Any other pair, including a zero latitude with a nonzero longitude, shows the map
			// row with the raw coordinates.
			if (location[0] == 0 && location[1] == 0) {
				mapLayout.setVisibility(View.GONE);
			} else {

				locationText = "LAT=" + location[0] + " , LON=" + location[1];
				mapLayout.setVisibility(View.VISIBLE);
				placeView.setText(locationText);
			}

			// Only a positive normalized timestamp is formatted; zero or negative shows the
			// unknown string, and the modification time below follows the same rule.
			long create = DateUtils.normalizeTimestamp(item.createdTime);
			if (create > 0) {
				createTimeView.setText(DateUtils.formatSlashDateTime(create));
			} else {
				createTimeView.setText(R.string.btn_unknown);
			}
			long modify = DateUtils.normalizeTimestamp(item.modifiedTime);
			if (modify > 0) {
				modifyTimeView.setText(DateUtils.formatSlashDateTime(modify));
			} else {
				modifyTimeView.setText(R.string.btn_unknown);
			}

			// A null or empty result from ExifUtil shows the unknown string; camera model and
			// flash are handled the same way.
			String exif = ExifUtil.getExifInfo(item.exifData);
			if (exif != null && !exif.isEmpty()) {
				exifView.setText(exif);
			} else {
				exifView.setText(R.string.btn_unknown);
			}
			String camera = ExifUtil.getExifModel(item.exifData);
			if (camera != null && !camera.isEmpty()) {
				cameraView.setText(camera);
			} else {
				cameraView.setText(R.string.btn_unknown);
			}
			String flash = ExifUtil.getExifFlash(item.exifData);
			if (flash != null && !flash.isEmpty()) {
				try {
					// A flash value with bit 0 set (the flash fired) reads as on, any other number
					// as off, and a non-numeric value as unknown.
					int flashValue = Integer.valueOf(flash);
					if ((flashValue & 1) == 1) {
						flashView.setText(R.string.txt_open);
					} else {
						flashView.setText(R.string.txt_close);
					}
				} catch (Exception e) {
					flashView.setText(R.string.btn_unknown);
					e.printStackTrace();
				}
			} else {
				flashView.setText(R.string.btn_unknown);
			}

		} else {
			// Posted: onCreate runs inside show(), before the dialog counts as showing, so a
			// dismiss made here would be lost.
			handler.post(this::dismiss);
		}
		applyTheme();
	}

	/**
	 * A tap on the root layout closes the dialog; if MapUtil cannot open a map for the
	 * coordinates, a short toast reports the error instead.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.layout_root) {
			dismiss();
		} else if (id == R.id.btn_map) {
			if (!MapUtil.openMap(context, location[0], location[1])) {
				ToastUtils.showShort(context, R.string.tip_map_error);
			}
		}
	}

	/**
	 * Runs even when onCreate is about to dismiss, using views it already bound. Values get the
	 * main text color, while labels and the folder path get the subhead color.
	 */
	private void applyTheme() {
		mainLayout.setBackgroundResource(ThemeResources.getPicInfoTopShape());
		mapLayout.setBackgroundResource(ThemeResources.getPicInfoBottomShape());
		divider.setBackgroundResource(ThemeResources.getLineColor());
		ThemeResources.setTextViewColor(context, new TextView[] { nameView, sizeView, createTimeView, modifyTimeView,
				exifView, cameraView, flashView, placeView });
		ThemeResources.setSubheadTextColor(context, new TextView[] { pathView, sizeLabel, createLabel, modifyLabel,
				exifLabel, cameraLabel, flashLabel });
	}

}
