/*
 * Builds the gallery's action bar as one of four custom toolbars chosen by barMode: 1 is the
 * album-set toolbar, 2 the album toolbar, 3 the single-item "more" bar and 4 the selection bar.
 * Each show method inflates a layout into the action bar's custom view, applies ThemeResources
 * colours and icons, and wires buttons to click listeners. Those listeners forward integer action
 * codes, page numbers or back events to the current ActionItemListener. Popup ClusterMenus get
 * this object as their listener, and onNavigationPosition uses menuState, toolbarMode and
 * subMenuState to decide what a picked position means. onShow rebuilds whichever bar barMode
 * records.
 */
package com.ralralia.photo.app;

import android.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrorex.photo.media.ThemeResources;
import com.torrorex.photo.module.picker.R;
import com.gc.materialdesign.views.ButtonIcon;
import com.ralralia.photo.catalog.ClusterMenu;
import com.ralralia.photo.data.MediaItem;
import com.ralralia.photo.ui.ActionMenu;
import com.ralralia.photo.ui.MenuPanel;
import com.ralralia.photo.ui.MoreMenuHelper;

/**
 * Acts as listener for its own ClusterMenus and as an ActionBar.OnNavigationListener. Most state
 * it reads (barMode, itemListener, isVideo, lockedMode, noOrganize, the item arrays, currentId,
 * selectedIndex) is inherited from BaseActionBar rather than declared here.
 */
public class GalleryActionBar extends BaseActionBar implements ActionBar.OnNavigationListener, MenuPanel.MenuListener {
	/**
	 * Set in onNavigationItemSelected to itemNone or itemSelected. Because it is reset to 0
	 * (itemNone) just before the comparison, a matching id always leaves it at itemSelected (1).
	 */
	int selectedItem;
	private ActionMenu selectionMenu;
	private ActionMenu setMenu;
	private ActionMenu sortMenu;
	private ActionMenu groupMenu;
	ButtonIcon loveButton;
	ButtonIcon moreButton;
	ButtonIcon faceButton;
	ButtonIcon editButton;
	ButtonIcon searchButton;
	ButtonIcon backButton;
	private ImageView cameraView;
	private ImageView selectAllView;
	/**
	 * Mode passed to showAlbumSetToolbar. At 1 the edit button opens setMenu with folder, group,
	 * sort and select entries. At 2, 4 or 8 the album bar shows a text button instead of its menu.
	 */
	private int toolbarMode;
	/**
	 * Set by setCustomViewEnabled; true whenever setDisplayMode received a positive mode. setTitle
	 * and updateFaceMode read it to decide whether to touch the custom view.
	 */
	private boolean customViewShown = false;
	/**
	 * The mode value last passed to showAlbumBar, kept so onShow can rebuild the album bar with
	 * it.
	 */
	private int selectedCount;

	/**
	 * 1 once showAlbumBar has filled selectionMenu with album items, and 0 after
	 * showAlbumSetToolbar. When 1, onNavigationPosition and onNavigationItemSelected read
	 * positions against albumItems.
	 */
	private int menuState = 0;
	/**
	 * 0 while the top level of setMenu is in use, 1 after the group submenu opens, 2 after the
	 * sort submenu opens. onSetClick resets it to 0.
	 */
	private int subMenuState = 0;
	private boolean hidden = false;

	private BaseActionBar.ActionItemListener actionListener;

	private BaseActionBar.StateListener menuStateListener;

	private BaseActionBar.ActionBarStateListener actionBarState;

	private long startTime = System.currentTimeMillis();
	private final long duration = 1700;

	/**
	 * setDisplayMode(1) turns off home, title and logo display and enables the custom view before
	 * any bar is built.
	 */
	public GalleryActionBar(AbstractGalleryActivity c, BaseActionBar.ActionBarStateListener listener) {
		super(c);
		setDisplayMode(1);
		actionBarState = listener;
	}

