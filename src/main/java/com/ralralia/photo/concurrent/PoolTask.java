/*
 * Runs subclass work on one shared fixed-size thread pool instead of a separate thread. start()
 * stamps each task with the next value of a global submit counter and hands it to the pool, whose
 * thread calls run(). run() then calls doWork() only if few enough tasks were submitted after it.
 * getExecutor() and start() create the pool lazily under the class lock, and shutdown() interrupts
 * it and clears the field so the next call builds a new pool.
 */
package com.ralralia.photo.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoolTask extends Thread {

    private static final int DEFAULT_THREAD_COUNT = 1;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int MIN_POOL_SIZE = CPU_COUNT + 1;
    private static final int POOL_SIZE = CPU_COUNT * 2 + 1;

    private static ExecutorService sExecutor = null;

    public static synchronized ExecutorService getExecutor() {
        if (sExecutor == null) {
            sExecutor = Executors.newFixedThreadPool(POOL_SIZE);
        }
        return sExecutor;
    }

    public static synchronized void shutdown() {
        if (sExecutor != null) {
            try {
                sExecutor.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sExecutor = null;
        }
    }

    public static long sSubmitCount = 0;
    private long submitId = 0;

    // Skips the work if too many tasks were submitted after this one.
    @Override
    public void run() {
        // With 4 processors POOL_SIZE is 9, so a task stamped 5 does its work only if the counter
        // is still at most 14 when it runs.
        if (sSubmitCount - submitId <= POOL_SIZE) {
            doWork();
        }
    }

    public void doWork() {
    }

    @Override
    public void start() {
        synchronized (PoolTask.class) {
            sSubmitCount++;
            submitId = sSubmitCount;
            if (sExecutor == null) {
                sExecutor = Executors.newFixedThreadPool(POOL_SIZE);
            }
            sExecutor.submit(this);
        }
    }
}
