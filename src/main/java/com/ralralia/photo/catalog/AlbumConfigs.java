/*
 * Lazily creates process-wide layout singletons for the album grid and the album-set grid from
 * resources: row counts for each orientation, slot gap, padding, and label metrics and colours.
 * Each getter is synchronized and builds its instance once from the first Context it receives.
 * Later calls ignore their Context, so the values stay as first read. PinConfig reuses the
 * album-set setup through its superclass constructor, adds pin size and margin, and caches itself
 * in its own static field.
 */
package com.ralralia.photo.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.torrorex.photo.media.ThemeResources;
import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.ui.SlotView;

public final class AlbumConfigs {
    public static class PinConfig extends AlbumSetConfig {
        /**
         * Kept apart from AlbumSetConfig.instance: the inherited getInstance returns the base
         * AlbumSetConfig, not a PinConfig, so use getPinInstance.
         */
        private static PinConfig pinInstance;
        public final int pinSize;
        public final int pinMargin;

        /**
         * Builds the PinConfig once and returns that same object afterwards. Building it also runs
         * the AlbumSetConfig constructor, which includes its ThemeResources.resetTheme call.
         */
        public static synchronized PinConfig getPinInstance(Context context) {
            if (pinInstance == null) {
                pinInstance = new PinConfig(context);
            }
            return pinInstance;
        }

        /**
         * Each direct call makes a new, uncached object. Only getPinInstance returns the shared
         * one.
         */
        public PinConfig(Context context) {
            super(context);
            Resources res = context.getResources();
            pinSize = res.getDimensionPixelSize(R.dimen.cache_pin_size);
            pinMargin = res.getDimensionPixelSize(R.dimen.cache_pin_margin);
        }
    }

    public static class AlbumConfig {
        private static AlbumConfig instance;
        public int backgroundColor;
        public SlotView.SlotSpec spec;

        public static synchronized AlbumConfig getInstance(Context context) {
            if (instance == null) {
                instance = new AlbumConfig(context);
            }
            return instance;
        }

        private AlbumConfig(Context context) {
            Resources r = context.getResources();
            // The background colour comes from a resource id that ThemeResources picks, so it
            // follows the theme state present when the singleton was first built.
            backgroundColor = r.getColor(ThemeResources.getImageLoadingColor());

            spec = new SlotView.SlotSpec();
            spec.rowsLand = r.getInteger(R.integer.album_rows_land);
            spec.rowsPort = r.getInteger(R.integer.album_rows_port);
            spec.slotGap = r.getDimensionPixelSize(R.dimen.album_slot_gap);
            // The album grid uses layoutType 0 and the album-set grid uses 1, set on the same
            // SlotSpec type.
            spec.layoutType = 0;

        }
    }

    public static class AlbumSetConfig {
        public SlotView.SlotSpec spec;
        public AlbumSetLabels.LabelStyle labelStyle;
        public int paddingTop;
        public int paddingBottom;
        public int backgroundColor;
        private static AlbumSetConfig instance;

        public static synchronized AlbumSetConfig getInstance(Context context) {
            if (instance == null) {
                instance = new AlbumSetConfig(context);
            }
            return instance;
        }

        private AlbumSetConfig(Context context) {
            Resources r = context.getResources();
            // The album-set background is fixed black, unlike AlbumConfig, whose background comes
            // from the theme.
            backgroundColor = Color.BLACK;

            spec = new SlotView.SlotSpec();
            spec.rowsLand = r.getInteger(R.integer.albumset_rows_land);
            spec.rowsPort = r.getInteger(R.integer.albumset_rows_port);
            spec.slotGap = r.getDimensionPixelSize(R.dimen.albumset_slot_gap);
            spec.layoutType = 1;

            paddingTop = r.getDimensionPixelSize(R.dimen.albumset_padding_top);
            paddingBottom = r.getDimensionPixelSize(R.dimen.albumset_padding_bottom);

            labelStyle = new AlbumSetLabels.LabelStyle();
            labelStyle.labelBackgroundHeight =
                    r.getDimensionPixelSize(R.dimen.albumset_label_background_height);
            labelStyle.titleOffset = r.getDimensionPixelSize(R.dimen.albumset_title_offset);
            labelStyle.countOffset = r.getDimensionPixelSize(R.dimen.albumset_count_offset);
            labelStyle.titleFontSize = r.getDimensionPixelSize(R.dimen.albumset_title_font_size);
            labelStyle.countFontSize = r.getDimensionPixelSize(R.dimen.albumset_count_font_size);
            labelStyle.leftMargin = r.getDimensionPixelSize(R.dimen.albumset_left_margin);
            labelStyle.titleRightMargin =
                    r.getDimensionPixelSize(R.dimen.albumset_title_right_margin);
            labelStyle.iconSize = r.getDimensionPixelSize(R.dimen.albumset_icon_size);

            // This runs before the two ThemeResources colour lookups below. Moving it after them
            // would let those lookups run before the reset.
            ThemeResources.resetTheme(context);
            labelStyle.labelBackgroundColor = r.getColor(R.color.albumset_label_background);
            labelStyle.titleColor = r.getColor(ThemeResources.getTxtMainItemColor());
            labelStyle.countColor = r.getColor(ThemeResources.getTxtMainCountColor());
        }
    }
}
