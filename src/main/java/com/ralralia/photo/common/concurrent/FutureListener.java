package com.ralralia.photo.common.concurrent;

/**
 * Called on the pool thread once a submitted job has finished.
 */
public interface FutureListener<T> {

    void onLoadComplete(Future<T> future);
}
