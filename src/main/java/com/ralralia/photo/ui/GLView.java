package com.ralralia.photo.ui;

import android.content.Context;

import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.texture.RenderTarget;
import com.ralralia.photo.texture.ResourceTexture;
import com.ralralia.photo.texture.Texture;

/**
 * Draws the slots of a SlotView, one at a time with the canvas at the slot's corner, and offers
 * the parts slots are made of: content, type icons and frames.
 */
public abstract class GLView {
    private static final int PRESSED_COLOR = 0x6633B5E5;
    private static final int SELECTED_COLOR = 0xFF33B5E5;
    private final ResourceTexture videoIcon;
    private final ResourceTexture gifIcon;
    private final ResourceTexture likedIcon;

    public GLView(Context context) {
        videoIcon = new ResourceTexture(context, R.drawable.black_btn_tag_videogif);
        gifIcon = new ResourceTexture(context, R.drawable.btn_videogifselect);
        likedIcon = new ResourceTexture(context, R.drawable.btn_liked);
    }

    /**
     * Draws slot index in a width x height box; returns 0x2 when it needs more frames.
     */
    public abstract int drawSlot(RenderTarget target, int index, int pass, int width, int height);

    public void updateSelectionState() {
    }

    /**
     * The slots the slot view shows now, start inclusive and end exclusive.
     */
    public void setVisibleRange(int start, int end) {
    }

    public void onVisibleRangeChanged(int visibleStart, int visibleEnd) {
    }

    // Scales the content to fit the square inside the box, turned by rotation degrees.
    protected void drawTexture(RenderTarget target, Texture content, int width, int height, int rotation) {
        target.save();
        width = height = Math.min(width, height);
        if (rotation != 0) {
            target.translate(width / 2, height / 2);
            target.rotate(rotation);
            target.translate(-width / 2, -height / 2);
        }
        float scale = Math.min((float) width / content.getWidth(), (float) height / content.getHeight());
        target.scale(scale, scale);
        content.draw(target, 0, 0);
        target.restore();
    }

    private void drawIcon(RenderTarget target, Texture icon, int x, int y, int size) {
        icon.draw(target, x, y, size, size);
    }

    protected void drawMediaTypeIcon(RenderTarget target, int width, int height) {
        int size = Math.min(width, height) / 3;
        drawIcon(target, videoIcon, (width - size) / 2, (height - size) / 2, size);
    }

    protected void drawGifIcon(RenderTarget target, int width, int height) {
        int size = Math.min(width, height) / 4;
        drawIcon(target, gifIcon, 0, height - size, size);
    }

    protected void drawLikedIcon(RenderTarget target, int width, int height) {
        int size = Math.min(width, height) / 4;
        drawIcon(target, likedIcon, width - size, height - size, size);
    }

    protected void drawSlotFrame(RenderTarget target, int width, int height) {
        target.fillRect(0, 0, width, height, PRESSED_COLOR);
    }

    // the frame of a slot just released: drawn for one frame
    protected void drawHighlightBorder(RenderTarget target, int width, int height) {
        drawSlotFrame(target, width, height);
    }

    protected boolean isHighlightFinished() {
        return true;
    }

    protected void drawSelectionBorder(RenderTarget target, int width, int height) {
        target.fillRect(0, 0, width, height, PRESSED_COLOR);
        target.drawRect(0, 0, width, height, SELECTED_COLOR, Math.max(2, width / 24));
    }
}
