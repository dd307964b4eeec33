package com.ralralia.photo.catalog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.torrorex.photo.module.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CatalogToolbarTest {
    @Test
    public void buttonsReportFlagsAndProgressShowsInDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout pane = new RelativeLayout(activity);
        activity.setContentView(pane);
        List<Integer> flags = new ArrayList<>();
        CatalogToolbar bar = new CatalogToolbar(flags::add, activity, pane);
        View rename = pane.findViewById(R.id.layout_catalog_rename);
        assertFalse(rename.isClickable());
        bar.setControlMode(1);
        bar.setRenameEnabled(true);
        bar.setDeleteEnabled(true);
        assertTrue(rename.isClickable());
        assertTrue(pane.findViewById(R.id.layout_catalog_del).isClickable());
        assertFalse(pane.findViewById(R.id.layout_catalog_fw).isClickable());
        rename.performClick();
        pane.findViewById(R.id.iv_catalog_del).performClick();
        pane.findViewById(R.id.layout_catalog_fw).performClick();
        assertEquals(Arrays.asList(CatalogToolbar.FLAG_RENAME, CatalogToolbar.FLAG_DELETE, CatalogToolbar.FLAG_FORWARD), flags);

        bar.showProgress("deleting");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        bar.updateProgress(null, 40, 1);
        assertEquals("40%", ((TextView) dialog.findViewById(R.id.tv_process)).getText().toString());
        bar.updateProgress(null, 100, 1);
        assertFalse(dialog.isShowing());
    }
}
