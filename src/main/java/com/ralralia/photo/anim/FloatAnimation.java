package com.ralralia.photo.anim;

import android.os.SystemClock;

/**
 * A value moving in a straight line from one float to another over a duration in milliseconds.
 */
public class FloatAnimation {
    private final float from;
    private final float to;
    private int duration;
    private long startTime = -1;
    private float current;

    public FloatAnimation(float from, float to) {
        this.from = from;
        this.to = to;
        current = from;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        current = from;
    }

    /** Stops the animation and puts it back at its start. */
    public void reset() {
        startTime = -1;
        current = from;
    }

    /** Moves the value to time now; true while the animation still runs. */
    public boolean calculate(long now) {
        if (startTime < 0) {
            return false;
        }
        float progress = duration <= 0 ? 1f : Math.min(1f, (now - startTime) / (float) duration);
        current = from + (to - from) * progress;
        if (progress >= 1f) {
            startTime = -1;
            return false;
        }
        return true;
    }

    public float get() {
        return current;
    }
}
