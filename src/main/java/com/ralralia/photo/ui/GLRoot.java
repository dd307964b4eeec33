package com.ralralia.photo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralralia.photo.texture.RenderTarget;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The root of the GL layer: a plain View standing in for the GPU surface. It draws its content
 * pane through a RenderTarget over the View's canvas and hands it the touch events. Texture
 * uploads run in batches between frames on the main thread, which stands in for the GL thread.
 */
public class GLRoot extends View {

    public interface UploadListener {
        /**
         * Uploads a batch; force is true when a frame waits to be drawn. Returns true while work
         * remains, to be called again.
         */
        boolean uploadBatch(RenderTarget canvas, boolean force);
    }

    private final ReentrantLock renderLock = new ReentrantLock();
    private final ArrayList<UploadListener> uploadListeners = new ArrayList<>();
    private final RenderTarget uploadCanvas =
            new RenderTarget(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    private boolean uploadPosted;
    private boolean renderRequested;
    private SlotView contentPane;

    private final Runnable uploadRunner = new Runnable() {
        @Override
        public void run() {
            uploadPosted = false;
            lockRender();
            try {
                for (UploadListener listener : new ArrayList<>(uploadListeners)) {
                    if (!listener.uploadBatch(uploadCanvas, renderRequested))
                        uploadListeners.remove(listener);
                }
            } finally {
                unlockRender();
            }
            if (!uploadListeners.isEmpty())
                postUploads();
        }
    };

    public GLRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentPane(SlotView content) {
        contentPane = content;
        if (getWidth() > 0)
            content.layout(getWidth(), getHeight());
        requestRender();
    }

    public void addUploadListener(UploadListener listener) {
        lockRender();
        try {
            uploadListeners.add(listener);
        } finally {
            unlockRender();
        }
        postUploads();
    }

    private void postUploads() {
        if (!uploadPosted) {
            uploadPosted = true;
            post(uploadRunner);
        }
    }

    public void requestRender() {
        renderRequested = true;
        postInvalidate();
    }

    public void lockRender() {
        renderLock.lock();
    }

    public void unlockRender() {
        renderLock.unlock();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (contentPane != null)
            contentPane.layout(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderRequested = false;
        if (contentPane == null)
            return;
        lockRender();
        try {
            contentPane.render(new RenderTarget(canvas));
        } finally {
            unlockRender();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return contentPane != null && contentPane.onTouch(event);
    }
}
