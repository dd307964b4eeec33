/*
 * Lists the distinct media-store buckets that hold photos, videos or both, in the order of their
 * newest item. queryRows picks the table by type, reads the bucket id and name of every row sorted
 * newest first, and keeps one row per bucket. A failed query gives an empty array, and a cancelled
 * job gives null, so callers can tell the two apart.
 */
package com.ralralia.photo.data;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralralia.photo.app.LogUtil;
import com.ralralia.photo.common.concurrent.ThreadPool.JobContext;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The buckets of the media store that hold photos (type 2), videos (4) or either (6), the bucket
 * of the newest item first.
 */
public class MediaStoreQuery {
	private static final String[] PROJECTION = { "bucket_id", "bucket_display_name" };
	private static final String ORDER = "datetaken DESC, _id DESC";

	public static class MediaStoreRow {
		public int bucketId;
		public String bucketName;
	}

	/** Null when the job is cancelled while the rows are read. */
	public static MediaStoreRow[] queryRows(JobContext jc, ContentResolver resolver, int type) {
		Uri uri;
		String selection = null;
		String[] selectionArgs = null;
		if (type == MediaAlbum.MEDIA_TYPE_IMAGE) {
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		} else if (type == MediaAlbum.MEDIA_TYPE_VIDEO) {
			uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		} else {
			// Any type other than 2 or 4, such as 6, queries the files table, limited to image and
			// video rows.
			uri = MediaStore.Files.getContentUri("external");
			selection = "media_type IN (?, ?)";
			selectionArgs = new String[] { String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
					String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) };
		}
		ArrayList<MediaStoreRow> rows = new ArrayList<MediaStoreRow>();
		Cursor cursor = resolver.query(uri, PROJECTION, selection, selectionArgs, ORDER);
		if (cursor == null) {
			LogUtil.error("MediaStoreQuery", "query fail: " + uri);
			return new MediaStoreRow[0];
		}
		try {
			HashSet<Integer> seen = new HashSet<Integer>();
			while (cursor.moveToNext()) {
				if (jc.isCancelled()) {
					return null;
				}
				// Rows come newest first, so a bucket's first row fixes its place: buckets 7, 3, 7
				// give 7 then 3.
				if (seen.add(cursor.getInt(0))) {
					MediaStoreRow row = new MediaStoreRow();
					row.bucketId = cursor.getInt(0);
					row.bucketName = cursor.getString(1);
					rows.add(row);
				}
			}
		} finally {
			cursor.close();
		}
		return rows.toArray(new MediaStoreRow[rows.size()]);
	}
}
