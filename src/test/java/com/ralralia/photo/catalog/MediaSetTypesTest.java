/*
 * Checks MediaSetTypes.getMediaSetType. A null set gives 0, and albums ending in the camera,
 * download, screenshots or edited bucket id give 3, 7, 8 and 9. Other albums take their type from
 * the path's source and GalleryFlags.mediaSourceFlags.
 */
package com.ralralia.photo.catalog;

import static org.junit.Assert.*;

import com.ralralia.photo.app.GalleryFlags;
import com.ralralia.photo.data.*;
import com.ralralia.photo.util.PathTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaSetTypesTest {
    static int type(String path) {
        // The anonymous subclass stubs getName and reloadIfDirty, so any path string can serve as
        // an album.
        return MediaSetTypes.getMediaSetType(new MediaAlbum(Path.fromString(path), 0) {
            public String getName() { return ""; }
            public long reloadIfDirty() { return 0; }
        });
    }

    @Test
    public void typeFromFolderThenSourceFlags() {
        // the data tests' storage: PathTypes' ids
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get("target", "external").toAbsolutePath());
        assertEquals(0, MediaSetTypes.getMediaSetType(null));
        assertEquals(3, type("/local/all/" + PathTypes.CAMERA_ID));
        assertEquals(7, type("/local/image/" + PathTypes.DOWNLOAD_ID));
        assertEquals(8, type("/local/all/" + PathTypes.SCREENSHOTS_ID));
        assertEquals(9, type("/local/all/" + PathTypes.EDITED_ID));
        GalleryFlags.mediaSourceFlags = 1;
        assertEquals(1, type("/local/5"));
        assertEquals(2, type("/picasa/5"));
        assertEquals(0, type("/local/all/5"));
        // Each pair is a flag value and the type a /local path gets under it. The last pair sets
        // the static flag back to 0 for later tests.
        int[][] flagTypes = {{2, 6}, {4, 4}, {8, 5}, {0, 0}};
        for (int[] ft : flagTypes) {
            GalleryFlags.mediaSourceFlags = ft[0];
            assertEquals(ft[1], type("/local/5"));
        }
    }
}
