/*
 * Builds and keeps the list of local albums for this set's media type. Loading runs on the app
 * thread pool through AlbumsLoader. The first run returns a quick list of well-known folders;
 * later runs query MediaStore buckets, pin well-known buckets to the front, drop hidden and
 * favorite rows, then either sort by name or insert the all-video, all-image and favorite albums.
 * onLoadComplete only stores the result in pendingAlbums, and the next reloadIfDirty swaps it into
 * albums and bumps the data version. Albums are built through createAlbum, which reuses entries
 * DataManager already holds.
 */
package com.ralralia.photo.data;

import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.ralralia.photo.app.GalleryApp;
import com.ralralia.photo.app.LogUtil;
import com.ralralia.photo.common.concurrent.Future;
import com.ralralia.photo.common.concurrent.FutureListener;
import com.ralralia.photo.common.concurrent.ThreadPool.Job;
import com.ralralia.photo.common.concurrent.ThreadPool.JobContext;
import com.ralralia.photo.core.DataLocks;
import com.ralralia.photo.core.ResourceIds;
import com.ralralia.photo.util.AlbumChangeTracker;
import com.ralralia.photo.util.CustomAlbumPaths;
import com.ralralia.photo.util.FavoriteStore;
import com.ralralia.photo.util.HiddenAlbums;
import com.ralralia.photo.util.PathTypes;
import com.ralralia.photo.util.SortPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalAlbumSet extends MediaAlbum implements FutureListener<ArrayList<MediaAlbum>> {
	@SuppressWarnings("unused")
	private static final String TAG = "LocalAlbumSet";
	public static final Path allAlbumPath = Path.fromString("/local/all");
	public static final Path imageAlbumPath = Path.fromString("/local/image");
	public static final Path videoAlbumPath = Path.fromString("/local/video");

	private static final Uri[] CONTENT_URIS = new Uri[] { MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			MediaStore.Video.Media.EXTERNAL_CONTENT_URI, };

	/**
	 * The list handed out by getSubAlbum; it is replaced only in reloadIfDirty, which is
	 * synchronized.
	 */
	private ArrayList<MediaAlbum> albums = new ArrayList<MediaAlbum>();
	private final GalleryApp app;
	/**
	 * Holds a finished loader result until it is published. It is set in onLoadComplete and
	 * consumed in reloadIfDirty, both synchronized on this set.
	 */
	private ArrayList<MediaAlbum> pendingAlbums;
	private final Handler mainHandler;
	private Future<ArrayList<MediaAlbum>> loadTask;
	private boolean loading;
	private final ContentChangeObserver changeWatcher;
	/**
	 * True until the first loader run, which then returns the default folder list instead of
	 * querying buckets.
	 */
	private boolean firstLoad = true;
	/**
	 * Set by the default load so that onLoadComplete schedules a full reload shortly afterwards.
	 */
	private boolean needsReload = false;
	/**
	 * hasFavorites lets reloadIfDirty notice when image favorites appear after a load that found
	 * none.
	 */
	private boolean hasFavorites = false;
	private boolean hasVideos = false;
	private boolean hasImages = false;
	private final String title;
	private final int albumType;

	/**
	 * The second part returned by split decides the media type. A path with fewer than two parts
	 * throws IllegalArgumentException.
	 */
	public static int parseAlbumType(Path path) {
		String[] parts = path.split();
		if (parts.length < 2) {
			throw new IllegalArgumentException(path.toString());
		}
		return getTypeFromString(parts[1]);
	}

	@Override
	public MediaAlbum getSubAlbum(int index) {
		if (albums == null) {
			return null;
		}
		if (index < 0 || index >= albums.size()) {
			return null;
		}
		return albums.get(index);
	}

	@Override
	public int getSubAlbumCount() {

		if (albums == null) {
			return 0;
		} else {
			return albums.size() > 0 ? albums.size() : 0;
		}
	}

	@Override
	public String getName() {
		return title;
	}

	/**
	 * The observer watches both the image and the video content URIs, so a change to either marks
	 * this set dirty for reloadIfDirty.
	 */
	public LocalAlbumSet(Path path, GalleryApp application) {
		super(path, nextVersionNumber());
		app = application;
		mainHandler = new Handler(application.getMainLooper());
		albumType = parseAlbumType(path);
		changeWatcher = new ContentChangeObserver(this, CONTENT_URIS, app);
		title = app.getResources().getString(ResourceIds.albumSetTitle);
		HiddenAlbums.getInstance(this.app.getAndroidContext()).attach(this);
	}

	/**
	 * Runs under the shared album lock so that concurrent callers get one album per path; the
	 * recursive calls for combined albums re-enter the same monitor, which Java allows. An album
	 * already registered in DataManager under parentPath plus bucketId is returned as is.
	 * Otherwise the bucket id picks the class: favorite, all-image and all-video ids get their own
	 * album types and are tracked by AlbumChangeTracker, and other ids get a plain or combined
	 * album according to atype.
	 */
	private MediaAlbum createAlbum(DataManager dataManager, int atype, Path parentPath, int bucketId, String albumName) {
		synchronized (DataLocks.albumLock) {
			MediaAlbum item = null;
			Path path = parentPath.getChild(bucketId);
			MediaEntry entry = dataManager.peekMediaEntry(path);
			if (entry != null) {
				item = (MediaAlbum) entry;
			} else {
				if (bucketId == PathTypes.FAVORITE_ID) {// fovirte albums
					switch (atype) {
					case MEDIA_TYPE_IMAGE:// 图像 收藏
						item = new FavoriteAlbum(path, app, bucketId, true, albumName);
						AlbumChangeTracker.getInstance().track((FavoriteAlbum) item);
						break;
					case MEDIA_TYPE_VIDEO:
						item = new FavoriteAlbum(path, app, bucketId, false, albumName);
						AlbumChangeTracker.getInstance().track((FavoriteAlbum) item);
						break;
					case MEDIA_TYPE_ALL:
						// The combined album wraps the image and video albums for the same bucket,
						// built under imageAlbumPath and videoAlbumPath rather than under this
						// set's path.
						item = new FavoriteComboAlbum(path, DataManager.itemComparator, new MediaAlbum[] {
								createAlbum(dataManager, MEDIA_TYPE_IMAGE, imageAlbumPath, bucketId, albumName),
								createAlbum(dataManager, MEDIA_TYPE_VIDEO, videoAlbumPath, bucketId, albumName) }, bucketId);
						AlbumChangeTracker.getInstance().track((FavoriteComboAlbum) item);
						break;
					default:
						throw new IllegalArgumentException(String.valueOf(atype));
					}
				}

				else if (bucketId == PathTypes.ALL_IMAGE_ID) {
					item = new LocalImageAlbum(path, app, bucketId, true, albumName);
					AlbumChangeTracker.getInstance().track((LocalImageAlbum) item);
				}

				else if (bucketId == PathTypes.ALL_VIDEO_ID) {
					item = new LocalVideoAlbum(path, app, bucketId, false, albumName);
					AlbumChangeTracker.getInstance().track((LocalVideoAlbum) item);
				} else {

					switch (atype) {
					case MEDIA_TYPE_IMAGE:// 图像
						item = new LocalAlbum(path, app, bucketId, true, albumName);
						break;
					case MEDIA_TYPE_VIDEO:
						item = new LocalAlbum(path, app, bucketId, false, albumName);
						break;
					case MEDIA_TYPE_ALL:
						item = new ComboAlbum(path, DataManager.itemComparator, new MediaAlbum[] {
								createAlbum(dataManager, MEDIA_TYPE_IMAGE, imageAlbumPath, bucketId, albumName),
								createAlbum(dataManager, MEDIA_TYPE_VIDEO, videoAlbumPath, bucketId, albumName) }, bucketId);
						break;
					default:
						throw new IllegalArgumentException(String.valueOf(atype));
					}
				}
			}

			return item;
		}
	}

	/**
	 * Linear search that returns the index of the first row with the given bucket id, or -1.
	 */
	private static int findTypeIndex(MediaStoreQuery.MediaStoreRow[] rows, int type) {
		for (int i = 0, n = rows.length; i < n; ++i) {
			if (rows[i].bucketId == type)
				return i;
		}
		return -1;
	}

	@Override
	public synchronized boolean isLoading() {
		return loading;
	}

	private class AlbumsLoader implements Job {

		@Override
		public Object run(final JobContext jobContext) {
			return loadAlbums(jobContext);
		}

		public ArrayList<MediaAlbum> loadAlbums(final JobContext jobContext) {
			LogUtil.info("tracer", "albums loader");
			try {
				// The first run returns the default folder list without a MediaStore query. If
				// building that list throws, the full query below runs instead.
				if (firstLoad) {
					firstLoad = false;
					return loadDefaultAlbums(jobContext);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			MediaStoreQuery.MediaStoreRow[] rows = MediaStoreQuery.queryRows(jobContext,
					app.getContentResolver(), albumType);
			// A cancelled run returns null. onLoadComplete ignores the results of any task other
			// than the current one.
			if (jobContext.isCancelled())
				return null;

			// Each well-known bucket that is found moves into the next slot at the front. The
			// order therefore starts with camera, all-video, all-image, favorite, download,
			// screenshots, Pictures, WeiXin and QQ images, skipping any that are absent, and
			// moveElement keeps the other rows in query order.
			int pos = 0;
			int typeIndex;
			typeIndex = findTypeIndex(rows, PathTypes.CAMERA_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.ALL_VIDEO_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.ALL_IMAGE_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.FAVORITE_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.DOWNLOAD_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.SCREENSHOTS_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.PICTURES_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.WEIXIN_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			typeIndex = findTypeIndex(rows, PathTypes.QQ_IMAGES_ID);
			if (typeIndex != -1) {
				moveElement(rows, pos, typeIndex);
				++pos;
			}

			ArrayList<MediaAlbum> albums = new ArrayList<MediaAlbum>();
			DataManager dm = app.getDataManager();
			for (MediaStoreQuery.MediaStoreRow row : rows) {
				if (HiddenAlbums.getInstance(app.getAndroidContext()).isHidden(row.bucketId))
					continue;

				// 收藏跳过
				if (row.bucketId == PathTypes.FAVORITE_ID) {
					continue;
				}

				MediaAlbum album = createAlbum(dm, albumType, mediaPath, row.bucketId, row.bucketName);

				if (album != null)
					albums.add(album);
			}
			// When getSortBy is 1, albums are sorted by name. Sort order 1 is ascending with null
			// names first; any other order is descending with null names last. The built-in albums
			// are not added in this branch.
			if (SortPreferences.getSortBy() == 1) {
				if (SortPreferences.getSortOrder() == 1) {
					Collections.sort(albums, new Comparator<MediaAlbum>() {
						public int compare(MediaAlbum lhs, MediaAlbum rhs) {
							String s1 = lhs.getName();
							String s2 = rhs.getName();
							if (s1 == null) {
								return s2 == null ? 0 : -1;
							} else if (s2 == null) {
								return 1;
							}
							return s1.compareTo(s2);
						}
					});
				} else {
					Collections.sort(albums, new Comparator<MediaAlbum>() {
						public int compare(MediaAlbum lhs, MediaAlbum rhs) {
							String s1 = lhs.getName();
							String s2 = rhs.getName();
							if (s1 == null) {
								return s2 == null ? 0 : 1;
							} else if (s2 == null) {
								return -1;
							}
							return s2.compareTo(s1);
						}
					});
				}

			} else {

				try {
					// Built-in albums go after the first album, or at the start if the list is
					// empty. With [Camera, Download], and when videos and image favorites exist,
					// the result is [Camera, all-video, all-image, favorite, Download].
					int index = 0;
					if (albums.size() > 0) {
						index = 1;
					}

					if (!dm.isImageOnly()) {
						MediaAlbum allVideoAlbum = createAlbum(dm, MEDIA_TYPE_VIDEO, mediaPath,
								PathTypes.ALL_VIDEO_ID, "Allvideo");
						if (allVideoAlbum.getMediaItemCount() > 0) {
							albums.add(index, allVideoAlbum);
							hasVideos = true;
							index++;
						} else {
							hasVideos = false;
						}
					}

					MediaAlbum allImageAlbum = createAlbum(dm, MEDIA_TYPE_IMAGE, mediaPath,
							PathTypes.ALL_IMAGE_ID, "Allimage");
					albums.add(index, allImageAlbum);
					index++;
					hasImages = true;
					// 处理收藏记录
					MediaAlbum favoriteAlbum = createAlbum(dm, MEDIA_TYPE_IMAGE, mediaPath,
							PathTypes.FAVORITE_ID, "Favorite");

					if (FavoriteStore.getCount("image") > 0) {
						albums.add(index, favoriteAlbum);
						hasFavorites = true;
					} else {
						hasFavorites = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return albums;
		}

		/**
		 * Builds a list from folders that exist on storage, with no bucket query. It holds the
		 * camera album, the all-video album unless the data manager is image-only, the all-image
		 * album, the favorites if any, and the download and screenshot albums if non-empty. It
		 * then adds the saved custom folders or, when there are none, the Pictures, WeiXin and QQ
		 * folders that are not hidden. Setting needsReload makes onLoadComplete follow this quick
		 * list with a full query.
		 */
		private ArrayList<MediaAlbum> loadDefaultAlbums(final JobContext jobContext) {

			// 首先加载移动相机目录
			needsReload = true;
			ArrayList<MediaAlbum> defaultAlbums = new ArrayList<MediaAlbum>();

			DataManager dataManager = app.getDataManager();
			if (PathTypes.exists("DCIM/Camera")) { // 移动相机目录
				defaultAlbums.add(createAlbum(dataManager, albumType, mediaPath, PathTypes.CAMERA_ID,
						"DCIM/Camera"));
			}

			if (!dataManager.isImageOnly()) {
				MediaAlbum allVideoAlbum = createAlbum(dataManager, MEDIA_TYPE_VIDEO, mediaPath,
						PathTypes.ALL_VIDEO_ID, "Allvideo");
				defaultAlbums.add(allVideoAlbum);
				hasVideos = true;
			}

			MediaAlbum allImageAlbum = createAlbum(dataManager, MEDIA_TYPE_IMAGE, mediaPath,
					PathTypes.ALL_IMAGE_ID, "Allimage");
			defaultAlbums.add(allImageAlbum);
			hasImages = true;

			// 处理收藏记录
			MediaAlbum favoriteAlbum = createAlbum(dataManager, MEDIA_TYPE_IMAGE, mediaPath,
					PathTypes.FAVORITE_ID, "Favorite");
			if (favoriteAlbum.getMediaItemCount() > 0) {
				defaultAlbums.add(favoriteAlbum);
				hasFavorites = true;
			} else {
				hasFavorites = false;
			}

			if (PathTypes.exists("download")) {// 下载目录
				MediaAlbum item = createAlbum(dataManager, albumType, mediaPath, PathTypes.DOWNLOAD_ID,
						"download");
				if (item.getMediaItemCount() > 0) {
					defaultAlbums.add(item);
				}
			}

			if (PathTypes.exists("Pictures/Screenshots")) {// 截图目录
				MediaAlbum item = createAlbum(dataManager, albumType, mediaPath, PathTypes.SCREENSHOTS_ID,
						"Pictures/Screenshots");
				if (item.getMediaItemCount() > 0) {
					defaultAlbums.add(item);
				}
			}

			CustomAlbumPaths customPaths = CustomAlbumPaths.getInstance(app.getAndroidContext());
			List<String> paths = customPaths.getPaths();
			// Saved custom folders that no longer exist are removed from the saved list instead of
			// being shown.
			if (paths.size() > 0) {
				for (String path : paths) {
					boolean exists = PathTypes.exists(path, true);
					if (exists) {
						int bucketId = PathTypes.getBucketId(path, true);
						if (!HiddenAlbums.getInstance(app.getAndroidContext()).isHidden(bucketId)) {
							defaultAlbums.add(createAlbum(dataManager, albumType, mediaPath, bucketId, PathTypes.getAlbumName(path)));
						}
					} else {
						customPaths.remove(path);
					}
				}

			} else {

				if (PathTypes.exists("Pictures")) {

					if (!HiddenAlbums.getInstance(app.getAndroidContext()).isHidden(PathTypes.PICTURES_ID)) {
						defaultAlbums.add(createAlbum(dataManager, albumType, mediaPath, PathTypes.PICTURES_ID, "Pictures"));
					}
				}

				if (PathTypes.exists("tencent/MicroMsg/WeiXin")) {// 微信目录

					if (!HiddenAlbums.getInstance(app.getAndroidContext()).isHidden(PathTypes.WEIXIN_ID)) {
						defaultAlbums.add(createAlbum(dataManager, albumType, mediaPath, PathTypes.WEIXIN_ID,
								"tencent/MicroMsg/WeiXin"));
					}
				}

				if (PathTypes.exists("Tencent/QQ_Images")) {// QQ目录

					if (!HiddenAlbums.getInstance(app.getAndroidContext()).isHidden(PathTypes.QQ_IMAGES_ID)) {
						defaultAlbums.add(createAlbum(dataManager, albumType, mediaPath, PathTypes.QQ_IMAGES_ID,
								"Tencent/QQ_Images"));
					}
				}
			}
			return defaultAlbums;
		}
	}

	/**
	 * Starts a new load, cancelling any running one, when the content observer is dirty. It also
	 * does so when image favorites exist but the last load had none, or when the hidden-album set
	 * has changed, whose flag is reset here. It then publishes any finished load: pendingAlbums
	 * replaces albums, each album reloads itself, and the version moves. The version also moves
	 * when AlbumChangeTracker reports a change, so callers comparing versions refresh.
	 */
	@Override
	public synchronized long reloadIfDirty() {
		boolean dirty = false;
		if (changeWatcher.isDirty()) {
			if (loadTask != null) {
				loadTask.cancel();
			}
			loading = true;
			LogUtil.info("tracer-reload", "dirty");
			loadTask = app.getThreadPool().submit(new AlbumsLoader(), this);
		} else {

			if (!hasFavorites && FavoriteStore.getCount("image") > 0) {
				dirty = true;
				LogUtil.info("tracer-check", "hasFav" + dirty);
			}

			if (!dirty) {// hideAlbum重设
				dirty = HiddenAlbums.getInstance(app.getAndroidContext()).isChanged();
				if (dirty) {
					HiddenAlbums.getInstance(app.getAndroidContext()).resetChanged();
				}
			}

			if (dirty) {
				if (loadTask != null) {
					loadTask.cancel();
				}
				loading = true;
				LogUtil.info("tracer-reload", "checkreload");
				loadTask = app.getThreadPool().submit(new AlbumsLoader(), this);
			}
		}

		if (pendingAlbums != null) {
			albums = pendingAlbums;
			pendingAlbums = null;
			for (MediaAlbum album : albums) {
				album.reloadIfDirty();
			}
			dataVersion = nextVersionNumber();
		}
		if (AlbumChangeTracker.getInstance().isChanged()) {
			AlbumChangeTracker.getInstance().reset();
			dataVersion = nextVersionNumber();
		}

		return dataVersion;
	}

	/**
	 * Always restarts the loader. The returned version is unchanged, and the new list appears only
	 * once reloadIfDirty publishes it.
	 */
	public synchronized long forceReload() {
		if (loadTask != null) {
			loadTask.cancel();
		}
		loading = true;
		LogUtil.info("tracer-reload", "isfirst");
		loadTask = app.getThreadPool().submit(new AlbumsLoader(), this);
		return dataVersion;
	}

	/**
	 * Clears the tracker's change flag and bumps the version, so callers that compare versions
	 * refresh without a new load.
	 */
	public void invalidateCache() {
		LogUtil.debug("photoapp-as", "reset");
		AlbumChangeTracker.getInstance().reset();
		LogUtil.debug("photoapp-as", "reset gogo");
		dataVersion = nextVersionNumber();

	}

	public void onClose() {
	}

	/**
	 * Results from a superseded task are ignored. A null result, as from a cancelled run, becomes
	 * an empty list so that reloadIfDirty still publishes it. notifyContentChanged runs on the
	 * main thread, and 100 ms later a needsReload left by the default load triggers the full
	 * query.
	 */
	@Override
	public synchronized void onLoadComplete(Future<ArrayList<MediaAlbum>> future) {
		if (loadTask != future)
			return;
		pendingAlbums = future.get();
		loading = false;
		if (pendingAlbums == null) {

			pendingAlbums = new ArrayList<MediaAlbum>();
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				notifyContentChanged();
			}
		});
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (needsReload) {
					needsReload = false;
					forceReload();
				}
			}
		}, 100);
	}

	/**
	 * Marks the observer dirty so that the next reloadIfDirty starts a load.
	 */
	void refreshChanges() {
		changeWatcher.markDirty();
	}

	// Moves array[source] to position target, shifting the elements in between up by one.
	private static <T> void moveElement(T[] array, int target, int source) {
		// For example, target 0 and source 2 turn [A, B, C] into [C, A, B]. This requires
		// target <= source.
		T moved = array[source];
		for (int i = source; i > target; --i) {
			array[i] = array[i - 1];
		}
		array[target] = moved;
	}
}
