/*
 * Checks that the static theme in ThemeResources picks the light or dark icon and colours. The
 * test first forces the white-blue theme, then lets resetTheme choose, and reads back the
 * back-button icon and the ColorDrawable that each background setter puts on a TextView.
 */
package com.torrorex.photo.media;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.torrorex.photo.module.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
    @Test
    public void resourcesFollowTheTheme() {
        Context ctx = RuntimeEnvironment.getApplication();
        TextView view = new TextView(ctx);
        // currentTheme is an assignable static, so the test sets the theme directly rather than
        // through a setter.
        ThemeResources.currentTheme = ThemeResources.whiteBlueTheme;
        assertFalse(ThemeResources.isDarkTheme());
        assertEquals(R.drawable.white_btn_back, ThemeResources.getBackButtonIcon());
        ThemeResources.setBarBackground(ctx, view);
        assertEquals(ctx.getColor(R.color.theme_bar_white_blue), ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(ThemeResources.blackTheme, ThemeResources.resetTheme(ctx));
        assertTrue(ThemeResources.isDarkTheme());
        assertEquals(R.drawable.black_btn_back, ThemeResources.getBackButtonIcon());
        ThemeResources.setItemBackground(ctx, view, null);
        assertEquals(ctx.getColor(R.color.theme_item_black), ((ColorDrawable) view.getBackground()).getColor());
        // An id that matches no theme is not treated as light, so selectIfLight(1, 2) returns its
        // second argument, 2.
        ThemeResources.currentTheme = 99;
        assertEquals(2, ThemeResources.selectIfLight(1, 2));
        // Puts the static theme back to the value resetTheme gives, so the unknown id 99 does not
        // stay set after the test.
        ThemeResources.resetTheme(ctx);
    }
}
