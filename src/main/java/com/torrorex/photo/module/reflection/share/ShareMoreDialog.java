/*
 * Dialog listing the share targets for one named item of a given type. onCreate loads the targets
 * from ShareHelper, using the environment's sharable flag, and fills the grid through
 * ShareMoreAdapter. Tapping the root layout closes the dialog. Picking a target builds the item's
 * URI, sends it to that target's name and package, then closes the dialog.
 */
package com.torrorex.photo.module.reflection.share;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrorex.photo.module.reflection.R;
import com.torrorex.utils.EnvUtils;
import com.torrorex.utils.share.ShareHelper;
import com.torrorex.utils.share.ShareItem;

import java.util.List;

public class ShareMoreDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Context context;
    private View titleView;
    private RelativeLayout rootLayout;
    private LinearLayout mainLayout;
    private GridView shareGrid;
    private TextView titleText;

    private ShareMoreAdapter adapter;

    private List<ShareItem> items;

    private String itemName;
    private String itemType;
    /**
     * Read from EnvUtils on each onCreate and passed on to decide which share targets are listed.
     */
    boolean sharable;

    public ShareMoreDialog(Context context, String name, String type) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.itemName = name;
        this.itemType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_more);
        shareGrid = (GridView) findViewById(R.id.gv_share);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root_wallpaper);
        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleView = findViewById(R.id.view_title);
        // The root layout fills the dialog, so a tap on it that no child view handles closes the
        // dialog.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sharable = EnvUtils.isSharable();
        items = ShareHelper.getShareItems(context, itemType, sharable);
        // With no targets the dialog closes itself once shown (a dismiss inside onCreate, before
        // show ends, does nothing), so the grid never gets an adapter or click listener.
        if (items == null || items.isEmpty()) {
            rootLayout.post(this::dismiss);
        } else {
            adapter = new ShareMoreAdapter(context, items);
            shareGrid.setAdapter(adapter);
            shareGrid.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the same list the adapter shows, so the tapped cell and the target match.
        String name = items.get(pos).name;
        String pkgName = items.get(pos).packageName;
        // The URI is built only when a target is picked, from the item's type and name given to
        // the constructor.
        Uri uri = ShareHelper.getShareUri(context, itemType, itemName);
        ShareHelper.share(context, name, pkgName, itemType, "", uri);
        dismiss();
    }
}
