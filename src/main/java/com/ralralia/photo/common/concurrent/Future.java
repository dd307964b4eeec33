package com.ralralia.photo.common.concurrent;

/**
 * The handle of a job submitted to the ThreadPool.
 */
public interface Future<T> {

    /** Asks the job to stop; a cancelled job's listener is still called. */
    void cancel();

    /** The job's result; null when the job threw. */
    T get();
}
