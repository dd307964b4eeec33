/*
 * Checks that BottomControls, built into a RelativeLayout pane, turns icon clicks into action
 * numbers for its listener, and that the more icon shows the extra panel and hides the main bar
 * once two seconds of looper time have passed. A click on the panel turns it back.
 */
package com.ralralia.photo.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrorex.photo.module.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class BottomControlsTest {
    @Test
    public void iconsReportActionsAndMoreTogglesPanel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout pane = new RelativeLayout(activity);
        activity.setContentView(pane);
        List<Integer> actions = new ArrayList<>();
        // A one-element array lets the listener lambda reach the bar it is passed to; each action
        // is echoed to onItemChanged.
        BottomControls[] bar = new BottomControls[1];
        bar[0] = new BottomControls(action -> {
            actions.add(action);
            bar[0].onItemChanged(action, null);
        }, activity, pane, true, true);
        // Nine views are clicked but only seven actions arrive, and in a different order from the
        // clicks.
        for (int id : new int[]{R.id.iv_move, R.id.iv_copy, R.id.iv_rename, R.id.iv_del, R.id.iv_share,
                R.id.iv_wallpaper, R.id.iv_info, R.id.layout_image_info, R.id.iv_edit}) {
            pane.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList(5, 6, 7, 8, 3, 4, 9), actions);

        View main = pane.findViewById(R.id.layout_image_tooler);
        View more = pane.findViewById(R.id.layout_image_more_tooler_root);
        pane.findViewById(R.id.iv_more).performClick();
        // Index 7 is the entry right after the seven above.
        assertEquals(BottomControls.ACTION_MORE, (int) actions.get(7));
        assertEquals(View.VISIBLE, more.getVisibility());
        // The main bar turns GONE only after the panel shows, once two seconds of looper time
        // pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, main.getVisibility());
        more.performClick();
        // The panel turns INVISIBLE at once on its click, while the main bar comes back only after
        // the wait.
        assertEquals(View.INVISIBLE, more.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, main.getVisibility());
    }
}
