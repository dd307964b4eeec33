package com.ralralia.photo.task;

/**
 * A long job that reports its progress to a Callback, such as the catalog's toolbar, and can be
 * cancelled.
 */
public class ProgressTask {

    /**
     * What a task tells the screen while it runs.
     */
    public interface Callback {
        void showProgress(String message);

        void updateProgress(String message, Object... args);

        void onFinished(String message);

        void onError(String message);
    }

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
