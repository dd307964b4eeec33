package com.ralralia.photo.core;

/**
 * Locks shared by the data classes.
 */
public class DataLocks {

    /** Held while an album is looked up in the DataManager or built. */
    public static final Object albumLock = new Object();
}
