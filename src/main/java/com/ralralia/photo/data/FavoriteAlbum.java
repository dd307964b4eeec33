/*
 * Presents favorite images or videos as an album. Ids from FavoriteStore are matched against
 * MediaStore rows, and the matches become media items that are sorted by the favorite sort setting
 * and cut to the requested page. The count comes from FavoriteStore and is cached until
 * reloadIfDirty finds the change notifier dirty or forceReload runs; both of these also move the
 * data version.
 */
package com.ralralia.photo.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralralia.photo.app.GalleryApp;
import com.ralralia.photo.app.LogUtil;
import com.ralralia.photo.util.AlbumSorter;
import com.ralralia.photo.util.FavoriteSort;
import com.ralralia.photo.util.FavoriteStore;
import com.ralralia.photo.util.PathTypes;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 虚拟分类
 */
public class FavoriteAlbum extends LocalAlbum {

	public FavoriteAlbum(Path path, GalleryApp application, int type,
			boolean isImage, String albumName) {
		super(path, application, type, isImage, albumName);
	}

	@Override
	public int getTotalCount() {
		return 0;
	}

	@Override
	public void enumerate(ItemSink sink) {
		LogUtil.debug("photoapp-cluster", "enumerate:favorite");
		return;
	}

	@Override
	public MediaItem getCoverItem() {
		int count = this.getMediaItemCount();
		MediaItem item = null;
		if (count == 0) {
			return item;
		}

		// Asks for the single item at position count - 1, the last one in favorite sort order. The
		// count comes from FavoriteStore, so if some stored ids match no MediaStore row the list
		// is shorter and the page is empty; the loop below then takes the first non-null sub-album
		// cover.
		ArrayList<MediaItem> items = this.getMediaItems(count - 1, 1);
		if (items.size() > 0) {
			item = items.get(0);
		} else {
			int subAlbumCount = this.getSubAlbumCount();
			for (int i = 0; i < subAlbumCount; i++) {
				MediaAlbum subAlbum = getSubAlbum(i);
				item = subAlbum.getCoverItem();
				if (item != null) {
					break;
				}

			}
		}
		return item;
	}

	@Override
	public boolean isFavorite() {
		return this.bucketId==PathTypes.FAVORITE_ID;
	}
	
	/**
	 * 结果排序 暂时和相册排序一样
	 */
	@Override
	public ArrayList<MediaItem> getMediaItems(int start, int count) {

		int[] ids = FavoriteStore.getIds(isImage ? "image" : "video");
		ArrayList<MediaItem> favorites = new ArrayList<MediaItem>();
		if (ids == null || ids.length < 1) {
			return favorites;
		}

		// The query is bounded by the first and last id, which relies on the id array being
		// ascending. Rows in that range that are not favorites are filtered out by the merge
		// below.
		int firstId = ids[0];
		int lastId = ids[ids.length - 1];
		LogUtil.debug("photoapp-fav",  isImage + "----ids----"+ids.length+"::" + firstId + ">----<" + lastId);
		Uri baseUri = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] projection = isImage ? ImageItem.PROJECTION : LocalVideoStore.PROJECTION;
		Path path = isImage ? ImageItem.ITEM_PATH : LocalVideoStore.ITEM_PATH;

		sortSetting = FavoriteSort.getSortSetting(isImage);
		ContentResolver resolver = application.getContentResolver();
		DataManager dataManager = application.getDataManager();
		Cursor cursor = null;
		try {
			cursor = resolver.query(baseUri, projection, "_id BETWEEN ? AND ?", 
					new String[] {String.valueOf(firstId), String.valueOf(lastId)},
					"_id");
		} catch (Exception e) {
		}
		if (cursor == null) {
			LogUtil.error("LocalAlbum", "query fail" + baseUri);
		} else {
			try {
				// Both the cursor rows and the favorite ids are in ascending id order.
				int idIndex=0;
				int idCount = ids.length;
				// Two-pointer merge. A row below the current id is skipped, ids below the row are
				// passed over as absent from MediaStore, and an equal pair yields an item. For ids
				// [3, 5, 9] and rows 2, 3, 4, 9: row 2 is skipped, 3 matches, 4 is skipped, and at
				// row 9 the id 5 is passed over and 9 matches, giving items 3 and 9.
				while (idIndex < idCount && cursor.moveToNext()) {
					int rowId = cursor.getInt(0);
					if (ids[idIndex] > rowId)
						continue;
					while (ids[idIndex] < rowId) {
						++idIndex;
						if (idIndex >= idCount)
							break;
					}
					if (idIndex >= idCount || ids[idIndex] > rowId)
						continue;
					favorites.add(loadOrUpdateItem(path.getChild(rowId), cursor, dataManager, application,
							isImage));
					idIndex++;
				}
			} finally {
				cursor.close();
			}
			
			if (favorites != null) {
				Collections.sort(favorites, AlbumSorter.createComparator(dataManager,
						FavoriteSort.getSortField(), FavoriteSort.getSortOrder()));
			}
			
			ArrayList<MediaItem> page = new ArrayList<MediaItem>();
			int size = favorites.size();
			if (size == 0 || start > size) {
				return page;
			}

			int[] range = new int[2];
			range[0] = start;
			// A start equal to the size gets past the check above and yields an empty sublist. The
			// end is clipped to the size: with 10 favorites, start 8 and count 5, the end 13
			// becomes 10 and items 8 and 9 are returned.
			range[1] = start + count;
			if (range[1] >= favorites.size()) {
				range[1] = favorites.size();
			}
			LogUtil.debug("photoapp-list", start + "--" + count + "---" + favorites.size());
			page.addAll(favorites.subList(start, range[1]));
			favorites = page;
		}
		return favorites;
	}

	@Override
	public int getMediaItemCount() {
		// -1 marks the count as stale. reloadIfDirty and forceReload reset it to -1, so the next
		// call re-reads FavoriteStore.
		if (cachedCount == -1) {
			cachedCount= FavoriteStore.getCount(isImage ? "image" : "video");
			LogUtil.debug("photoapp-fav",  isImage + "----cnt----"+cachedCount);
		}
		return cachedCount;
	}
	
	@Override
	 public int getSupportedOperations() {
	   return 1024 ;
	 }
	

	@Override
	protected int getEnumerationLimit(ItemSink sink, int cursor) {
		return 0 ;
	}
	
	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	public long reloadIfDirty() {
		if (changeNotifier.isDirty()) {
			dataVersion= nextVersionNumber();
			cachedCount = -1;
		}
		return dataVersion;
	}
	
	@Override
	public long forceReload() {
		dataVersion= nextVersionNumber();
		cachedCount = -1;
		return dataVersion;
	}

	
}
