/*
 * Turns raw MotionEvents into callbacks on one GestureCallback. onTouchEvent hands each event in
 * turn to a GestureDetector for taps, double taps, scrolls and flings, a ScaleGestureDetector for
 * pinches, and a TouchTracker for press and release. Three inner listeners translate those
 * detectors' callbacks into GestureCallback calls, mostly reducing events to coordinates, and pass
 * the callback's boolean results back as the detectors' handled flags.
 */
package com.ralralia.photo.detail;

import android.content.Context;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureRecognizer {
    private static final String TAG = "GestureRecognizer";

    public interface GestureCallback {
        boolean onSingleTap(float x, float y);

        boolean onDoubleTap(float x, float y);

        boolean onScroll(float dx, float dy, float totalX, float totalY);

        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        boolean onScaleBegin(float focusX, float focusY);

        boolean onScale(float focusX, float focusY, float scale);

        void onScaleEnd();

        void onPress(float x, float y);

        void onTouchUp();
    }

    private final TouchTracker touchTracker;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private final GestureCallback listener;

    public GestureRecognizer(Context context, GestureCallback listener) {
        this.listener = listener;
        // With a null handler the detector posts its tap timing messages on the calling thread's
        // looper.
        gestureDetector = new GestureDetector(context, new GestureListener(), null, true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        touchTracker = new TouchTracker(new ForwardingListener());
    }

    public void onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        touchTracker.onTouchEvent(event);
    }

    /**
     * Reports TouchTracker's down state, that is whether a pointer is pressed, not whether the
     * scale detector is inside a pinch.
     */
    public boolean isScaling() {
        return touchTracker.isDown();
    }

    /**
     * Sends a synthetic ACTION_CANCEL stamped with the current time to the scale detector only, so
     * a pinch in progress ends; the gesture detector and TouchTracker never see it. The event is
     * recycled because MotionEvent.obtain takes it from a shared pool.
     */
    public void cancel() {
        long time = SystemClock.uptimeMillis();
        MotionEvent cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        scaleDetector.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return listener.onSingleTap(e.getX(), e.getY());
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return listener.onDoubleTap(e.getX(), e.getY());
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Passes the step distance as the detector gives it, previous minus current position,
            // plus the total offset from the down event: down at x=100 and now at x=160 gives
            // totalX 60.
            return listener.onScroll(distanceX, distanceY, e2.getX() - e1.getX(), e2.getY() - e1.getY());
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return listener.onFling(e1, e2, velocityX, velocityY);
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return listener.onScaleBegin(detector.getFocusX(), detector.getFocusY());
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return listener.onScale(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            listener.onScaleEnd();
        }
    }

    private class ForwardingListener implements TouchTracker.TouchListener {

        @Override
        public void onPress(MotionEvent e) {
            listener.onPress(e.getX(), e.getY());
        }

        @Override
        public void onTouchUp(MotionEvent e) {
            listener.onTouchUp();
        }

    }
}
