/*
 * Lays slots out as a grid whose column count comes from the spec according to orientation. It
 * keeps a clamped scroll offset and works out the visible index range from it, passing the range
 * to the renderer whenever it changes. layout and notifyItemChanged both run scrollTo again, so
 * the clamp and the range follow the size and the count. render moves to each visible slot and
 * asks for another frame while any slot returns bit 0x2. Taps are mapped back to an index with the
 * same pitch that places the slots.
 */
package com.ralralia.photo.ui;

import android.view.MotionEvent;

import com.ralralia.photo.app.AbstractGalleryActivity;
import com.ralralia.photo.detail.GestureRecognizer;
import com.ralralia.photo.texture.RenderTarget;

/**
 * A vertically scrolling grid of square slots, drawn by its GLView renderer. Taps and scrolls come
 * from the GLRoot's touch events through a GestureRecognizer.
 */
public class SlotView {

    public static class SlotSpec {
        // slots across the grid in landscape and in portrait
        public int rowsLand;
        public int rowsPort;
        public int slotGap;
        public int layoutType;
    }

    public interface Listener {
        void onSingleTapUp(int index);
    }

    private final GLRoot root;
    private final SlotSpec spec;
    private final GestureRecognizer gestureRecognizer;
    private GLView renderer;
    private Listener listener;
    private int slotCount;
    private int width;
    private int height;
    private int columns = 1;
    private int slotSize;
    private int scrollY;
    private int visibleStart;
    private int visibleEnd;

    public SlotView(AbstractGalleryActivity activity, SlotSpec spec) {
        this.root = activity.getGLRoot();
        this.spec = spec;
        gestureRecognizer = new GestureRecognizer(activity, new GestureListener());
    }

    public void setSlotRenderer(GLView renderer) {
        this.renderer = renderer;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void requestRender() {
        root.requestRender();
    }

    /**
     * The number of slots changed to count.
     */
    public void notifyItemChanged(int count) {
        slotCount = count;
        scrollTo(scrollY);
    }

    void layout(int width, int height) {
        this.width = width;
        this.height = height;
        // A square view counts as portrait.
        columns = height >= width ? spec.rowsPort : spec.rowsLand;
        // The slots share the width left after the gaps: width 1080, 3 columns and gap 6 give
        // (1080 - 12) / 3 = 356.
        slotSize = (width - (columns - 1) * spec.slotGap) / columns;
        scrollTo(scrollY);
    }

    private int getRowHeight() {
        return slotSize + spec.slotGap;
    }

    private void scrollTo(int y) {
        int rows = (slotCount + columns - 1) / columns;
        // The content height is rows times pitch minus the trailing gap. The view height is taken
        // off that, and the result is floored at 0, so content shorter than the view never
        // scrolls.
        int max = Math.max(0, rows * getRowHeight() - spec.slotGap - height);
        scrollY = Math.max(0, Math.min(y, max));
        int start = 0;
        int end = 0;
        // Before the first layout slotSize is 0, so the range stays empty.
        if (slotSize > 0) {
            start = Math.min(slotCount, scrollY / getRowHeight() * columns);
            // The end rounds the bottom edge up to a whole row. With pitch 362, scrollY 400,
            // height 1000 and 3 columns, start is 400 / 362 = 1 row, giving 3. End is 1761 / 362 =
            // 4 rows, giving 12.
            end = Math.min(slotCount, (scrollY + height + getRowHeight() - 1) / getRowHeight() * columns);
        }
        if (start != visibleStart || end != visibleEnd) {
            visibleStart = start;
            visibleEnd = end;
            if (renderer != null) {
                renderer.setVisibleRange(start, end);
                renderer.onVisibleRangeChanged(start, end);
            }
        }
        requestRender();
    }

    void render(RenderTarget canvas) {
        if (renderer == null)
            return;
        boolean more = false;
        for (int i = visibleStart; i < visibleEnd; i++) {
            canvas.save();
            // Both x and y step by slot size plus gap. Subtracting scrollY moves rows that are
            // scrolled past above the canvas.
            canvas.translate(i % columns * getRowHeight(), i / columns * getRowHeight() - scrollY);
            more |= (renderer.drawSlot(canvas, i, 0, slotSize, slotSize) & 0x2) != 0;
            canvas.restore();
        }
        if (more)
            requestRender();
    }

    boolean onTouch(MotionEvent event) {
        gestureRecognizer.onTouchEvent(event);
        // Returning true keeps the touch stream coming to GLRoot after the down event.
        return true;
    }

    private class GestureListener implements GestureRecognizer.GestureCallback {
        @Override
        public boolean onSingleTap(float x, float y) {
            // A tap in a gap counts for the slot to its left or above it. The column check drops
            // taps past the last column.
            int column = (int) x / getRowHeight();
            int index = ((int) y + scrollY) / getRowHeight() * columns + column;
            if (listener != null && column < columns && index < slotCount)
                listener.onSingleTapUp(index);
            return true;
        }

        @Override
        public boolean onScroll(float dx, float dy, float totalX, float totalY) {
            // scrollTo clamps the shifted offset to the content.
            scrollTo(scrollY + Math.round(dy));
            return true;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScaleBegin(float focusX, float focusY) {
            return false;
        }

        @Override
        public boolean onScale(float focusX, float focusY, float scale) {
            return false;
        }

        @Override
        public void onScaleEnd() {
        }

        @Override
        public void onPress(float x, float y) {
        }

        @Override
        public void onTouchUp() {
        }
    }
}
