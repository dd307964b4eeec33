/*
 * Drives the bottom toolbar of a photo detail page: a main bar with more, edit and delete, and a
 * secondary panel with share, info, move, wallpaper, copy and rename laid over it. Construction
 * inflates the layout through ControlsBar, looks up the views, then applies theme icons and
 * colors. Taps work in two stages: a tap on an entry's surrounding layout only plays its button's
 * click feedback, while a tap on the icon itself forwards an ACTION_* code to the host. When
 * onItemChanged is called with ACTION_MORE the secondary panel opens, tapping the panel's backdrop
 * closes it, and toolerState records which bar is showing.
 */
package com.ralralia.photo.detail;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrorex.photo.dialog.DialogManager;
import com.torrorex.photo.media.AnimUtils;
import com.torrorex.photo.media.ThemeResources;
import com.torrorex.photo.module.picker.R;
import com.gc.materialdesign.views.ButtonIcon;
import com.ralralia.photo.action.ActionRunner.ActionListener;
import com.ralralia.photo.data.FileItem;
import com.ralralia.photo.data.ImageItem;
import com.ralralia.photo.data.MediaEntry;
import com.ralralia.photo.data.MediaAlbum;
import com.ralralia.photo.ui.ControlsBar;
import com.ralralia.photo.util.PathUtil;

import java.io.File;

public class BottomControls extends ControlsBar implements ActionListener {
    
    /**
     * Action codes sent to host.onActionClick when an icon is tapped; ACTION_MORE is also the
     * value onItemChanged checks before opening the secondary panel.
     */
    public static final int ACTION_MORE = 1;
    public static final int ACTION_EDIT = 2;
    public static final int ACTION_SHARE = 3;
    public static final int ACTION_WALLPAPER = 4;
    public static final int ACTION_MOVE = 5;
    public static final int ACTION_COPY = 6;
    public static final int ACTION_RENAME = 7;
    public static final int ACTION_DELETE = 8;
    public static final int ACTION_INFO = 9;
    public static final int ACTION_TAG = 10;
    public static final int ACTION_FACE = 11;
    public static final int ACTION_LABEL = 12;
    public static final int ACTION_SLIDESHOW = 13;
    public static final int ACTION_ALL = 99;

    public static final int MODE_SINGLE = 23;
    public static final int MODE_MULTI = 24;
    public static final int MODE_SELECT = 25;

    View editLayout;
    ButtonIcon editButton;
    TextView editLabel;
    View moreToolLayout;
    ButtonIcon moreButton;
    TextView moreLabel;

    ButtonIcon shareButton;
    ButtonIcon infoButton;
    ButtonIcon moveButton;
    ButtonIcon wallpaperButton;
    ButtonIcon copyButton;
    ButtonIcon renameButton;

    TextView shareLabel;
    TextView infoLabel;
    TextView moveLabel;
    TextView wallpaperLabel;
    TextView copyLabel;
    TextView renameLabel;

    LinearLayout toolerLayout;
    RelativeLayout moreToolerRoot;
    LinearLayout moreToolerLayout;
    RelativeLayout labelLayout;
    RelativeLayout faceLayout;
    LinearLayout shareLayout;
    LinearLayout infoLayout;
    LinearLayout moveLayout;
    LinearLayout wallpaperLayout;
    LinearLayout copyLayout;
    LinearLayout renameLayout;
    View deleteLayout;
    ButtonIcon deleteButton;
    TextView deleteLabel;
    private DialogManager shareHelper;

    private MediaEntry currentItem;
    /**
     * Filled by onMessage from its second argument.
     */
    private int currentIndex;

    private Handler handler = new Handler();

    /**
     * setMoreable runs before bindViews, and bindViews must run before setupIcons because
     * setupIcons sets icons and colors on the fields bindViews fills; in the other order they
     * would still be null.
     */
    public BottomControls(ControlsHost host, Context context, RelativeLayout rootView, boolean editable,boolean moreable) {
        super(host, context, rootView, R.layout.photopage_bottom_controls, false);
        setMoreable(moreable);
        bindViews();
        setupIcons();
    }

    /**
     * Same as the other constructor but never calls setMoreable, so that setting stays as
     * ControlsBar left it.
     */
    public BottomControls(ControlsHost host, Context context, RelativeLayout rootView) {
        super(host, context, rootView, R.layout.photopage_bottom_controls, false);
        bindViews();
        setupIcons();
    }
    
    /**
     * index is read as an action code, not a position: only ACTION_MORE (1) does anything, opening
     * the secondary panel, and item is not used.
     */
    @Override
    public void onItemChanged(final int index, final MediaEntry item) {
        if (ACTION_MORE == index) {
            showMoreTools();
        }
    }

    private void updateItem(final MediaEntry item) {

    }

