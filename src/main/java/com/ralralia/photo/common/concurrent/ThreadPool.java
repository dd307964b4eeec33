/*
 * Runs each submitted Job on one of four background threads. It wraps the job in a Worker, which
 * is also the Future and the JobContext returned to the caller. The Worker stores the result and
 * then calls the listener on the same pool thread.
 */
package com.ralralia.photo.common.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs jobs on a small pool of background threads and hands each result to its listener.
 */
public class ThreadPool {
    private static final int POOL_SIZE = 4;

    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface JobContext {
        boolean isCancelled();
    }

    /**
     * Four core and four maximum threads with an unbounded queue, so execute queues extra jobs
     * instead of rejecting them.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 10,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public <T> Future<T> submit(Job<T> job, FutureListener<T> listener) {
        Worker<T> worker = new Worker<T>(job, listener);
        executor.execute(worker);
        return worker;
    }

    private static class Worker<T> implements Runnable, Future<T>, JobContext {
        private final Job<T> job;
        private final FutureListener<T> listener;
        private volatile boolean cancelled;
        private T result;

        Worker(Job<T> job, FutureListener<T> listener) {
            this.job = job;
            this.listener = listener;
        }

        @Override
        public void run() {
            T value = null;
            // Any throwable from the job is printed and leaves the result null.
            try {
                value = job.run(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Storing the result under the lock, as get reads it, lets another thread see the
            // value after the listener runs.
            synchronized (this) {
                result = value;
            }
            if (listener != null) {
                // The listener is called even for a cancelled job; cancel only sets the flag that
                // the job may poll.
                listener.onLoadComplete(this);
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public synchronized T get() {
            return result;
        }
    }
}
