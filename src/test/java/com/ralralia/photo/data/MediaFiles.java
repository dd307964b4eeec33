package com.ralralia.photo.data;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.ralralia.photo.app.GalleryApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Photo and video files on external storage with their media-store rows, and the settings the
 * picker reads. Storage stays at one folder for the whole run, as the bucket ids of the known
 * folders are made once.
 */
class MediaFiles {
	static GalleryApp app;

	static void setUp() {
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external").toAbsolutePath());
		Robolectric.setupContentProvider(host.MediaStoreProvider.class, "media");
		app = (GalleryApp) RuntimeEnvironment.getApplication();
	}

	/** Writes folder/name (a video when it ends in .mp4) and inserts its row; gives its id. */
	static int add(String folder, String name, long dateTaken) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		File file = new File(dir, name);
		boolean video = name.endsWith(".mp4");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(video ? new byte[] { 0, 0, 0, 8, 'f', 't', 'y', 'p' } : new byte[] { -1, -40, -1, -39 });
		}
		ContentValues values = new ContentValues();
		values.put("_data", file.getPath());
		values.put("mime_type", video ? "video/mp4" : "image/jpeg");
		values.put("datetaken", dateTaken);
		Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		return (int) ContentUris.parseId(app.getContentResolver().insert(uri, values));
	}

	/** Camera, Download, Screenshots, Pictures, WeiXin and Holiday, newest last. */
	static int[] addAll() throws Exception {
		return new int[] { add("DCIM/Camera", "cam.jpg", 1000), add("DCIM/Camera", "cam.mp4", 2000),
				add("Download", "dl.jpg", 3000), add("Pictures/Screenshots", "shot.jpg", 4000),
				add("Pictures", "pic.jpg", 5000), add("tencent/MicroMsg/WeiXin", "wx.jpg", 6000),
				add("Holiday", "beach.jpg", 7000), add("Holiday", "surf.mp4", 8000) };
	}

	static void putSet(String key, Object... values) {
		HashSet<String> set = new HashSet<String>();
		for (Object value : values) {
			set.add(String.valueOf(value));
		}
		settings().edit().putStringSet(key, set).commit();
	}

	static void putSort(int by, int order) {
		settings().edit().putInt("sort_by", by).putInt("sort_order", order).commit();
	}

	private static android.content.SharedPreferences settings() {
		return app.getAndroidContext().getSharedPreferences("gallery_settings", Context.MODE_PRIVATE);
	}

	/** Waits for the running load, runs what it posted and swaps its albums in. */
	static void settle(LocalAlbumSet set) throws InterruptedException {
		while (set.isLoading()) {
			Thread.sleep(5);
		}
		shadowOf(Looper.getMainLooper()).idle();
		set.reloadIfDirty();
	}

	/** The first load (the fixed folders), then the follow-up that queries the buckets. */
	static LocalAlbumSet load(Path path) throws InterruptedException {
		LocalAlbumSet set = new LocalAlbumSet(path, app);
		set.reloadIfDirty();
		settle(set);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		settle(set);
		return set;
	}

	/** Each album as "name count cover", the cover by its file name. */
	static List<String> describe(MediaAlbum set) {
		List<String> albums = new ArrayList<String>();
		for (int i = 0; i < set.getSubAlbumCount(); i++) {
			MediaAlbum album = set.getSubAlbum(i);
			MediaItem cover = album.getCoverItem();
			albums.add(album.getName() + " " + album.getMediaItemCount() + " " + (cover == null ? null : cover.name));
		}
		return albums;
	}

	static List<String> list(String... items) {
		return Arrays.asList(items);
	}
}