    /**
     * Edit and wallpaper are offered only for image media; other types make them INVISIBLE rather
     * than GONE, so the other entries keep their places in the row. showMoreTools later sets the
     * wallpaper entry visible again whatever the type.
     */
    private void updateVisibility(FileItem item) {
        boolean visible;
        visible = (MediaAlbum.MEDIA_TYPE_IMAGE == item.getMediaType());
        Log.d("viewer-disp", item.toString() + "------------" + visible);
        if (visible) {
            editLayout.setVisibility(View.VISIBLE);
            wallpaperLayout.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.INVISIBLE);
            wallpaperLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens PictureInfoDialog with the file name shown; a null item opens nothing, and an item
     * that is not a FileItem makes the cast throw ClassCastException.
     */
    private void showInfoDialog(MediaEntry item) {
        if (item != null) {
            new PictureInfoDialog(context, (FileItem) item, false).show();
            if (item.getMediaType() == MediaAlbum.MEDIA_TYPE_IMAGE) {
                if (item instanceof ImageItem) {

                }
            }
        }
    }

    /**
     * Accepts exactly the 19 ids that onControlClick branches on, both the layout and the icon of
     * each entry, so an id added to one method has to be added to the other.
     */
    @Override
    protected boolean isControlId(int id) {
        if (id == R.id.layout_image_move || id == R.id.iv_move) {
            return true;
        }
        if (id == R.id.layout_image_copy || id == R.id.iv_copy) {
            return true;
        }
        if (id == R.id.layout_image_rename || id == R.id.iv_rename) {
            return true;
        }
        if (id == R.id.layout_image_share || id == R.id.iv_share) {
            return true;
        }
        if (id == R.id.layout_image_wallpaper || id == R.id.iv_wallpaper) {
            return true;
        }
        if (id == R.id.layout_image_info || id == R.id.iv_info) {
            return true;
        }
        if (id == R.id.iv_del) {
            return true;
        }

        if (id == R.id.iv_more) {
            return true;
        }
        if (id == R.id.layout_image_more_tooler_root) {
            return true;
        }

        if (id == R.id.iv_edit) {
            return true;
        }
        if (id == R.id.layout_more_tool) {
            return true;
        }
        if (id == R.id.layout_edit) {
            return true;
        }
        if (id == R.id.layout_del) {
            return true;
        }
        return false;

    }

    /**
     * A layout id only calls showClick for visual feedback, and the matching icon id sends the
     * ACTION_* code to the host. Two ids behave differently: the panel backdrop closes the
     * secondary panel here without telling the host, and the edit icon does nothing.
     */
    @Override
    public void onControlClick(int id) {
        if (id == R.id.layout_image_move) {
            moveButton.showClick();
        } else if (id == R.id.iv_move) {
            host.onActionClick(ACTION_MOVE);
        }

        else if (id == R.id.layout_image_copy) {
            copyButton.showClick();
        } else if (id == R.id.iv_copy) {
            host.onActionClick(ACTION_COPY);
        }

        else if (id == R.id.layout_image_rename) {
            renameButton.showClick();
        } else if (id == R.id.iv_rename) {
            host.onActionClick(ACTION_RENAME);
        }

        else if (id == R.id.layout_del) {
            deleteButton.showClick();
        } else if (id == R.id.iv_del) {
            host.onActionClick(ACTION_DELETE);
        }

        else if (id == R.id.layout_more_tool) {
            moreButton.showClick();
        } else if (id == R.id.iv_more) {
            host.onActionClick(ACTION_MORE);
        } else if (id == R.id.layout_image_more_tooler_root) {
            hideMoreTools();
        }

        else if (id == R.id.layout_edit) {
            editButton.showClick();
        } else if (id == R.id.iv_edit) {
            // the edit button is not dispatched from here
        }

        else if (id == R.id.layout_image_share) {
            shareButton.showClick();
        }

        else if (id == R.id.iv_share) {
            host.onActionClick(ACTION_SHARE);
        }

        else if (id == R.id.layout_image_wallpaper) {
            wallpaperButton.showClick();
        } else if (id == R.id.iv_wallpaper) {
            host.onActionClick(ACTION_WALLPAPER);
        }

        else if (id == R.id.layout_image_info) {
            infoButton.showClick();
        } else if (id == R.id.iv_info) {
            host.onActionClick(ACTION_INFO);
        }

    }

    /**
     * Resolves the content URI to a file path and checks that the file is there; any failure on
     * the way, including a null path making the File constructor throw, is caught and reported as
     * false.
     */
    private boolean fileExists(MediaEntry item) {
        boolean exists = false;
        try {
            Uri uri = item.getContentUri();
            String filePath = PathUtil.getPath(context, uri);
            File f = new File(filePath);
            exists = f.exists();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return exists;
    }

    /**
     * The casts assume the view types in photopage_bottom_controls; a view of another type throws
     * ClassCastException here.
     */
    private void bindViews() {

        shareLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_share);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_info);
        moveLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_move);
        wallpaperLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_wallpaper);
        copyLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_copy);
        renameLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_rename);
        moreToolerRoot = (RelativeLayout) rootView.findViewById(R.id.layout_image_more_tooler_root);
        toolerLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_tooler);
        moreToolerLayout = (LinearLayout) rootView.findViewById(R.id.layout_image_more_tooler);

        moreToolLayout = rootView.findViewById(R.id.layout_more_tool);
        moreButton = (ButtonIcon) rootView.findViewById(R.id.iv_more);
        moreLabel = (TextView) rootView.findViewById(R.id.tv_more);
        editLayout = rootView.findViewById(R.id.layout_edit);
        editButton = (ButtonIcon) rootView.findViewById(R.id.iv_edit);
        editLabel = (TextView) rootView.findViewById(R.id.tv_edit);
        deleteLayout = rootView.findViewById(R.id.layout_del);

        deleteButton = (ButtonIcon) rootView.findViewById(R.id.iv_del);
        deleteLabel = (TextView) rootView.findViewById(R.id.tv_del);

        labelLayout = (RelativeLayout) rootView.findViewById(R.id.layout_label);
        faceLayout = (RelativeLayout) rootView.findViewById(R.id.layout_face);

        shareButton = (ButtonIcon) rootView.findViewById(R.id.iv_share);
        infoButton = (ButtonIcon) rootView.findViewById(R.id.iv_info);
        moveButton = (ButtonIcon) rootView.findViewById(R.id.iv_move);
        wallpaperButton = (ButtonIcon) rootView.findViewById(R.id.iv_wallpaper);
        copyButton = (ButtonIcon) rootView.findViewById(R.id.iv_copy);
        renameButton = (ButtonIcon) rootView.findViewById(R.id.iv_rename);

        shareLabel = (TextView) rootView.findViewById(R.id.tv_share);
        infoLabel = (TextView) rootView.findViewById(R.id.tv_info);
        moveLabel = (TextView) rootView.findViewById(R.id.tv_move);
        wallpaperLabel = (TextView) rootView.findViewById(R.id.tv_wallpaper);
        copyLabel = (TextView) rootView.findViewById(R.id.tv_copy);
        renameLabel = (TextView) rootView.findViewById(R.id.tv_rename);

        shareHelper = new DialogManager(context);

        // In compact mode the more and delete entries are GONE, so they give up their space in the
        // row rather than leaving gaps.
        if (compact) {
            moreToolLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reverses showMoreTools: hides the backdrop along with the secondary panel inside it, slides
     * the main bar back in and sets toolerState to 0.
     */
    private void hideMoreTools() {
        moreToolerRoot.setVisibility(View.INVISIBLE);
        AnimUtils.pushBottomIn(context, toolerLayout);
        this.toolerState = 0;
    }

    /**
     * Makes all six secondary entries visible, so any hidden earlier by updateVisibility come
     * back, then slides the main bar out, shows the backdrop, slides the secondary panel in and
     * sets toolerState to 1.
     */
    private void showMoreTools() {
        shareLayout.setVisibility(View.VISIBLE);
        wallpaperLayout.setVisibility(View.VISIBLE);
        renameLayout.setVisibility(View.VISIBLE);
        copyLayout.setVisibility(View.VISIBLE);
        moveLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.VISIBLE);

        AnimUtils.pushBottomOut(context, toolerLayout);
        moreToolerRoot.setVisibility(View.VISIBLE);
        AnimUtils.pushBottomIn(context, moreToolerLayout);
        this.toolerState = 1;
    }

    /**
     * Always false, so this bar never reports that it can be hidden.
     */
    public boolean canHide() {
        return false;
    }

    @Override
    public void onPrepare(String action) {

    }

    /**
     * Expects args[1] to be an Integer: fewer than two args throws ArrayIndexOutOfBoundsException,
     * another type throws ClassCastException and a null throws NullPointerException on unboxing.
     */
    @Override
    public void onMessage(String action, Object... args) {
        currentIndex = (Integer) args[1];
    }

    @Override
    public void onStart(String action) {
        if (currentIndex > 0) {
        }
    }

    @Override
    public void onStop(String action) {

    }

    /**
     * ThemeResources.resetTheme is called before any theme lookup; main-bar labels get the normal
     * text color and the secondary panel's labels the subhead color.
     */
    private void setupIcons() {
        ThemeResources.resetTheme(context);
        ThemeResources.setItemBackground(context, toolerLayout, moreToolerLayout);
        moreButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getTabMoreBtnIcon()));
        editButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBtnEditIcon()));
        deleteButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBtnDelIcon()));
        ThemeResources.setTextViewColor(context, new TextView[] { moreLabel, editLabel, deleteLabel });
        ThemeResources.setSubheadTextColor(context, new TextView[] { shareLabel, infoLabel, moveLabel,
                wallpaperLabel, copyLabel, renameLabel });

        shareButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getImageShareBtnIcon()));
        infoButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getImageDetailsBtnIcon()));
        moveButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getImageMoveBtnIcon()));
        wallpaperButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getImageWallpaperBtnIcon()));
        copyButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getImageCopyBtnIcon()));
        renameButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getImageNameBtnIcon()));

    }

}
