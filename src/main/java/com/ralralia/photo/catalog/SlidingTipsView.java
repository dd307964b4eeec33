/*
 * An animated container that fades between shown and hidden, using a FloatAnimation of duration
 * 100 to show and 300 to hide. During layout it positions a FilmstripTipsView's vertical anchor.
 * setVisible acts only on a real state change while attached to a container: it resets the
 * opposite animation and starts the new one. setTipsView must run before layout or hideTips can
 * reach the tips view.
 */
package com.ralralia.photo.catalog;

import android.content.Context;
import android.view.View;

import com.ralralia.photo.anim.FloatAnimation;
import com.ralralia.photo.texture.RenderTarget;
import com.ralralia.photo.ui.AnimatedView;

public class SlidingTipsView extends AnimatedView {
    public int topOffset = 0;
    private FilmstripTipsView tipsView;
    private FloatAnimation showAnimation;
    private FloatAnimation hideAnimation;
    private boolean visible = false;
    private int frameCount;

    public SlidingTipsView(Context context, int width, int height) {
        super(context, width, height);
        initAnimations();
    }

    private void initAnimations() {
        showAnimation = new FloatAnimation(0.0f, 1.0f);
        hideAnimation = new FloatAnimation(1.0f, 0.0f);
        showAnimation.setDuration(100);
        hideAnimation.setDuration(300);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Calls made while the view is detached are dropped, so the visible flag keeps its
        // previous value.
        if (this.visible != visible && getContainer() != null) {
            this.visible = visible;
            // This counts the draws since the last visibility change and is used by draw.
            frameCount = 0;
            if (visible) {
                hideAnimation.reset();
                startAnimation(showAnimation);
            } else {
                showAnimation.reset();
                startAnimation(hideAnimation);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
            // Example: with width 40, height 200 and topOffset 10, the anchor is 40 + 100 + 10 =
            // 150.
            int anchorY = width + height / 2 + topOffset;
            tipsView.setAnchorY(anchorY);
        }
    }

    @Override
    public void draw(RenderTarget target) {
        // This applies only while hidden with alpha still at 1.0. Draws with frameCount 0 to 10
        // pass through unchanged, and the twelfth draw after the change, with frameCount 11,
        // forces alpha to 0.
        if (!visible && target.getAlpha() == 1.0f)
            if (frameCount > 10)
                target.setAlpha(0.0f);
        frameCount++;
        super.draw(target);
    }

    public void setTipsView(FilmstripTipsView tipsView) {
        this.tipsView = tipsView;
        // The tips view starts hidden, and layoutChildren makes it visible on the next layout.
        tipsView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void hideTips() {
        tipsView.setVisibility(View.INVISIBLE);
    }
}
