/*
 * Checks LocalAlbumSet's album list for the all, image and video paths: the fixed order of albums,
 * hiding through "hidden_buckets", sorting by name, and picking up new files on reload. Albums are
 * compared as "name count cover" strings from describe, and load runs the first load and then its
 * bucket follow-up.
 */
package com.ralralia.photo.data;

import static com.ralralia.photo.data.MediaFiles.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.ralralia.photo.util.PathTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalAlbumSetTest {

	@Before
	public void setUp() throws Exception {
		MediaFiles.setUp();
		addAll();
	}

	@Test
	public void listsTheAlbumsOfEachTypeInTheCodeOrder() throws Exception {
		// Hiding the screenshots bucket drops Pictures/Screenshots from all three lists, yet
		// shot.jpg still counts in Allimage.
		putSet("hidden_buckets", PathTypes.SCREENSHOTS_ID);
		// Camera holds cam.jpg and cam.mp4, with the newer cam.mp4 (2000) as cover; Allimage
		// counts all six JPEGs and shows beach.jpg (7000), the newest; Holiday's cover is surf.mp4
		// (8000).
		assertEquals(list("DCIM/Camera 2 cam.mp4", "Allvideo 2 surf.mp4", "Allimage 6 beach.jpg", "download 1 dl.jpg",
				"Pictures 1 pic.jpg", "tencent/MicroMsg/WeiXin 1 wx.jpg", "Holiday 2 surf.mp4"),
				describe(load(LocalAlbumSet.allAlbumPath)));
		assertEquals(list("DCIM/Camera 1 cam.jpg", "Allvideo 2 surf.mp4", "Allimage 6 beach.jpg", "download 1 dl.jpg",
				"Pictures 1 pic.jpg", "tencent/MicroMsg/WeiXin 1 wx.jpg", "Holiday 1 beach.jpg"),
				describe(load(LocalAlbumSet.imageAlbumPath)));
		// Folders without a video are left out of the video set, while Allvideo and Allimage stay
		// in every set.
		assertEquals(list("DCIM/Camera 1 cam.mp4", "Allvideo 2 surf.mp4", "Allimage 6 beach.jpg", "Holiday 1 surf.mp4"),
				describe(load(LocalAlbumSet.videoAlbumPath)));
	}

	@Test
	public void firstLoadShowsTheKnownFoldersThatAreNotHidden() throws Exception {
		// Hiding Pictures here lets Pictures/Screenshots show in its place.
		putSet("hidden_buckets", PathTypes.PICTURES_ID);
		File qq = new File(Environment.getExternalStorageDirectory(), "tencent/QQ_Images");
		// The album is listed as "Tencent/QQ_Images", not in the lowercase used for writing, and
		// qq.jpg (9000) becomes Allimage's newest cover.
		add("tencent/QQ_Images", "qq.jpg", 9000); // the storage ignores case, as on a device
		try {
			// Only the first load is settled, without load's follow-up, so Holiday, which is not a
			// fixed folder, is missing.
			LocalAlbumSet set = new LocalAlbumSet(LocalAlbumSet.imageAlbumPath, app);
			set.reloadIfDirty();
			settle(set);
			assertEquals(list("DCIM/Camera 1 cam.jpg", "Allvideo 2 surf.mp4", "Allimage 7 qq.jpg", "download 1 dl.jpg",
					"Pictures/Screenshots 1 shot.jpg", "tencent/MicroMsg/WeiXin 1 wx.jpg", "Tencent/QQ_Images 1 qq.jpg"),
					describe(set));
		} finally {
			// Storage keeps one folder for the whole run, so the QQ file and folder are removed to
			// keep them out of other tests.
			new File(qq, "qq.jpg").delete();
			qq.delete();
		}
	}

	@Test
	public void sortByNameListsTheAlbumsInNameOrder() throws Exception {
		// Under name sort Allvideo and Allimage are left out, and uppercase names sort before
		// "download" and "tencent".
		putSort(1, 1);
		LocalAlbumSet set = load(LocalAlbumSet.imageAlbumPath);
		assertEquals(list("DCIM/Camera 1 cam.jpg", "Holiday 1 beach.jpg", "Pictures 1 pic.jpg",
				"Pictures/Screenshots 1 shot.jpg", "download 1 dl.jpg", "tencent/MicroMsg/WeiXin 1 wx.jpg"), describe(set));
	}

	@Test
	public void reloadIfDirtyBringsInNewAlbums() throws Exception {
		LocalAlbumSet set = load(LocalAlbumSet.videoAlbumPath);
		add("Party", "dance.mp4", 9000);
		// Runs the work queued on the main looper after the insert, before reloadIfDirty is asked
		// to reload.
		shadowOf(Looper.getMainLooper()).idle();
		set.reloadIfDirty();
		settle(set);
		// Party, with dance.mp4 (9000) as cover, lands before Holiday, and Allvideo grows to 3
		// with dance.mp4 as its cover.
		assertEquals(list("DCIM/Camera 1 cam.mp4", "Allvideo 3 dance.mp4", "Allimage 6 beach.jpg", "Party 1 dance.mp4",
				"Holiday 1 surf.mp4"), describe(set));
	}
}
