/*
 * Renders a tip bubble into a bitmap frame by frame under a controlled clock and checks its fade.
 * It is transparent at first, about half as opaque at 50 ms as at 110 ms, and clear 400 ms after
 * being hidden. After that the tips view reports INVISIBLE (4).
 */
package com.ralralia.photo.catalog;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.*;

import com.ralralia.photo.texture.RenderTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlidingTipsViewTest {
    static Bitmap frame(GalleryBaseView screen, long advanceMs) {
        // The shadow clock is advanced before drawing, so the advance sets how far the animation
        // has run; 0 draws the current state.
        ShadowSystemClock.advanceBy(Duration.ofMillis(advanceMs));
        Bitmap b = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        screen.draw(new RenderTarget(new Canvas(b)));
        return b;
    }

    @Test
    public void tipFadesInAndOutAtItsAnchor() {
        Context ctx = RuntimeEnvironment.getApplication();
        GalleryBaseView screen = new GalleryBaseView();
        SlidingTipsView sliding = new SlidingTipsView(ctx, 0, 0);
        FilmstripTipsView tips = new FilmstripTipsView(ctx);
        screen.addComponent(sliding);
        sliding.addComponent(tips);
        sliding.setTipsView(tips);
        tips.setTipsText("Tip");
        tips.setAnchorX(300);
        sliding.topOffset = 10;
        sliding.layout(20, 20); // anchor y = 20 + 20 / 2 + 10 = 40; the bubble spans x 90-290, y 20-60
        sliding.setVisible(true);
        assertEquals(0, Color.alpha(frame(screen, 0).getPixel(95, 40)));
        int half = Color.alpha(frame(screen, 50).getPixel(95, 40));
        Bitmap shown = frame(screen, 60);
        int full = Color.alpha(shown.getPixel(95, 40));
        // 2*half within 20 of full means alpha at 50 ms is about half its value at 110 ms, a
        // roughly linear fade-in.
        assertTrue(full > 200 && Math.abs(2 * half - full) < 20);
        assertEquals(255, Color.alpha(shown.getPixel(293, 40)));
        assertEquals(0, Color.alpha(shown.getPixel(85, 40)));
        sliding.setVisible(false);
        // Draws once at the moment of hiding, so the fade-out has a starting frame before the 400
        // ms advance.
        frame(screen, 0);
        assertEquals(0, Color.alpha(frame(screen, 400).getPixel(95, 40)));
        assertEquals(4, tips.getVisibility());
    }
}
