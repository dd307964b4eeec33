/*
 * Maps an album to an integer type code. Camera, download, screenshot and edited paths are checked
 * first and win. After that, the global media-source flag decides, and only flag 1 also looks at
 * the album's parent path. A null album or an unmatched case returns 0.
 */
package com.ralralia.photo.catalog;

import com.ralralia.photo.app.GalleryFlags;
import com.ralralia.photo.data.MediaAlbum;
import com.ralralia.photo.data.Path;
import com.ralralia.photo.util.PathTypes;

public class MediaSetTypes {
    private static final Path picasaRoot = Path.fromString("/picasa");
    private static final Path localRoot = Path.fromString("/local");

    public static int getMediaSetType(MediaAlbum album) {
        if (album == null)
            return 0;
        Path path = album.getPath();
        if (PathTypes.isCameraPath(path))
            return 3;
        if (PathTypes.isDownloadPath(path))
            return 7;
        if (PathTypes.isScreenshotPath(path))
            return 8;
        if (PathTypes.isEditedPath(path))
            return 9;
        Path parent = path.getParent();
        // Codes 5, 4 and 6 depend only on the flag, not on the path. Flag values other than 1, 2,
        // 4 and 8, including combinations of them, fall through to 0.
        switch (GalleryFlags.mediaSourceFlags) {
            default:
                break;
            case 1:
                // The parent is compared with ==, so a match needs the very same Path object as
                // the cached roots, not just an equal one.
                if (parent == picasaRoot) {
                    return 2;
                } else if (parent == localRoot) {
                    return 1;
                }
                break;
            case 8:
                return 5;
            case 4:
                return 4;
            case 2:
                return 6;
        }
        return 0;
    }

}