	/**
	 * Dismisses any open selection menu, reveals the existing custom view, then rebuilds the bar
	 * for the recorded barMode. For modes 3 and 4 the show methods return early because barMode
	 * already matches, so the view made visible here is kept as is.
	 */
	@Override
	public void onShow() {
		super.onShow();
		if (selectionMenu != null) {
			selectionMenu.dismiss();
		}

		// The custom view is null after hideBar or clearCustomView.
		if (actionBar.getCustomView() != null)
			actionBar.getCustomView().setVisibility(View.VISIBLE);
		actionBar.show();
		if (barMode == 1) {
			showAlbumSetToolbar(toolbarMode, itemListener, actionListener);
		} else if (barMode == 2) {
			showAlbumBar(selectedCount, itemListener, actionListener);
		} else if (barMode == 3) {
			showMoreBar(barMode, actionListener);
		} else {
			showSelectBar(actionListener);
		}
	}

	@Override
	protected void setDisplayMode(int barMode) {
		// Any positive mode counts as custom. setCustomViewEnabled still enables custom display in
		// both cases; only customViewShown differs.
		boolean isShowCustomView = (barMode > 0);
		setCustomViewEnabled(isShowCustomView);
	}

	public void setCustomViewEnabled(boolean show) {
		customViewShown = show;
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
	}

