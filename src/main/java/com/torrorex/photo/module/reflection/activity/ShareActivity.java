/*
 * Shows a saved image from the path passed in the intent and offers four share targets in a
 * three-column grid. The intent's kind extra chooses the MIME type. Each share choice hands the
 * path and type to ShareUtil or, for More, to ShareMoreDialog, and an empty path closes the
 * screen.
 */
package com.torrorex.photo.module.reflection.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.adapter.ShareAdapter;
import com.torrorex.photo.module.reflection.adapter.ShareItem;
import com.torrorex.photo.module.reflection.share.ShareMoreDialog;
import com.torrorex.utils.StringUtil;
import com.torrorex.utils.share.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements View.OnClickListener, ShareAdapter.ShareListener {

    String filePath;

    Bitmap bitmap;
    Bitmap thumbBitmap;

    TextView cancelView;
    ImageView imageView;
    RecyclerView shareList;
    LinearLayout adContainer;
    LinearLayout googleAdLayout;
    LinearLayout adLayout;
    ImageView adCloseButton;

    /**
     * Kind extra from the intent; only the value image selects an image MIME type.
     */
    private String kind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        imageView = (ImageView) findViewById(R.id.iv_image);
        shareList = (RecyclerView) findViewById(R.id.rv_share);
        adContainer = (LinearLayout) findViewById(R.id.ad_container);

        cancelView.setOnClickListener(this);

        googleAdLayout = (LinearLayout) findViewById(R.id.layout_google_base);
        adLayout = (LinearLayout) findViewById(R.id.layout_ad);

        adCloseButton = (ImageView) findViewById(R.id.iv_ad_close_2);
        adCloseButton.setOnClickListener(this);

        // With three columns, the four targets fill one row and start a second.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        shareList.setLayoutManager(manager);

        // Codes come from ShareItem.ShareTarget and are matched again in onShareSelected; the
        // order here is the display order.
        List<ShareItem> list = new ArrayList<>();
        list.add(new ShareItem(ShareItem.ShareTarget.INSTAGRAM.code, R.string.txt_instagram, R.drawable.selector_share_instagram));
        list.add(new ShareItem(ShareItem.ShareTarget.FACEBOOK.code, R.string.txt_facebook, R.drawable.selector_share_facebook));
        list.add(new ShareItem(ShareItem.ShareTarget.TWITTER.code, R.string.txt_twitter, R.drawable.selector_share_twitter));
        list.add(new ShareItem(ShareItem.ShareTarget.MORE.code, R.string.txt_more, R.drawable.selector_share_more));

        ShareAdapter adapter = new ShareAdapter(list, this);
        shareList.setAdapter(adapter);

        // Runs after the views exist, because it either sets the image or finishes.
        loadImage();
    }

    private void loadImage() {
        filePath = getIntent().getStringExtra("path");
        kind = getIntent().getStringExtra("kind");
        // An empty path closes the screen; otherwise the whole file is decoded at full size into
        // the view.
        if (StringUtil.isEmpty(filePath)) {
            finish();
        } else {
            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
    }

    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // INVISIBLE hides the ad area but keeps its space in the layout.
            case R.id.iv_ad_close_2:
                googleAdLayout.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onShareSelected(ShareItem item) {
        // Targets are compared by code, so an unknown code does nothing; every share passes empty
        // text.
        if (item.code == ShareItem.ShareTarget.FACEBOOK.code) {
            ShareUtil.shareToFacebook(context, mimeType(), "", filePath);
        } else if (item.code == ShareItem.ShareTarget.INSTAGRAM.code) {
            ShareUtil.shareToInstagram(context, mimeType(), "", filePath);
        } else if (item.code == ShareItem.ShareTarget.TWITTER.code) {
            ShareUtil.shareToTwitter(context, mimeType(), "", filePath);
        } else if (item.code == ShareItem.ShareTarget.MORE.code) {
            new ShareMoreDialog(context, filePath, mimeType()).show();
        }
    }

    private String mimeType() {
        return "image".equals(kind) ? "image/*" : "video/*";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap field is recycled only if it has been set.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
        }
    }

}
