package com.ralralia.photo.data;

/**
 * Takes the items of an album one at a time, as enumerate hands them out.
 */
public interface ItemSink {

	void consume(int index, MediaItem item);
}