	@Override
	public void showMoreBar(int barMode, BaseActionBar.ActionItemListener listener) {
		// Compares the field, not the parameter of the same name, so repeated calls while the more
		// bar is showing do nothing.
		if (this.barMode != 3) {
			this.barMode = 3;
			// With no item listener, menu picks reaching onNavigationItemSelected are skipped
			// unless menuStateListener is set.
			itemListener = null;

			setDisplayMode(1);

			if (actionBarState != null) {
				// Only the album-set toolbar reports true here; every other bar reports that the
				// main bar is gone.
				actionBarState.onMainBarChanged(false);
			}

			LayoutInflater inflater = activity.getLayoutInflater();
			View v = inflater.inflate(R.layout.photo_toolbar, null);
			actionBar.setCustomView(v);
			actionBar.setDisplayShowCustomEnabled(true);

			actionListener = listener;

			RelativeLayout rootLayout = (RelativeLayout) v.findViewById(R.id.layout_photo_toolbar);
			TextView titleTextView = (TextView) v.findViewById(R.id.title_iv);

			v.findViewById(R.id.iv_label).setOnClickListener(onLabelClick);

			faceButton = (ButtonIcon) v.findViewById(R.id.iv_face);
			// The face button is hidden for video content.
			faceButton.setVisibility(isVideo ? View.GONE : View.VISIBLE);
			faceButton.setOnClickListener(onFaceClick);

			loveButton = (ButtonIcon) v.findViewById(R.id.iv_love);
			loveButton.setOnClickListener(onLoveClick);

			moreButton = (ButtonIcon) v.findViewById(R.id.iv_more);
			moreButton.setOnClickListener(onMoreClick);

			// A new helper is anchored to this bar's more button each time the bar is built.
			// onPause dismisses it while barMode is 3.
			moreMenuHelper = new MoreMenuHelper(context, moreButton, isVideo);
			moreMenuHelper.setOnItemClickListener(moreListener);

			ButtonIcon leftImageView = (ButtonIcon) v.findViewById(R.id.iv_left);
			leftImageView.setOnClickListener(onLeftClick);

			selectBarItem(0);

			ThemeResources.setItemBackground(context, new View[] { rootLayout });
			ThemeResources.setTextViewColor(context, new TextView[] { titleTextView });

			leftImageView.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBackButtonIcon()));
			moreButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBtnMoreIcon()));

			// In locked mode the face, love and more buttons are hidden. The left button finishes
			// the activity instead of calling onBack, and it skips the call if the activity is
			// already finishing.
			if (lockedMode) {
				faceButton.setVisibility(View.GONE);
				loveButton.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				leftImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if ((activity != null) && (!activity.isFinishing())) {
							activity.finish();
						}
					}
				});
			}
		}
	}

	@Override
	public void onPause() {
		// Only the more bar owns a MoreMenuHelper popup that needs closing here.
		if (barMode == 3) {
			if (moreMenuHelper != null) {
				moreMenuHelper.dismiss();
			}
		}
		super.onPause();

	}

	@Override
	public void clearCustomView() {
		actionBar.setCustomView(null);
	}

	/**
	 * The mode argument doubles as the selected count and as currentId. When it is 0 the menu
	 * button is hidden. Unlike the more and select bars, there is no guard, so every call inflates
	 * a fresh toolbar.
	 */
	@Override
	public void showAlbumBar(int mode, BaseActionBar.ItemSelectListener listener, BaseActionBar.ActionItemListener actionListener) {
		this.selectedCount = mode;
		barMode = 2;
		itemListener = null;

		setDisplayMode(1);

		if (actionBarState != null) {
			actionBarState.onMainBarChanged(false);
		}
		LayoutInflater inflater = activity.getLayoutInflater();
		View v = inflater.inflate(R.layout.album_toolbar, null);
		ActionBar.LayoutParams param = new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		actionBar.setCustomView(v);

		this.actionListener = actionListener;

		RelativeLayout rootLayout = (RelativeLayout) v.findViewById(R.id.layout_album_toolbar);
		TextView titleTextView = (TextView) v.findViewById(R.id.title_iv);

		// This menu is anchored to the selection_menu view. The branch below replaces it with one
		// anchored to the menu button unless toolbarMode is 2, 4 or 8.
		selectionMenu = new ClusterMenu(activity, v.findViewById(R.id.selection_menu), this);

		v.findViewById(R.id.iv_label).setOnClickListener(onLabelClick);

		ButtonIcon leftImageView = (ButtonIcon) v.findViewById(R.id.iv_left);
		leftImageView.setOnClickListener(onLeftClick);

		ButtonIcon menuButton = (ButtonIcon) v.findViewById(R.id.btn_edit);
		TextView textView = (TextView) v.findViewById(R.id.edit_tv);

		// In these modes a text button sends action 1 instead of offering a menu, and menuState is
		// left unchanged.
		if (toolbarMode == 2 || toolbarMode == 4 || toolbarMode == 8) {
			textView.setOnClickListener(onSelectedClick);
			textView.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
			menuButton.setTag("album");
			selectionMenu = new ClusterMenu(activity, menuButton, this);
			// Album items take ids 0 to albumItems.length - 1, and the extra entries below
			// continue from there. For example, with four album items, a photo album and
			// organizing allowed, slideshow is 4, organize 5 and select 6; these match positions 4
			// to 6 in onNavigationPosition.
			addMenuItems(selectionMenu, albumItems, 0);
			menuState = 1;

			int count = albumItems.length;
			if (!isVideo) {
				selectionMenu.addItem(count++, activity.getString(R.string.slideshow));
			}

			if (!noOrganize && !isVideo) {
				selectionMenu.addItem(count++, activity.getString(R.string.menu_organize));
			}
			if (!isVideo) {
				selectionMenu.addItem(count++, activity.getString(R.string.select_image));
			} else {
				selectionMenu.addItem(count++, activity.getString(R.string.select_video));
			}

		}

		if (mode == 0) {
			menuButton.setVisibility(View.GONE);
		}

		// onNavigationItemSelected compares a picked album item's id against this value.
		this.currentId = mode;
		selectBarItem(0);

		actionBar.setDisplayShowCustomEnabled(true);

		itemListener = listener;
		actionBar.show();

		// The theme is reset before it is applied, so colours reflect the current theme rather
		// than a previous bar's.
		ThemeResources.resetTheme(context);
		ThemeResources.setItemBackground(context, new View[] { rootLayout });
		ThemeResources.setTextViewColor(context, new TextView[] { titleTextView, textView });

		leftImageView.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBackButtonIcon()));
		menuButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBtnMoreIcon()));

	}

	@Override
	public void showAlbumSetBar(boolean isSelected) {
	}

	@Override
	public void hideBar(boolean isSelection) {
		LogUtil.debug("ralralia-clusterbar", "hide");
		if (selectionMenu != null) {
			selectionMenu.dismiss();
			selectionMenu = null;
		}
		itemListener = null;
		actionBar.setCustomView(null);
	}

	@Override
	public void hideMenu() {
		if (selectionMenu != null)
			selectionMenu.dismiss();
	}

	@Override
	public void showAlbumSetToolbar(int mode, BaseActionBar.ItemSelectListener listener, BaseActionBar.ActionItemListener actionListener) {

		// Leaving any album menu state: menuState 0 stops positions being read against albumItems.
		barMode = 1;
		subMenuState = 0;
		menuState = 0;

		this.toolbarMode = mode;

		// Clears the previous bar first so an old selectionMenu is dismissed before a new one may
		// be created below.
		hideBar(true);
		setDisplayMode(1);

		if (actionBarState != null) {
			actionBarState.onMainBarChanged(true);
		}

		LayoutInflater inflater = activity.getLayoutInflater();
		View v = inflater.inflate(R.layout.album_set_toolbar, null);
		ActionBar.LayoutParams param = new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		actionBar.setCustomView(v);
		actionBar.setDisplayShowCustomEnabled(true);

		this.actionListener = actionListener;

		RelativeLayout rootLayout = (RelativeLayout) v.findViewById(R.id.layout_root_album_set_toolbar);
		TextView titleTextView = (TextView) v.findViewById(R.id.title_iv);

		editButton = (ButtonIcon) v.findViewById(R.id.edit_tv);
		editButton.setTag("gallery");

		backButton = (ButtonIcon) v.findViewById(R.id.iv_left);
		backButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBackButtonIcon()));
		backButton.setOnClickListener(onLeftClick);

		searchButton = (ButtonIcon) v.findViewById(R.id.iv_label);
		searchButton.setOnClickListener(onLabelClick);

		cameraView = (ImageView) v.findViewById(R.id.iv_camera);
		cameraView.setOnClickListener(onCameraClick);

		// The set menu's entries get ids 0, 2, 3 and 4. onNavigationPosition decides separately
		// what positions 0 to 5 mean while subMenuState is 0.
		if (toolbarMode == 1) {
			setMenu = new ClusterMenu(activity, editButton, this, true, true);
			setMenu.addItem(0, activity.getString(R.string.select_new_folder));
			setMenu.addItem(2, activity.getString(R.string.group_by));
			setMenu.addItem(3, activity.getString(R.string.select_sort_item));
			setMenu.addItem(4, activity.getString(R.string.select_gallery_item));
		} else {
			selectionMenu = new ClusterMenu(activity, editButton, this, true);
			addMenuItems(selectionMenu, albumSetItems, 0);
		}

		editButton.setOnClickListener(onSetClick);
		// Replaces the onLeftClick listener set above. Both call onBack, so the effect is the
		// same.
		v.findViewById(R.id.iv_left).setOnClickListener(onBackClick);

		// Records in selectedIndex the albumSetItems index whose id equals the mode, if any.
		selectBarItem(mode);

		this.itemListener = listener;

		LogUtil.debug("ralralia-clusterbar", "show");

		ThemeResources.resetTheme(context);
		ThemeResources.setItemBackground(context, new View[] { rootLayout });
		ThemeResources.setTextViewColor(context, new TextView[] { titleTextView });
		searchButton.setDrawableIcon(context.getResources().getDrawable(R.drawable.black_btn_search));
		editButton.setDrawableIcon(context.getResources().getDrawable(ThemeResources.getBtnMoreIcon()));

	}

	@Override
	public void refreshBackButton() {
	}

	@Override
	public void showSelectBar(BaseActionBar.ActionItemListener listener) {
		// Rebuilds only when switching into selection mode. The left view becomes the select-all
		// toggle and the text view sends action 0.
		if (barMode != 4) {
			barMode = 4;
			setDisplayMode(1);
			if (actionBarState != null) {
				actionBarState.onMainBarChanged(false);
			}

			LayoutInflater inflater = activity.getLayoutInflater();
			View v = inflater.inflate(R.layout.album_set_selectbar, null);
			ActionBar.LayoutParams param = new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
			actionBar.setCustomView(v);

			this.actionListener = listener;
			RelativeLayout rootLayout = (RelativeLayout) v.findViewById(R.id.layout_album_set_selectbar);
			TextView titleTextView = (TextView) v.findViewById(R.id.title_iv);

			selectAllView = (ImageView) v.findViewById(R.id.iv_left);
			selectAllView.setOnClickListener(onSelectAllClick);

			TextView view = (TextView) v.findViewById(R.id.edit_tv);

			view.setOnClickListener(onNoneClick);
			actionBar.setDisplayShowCustomEnabled(true);

			ThemeResources.setItemBackground(context, new View[] { rootLayout });
			ThemeResources.setTextViewColor(context, new TextView[] { titleTextView, view });

			selectAllView.setImageResource(ThemeResources.getBtnSelectIcon());
		}
	}

	@Override
	public void showSelectionCount(int selectedCount, int count) {
		View actionBarView = actionBar.getCustomView();
		if (actionBarView != null) {
			View view = actionBarView.findViewById(R.id.title_iv);
			if (view != null) {
				String format = activity.getResources().getQuantityString(R.plurals.number_of_items_selected, selectedCount);
				String selectCountString = String.format(format, selectedCount);
				((TextView) view).setText(selectCountString);
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}
		}
	}

	@Override
	public void updateSelection(boolean isSelected, MediaItem mediaItem) {

	}

	/**
	 * Requires showSelectBar to have set selectAllView. The tag stored here is what
	 * onSelectAllClick reads, so the toggle stays in step with the icon.
	 */
	@Override
	public void setSelectAllState(boolean isSelectedAll) {
		if (isSelectedAll) {
			selectAllView.setImageResource(ThemeResources.getSelectAllIcon());
			selectAllView.setTag(1);
		} else {
			selectAllView.setImageResource(ThemeResources.getBtnSelectIcon());
			selectAllView.setTag(0);
		}
	}

	/**
	 * A missing tag counts as 0. Each click flips between 0 and 1, swaps the icon and reports the
	 * new state through onSelectAll.
	 */
	private View.OnClickListener onSelectAllClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				int state = 0;
				if (v.getTag() != null) {
					state = (Integer) v.getTag();
				}
				if (state == 0) {
					((ImageView) v).setImageResource(ThemeResources.getSelectAllIcon());
					actionListener.onSelectAll(1);
					v.setTag(1);
				} else {
					((ImageView) v).setImageResource(ThemeResources.getBtnSelectIcon());
					actionListener.onSelectAll(0);
					v.setTag(0);
				}
			}

		}
	};

	private View.OnClickListener onMoreClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			toggleMore();
		}
	};
	/**
	 * Created by showMoreBar; toggleMore assumes it exists.
	 */
	private MoreMenuHelper moreMenuHelper;

	// Handles the more menu entries; returns false for positions it does not handle
	private MoreMenuHelper.OnItemClickListener moreListener = new MoreMenuHelper.OnItemClickListener() {
		@Override
		public boolean onItemClick(int position) {
			boolean handled = true;
			// Positions 2, 3 and 5 send actions 10, 13 and 26. Every other position is reported as
			// unhandled.
			switch (position) {
				case 2:
					sendAction10();
					break;
				case 3:
					sendAction13();
					break;
				case 5:
					sendAction26();
					break;
				default:
					handled = false;
					break;
			}
			return handled;
		}
	};

	/**
	 * Sends action 12.
	 */
	private View.OnClickListener onLoveClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onAction(12);
			}
		}
	};

	/**
	 * Same effect as onLeftClick: both call onBack on the current listener.
	 */
	private View.OnClickListener onBackClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onBack();
			}
		}
	};
	/**
	 * Used by the selection bar's text button; sends action 0.
	 */
	private View.OnClickListener onNoneClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onAction(0);
			}
		}
	};

	private View.OnClickListener onLeftClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onBack();
			}
		}
	};

	/**
	 * Sends action 1. It is used by the album bar's text button and by position 4 of the set menu.
	 */
	private View.OnClickListener onSelectedClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onAction(1);
			}
		}
	};

	/**
	 * Sends action 90. In the album menu it is triggered by position 4 for photos, the slideshow
	 * entry when there are four album items.
	 */
	private View.OnClickListener onRotateClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onAction(90);
			}
		}
	};

	/**
	 * Sends action 2. It is reached from several menu positions in onNavigationPosition.
	 */
	private View.OnClickListener onItemTwoClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onAction(2);
			}
		}
	};

	/**
	 * Sends action 99; used for album menu position 5 when organizing is allowed.
	 */
	private View.OnClickListener onItem99Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onAction(99);
			}
		}
	};

	/**
	 * Sends action 3; used for set menu position 0.
	 */
	private View.OnClickListener onItemThreeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onAction(3);
			}
		}
	};

	/**
	 * Opens page 1.
	 */
	private View.OnClickListener onLabelClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onOpenPage(1);
			}
		}
	};

	/**
	 * Opens page 2. The button is hidden for video.
	 */
	private View.OnClickListener onFaceClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (actionListener != null) {
				actionListener.onOpenPage(2);
			}
		}
	};

	private View.OnClickListener onCameraClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * In toolbarMode 1 it shows setMenu and resets subMenuState so the next pick is read as a
	 * top-level entry. Otherwise it shows selectionMenu.
	 */
	private View.OnClickListener onSetClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (toolbarMode == 1) {
				if (setMenu != null) {
					setMenu.show();
				}
				subMenuState = 0;
			} else {
				if (selectionMenu != null) {
					selectionMenu.show();
				}
			}
		}
	};

	/** Shows the more menu, or dismisses it when it is already showing. */
	private void toggleMore() {

		// Only valid once showMoreBar has created moreMenuHelper.
		if (moreMenuHelper.isShowing()) {
			moreMenuHelper.dismiss();
		} else {
			moreMenuHelper.show();
		}
	}

	private void sendAction21() {
		if (actionListener != null) {
			actionListener.onAction(21);
		}
	}

	/**
	 * Each sendAction helper does nothing while no action listener is set.
	 */
	private void sendAction10() {
		if (actionListener != null) {
			actionListener.onAction(10);
		}
	}

	private void sendAction13() {
		if (actionListener != null) {
			actionListener.onAction(13);
		}
	}

	private void sendAction26() {
		if (actionListener != null) {
			actionListener.onAction(26);
		}
	}

	@Override
	public void updateLove(boolean critical, boolean singlePhot) {
	}

	@Override
	public void updateFaceMode(boolean liked, boolean isMediaItem) {
		// Does nothing until a custom view mode is set and the more bar has created loveButton.
		// The love icon follows liked.
		if (actionBar != null && customViewShown) {
			if (loveButton != null) {
				if (!isMediaItem) {
					loveButton.setVisibility(View.GONE);
					loveButton.setVisibility(View.GONE);
				} else {
					loveButton.setVisibility(View.VISIBLE);
				}
				// The icon is updated even when the button has just been hidden, so it is already
				// correct when shown again.
				int loveIcon = liked ? ThemeResources.getLikedIcon() : ThemeResources.getLikeBtnIcon();
				loveButton.setDrawableIcon(context.getResources().getDrawable(loveIcon));
			}
		}
	}

	/**
	 * With a custom view enabled, the title goes into its title_iv text; otherwise it goes into
	 * the native action bar title.
	 */
	@Override
	public void setTitle(String title) {
		if (actionBar != null) {
			if (customViewShown) {
				final View customView = actionBar.getCustomView();
				if (customView != null) {
					final TextView tv;
					tv = (TextView) customView.findViewById(R.id.title_iv);
					if (tv != null) {
						tv.setText(title);
					}
				}
			} else {
				if (actionBar != null) {
					actionBar.setTitle(title);
				}
			}
		}
	}

	/**
	 * Always returns true. menuState 1 is checked first, so album menu positions win over
	 * toolbarMode. Positions not singled out fall through to onNavigationItemSelected.
	 */
	@Override
	public boolean onNavigationPosition(int position) {
		if (menuState == 1) {
			// For video, only position 4 (select video with four album items) is special and sends
			// action 2.
			if (isVideo) {
				if (position == 4) {
					onItemTwoClick.onClick(null);
				} else {
					onNavigationItemSelected(position, 0);
				}

			} else {
				if (position == 4) {
					onRotateClick.onClick(null);
				} else if (position == 5) {
					// When organizing is off, position 5 is the select entry and sends action 2
					// instead of 99.
					if (noOrganize) {
						onItemTwoClick.onClick(null);
					} else {
						onItem99Click.onClick(null);
					}
				} else if (position == 6) {
					onItemTwoClick.onClick(null);
				} else {
					onNavigationItemSelected(position, 0);
				}
			}

		} else if (toolbarMode == 1) {
			if (subMenuState == 0) {
				if (position == 0) {
					onItemThreeClick.onClick(null);
				} else if (position == 1) {
					onItemTwoClick.onClick(null);
				} else if (position == 2) {
					// A group submenu built from albumSetItems replaces the top level.
					// subMenuState 1 makes the next pick go to onNavigationItemSelected as an
					// albumSetItems index.
					editButton.setTag("group_by"); // 分组
					groupMenu = new ClusterMenu(activity, editButton, this, true);
					addMenuItems(groupMenu, albumSetItems, 0);
					groupMenu.show();
					subMenuState = 1;
				} else if (position == 3) {
					// With subMenuState 2, the next pick goes to onNavigationItemSelected, which
					// turns position 0 into action 10010 and any other position into 10011.
					editButton.setTag("sort_by");// 排序
					sortMenu = new ClusterMenu(activity, editButton, this, true);
					addMenuItems(sortMenu, sortItems, 0);
					sortMenu.show();
					subMenuState = 2;
				} else if (position == 4) {
					onSelectedClick.onClick(null);
				} else {
					// Position 5 sends action 10011. Exceptions from the listener are printed and
					// swallowed, and positions above 5 do nothing.
					try {
						if ((position == 5) && (actionListener != null)) {
							actionListener.onAction(10011);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} else {
				onNavigationItemSelected(position, 0);
			}
		} else {
			onNavigationItemSelected(position, 0);
		}
		return true;
	}

	/**
	 * menuPosition indexes albumItems or albumSetItems directly, so it must be within range.
	 * Rendering is locked around the callback and unlocked in finally, even if the listener or the
	 * array access throws. It returns false in both branches.
	 */
	@Override
	public boolean onNavigationItemSelected(int menuPosition, long itemId) {
		if ((itemListener != null) || (menuStateListener != null)) {
			activity.getGLRoot().lockRender();
			try {
				if (menuState == 1) {
					selectedItem = 0;
					if (albumItems[menuPosition].id == this.currentId) {
						if (selectedItem == itemNone) {
							selectedItem = itemSelected;
						} else {
							selectedItem = itemNone;
						}
					} else {
						selectedItem = itemNone;
					}
					itemListener.onItemSelected(albumItems[menuPosition].id);
				} else {
					if (subMenuState == 2) {
						if (actionListener != null) {
							// Sort submenu: position 0 maps to 10010 and every other position to
							// 10011.
							int action = menuPosition == 0 ? 10010 : 10011;
							actionListener.onAction(action);
						}
					} else {
						itemListener.onItemSelected(albumSetItems[menuPosition].id);
					}
				}
			} finally {
				activity.getGLRoot().unlockRender();
			}

			return false;
		} else {
			return false;
		}

	}

	/**
	 * Linear search that keeps the first match. It returns false, leaving selectedIndex unchanged,
	 * when actionBar is null or no albumSetItems id equals id.
	 */
	public boolean selectBarItem(int id) {
		if (this.actionBar != null) {
			int length = albumSetItems.length;
			for (int i = 0; i < length; i++) {
				if (albumSetItems[i].id == id) {
					selectedIndex = i;
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Each entry's menu id is its array index, and its label is its titleRes. For example, from 0
	 * over three items adds ids 0, 1 and 2. A larger from skips leading entries but keeps their
	 * index ids.
	 */
	private void addMenuItems(ActionMenu menu, BaseActionBar.ActionItem[] items, int from) {
		int count = items.length;
		for (int i = from; i < count; i++) {
			int titleRes = items[i].titleRes;
			menu.addItem(i, titleRes);
		}
	}

	/**
	 * itemNone (0) and itemSelected (1) are the two values onNavigationItemSelected assigns to
	 * selectedItem.
	 */
	int itemNone = 0;

	int itemSelected = 1;

	@Override
	public void onQuery(String key) {

	}

}
