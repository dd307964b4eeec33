package com.ralralia.photo.util;

/**
 * Favourites sort as the albums do (SortPreferences).
 */
public class FavoriteSort {

    /** The media-store order clause: by date taken or by name, then by id. */
    public static String getSortSetting(boolean isImage) {
        String column = getSortField() == 1 ? "_display_name" : "datetaken";
        String direction = getSortOrder() == 1 ? " ASC" : " DESC";
        return column + direction + ", _id" + direction;
    }

    public static int getSortField() {
        return SortPreferences.getSortBy();
    }

    public static int getSortOrder() {
        return SortPreferences.getSortOrder();
    }
}
