/*
 * Returns whatever StorageConfig reports as the storage root as the base path.
 */
package com.torrorex.photo.media;

public class PathProvider {
    public static String getBasePath() {
        return StorageConfig.getRootPath();
    }

}
