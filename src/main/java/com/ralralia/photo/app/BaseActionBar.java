package com.ralralia.photo.app;

import android.app.ActionBar;
import android.content.Context;

import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.data.MediaItem;

/**
 * The picker's top bar on the activity's ActionBar: the screen picks which bar shows, and hears of
 * taps through the listeners it hands in.
 */
public abstract class BaseActionBar {

    /** The screen's side of a bar: action codes, back, pages to open and select-all (1 or 0). */
    public interface ActionItemListener {
        void onAction(int action);

        void onBack();

        void onOpenPage(int page);

        void onSelectAll(int state);
    }

    /** Told the id of the grouping picked in a bar's menu. */
    public interface ItemSelectListener {
        void onItemSelected(int id);
    }

    /** Told whether the main (album set) bar or another bar shows. */
    public interface ActionBarStateListener {
        void onMainBarChanged(boolean isMain);
    }

    /** Told of a bar's menu state. */
    public interface StateListener {
    }

    /** A menu entry: the id reported when it is picked, and its title. */
    public static class ActionItem {
        public final int id;
        public final int titleRes;

        public ActionItem(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }
    }

    protected final AbstractGalleryActivity activity;
    protected final Context context;
    protected final ActionBar actionBar;

    /** 1 album set bar, 2 album bar, 3 photo bar, 4 select bar. */
    protected int barMode;
    protected ItemSelectListener itemListener;
    protected boolean isVideo;
    protected boolean lockedMode;
    protected boolean noOrganize;
    protected int currentId;
    protected int selectedIndex;

    /** The album menu's groupings; its slideshow, organize and select entries follow them. */
    protected final ActionItem[] albumItems = {
            new ActionItem(0, R.string.group_day),
            new ActionItem(1, R.string.group_week),
            new ActionItem(2, R.string.group_month),
            new ActionItem(3, R.string.group_year) };

    /** The album set's groupings. */
    protected final ActionItem[] albumSetItems = {
            new ActionItem(0, R.string.group_album),
            new ActionItem(1, R.string.group_time) };

    /** Sort orders: the first sends action 10010, the second 10011. */
    protected final ActionItem[] sortItems = {
            new ActionItem(0, R.string.sort_newest),
            new ActionItem(1, R.string.sort_oldest) };

    /** Built once the activity has its window, whose ActionBar it takes. */
    public BaseActionBar(AbstractGalleryActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.actionBar = activity.getActionBar();
    }

    /** Called when the screen resumes. */
    public void onShow() {
    }

    /** Called when the screen pauses. */
    public void onPause() {
    }

    protected abstract void setDisplayMode(int barMode);

    public abstract void showMoreBar(int barMode, ActionItemListener listener);

    public abstract void clearCustomView();

    public abstract void showAlbumBar(int mode, ItemSelectListener listener, ActionItemListener actionListener);

    public abstract void showAlbumSetBar(boolean isSelected);

    public abstract void hideBar(boolean isSelection);

    public abstract void hideMenu();

    public abstract void showAlbumSetToolbar(int mode, ItemSelectListener listener, ActionItemListener actionListener);

    public abstract void refreshBackButton();

    public abstract void showSelectBar(ActionItemListener listener);

    public abstract void showSelectionCount(int selectedCount, int count);

    public abstract void updateSelection(boolean isSelected, MediaItem mediaItem);

    public abstract void setSelectAllState(boolean isSelectedAll);

    public abstract void updateLove(boolean critical, boolean singlePhot);

    public abstract void updateFaceMode(boolean liked, boolean isMediaItem);

    public abstract void setTitle(String title);

    public abstract void onQuery(String key);
}
