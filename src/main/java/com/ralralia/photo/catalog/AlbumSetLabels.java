package com.ralralia.photo.catalog;

/**
 * Labels of the album-set grid.
 */
public class AlbumSetLabels {

    /**
     * Sizes and colours of an album's label: its band, title, count and icon.
     */
    public static class LabelStyle {
        public int labelBackgroundHeight;
        public int titleOffset;
        public int countOffset;
        public int titleFontSize;
        public int countFontSize;
        public int leftMargin;
        public int titleRightMargin;
        public int iconSize;
        public int labelBackgroundColor;
        public int titleColor;
        public int countColor;
    }
}
