package com.ralralia.photo.data;

import java.util.Comparator;

/**
 * The favourite photos and the favourite videos shown as one album.
 */
public class FavoriteComboAlbum extends ComboAlbum {

	public FavoriteComboAlbum(Path path, Comparator<MediaItem> comparator, MediaAlbum[] albums, int type) {
		super(path, comparator, albums, type);
	}
}
