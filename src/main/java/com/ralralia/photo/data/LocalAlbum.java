package com.ralralia.photo.data;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralralia.photo.app.GalleryApp;
import com.ralralia.photo.app.LogUtil;
import com.ralralia.photo.core.DataLocks;

import java.util.ArrayList;

/**
 * The photos (isImage) or videos of one media-store bucket, newest first.
 */
public class LocalAlbum extends MediaAlbum {
	private static final String[] COUNT_PROJECTION = { "count(*)" };
	private static final int BATCH_SIZE = 500;

	protected final GalleryApp application;
	protected final int bucketId;
	protected final boolean isImage;
	protected final ContentChangeObserver changeNotifier;
	protected String sortSetting = "datetaken DESC, _id DESC";
	protected int cachedCount = -1;
	protected String selection = "bucket_id = ?";
	protected String[] selectionArgs;
	private final String name;
	private final Uri baseUri;

	public LocalAlbum(Path path, GalleryApp application, int type, boolean isimage, String albumName) {
		super(path, nextVersionNumber());
		this.application = application;
		bucketId = type;
		isImage = isimage;
		name = albumName;
		selectionArgs = new String[] { String.valueOf(type) };
		baseUri = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		changeNotifier = new ContentChangeObserver(this, new Uri[] { baseUri }, application);
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * The item of the row under the cursor: the one already made for its path, brought up to
	 * date, or a new one.
	 */
	protected static MediaItem loadOrUpdateItem(Path path, Cursor cursor, DataManager dataManager,
			GalleryApp app, boolean isImage) {
		synchronized (DataLocks.albumLock) {
			MediaItem item = (MediaItem) dataManager.peekMediaEntry(path);
			if (item == null) {
				item = isImage ? new ImageItem(path, cursor) : new LocalVideoStore(path, cursor);
			} else {
				item.loadFromCursor(cursor);
			}
			return item;
		}
	}

	/** Up to count items from index start, in sortSetting's order. */
	public ArrayList<MediaItem> getMediaItems(int start, int count) {
		ArrayList<MediaItem> items = new ArrayList<MediaItem>();
		Uri uri = baseUri.buildUpon().appendQueryParameter("limit", start + "," + count).build();
		Cursor cursor = application.getContentResolver().query(uri,
				isImage ? ImageItem.PROJECTION : LocalVideoStore.PROJECTION, selection, selectionArgs, sortSetting);
		if (cursor == null) {
			LogUtil.error("LocalAlbum", "query fail: " + uri);
			return items;
		}
		Path itemPath = isImage ? ImageItem.ITEM_PATH : LocalVideoStore.ITEM_PATH;
		DataManager dataManager = application.getDataManager();
		try {
			while (cursor.moveToNext()) {
				items.add(loadOrUpdateItem(itemPath.getChild(cursor.getInt(0)), cursor, dataManager, application,
						isImage));
			}
		} finally {
			cursor.close();
		}
		return items;
	}

	/** Counted in the media store once, then kept until a change is seen. */
	@Override
	public int getMediaItemCount() {
		if (cachedCount == -1) {
			Cursor cursor = application.getContentResolver().query(baseUri, COUNT_PROJECTION, selection,
					selectionArgs, null);
			if (cursor == null) {
				LogUtil.error("LocalAlbum", "query fail");
				return 0;
			}
			try {
				cursor.moveToNext();
				cachedCount = cursor.getInt(0);
			} finally {
				cursor.close();
			}
		}
		return cachedCount;
	}

	public int getTotalCount() {
		return getMediaItemCount();
	}

	/** The first item, or null when the album is empty. */
	@Override
	public MediaItem getCoverItem() {
		ArrayList<MediaItem> items = getMediaItems(0, 1);
		return items.isEmpty() ? null : items.get(0);
	}

	/** Hands every item to the sink, in batches of getEnumerationLimit. */
	public void enumerate(ItemSink sink) {
		int index = 0;
		int limit;
		while ((limit = getEnumerationLimit(sink, index)) > 0) {
			ArrayList<MediaItem> items = getMediaItems(index, limit);
			for (MediaItem item : items) {
				sink.consume(index++, item);
			}
			if (items.size() < limit) {
				break;
			}
		}
	}

	/** How many items enumerate takes next from index cursor. */
	protected int getEnumerationLimit(ItemSink sink, int cursor) {
		return Math.min(BATCH_SIZE, getMediaItemCount() - cursor);
	}

	public void invalidate() {
		changeNotifier.markDirty();
	}

	@Override
	public long reloadIfDirty() {
		if (changeNotifier.isDirty()) {
			dataVersion = nextVersionNumber();
			cachedCount = -1;
		}
		return dataVersion;
	}

	public long forceReload() {
		dataVersion = nextVersionNumber();
		cachedCount = -1;
		return dataVersion;
	}
}
