/*
 * Home screen where the user picks a photo from the picker or takes one with the camera. Each path
 * loads the image into a Bitmap, saves it to the shared Cache under "SOURCE_CACHE", recycles it
 * and opens ReflectionActivity, which gets no extras, so the cache entry is the only handoff.
 * onStart starts the background service each time the screen becomes visible. On Android 6 and
 * above, camera use goes through PermissionHelper and is re-checked after the permission callback.
 * A double back press within 1.5 seconds ends the process.
 */
package com.torrorex.photo.module.reflection.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torrorex.photo.media.ToastUtils;
import com.torrorex.photo.module.cache.Cache;
import com.torrorex.photo.module.cache.CacheManager;
import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.bitmap.BitmapCache;
import com.torrorex.photo.module.reflection.util.AdConfig;
import com.torrorex.photo.module.reflection.util.MediaSaver;
import com.torrorex.photo.module.reflection.util.PermissionHelper;
import com.torrorex.photo.module.reflection.util.ServiceController;
import com.torrorex.utils.BitmapUtils;
import com.ralralia.photo.app.LogUtil;
import com.ralralia.photo.picker.PickerModel;
import com.ralralia.photo.picker.PickerTypes;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

	LinearLayout adContainer;
	ImageView adImage;
	public static final int REQUEST_GALLERY = 0;
	public static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PICKER = 2;
	private long lastBackPressTime = 0;

	Cache cacheManager;
	ImageLoader imageLoader;
	private View rootView;


	String cameraImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			cameraImagePath = savedInstanceState.getString("cameraImagePath");
		}
		// initServices ends with return true, so onCreate goes on to initViews.
		if (!initServices()){
			finish();
			return;
		}
		this.initViews();
	}

	// The camera app may outlive this process; its answer then reaches a new Home.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraImagePath", cameraImagePath);
	}

	@Override
	public void onClickEvent(View v) {
		super.onClickEvent(v);
		if (v.getId() == R.id.layout_gallery) {
			PickerModel.getInstance().startPicker(this, PickerTypes.PickerMode.PICKER_SINGLEPATH, HomeActivity.class.getName(), REQUEST_PICKER);
		} else if (v.getId() == R.id.layout_camera) {
			requestCameraAccess();
		}
	}
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery results carry a content Uri, and the file path is read from its DATA column.
		if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
			try {
				Uri selectedImageUri = data.getData();
				String[] projection = {MediaStore.MediaColumns.DATA};
				Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(projection[0]);
				String filePath = cursor.getString(columnIndex);
				cursor.close();
				Bitmap bmp = BitmapUtils.loadBitmap(context, filePath);
				// The bitmap is recycled right after saving, so nothing after this line may use
				// it.
				cacheManager.save(bmp, BitmapCache.SOURCE_CACHE);
				bmp.recycle();
				this.openEditor();
			} catch (Exception e){
				e.printStackTrace();
				ToastUtils.showShort(context, "could not load photo!");
			} catch (Error error){
				error.printStackTrace();
			}
		}else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			try{
				// Relies on cameraImagePath, which launchCamera set before starting the capture.
				Bitmap bmp = BitmapUtils.loadBitmap(context, cameraImagePath);
				cacheManager.save(bmp, BitmapCache.SOURCE_CACHE);
				bmp.recycle();
				this.openEditor();
			}catch (Exception e){
				e.printStackTrace();
				ToastUtils.showShort(context, "could not load photo!");
			} catch (Error error){
				error.printStackTrace();
			}

		} else if (requestCode == REQUEST_PICKER && resultCode == RESULT_OK && data != null) {
			String path = data.getStringExtra("path");
			LogUtil.e("123","path:"+path);
			// Picker results carry a plain file path in the "path" extra; a load that returns null
			// shows a toast instead of opening the editor.
			Bitmap bmp = BitmapUtils.loadBitmap(context, path);
			if (bmp != null) {
				cacheManager.save(bmp, BitmapCache.SOURCE_CACHE);
				bmp.recycle();
				this.openEditor();
			} else {
				ToastUtils.showShort(context, "could not load photo!");
			}
		}

	}

	private void initViews() {
	 	setContentView(R.layout.activity_main_b);
		// rootView is later handed to PermissionHelper when camera permission is requested.
		this.rootView = findViewById(R.id.activity_home);
		this.adImage = (ImageView) findViewById(R.id.ad_home_show);
		this.adContainer = (LinearLayout) findViewById(R.id.ad_container);
	}


	private boolean initServices() {
		this.cacheManager = CacheManager.getInstance(this.context);
		this.imageLoader = ImageLoader.getInstance();
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
		// The permission check is posted to the handler 100 ms later, so it runs after this
		// callback returns.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				verifyCameraPermission();
			}
		}, 100);
	}
	
	private void verifyCameraPermission(){
		if(!PermissionHelper.isCameraGranted()){
			Toast.makeText(this, R.string.must_allow_camera,Toast.LENGTH_LONG).show();
		} else {
			launchCamera();
		}
	}
	private void requestCameraAccess() {
		// Before API 23 permissions are granted at install time, so the camera starts directly.
		boolean grantedAtInstall = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
		if (grantedAtInstall) {
			launchCamera();
		}else{
			PermissionHelper.requestCameraPermission(this, rootView);
			// Launches at once if permission is already held; otherwise onRequestPermissionsResult
			// picks the flow up.
			if(PermissionHelper.isCameraGranted()){
				launchCamera();
			}
		}
	}

	private void launchCamera(){
		String path = MediaSaver.getExternalStoragePath() + "/photoapp/reflection/photo";
		String displayName = MediaSaver.generateFileName() + ".jpg";

		File destDir = new File(path);
		// A plain file sitting where the directory should be is removed so that mkdirs can create
		// the folder.
		if (destDir.exists() && !destDir.isDirectory()){
			destDir.delete();
		}
		if (!destDir.exists()){
			destDir.mkdirs();
		}

		final File destFile = new File(path, displayName);
		// Any old file with the same name is deleted so the camera writes a fresh image.
		if (destFile.exists())
			destFile.delete();


		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Set before the intent starts so that onActivityResult can find the captured file.
		this.cameraImagePath = destFile.getAbsolutePath();

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destFile));
			startActivityForResult(intent, REQUEST_CAMERA);
		}else {
			ContentValues values = new ContentValues(1);
			values.put(MediaStore.Images.Media.DATA, this.cameraImagePath);
			Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, REQUEST_CAMERA);
		}
	}
	private void openEditor() {
		startActivity(new Intent(context, ReflectionActivity.class));
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadAdConfig();
		loadAdBanner();
	}



	private void loadAdConfig() {
		ServiceController.startBackgroundService(this);
	}

	// picks a random entry from the stored ad list and shows it in the banner
	private void loadAdBanner() {
		String adConfig = AdConfig.getAdConfig(this.context);
		if (!TextUtils.isEmpty(adConfig)) {
			String img = "";
			String url = "";
			try {
				JSONArray adList = new JSONArray(adConfig);
				int length = adList.length();
				if (length < 1) {
					return;
				}
				// A random offset from 1 to length-1 is added to the last index, so when there is
				// more than one entry the banner never repeats the previous one. For example, with
				// length 5, last index 2 and offset 3, the new index is 5 % 5 = 0. With one entry
				// it is always 0.
				int position = ((int) (Math.random() * (length - 1)) + 1 + AdConfig.getRandomIndex(context)) % length;
				AdConfig.setRandomIndex(context, position);
				JSONObject adEntry = adList.getJSONObject(position);
				img = adEntry.optString("img");
				url = adEntry.optString("url");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			} catch (Error error) {
				error.printStackTrace();
				return;
			}
			final String link = url;
			// Skips empty values and the literal text "null", which optString returns for a JSON
			// null.
			if (!TextUtils.isEmpty(img) && !"null".equals(img)) {
				imageLoader.displayImage(img, adImage);
			}
			if (!TextUtils.isEmpty(link) && !"null".equals(link)) {
				adImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						openAdLink(link);
					}
				});
			}
		}
	}

	private void openAdLink(String linkUrl){
		if(!TextUtils.isEmpty(linkUrl)){
			if (linkUrl.startsWith("market://")) {
				Uri uri = Uri.parse(linkUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(linkUrl));
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long now = System.currentTimeMillis();
			// A press counts as a first press when more than 1500 ms have passed since the last
			// recorded one. Starting from 0, the first press at any real time shows the toast; a
			// second press 1000 ms later finishes the activity and exits.
			boolean isFirstPress = now - this.lastBackPressTime > 1500;
			if (isFirstPress) {
				Toast.makeText(this,R.string.txt_exit, Toast.LENGTH_SHORT).show();
				this.lastBackPressTime = now;
			} else {
				finish();
				System.exit(0);
			}
			// The back event is consumed in both cases, so the default back handling never runs.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
