/*
 * Checks that the favourite album lists just the ids stored under "favorite_image", ordered by the
 * sort settings and paged by getMediaItems(start, count), and that it skips a favourite whose
 * media-store row is gone. Each test starts from MediaFiles' storage holding the eight files of
 * addAll.
 */
package com.ralralia.photo.data;

import static com.ralralia.photo.data.MediaFiles.*;
import static org.junit.Assert.assertEquals;

import android.content.ContentUris;
import android.provider.MediaStore;

import com.ralralia.photo.util.PathTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteAlbumTest {
	/**
	 * Media-store ids in addAll's insert order: 0 cam.jpg, 2 dl.jpg, 3 shot.jpg, 4 pic.jpg, 6
	 * beach.jpg.
	 */
	private int[] ids;

	@Before
	public void setUp() throws Exception {
		MediaFiles.setUp();
		ids = addAll();
	}

	private static List<String> names(List<MediaItem> items) {
		List<String> names = new ArrayList<String>();
		for (MediaItem item : items) {
			names.add(item.name);
		}
		return names;
	}

	@Test
	public void listsTheFavouritesSortedOnePageAtATime() throws Exception {
		// cam, dl, pic and beach
		putSet("favorite_image", ids[6], ids[0], ids[4], ids[2]);
		LocalAlbumSet set = load(LocalAlbumSet.imageAlbumPath);
		// With favourites present, the favourite album is the image set's fourth sub-album,
		// holding four items with cam.jpg as cover.
		FavoriteAlbum favorites = (FavoriteAlbum) set.getSubAlbum(3);
		assertEquals("Favorite 4 cam.jpg", describe(set).get(3));
		// The sort is set after the set has loaded and still applies to the listing, here by name:
		// beach, cam, dl, pic.
		putSort(1, 1);
		assertEquals(list("beach.jpg", "cam.jpg", "dl.jpg"), names(favorites.getMediaItems(0, 3)));
		// A page starting at index 3 with room for 3 holds only the fourth favourite.
		assertEquals(list("pic.jpg"), names(favorites.getMediaItems(3, 3)));
	}

	@Test
	public void aFavouriteWithoutRowIsPassedOver() throws Exception {
		// cam, shot (deleted from the store) and beach; dl and pic lie between them
		putSet("favorite_image", ids[0], ids[3], ids[6]);
		// Only the row is removed; shot.jpg stays on disk.
		app.getContentResolver().delete(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ids[3]), null, null);
		FavoriteAlbum favorites = new FavoriteAlbum(Path.fromString("/local/image/" + PathTypes.FAVORITE_ID), app,
				PathTypes.FAVORITE_ID, true, "Favorite");
		// Asking for 10 gives 2: shot has no row, and dl and pic are not favourites; beach (taken
		// at 7000) comes before cam (1000).
		assertEquals(list("beach.jpg", "cam.jpg"), names(favorites.getMediaItems(0, 10)));
	}
}
