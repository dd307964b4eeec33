/*
 * Holds the editor's string keys and settings. parseTypeKey turns four of the keys into EditTool
 * values. The constructor builds a map of four adjustable integer settings that getConfig looks up
 * by key. PORTER_DUFF_MODES is a fixed list of sixteen blend modes, and shapeRepository is a
 * public field that the constructor leaves null.
 */
package com.torrorex.photo.module.reflection.shape;

import android.graphics.PorterDuff;

import java.util.HashMap;

public class EditorConfig {
    public static final String FLOOD = "FLOOD";
    public static final String FLOOD_CLEAN = "FLOOD_CLEAN";
    public static final String PAINT_SRC = "PAINT_SRC";
    public static final String PAINT_MASK = "PAINT_MASK";
    public static final String FILL_SRC = "FILL_SRC";
    public static final String FILL_MASK = "FILL_MASK";
    public static final String CONFIG = "CONFIG";
    public static final String RECT_SELECT = "RECT_SELECT";
    public static final String CONFIG_SIZE = "CONFIG_SIZE";
    public static final String CONFIG_ALPHA = "CONFIG_ALPHA";
    public static final String CONFIG_BLUR = "CONFIG_BLUR";
    public static final String CONFIG_OFFSET = "CONFIG_OFFSET";
    public static final String SHAPE_MASK = "SHAPE_MASK";
    public static final String SHAPE_OK = "SHAPE_OK";

    /**
     * Filled only by initConfigs, so it holds exactly the CONFIG_SIZE, CONFIG_ALPHA, CONFIG_BLUR
     * and CONFIG_OFFSET entries.
     */
    private HashMap<String, ConfigItem> configs;

    public MaskShapeRepository shapeRepository;

    /**
     * Only the four paint and fill keys map to a tool; FLOOD, CONFIG and every other string,
     * including null, return null, so callers must handle a null tool.
     */
    public static EditTool parseTypeKey(String key) {
        if (PAINT_MASK.equals(key)) {
            return EditTool.PAINT_MASK;
        } else if (PAINT_SRC.equals(key)) {
            return EditTool.PAINT_SRC;
        } else if (FILL_MASK.equals(key)) {
            return EditTool.FILL_MASK;
        } else if (FILL_SRC.equals(key)) {
            return EditTool.FILL_SRC;
        }
        return null;
    }

    /**
     * Indices run from 0 for ADD to 15 for SRC_OVER, in the listed order.
     */
    public static final PorterDuff.Mode[] PORTER_DUFF_MODES = new PorterDuff.Mode[]{
            PorterDuff.Mode.ADD,
            PorterDuff.Mode.DARKEN,
            PorterDuff.Mode.DST,
            PorterDuff.Mode.DST_ATOP,
            PorterDuff.Mode.DST_IN,
            PorterDuff.Mode.DST_OUT,
            PorterDuff.Mode.DST_OVER,
            PorterDuff.Mode.LIGHTEN,
            PorterDuff.Mode.MULTIPLY,
            PorterDuff.Mode.OVERLAY,
            PorterDuff.Mode.SCREEN,
            PorterDuff.Mode.SRC,
            PorterDuff.Mode.SRC_ATOP,
            PorterDuff.Mode.SRC_IN,
            PorterDuff.Mode.SRC_OUT,
            PorterDuff.Mode.SRC_OVER,
    };

    public EditorConfig() {
        initConfigs();
    }

    /**
     * Returns null for any key other than the four config keys.
     */
    public ConfigItem getConfig(String key) {
        return configs.get(key);
    }

    /**
     * Every setting ranges from 1 to 100; the defaults are 50 for size, 100 for alpha, 16 for blur
     * and 50 for offset.
     */
    private void initConfigs() {
        configs = new HashMap<>();
        configs.put(
                CONFIG_SIZE,
                new ConfigItem(CONFIG_SIZE, "", 1, 100, 50));
        configs.put(
                CONFIG_ALPHA,
                new ConfigItem(CONFIG_ALPHA, "", 1, 100, 100));
        configs.put(
                CONFIG_BLUR,
                new ConfigItem(CONFIG_BLUR, "", 1, 100, 16));
        configs.put(
                CONFIG_OFFSET,
                new ConfigItem(CONFIG_OFFSET, "", 1, 100, 50));
    }

    /**
     * Has more values than parseTypeKey can return; only the first four have a string key here.
     */
    public enum EditTool {
        PAINT_MASK,
        PAINT_SRC,
        FILL_MASK,
        FILL_SRC,
        FLOOD,
        FLOOD_C,
        RECT_S,
        CONFIG,
        CUT_SHAPE,
        MASK_SHAPE
        ;
    }

    public static class StringPair {

        public String first;

        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class ConfigItem {
        public String key;

        public String label;

        public int min;

        public int max;

        public int defaultValue;

        public int value;

        /**
         * value starts equal to the default; nothing here keeps later values between min and max.
         */
        public ConfigItem(String key, String label, int min, int max, int defaultValue) {
            this.key = key;
            this.label = label;
            this.min = min;
            this.max = max;
            value = this.defaultValue = defaultValue;
        }
    }
}
