package com.ralralia.photo.ui;

import android.content.Context;
import android.os.SystemClock;

import com.ralralia.photo.anim.FloatAnimation;
import com.ralralia.photo.app.GalleryBase;
import com.ralralia.photo.texture.RenderTarget;

/**
 * A GL component that fades: while an animation runs its value is the alpha its children are
 * drawn with. An animation that ends at 0 has faded the view out, and hideTips is called.
 */
public class AnimatedView extends GalleryBase {
    private FloatAnimation animation;

    public AnimatedView(Context context, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void startAnimation(FloatAnimation animation) {
        this.animation = animation;
        animation.start();
        requestRender();
    }

    @Override
    public void draw(RenderTarget target) {
        if (animation == null) {
            super.draw(target);
            return;
        }
        boolean running = animation.calculate(SystemClock.uptimeMillis());
        float alpha = target.getAlpha();
        target.setAlpha(alpha * animation.get());
        super.draw(target);
        target.setAlpha(alpha);
        if (running) {
            requestRender();
        } else {
            if (animation.get() == 0f) {
                hideTips();
            }
            animation = null;
        }
    }

    protected void hideTips() {
    }
}
