/*
 * Checks with Robolectric that GalleryActionBar routes clicks on its custom view to the listener.
 * The left icon acts as back on two bars, a popup menu item becomes an action, and the same icon
 * toggles select-all on the select bar. Screen records each callback as text, so one list
 * comparison checks both what was called and in what order.
 */
package com.ralralia.photo.app;

import android.view.View;

import com.torrorex.photo.module.picker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GalleryActionBarTest {

    /** Records what the bar tells the screen. */
    static class Screen implements BaseActionBar.ActionItemListener {
        final List<String> heard = new ArrayList<>();

        public void onAction(int action) { heard.add("action " + action); }
        public void onBack() { heard.add("back"); }
        public void onOpenPage(int page) { heard.add("page " + page); }
        public void onSelectAll(int state) { heard.add("all " + state); }
    }

    AbstractGalleryActivity activity;
    GalleryActionBar bar;
    Screen screen = new Screen();

    @Before
    public void setUp() {
        ActivityController<AbstractGalleryActivity> c = Robolectric.buildActivity(AbstractGalleryActivity.class);
        // Set before setup runs onCreate, since the window decides then whether it has an action
        // bar and getActionBar would otherwise find none.
        c.get().setTheme(android.R.style.Theme_Material_Light); // a screen with an ActionBar
        activity = c.setup().get();
        bar = new GalleryActionBar(activity, null);
    }

    @Test
    public void backOfEachBarReachesTheScreen() {
        bar.showAlbumSetToolbar(1, null, screen);
        activity.getActionBar().getCustomView().findViewById(R.id.iv_left).performClick();
        bar.showAlbumBar(3, null, screen);
        activity.getActionBar().getCustomView().findViewById(R.id.iv_left).performClick();
        assertEquals(Arrays.asList("back", "back"), screen.heard);
    }

    @Test
    public void menuChoiceAndSelectAllReachTheScreen() {
        bar.showAlbumSetToolbar(1, null, screen);
        activity.getActionBar().getCustomView().findViewById(R.id.edit_tv).performClick();
        // Menu item id 4 is expected to reach the screen as onAction(1), so the bar maps menu ids
        // to its own action codes.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(4, 0); // "Select"
        bar.showSelectBar(screen);
        View all = activity.getActionBar().getCustomView().findViewById(R.id.iv_left);
        // Two clicks on the same view are expected to give states 1 then 0: select-all toggles.
        all.performClick();
        all.performClick();
        assertEquals(Arrays.asList("action 1", "all 1", "all 0"), screen.heard);
    }
}
