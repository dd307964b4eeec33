/*
 * Translates a numeric theme code into Android color and drawable resource ids, and paints views
 * with theme colors. The shared static currentTheme holds the active code: most methods switch on
 * it at call time, getThemeImage takes a code as its argument, getThemeSelectIcon tests its
 * parity, and a handful return one fixed id. The getters hand back resource ids rather than
 * resolved colors or images; getDownIcon is the exception and returns a loaded Drawable. The set*
 * helpers resolve the chosen id, or pass it straight on, into the views they are given. Most
 * lookups only tell the nine light codes from the nine dark ones; the theme image, the bar and the
 * transparent bar also vary by accent. Unknown codes fall to each switch's default, which is the
 * light resource except in isDarkTheme and selectIfLight.
 */
package com.torrorex.photo.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torrorex.photo.module.picker.R;

/**
 * 按当前主题返回资源：偶数编号为白色主题，奇数编号为黑色主题
 */
public class ThemeResources {

    /**
     * Each code is an accent number times ten plus a shade digit, 0 for the light variant and 1
     * for the dark one. For example, whiteOrangeTheme is 2*10+0 = 20 and blackPinkTheme is 8*10+1
     * = 81. Nothing here validates a code, so a value outside these eighteen, such as 2 or 90,
     * reaches each switch's default branch.
     */
    public static final int whiteTheme = 0;
    /**
     * Value 1 is both the starting value of currentTheme and the value resetTheme restores, so
     * dark resources are what a fresh process gets until something assigns another code.
     */
    public static final int blackTheme = 1;
    public static final int whiteRedTheme = 10;
    public static final int blackRedTheme = 11;
    public static final int whiteOrangeTheme = 20;
    public static final int blackOrangeTheme = 21;
    public static final int whiteYellowTheme = 30;
    public static final int blackYellowTheme = 31;
    public static final int whiteGreenTheme = 40;
    public static final int blackGreenTheme = 41;
    /**
     * Codes 50 and 51 have their own _green2 ids in getThemeImage, setBarBackground and
     * setTransparentBarBackground, separate from the _green ids of 40 and 41. Every shade-only
     * lookup treats them like any other light or dark code.
     */
    public static final int whiteGreen2Theme = 50;
    public static final int blackGreen2Theme = 51;
    public static final int whiteBlueTheme = 60;
    public static final int blackBlueTheme = 61;
    public static final int whitePurpleTheme = 70;
    public static final int blackPurpleTheme = 71;
    public static final int whitePinkTheme = 80;
    public static final int blackPinkTheme = 81;

    /**
     * Reads its argument instead of currentTheme, so it can answer for any code without touching
     * the shared state. Each of the eighteen codes has its own drawable: 50 returns
     * theme_image_white_green2 and 51 returns theme_image_black_green2. Any other code, such as 2,
     * 15 or -1, gets theme_image_white.
     */
    public static int getThemeImage(int theme) {
        // This starting id is replaced on every path through the switch, default included, so the
        // returned id is decided by the switch alone.
        int result = R.drawable.theme_image_white;
        switch (theme) {
            case whiteTheme:
                result = R.drawable.theme_image_white;
                break;
            case blackTheme:
                result = R.drawable.theme_image_black;
                break;
            case whiteRedTheme:
                result = R.drawable.theme_image_white_red;
                break;
            case blackRedTheme:
                result = R.drawable.theme_image_black_red;
                break;
            case whiteOrangeTheme:
                result = R.drawable.theme_image_white_orange;
                break;
            case blackOrangeTheme:
                result = R.drawable.theme_image_black_orange;
                break;
            case whiteYellowTheme:
                result = R.drawable.theme_image_white_yellow;
                break;
            case blackYellowTheme:
                result = R.drawable.theme_image_black_yellow;
                break;
            case whiteGreenTheme:
                result = R.drawable.theme_image_white_green;
                break;
            case blackGreenTheme:
                result = R.drawable.theme_image_black_green;
                break;
            case whiteGreen2Theme:
                result = R.drawable.theme_image_white_green2;
                break;
            case blackGreen2Theme:
                result = R.drawable.theme_image_black_green2;
                break;
            case whiteBlueTheme:
                result = R.drawable.theme_image_white_blue;
                break;
            case blackBlueTheme:
                result = R.drawable.theme_image_black_blue;
                break;
            case whitePurpleTheme:
                result = R.drawable.theme_image_white_purple;
                break;
            case blackPurpleTheme:
                result = R.drawable.theme_image_black_purple;
                break;
            case whitePinkTheme:
                result = R.drawable.theme_image_white_pink;
                break;
            case blackPinkTheme:
                result = R.drawable.theme_image_black_pink;
                break;
            default:
                result = R.drawable.theme_image_white;
                break;
        }
        return result;
    }

    /**
     * Process-wide active theme code, read by most methods at the moment they run; nothing in this
     * class stores a copy of it. Because it is a plain public static field, whatever code assigns
     * it must do so before views are themed. Colors already pushed into views by the set* helpers
     * stay as they were until those helpers run again after the change.
     */
    public static int currentTheme = blackTheme;

    /**
     * Assigns blackTheme to currentTheme and returns the new value, so a caller can reset and use
     * the code in one expression; the returned value is therefore 1 on every call. Whatever code
     * was active before is overwritten, not kept anywhere.
     */
    public static int resetTheme(Context context) {
        currentTheme = blackTheme;
        return currentTheme;
    }

    /**
     * Returns an R.color id, not an ARGB value, so resolve it through Resources.getColor before
     * handing it to setTextColor; otherwise the id number itself would be read as a color. Light
     * codes give theme_txt_common_white and dark codes give theme_txt_common_black, so 71 yields
     * the black id and an unknown 9 the white one. setButtonTextColor and setTextViewColor choose
     * between the same two ids.
     */
    public static int getTxtCommonColor() {
        int result = R.color.theme_txt_common_white;
        // Fall-through groups the nine light codes and then the nine dark codes. A newly added
        // code has to be listed in one of these groups here and in each similar switch, or it
        // takes the default branch like any unknown value.
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.color.theme_txt_common_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.color.theme_txt_common_black;
                break;
            default:
                result = R.color.theme_txt_common_white;
                break;
        }
        return result;
    }

    /**
     * Subhead counterpart of getTxtCommonColor, with the same light/dark split.
     * setSubheadTextColor chooses the identical ids, so the returned and applied subhead colors
     * stay alike only while the two switches are changed together. Code 20 gives
     * theme_txt_subhead_white and code 21 gives theme_txt_subhead_black.
     */
    public static int getTxtSubheadColor() {
        int result = R.color.theme_txt_subhead_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.color.theme_txt_subhead_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.color.theme_txt_subhead_black;
                break;
            default:
                result = R.color.theme_txt_subhead_white;
                break;
        }
        return result;
    }

    /**
     * Light codes return theme_txt_main_item_white, but dark codes return theme_txt_common_black,
     * the same id getTxtCommonColor gives for dark themes. Editing that one color entry therefore
     * moves main-item text and common text together on dark themes. For example, 41 returns
     * theme_txt_common_black and 40 returns theme_txt_main_item_white.
     */
    public static int getTxtMainItemColor() {
        int result = R.color.theme_txt_main_item_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.color.theme_txt_main_item_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.color.theme_txt_common_black;
                break;
            default:
                result = R.color.theme_txt_main_item_white;
                break;
        }
        return result;
    }

    /**
     * Light codes have their own entry, theme_txt_main_count_white, while dark codes reuse
     * theme_txt_subhead_black, the id getTxtSubheadColor returns for dark themes. Counts and
     * subheads therefore share one color on dark themes. Code 81 yields theme_txt_subhead_black,
     * and code 100 falls back to the light id.
     */
    public static int getTxtMainCountColor() {
        int result = R.color.theme_txt_main_count_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.color.theme_txt_main_count_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.color.theme_txt_subhead_black;
                break;
            default:
                result = R.color.theme_txt_main_count_white;
                break;
        }
        return result;
    }

    /**
     * Paints view with a bar color that varies by accent as well as by shade, since each of the
     * eighteen codes has its own id. For example, 60 gives theme_bar_white_blue, 61 gives
     * theme_bar_black_blue, and unknown codes get theme_bar_white. A null view skips everything,
     * context included; a non-null view with a null context throws NullPointerException when the
     * color is resolved.
     */
    public static void setBarBackground(Context context, View view) {
        if (view != null) {
            int id = R.color.theme_bar_white;
            switch (currentTheme) {
                case whiteTheme:
                    id = R.color.theme_bar_white;
                    break;
                case blackTheme:
                    id = R.color.theme_bar_black;
                    break;
                case whiteRedTheme:
                    id = R.color.theme_bar_white_red;
                    break;
                case blackRedTheme:
                    id = R.color.theme_bar_black_red;
                    break;
                case whiteOrangeTheme:
                    id = R.color.theme_bar_white_orange;
                    break;
                case blackOrangeTheme:
                    id = R.color.theme_bar_black_orange;
                    break;
                case whiteYellowTheme:
                    id = R.color.theme_bar_white_yellow;
                    break;
                case blackYellowTheme:
                    id = R.color.theme_bar_black_yellow;
                    break;
                case whiteGreenTheme:
                    id = R.color.theme_bar_white_green;
                    break;
                case blackGreenTheme:
                    id = R.color.theme_bar_black_green;
                    break;
                case whiteGreen2Theme:
                    id = R.color.theme_bar_white_green2;
                    break;
                case blackGreen2Theme:
                    id = R.color.theme_bar_black_green2;
                    break;
                case whiteBlueTheme:
                    id = R.color.theme_bar_white_blue;
                    break;
                case blackBlueTheme:
                    id = R.color.theme_bar_black_blue;
                    break;
                case whitePurpleTheme:
                    id = R.color.theme_bar_white_purple;
                    break;
                case blackPurpleTheme:
                    id = R.color.theme_bar_black_purple;
                    break;
                case whitePinkTheme:
                    id = R.color.theme_bar_white_pink;
                    break;
                case blackPinkTheme:
                    id = R.color.theme_bar_black_pink;
                    break;
                default:
                    id = R.color.theme_bar_white;
                    break;
            }
            // Resources.getColor turns the id into an ARGB value at this moment and throws
            // Resources.NotFoundException if the id is absent. The view keeps that value, so it
            // does not follow a later change of currentTheme until this method runs again.
            view.setBackgroundColor(context.getResources().getColor(id));
        }
    }

    /**
     * Returns only the plain ids theme_bar_white or theme_bar_black, never the accent variants
     * that setBarBackground applies. For example, code 11 yields theme_bar_black here but
     * theme_bar_black_red there. Unknown codes return theme_bar_white, and callers resolve the id
     * themselves.
     */
    public static int getBarColor() {
        int barColor = R.color.theme_bar_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                barColor = R.color.theme_bar_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                barColor = R.color.theme_bar_black;
                break;
            default:
                barColor = R.color.theme_bar_white;
                break;
        }
        return barColor;
    }

    /**
     * Chooses theme_item_white or theme_item_black once, then resolves and applies it to each
     * non-null view in the list. Resolution happens inside the loop, so context is used only when
     * at least one non-null view arrives. A call with no views at all returns without reading
     * resources.
     */
    public static void setItemBackground(Context context, View... views) {
        int item_color = R.color.theme_item_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                item_color = R.color.theme_item_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                item_color = R.color.theme_item_black;
                break;
            default:
                item_color = R.color.theme_item_white;
                break;
        }

        // Passing (View[]) null explicitly arrives here as a null array and is ignored. Passing a
        // single null argument instead arrives as a one-element array, whose element the inner
        // check skips.
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundColor(context.getResources().getColor(item_color));
                }
            }
        }
    }

    /**
     * Accent-aware like setBarBackground, but it draws from the theme_transparent_bar family. Code
     * 30 paints theme_transparent_bar_white_yellow, 31 paints theme_transparent_bar_black_yellow,
     * and unknown codes use theme_transparent_bar_white. The id is chosen before the null checks,
     * so a null or empty list still runs the switch but paints nothing.
     */
    public static void setTransparentBarBackground(Context context, View... views) {
        int id = R.color.theme_transparent_bar_white;
        switch (currentTheme) {
            case whiteTheme:
                id = R.color.theme_transparent_bar_white;
                break;
            case blackTheme:
                id = R.color.theme_transparent_bar_black;
                break;
            case whiteRedTheme:
                id = R.color.theme_transparent_bar_white_red;
                break;
            case blackRedTheme:
                id = R.color.theme_transparent_bar_black_red;
                break;
            case whiteOrangeTheme:
                id = R.color.theme_transparent_bar_white_orange;
                break;
            case blackOrangeTheme:
                id = R.color.theme_transparent_bar_black_orange;
                break;
            case whiteYellowTheme:
                id = R.color.theme_transparent_bar_white_yellow;
                break;
            case blackYellowTheme:
                id = R.color.theme_transparent_bar_black_yellow;
                break;
            case whiteGreenTheme:
                id = R.color.theme_transparent_bar_white_green;
                break;
            case blackGreenTheme:
                id = R.color.theme_transparent_bar_black_green;
                break;
            case whiteGreen2Theme:
                id = R.color.theme_transparent_bar_white_green2;
                break;
            case blackGreen2Theme:
                id = R.color.theme_transparent_bar_black_green2;
                break;
            case whiteBlueTheme:
                id = R.color.theme_transparent_bar_white_blue;
                break;
            case blackBlueTheme:
                id = R.color.theme_transparent_bar_black_blue;
                break;
            case whitePurpleTheme:
                id = R.color.theme_transparent_bar_white_purple;
                break;
            case blackPurpleTheme:
                id = R.color.theme_transparent_bar_black_purple;
                break;
            case whitePinkTheme:
                id = R.color.theme_transparent_bar_white_pink;
                break;
            case blackPinkTheme:
                id = R.color.theme_transparent_bar_black_pink;
                break;
            default:
                id = R.color.theme_transparent_bar_white;
                break;
        }
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    // Each view receives the same resolved color, because the id was fixed above
                    // before the loop started.
                    view.setBackgroundColor(context.getResources().getColor(id));
                }
            }
        }
    }

    /**
     * Divider color id matching what setLineBackground applies: theme_line_white for light codes
     * and theme_line_black for dark ones. For 40 the white id is returned, and callers must
     * resolve it before using it as a color.
     */
    public static int getLineColor() {
        int lineColor = R.color.theme_line_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                lineColor = R.color.theme_line_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                lineColor = R.color.theme_line_black;
                break;
            default:
                lineColor = R.color.theme_line_white;
                break;
        }

        return lineColor;
    }

    /**
     * Needs no Context, because it passes the color id to setBackgroundResource and each view
     * loads that resource through its own context. The loaded resource replaces whatever
     * background the view had. A null array or a null element is skipped, and a call with no views
     * does nothing.
     */
    public static void setLineBackground(View... views) {
        int lineColor = R.color.theme_line_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                lineColor = R.color.theme_line_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                lineColor = R.color.theme_line_black;
                break;
            default:
                lineColor = R.color.theme_line_white;
                break;
        }
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    // The id goes in as a resource reference, so no Resources lookup happens in
                    // this method itself.
                    view.setBackgroundResource(lineColor);
                }
            }
        }
    }

    /**
     * Resolves through context.getApplicationContext() instead of the context passed in, so the
     * lookup uses the application's resources. The id is picked before the null check, but
     * resources are read only for a non-null view; with a null view, context is never used. Light
     * codes paint theme_root_background_white and dark ones theme_root_background_black.
     */
    public static void setRootBackground(Context context, View view) {
        int root_background_color = R.color.theme_root_background_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                root_background_color = R.color.theme_root_background_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                root_background_color = R.color.theme_root_background_black;
                break;
            default:
                root_background_color = R.color.theme_root_background_white;
                break;
        }
        if (view != null) {
            // Going through the application context means the result does not depend on which
            // activity or wrapper context the caller handed in.
            view.setBackgroundColor(context.getApplicationContext().getResources().getColor(root_background_color));
        }
    }

    /**
     * Returns, unresolved, the same ids that setRootBackground applies, for callers that color
     * views themselves. The dark id, theme_root_background_black, is also what getAltBarColor
     * returns for dark codes, so the two resolve to one color there. Unknown codes give the light
     * id.
     */
    public static int getRootBackgroundColor() {
        int result = R.color.theme_root_background_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.color.theme_root_background_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.color.theme_root_background_black;
                break;
            default:
                result = R.color.theme_root_background_white;
                break;
        }
        return result;
    }

    /**
     * Reports whether currentTheme is one of the nine dark codes, but its default branch returns
     * true. An unknown code such as 5 therefore counts as dark here, while most lookups,
     * getTxtCommonColor among them, hand out the light resource for it. Code 0 returns false and
     * code 1 returns true.
     */
    public static boolean isDarkTheme() {
        // The initial true is replaced on every path, so for unknown codes the default branch
        // alone decides the answer.
        boolean result = true;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = false;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = true;
                break;
            default:
                result = true;
                break;
        }
        return result;
    }

    /**
     * Applies the common text color, chosen with the same ids as getTxtCommonColor, to every
     * non-null button; with code 0, each button gets the resolved theme_txt_common_white. The id
     * is resolved separately for each button, so context is untouched when no non-null button is
     * passed.
     */
    public static void setButtonTextColor(Context context, Button... views) {
        int txt_common_color = R.color.theme_txt_common_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                txt_common_color = R.color.theme_txt_common_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                txt_common_color = R.color.theme_txt_common_black;
                break;
            default:
                txt_common_color = R.color.theme_txt_common_white;
                break;
        }

        if (views != null) {
            for (Button button : views) {
                if (button != null) {
                    // setTextColor with a single int replaces any color state list the button had,
                    // so all its states show this one color.
                    button.setTextColor(context.getResources().getColor(txt_common_color));
                }
            }
        }
    }

    /**
     * TextView version of setButtonTextColor, with identical id choice. Because Button extends
     * TextView, buttons passed here get the same result. Null arrays and null entries are skipped,
     * and with code 61 each view gets the resolved theme_txt_common_black.
     */
    public static void setTextViewColor(Context context, TextView... views) {
        int txt_common_color = R.color.theme_txt_common_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                txt_common_color = R.color.theme_txt_common_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                txt_common_color = R.color.theme_txt_common_black;
                break;
            default:
                txt_common_color = R.color.theme_txt_common_white;
                break;
        }
        if (views != null) {
            for (TextView textView : views) {
                if (textView != null) {
                    // Resolved per view, like in setButtonTextColor, so an array of only null
                    // entries never touches context.
                    textView.setTextColor(context.getResources().getColor(txt_common_color));
                }
            }
        }
    }

    /**
     * Lets callers choose by shade between two values of their own, such as two resource ids:
     * light codes return light and dark codes return dark. Its only difference from selectIfDark
     * is the default branch. For an unknown code such as 2, this returns dark while selectIfDark
     * returns light.
     */
    public static int selectIfLight(int light, int dark) {
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                return light;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                return dark;
            default:
                // Unknown codes fall to the dark value, which matches the default of isDarkTheme.
                return dark;
        }
    }

    /**
     * Light codes paint theme_bar_white, the id getBarColor returns, but dark codes paint
     * theme_stroke_lock_num_black rather than theme_bar_black. A view colored here and one colored
     * from getBarColor can therefore differ on dark themes. Accents are ignored, so 51 and 41
     * paint the same color. A null view is left alone.
     */
    public static void setBarColorBackground(Context context, View view) {
        int barColor = R.color.theme_bar_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                barColor = R.color.theme_bar_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                barColor = R.color.theme_stroke_lock_num_black;
                break;
            default:
                barColor = R.color.theme_bar_white;
                break;
        }
        if (view != null) {
            // Resolved with context.getResources(), unlike setRootBackground, which goes through
            // the application context.
            view.setBackgroundColor(context.getResources().getColor(barColor));
        }
    }

    /**
     * Sets bg_shape_white or bg_shape_black as the background drawable through
     * setBackgroundResource, replacing any earlier background rather than tinting it. Code 31
     * picks bg_shape_black and unknown codes pick bg_shape_white. A null view is ignored.
     */
    public static void setShapeBackground(Context context, View view) {
        int shape_id = R.drawable.bg_shape_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                shape_id = R.drawable.bg_shape_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                shape_id = R.drawable.bg_shape_black;
                break;
            default:
                shape_id = R.drawable.bg_shape_white;
                break;
        }
        if (view != null) {
            view.setBackgroundResource(shape_id);
        }
    }

    /**
     * Applies the subhead color, chosen with the same ids as getTxtSubheadColor, to each TextView
     * in the list. Only the array is tested for null and setTextColor is called on every element,
     * so each element passed must be non-null. Code 70 gives the resolved theme_txt_subhead_white.
     */
    public static void setSubheadTextColor(Context context, TextView... views) {
        int txt_subhead_color = R.color.theme_txt_subhead_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                txt_subhead_color = R.color.theme_txt_subhead_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                txt_subhead_color = R.color.theme_txt_subhead_black;
                break;
            default:
                txt_subhead_color = R.color.theme_txt_subhead_white;
                break;
        }
        if (views != null) {
            for (TextView textView : views) {
                textView.setTextColor(context.getResources().getColor(txt_subhead_color));
            }
        }
    }

    /**
     * Settings-button drawable id: white_btn_setting for light codes and black_btn_setting for
     * dark ones. With the starting value 1 in currentTheme the black id comes back; after
     * currentTheme is set to 10, the same call returns the white id.
     */
    public static int getSettingButtonIcon() {
        int result = R.drawable.white_btn_setting;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_setting;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_setting;
                break;
            default:
                result = R.drawable.white_btn_setting;
                break;
        }
        return result;
    }

    /**
     * Back-button drawable that follows the shade of the theme: code 80 returns white_btn_back and
     * 81 returns black_btn_back. getBackButtonBlackIcon returns the dark id regardless of the
     * theme.
     */
    public static int getBackButtonIcon() {
        int result = R.drawable.white_btn_back;

        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_back;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_back;
                break;
            default:
                result = R.drawable.white_btn_back;
                break;

        }
        return result;
    }

    /**
     * Ignores currentTheme and returns black_btn_back for every code. getBackButtonIcon returns
     * this id only on dark themes.
     */
    public static int getBackButtonBlackIcon() {
        return R.drawable.black_btn_back;
    }

    /**
     * Help icon id: 70 returns white_help, 71 returns black_help, and an unlisted code such as 12
     * falls back to white_help.
     */
    public static int getHelpIcon() {
        int result = R.drawable.white_help;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_help;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_help;
                break;
            default:
                result = R.drawable.white_help;
                break;
        }
        return result;
    }

    /**
     * Light codes return donate and dark codes return donate_white, so the white-suffixed asset is
     * the one used on dark themes. Unknown codes get donate, the light-theme id.
     */
    public static int getDonateIcon() {
        int result = R.drawable.donate;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.donate;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.donate_white;
                break;
            default:
                result = R.drawable.donate;
                break;
        }
        return result;
    }

    /**
     * Opinion icon: white_opinion on light codes and black_opinion on dark codes, so 60 gives
     * white_opinion. The id is chosen at call time, so a caller re-queries after changing
     * currentTheme to get the other variant.
     */
    public static int getOpinionIcon() {
        int result = R.drawable.white_opinion;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_opinion;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_opinion;
                break;
            default:
                result = R.drawable.white_opinion;
                break;
        }
        return result;
    }

    /**
     * Recommend-app icon id chosen by shade only. Codes 50 and 10 both return
     * white_recommendapplication, and 51 and 11 both return black_recommendapplication.
     */
    public static int getRecommendAppIcon() {
        int result = R.drawable.white_recommendapplication;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_recommendapplication;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_recommendapplication;
                break;
            default:
                result = R.drawable.white_recommendapplication;
                break;
        }
        return result;
    }

    /**
     * Share-app icon: white_shareapplication for light codes and black_shareapplication for dark
     * ones. It is a separate id from getBtnShareIcon and getImageShareBtnIcon, so each can be
     * swapped without affecting the others.
     */
    public static int getShareAppIcon() {
        int result = R.drawable.white_shareapplication;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_shareapplication;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_shareapplication;
                break;
            default:
                result = R.drawable.white_shareapplication;
                break;
        }
        return result;
    }

    /**
     * Similar icon id: code 30 gives white_similar, 31 gives black_similar, and a default-branch
     * code like 99 gives white_similar.
     */
    public static int getSimilarIcon() {
        int result = R.drawable.white_similar;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_similar;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_similar;
                break;
            default:
                result = R.drawable.white_similar;
                break;
        }
        return result;
    }

    /**
     * Slim icon: white_slim on light codes and black_slim on dark ones, with accents making no
     * difference. For example, 81 returns black_slim.
     */
    public static int getSlimIcon() {
        int result = R.drawable.white_slim;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_slim;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_slim;
                break;
            default:
                result = R.drawable.white_slim;
                break;
        }
        return result;
    }

    /**
     * Shade-only theme icon, white_theme or black_theme. It differs from getThemeImage, which
     * varies per accent and takes its code as an argument, and from getThemeSelectIcon, which
     * decides by parity. Code 41 returns black_theme.
     */
    public static int getThemeIcon() {
        int result = R.drawable.white_theme;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_theme;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_theme;
                break;
            default:
                result = R.drawable.white_theme;
                break;
        }
        return result;
    }

    /**
     * Update icon id: light codes return white_update and dark ones black_update, so 0 gives
     * white_update and 1 gives black_update.
     */
    public static int getUpdateIcon() {
        int result = R.drawable.white_update;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_update;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_update;
                break;
            default:
                result = R.drawable.white_update;
                break;
        }
        return result;
    }

    /**
     * Thank icon: white_thank for light codes, black_thank for dark ones, and white_thank again
     * for unknown codes such as 55.
     */
    public static int getThankIcon() {
        int result = R.drawable.white_thank;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_thank;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_thank;
                break;
            default:
                result = R.drawable.white_thank;
                break;
        }
        return result;
    }

    /**
     * Setting-declare icon: white_setting_declare on light codes and black_setting_declare on dark
     * ones; code 21 gives the black id.
     */
    public static int getSettingDeclareIcon() {
        int result = R.drawable.white_setting_declare;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_setting_declare;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_setting_declare;
                break;
            default:
                result = R.drawable.white_setting_declare;
                break;
        }
        return result;
    }

    /**
     * Setting-policy icon id: 10 yields white_setting_policy and 11 yields black_setting_policy.
     */
    public static int getSettingPolicyIcon() {
        int result = R.drawable.white_setting_policy;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_setting_policy;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_setting_policy;
                break;
            default:
                result = R.drawable.white_setting_policy;
                break;
        }
        return result;
    }

    /**
     * Setting-facebook icon id: white_setting_facebook on light codes and black_setting_facebook
     * on dark codes, with the white variant for unknown codes.
     */
    public static int getSettingFacebookIcon() {
        int result = R.drawable.white_setting_facebook;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_setting_facebook;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_setting_facebook;
                break;
            default:
                result = R.drawable.white_setting_facebook;
                break;
        }
        return result;
    }

    /**
     * Every branch, including the dark group and default, returns white_setting_edit_size, so this
     * yields one id whatever currentTheme holds. With 1 or 0 the result is the same.
     */
    public static int getSettingEditSizeIcon() {
        int result = R.drawable.white_setting_edit_size;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_setting_edit_size;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.white_setting_edit_size;
                break;
            default:
                result = R.drawable.white_setting_edit_size;
                break;
        }
        return result;
    }

    /**
     * Setting-instagram icon: 40 gives white_setting_instagram and 41 gives
     * black_setting_instagram.
     */
    public static int getSettingInstagramIcon() {
        int result = R.drawable.white_setting_instagram;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_setting_instagram;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_setting_instagram;
                break;
            default:
                result = R.drawable.white_setting_instagram;
                break;
        }
        return result;
    }


    /**
     * Folder-up icon, paired with getFolderDownIcon. Both split on the same shade, so on code 61
     * they return black_folderup and black_folderdown together.
     */
    public static int getFolderUpIcon() {
        int result = R.drawable.white_folderup;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_folderup;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_folderup;
                break;
            default:
                result = R.drawable.white_folderup;
                break;
        }
        return result;
    }

    /**
     * Folder-down counterpart of getFolderUpIcon: white_folderdown for light codes and
     * black_folderdown for dark ones.
     */
    public static int getFolderDownIcon() {
        int result = R.drawable.white_folderdown;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_folderdown;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_folderdown;
                break;
            default:
                result = R.drawable.white_folderdown;
                break;
        }
        return result;
    }

    /**
     * Album-board drawable id: white_albumboard on light codes and black_albumboard on dark ones;
     * 80 gives the white one.
     */
    public static int getAlbumBoardIcon() {
        int result = R.drawable.white_albumboard;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_albumboard;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_albumboard;
                break;
            default:
                result = R.drawable.white_albumboard;
                break;
        }
        return result;
    }

    /**
     * Share-button drawable id, white_btn_share or black_btn_share by shade. Code 71 gives
     * black_btn_share, and an unknown 7 gives white_btn_share.
     */
    public static int getBtnShareIcon() {
        int result = R.drawable.white_btn_share;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_share;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_share;
                break;
            default:
                result = R.drawable.white_btn_share;
                break;
        }
        return result;
    }

    /**
     * Unlock button id: white_btn_unlock for light codes and black_btn_unlock for dark ones; code
     * 30 returns white_btn_unlock.
     */
    public static int getBtnUnlockIcon() {
        int result = R.drawable.white_btn_unlock;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_unlock;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_unlock;
                break;
            default:
                result = R.drawable.white_btn_unlock;
                break;
        }
        return result;
    }

    /**
     * Delete button id: 51 returns black_btn_del and 50 returns white_btn_del.
     */
    public static int getBtnDelIcon() {
        int result = R.drawable.white_btn_del;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_del;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_del;
                break;
            default:
                result = R.drawable.white_btn_del;
                break;
        }
        return result;
    }

    /**
     * Returns btn_tool_fw_u on light codes and btn_tool_fw on dark ones, ids without the
     * white_/black_ prefixes. getToolForwardUpBtnIcon is a separate lookup over
     * white_btn_tool_fw_u and black_btn_tool_fw_u. Code 11 yields btn_tool_fw.
     */
    public static int getToolForwardUpIcon() {
        int result = R.drawable.btn_tool_fw_u;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.btn_tool_fw_u;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.btn_tool_fw;
                break;
            default:
                result = R.drawable.btn_tool_fw_u;
                break;
        }
        return result;
    }

    /**
     * Edit button: white_btn_edit for light codes and black_btn_edit for dark ones; 0 gives
     * white_btn_edit.
     */
    public static int getBtnEditIcon() {
        int result = R.drawable.white_btn_edit;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_edit;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_edit;
                break;
            default:
                result = R.drawable.white_btn_edit;
                break;
        }
        return result;
    }

    /**
     * Unlike the id getters, loads and returns a Drawable through
     * context.getResources().getDrawable. Context must therefore be non-null, and the resource
     * lookup runs on every call. Light codes load white_down, dark codes load black_selectfolder,
     * and unknown codes load white_down.
     */
    public static Drawable getDownIcon(Context context) {
        // There is no initializer, so Java's definite-assignment rule needs every path to assign;
        // the default branch is what satisfies it.
        Drawable result;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = context.getResources().getDrawable(R.drawable.white_down);
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = context.getResources().getDrawable(R.drawable.black_selectfolder);
                break;
            default:
                result = context.getResources().getDrawable(R.drawable.white_down);
                break;
        }
        return result;
    }

    /**
     * Set-password icon id: 20 gives white_setpw and 21 gives black_setpw.
     */
    public static int getSetPwIcon() {
        int result = R.drawable.white_setpw;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_setpw;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_setpw;
                break;
            default:
                result = R.drawable.white_setpw;
                break;
        }
        return result;
    }

    /**
     * Sort icon keyed by suffix rather than prefix: light codes return gallery_sort_b and dark
     * codes return gallery_sort_w. An unknown code such as 33 returns gallery_sort_b.
     */
    public static int getSortIcon() {
        int result = R.drawable.gallery_sort_b;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.gallery_sort_b;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.gallery_sort_w;
                break;
            default:
                result = R.drawable.gallery_sort_b;
                break;
        }
        return result;
    }

    /**
     * Password-protect icon: white_pwprotect for light codes and black_pwprotect for dark ones; 60
     * gives the white id.
     */
    public static int getPwProtectIcon() {
        int result = R.drawable.white_pwprotect;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_pwprotect;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_pwprotect;
                break;
            default:
                result = R.drawable.white_pwprotect;
                break;
        }
        return result;
    }

    /**
     * white_falsepw on light codes and black_falsepw on dark ones. getPwProtectIcon and
     * getSetPwIcon split the same way, so the three stay in one shade for any code.
     */
    public static int getFalsePwIcon() {
        int result = R.drawable.white_falsepw;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_falsepw;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_falsepw;
                break;
            default:
                result = R.drawable.white_falsepw;
                break;
        }
        return result;
    }

    /**
     * Photo icon: white_photo or black_photo by shade; code 1 gives black_photo.
     */
    public static int getPhotoIcon() {
        int result = R.drawable.white_photo;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_photo;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_photo;
                break;
            default:
                result = R.drawable.white_photo;
                break;
        }
        return result;
    }

    /**
     * Select button: white_btn_select on light codes and black_btn_select on dark ones.
     * getSelectAllIcon, by contrast, has no theme variant.
     */
    public static int getBtnSelectIcon() {
        int result = R.drawable.white_btn_select;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_select;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_select;
                break;
            default:
                result = R.drawable.white_btn_select;
                break;
        }
        return result;
    }

    /**
     * Returns btn_selectall whatever currentTheme holds. There is no switch, so changing the theme
     * never changes this id.
     */
    public static int getSelectAllIcon() {
        int result = R.drawable.btn_selectall;
        return result;
    }

    /**
     * About button id: 41 returns black_btn_about and 40 returns white_btn_about.
     */
    public static int getBtnAboutIcon() {
        int result = R.drawable.white_btn_about;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_about;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_about;
                break;
            default:
                result = R.drawable.white_btn_about;
                break;
        }
        return result;
    }

    /**
     * More button: white_btn_more or black_btn_more. This is a separate lookup from
     * getTabMoreBtnIcon, which uses the white_btn_tab_more and black_btn_tab_more pair.
     */
    public static int getBtnMoreIcon() {
        int result = R.drawable.white_btn_more;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_more;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_more;
                break;
            default:
                result = R.drawable.white_btn_more;
                break;
        }
        return result;
    }

    /**
     * Wifi icon id: white_wifi for light codes, black_wifi for dark codes, and white_wifi for
     * unknown codes.
     */
    public static int getWifiIcon() {
        int result = R.drawable.white_wifi;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_wifi;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_wifi;
                break;
            default:
                result = R.drawable.white_wifi;
                break;
        }
        return result;
    }

    /**
     * Dialog close button: white_btn_dialog_close for light codes and black_btn_dialog_close for
     * dark ones; 81 returns the black id.
     */
    public static int getDialogCloseIcon() {
        int result = R.drawable.white_btn_dialog_close;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_dialog_close;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_dialog_close;
                break;
            default:
                result = R.drawable.white_btn_dialog_close;
                break;
        }
        return result;
    }

    /**
     * Feedback button id: 10 gives white_btn_feedback and 11 gives black_btn_feedback.
     */
    public static int getFeedbackBtnIcon() {
        int result = R.drawable.white_btn_feedback;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_feedback;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_feedback;
                break;
            default:
                result = R.drawable.white_btn_feedback;
                break;
        }
        return result;
    }

    /**
     * Search button: white_btn_search for light codes and black_btn_search for dark ones; an
     * unknown 42 returns the white id.
     */
    public static int getSearchBtnIcon() {
        int result = R.drawable.white_btn_search;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_search;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_search;
                break;
            default:
                result = R.drawable.white_btn_search;
                break;
        }
        return result;
    }

    /**
     * Camera button id, white_btn_camera or black_btn_camera by shade; 70 gives the white id.
     */
    public static int getCameraBtnIcon() {
        int result = R.drawable.white_btn_camera;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_camera;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_camera;
                break;
            default:
                result = R.drawable.white_btn_camera;
                break;
        }
        return result;
    }

    /**
     * Returns btn_liked whatever the theme; getLikeBtnIcon is the sibling that varies by shade.
     */
    public static int getLikedIcon() {
        int result = R.drawable.btn_liked;
        return result;
    }

    /**
     * Like button id: white_btn_like on light codes and black_btn_like on dark ones. The btn_liked
     * id from getLikedIcon stays the same under every theme.
     */
    public static int getLikeBtnIcon() {
        int result = R.drawable.white_btn_like;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_like;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_like;
                break;
            default:
                result = R.drawable.white_btn_like;
                break;
        }
        return result;
    }

    /**
     * Tab-name button: white_btn_tabname or black_btn_tabname. Its counterpart getTabNameUnBtnIcon
     * switches over the same codes, so both stay in one shade.
     */
    public static int getTabNameBtnIcon() {
        int result = R.drawable.white_btn_tabname;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tabname;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tabname;
                break;
            default:
                result = R.drawable.white_btn_tabname;
                break;
        }
        return result;
    }

    /**
     * Counterpart of getTabNameBtnIcon using the tabnameun ids; 31 returns black_btn_tabnameun.
     */
    public static int getTabNameUnBtnIcon() {
        int result = R.drawable.white_btn_tabnameun;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tabnameun;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tabnameun;
                break;
            default:
                result = R.drawable.white_btn_tabnameun;
                break;
        }
        return result;
    }

    /**
     * white_btn_tab_delun for light codes and black_btn_tab_delun for dark ones; 0 gives the white
     * id.
     */
    public static int getTabDelUnBtnIcon() {
        int result = R.drawable.white_btn_tab_delun;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tab_delun;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tab_delun;
                break;
            default:
                result = R.drawable.white_btn_tab_delun;
                break;
        }
        return result;
    }

    /**
     * Prefixed variant beside getToolForwardUpIcon: white_btn_tool_fw_u for light codes and
     * black_btn_tool_fw_u for dark ones. Code 50 returns the white id.
     */
    public static int getToolForwardUpBtnIcon() {
        int result = R.drawable.white_btn_tool_fw_u;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tool_fw_u;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tool_fw_u;
                break;
            default:
                result = R.drawable.white_btn_tool_fw_u;
                break;
        }
        return result;
    }

    /**
     * Tab-hide pair: this returns the hideun ids and getTabHideBtnIcon the hide ids, both split by
     * shade; 61 gives black_btn_tab_hideun.
     */
    public static int getTabHideUnBtnIcon() {
        int result = R.drawable.white_btn_tab_hideun;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tab_hideun;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tab_hideun;
                break;
            default:
                result = R.drawable.white_btn_tab_hideun;
                break;
        }
        return result;
    }

    /**
     * white_btn_tab_hide on light codes and black_btn_tab_hide on dark ones; an unknown 13 gives
     * the white id.
     */
    public static int getTabHideBtnIcon() {
        int result = R.drawable.white_btn_tab_hide;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tab_hide;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tab_hide;
                break;
            default:
                result = R.drawable.white_btn_tab_hide;
                break;
        }
        return result;
    }


    /**
     * Tab-more button id, white_btn_tab_more or black_btn_tab_more; 21 returns the black id.
     */
    public static int getTabMoreBtnIcon() {
        int result = R.drawable.white_btn_tab_more;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tab_more;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tab_more;
                break;
            default:
                result = R.drawable.white_btn_tab_more;
                break;
        }
        return result;
    }

    /**
     * Bar-lock button: 80 gives white_btn_bar_lock and 81 gives black_btn_bar_lock.
     */
    public static int getBarLockBtnIcon() {
        int result = R.drawable.white_btn_bar_lock;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_bar_lock;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_bar_lock;
                break;
            default:
                result = R.drawable.white_btn_bar_lock;
                break;
        }
        return result;
    }

    /**
     * Bar-tag button, switched like getBarLockBtnIcon: white_btn_bar_tag for light codes and
     * black_btn_bar_tag for dark ones.
     */
    public static int getBarTagBtnIcon() {
        int result = R.drawable.white_btn_bar_tag;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_bar_tag;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_bar_tag;
                break;
            default:
                result = R.drawable.white_btn_bar_tag;
                break;
        }
        return result;
    }

    /**
     * Checkbox drawable id: btn_checkbox_white_selector on light codes and
     * btn_checkbox_black_selector on dark ones; here the shade sits in the middle of the name.
     * Code 11 gives the black selector.
     */
    public static int getCheckboxSelector() {
        int result = R.drawable.btn_checkbox_white_selector;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.btn_checkbox_white_selector;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.btn_checkbox_black_selector;
                break;
            default:
                result = R.drawable.btn_checkbox_white_selector;
                break;
        }
        return result;
    }

    /**
     * Loading drawable id: white_menu_loading_1 or black_menu_loading_1 by shade. Code 60 gives
     * the white id.
     */
    public static int getLoadingIcon() {
        int result = R.drawable.white_menu_loading_1;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_menu_loading_1;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_menu_loading_1;
                break;
            default:
                result = R.drawable.white_menu_loading_1;
                break;
        }
        return result;
    }

    /**
     * Create-new button: white_btn_createnew on light codes and black_btn_creatnew on dark ones.
     * The two ids differ in spelling beyond their prefixes, so a text search for one name will not
     * find the other.
     */
    public static int getCreateNewBtnIcon() {
        int result = R.drawable.white_btn_createnew;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_createnew;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_creatnew;
                break;
            default:
                result = R.drawable.white_btn_createnew;
                break;
        }
        return result;
    }

    /**
     * Color id, not a drawable, for wallpaper-change text: theme_txt_wallpaper_change_white or
     * theme_txt_wallpaper_change_black by shade. Resolve it through Resources before use; code 41
     * gives the black id.
     */
    public static int getWallpaperChangeTextColor() {
        int result = R.color.theme_txt_wallpaper_change_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.color.theme_txt_wallpaper_change_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.color.theme_txt_wallpaper_change_black;
                break;
            default:
                result = R.color.theme_txt_wallpaper_change_white;
                break;
        }
        return result;
    }

    /**
     * Image-loading color id: theme_image_loading_white on light codes and
     * theme_image_loading_black on dark ones. Like the other R.color getters, it needs resolving
     * before use as a color.
     */
    public static int getImageLoadingColor() {
        int result = R.color.theme_image_loading_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.color.theme_image_loading_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.color.theme_image_loading_black;
                break;
            default:
                result = R.color.theme_image_loading_white;
                break;
        }
        return result;
    }

    /**
     * All three branches return shadow_left_bottom, so the result does not depend on currentTheme.
     */
    public static int getShadowLeftBottomIcon() {
        int result = R.drawable.shadow_left_bottom;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.shadow_left_bottom;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.shadow_left_bottom;
                break;
            default:
                result = R.drawable.shadow_left_bottom;
                break;
        }
        return result;
    }

    /**
     * Bottom control button id with the shade as a suffix: btn_ctr_bottom_white for light codes
     * and btn_ctr_bottom_black for dark ones; 70 gives the white id.
     */
    public static int getBtnCtrBottomIcon() {
        int result = R.drawable.btn_ctr_bottom_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.btn_ctr_bottom_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.btn_ctr_bottom_black;
                break;
            default:
                result = R.drawable.btn_ctr_bottom_white;
                break;
        }
        return result;
    }

    /**
     * Rounded background shape id: white_radius_background_shape or black_radius_background_shape.
     * getRadiusLabelBackgroundShape is a separate lookup with its own label ids.
     */
    public static int getRadiusBackgroundShape() {
        int result = R.drawable.white_radius_background_shape;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_radius_background_shape;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_radius_background_shape;
                break;
            default:
                result = R.drawable.white_radius_background_shape;
                break;
        }
        return result;
    }

    /**
     * Feedback chat picture: 30 gives white_feedback_chat_pic and 31 gives
     * black_feedback_chat_pic.
     */
    public static int getFeedbackChatPicIcon() {
        int result = R.drawable.white_feedback_chat_pic;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_feedback_chat_pic;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_feedback_chat_pic;
                break;
            default:
                result = R.drawable.white_feedback_chat_pic;
                break;
        }
        return result;
    }

    /**
     * Feedback error picture, split like getFeedbackChatPicIcon: white_feedback_errorpic or
     * black_feedback_errorpic.
     */
    public static int getFeedbackErrorPicIcon() {
        int result = R.drawable.white_feedback_errorpic;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_feedback_errorpic;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_feedback_errorpic;
                break;
            default:
                result = R.drawable.white_feedback_errorpic;
                break;
        }
        return result;
    }

    /**
     * Title-save icon keyed by suffix, like getSortIcon: title_save_b on light codes and
     * title_save_w on dark ones. An unknown 4 returns title_save_b.
     */
    public static int getTitleSaveIcon() {
        int result = R.drawable.title_save_b;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.title_save_b;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.title_save_w;
                break;
            default:
                result = R.drawable.title_save_b;
                break;
        }
        return result;
    }


    /**
     * Picks one of four color ids from two inputs: the shade chooses the md_black or md_white
     * family, and isMain chooses index 0 over index 2. For example, code 0 with isMain true gives
     * md_black_0, and code 41 with isMain false gives md_white_2. Unknown codes follow the
     * md_black family.
     */
    public static int getMdColor(boolean isMain) {
        // The same ternary is recomputed in every branch, so this starting value never reaches the
        // return.
        int result = isMain ? R.color.md_black_0 : R.color.md_black_2;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = isMain ? R.color.md_black_0 : R.color.md_black_2;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = isMain ? R.color.md_white_0 : R.color.md_white_2;
                break;
            default:
                result = isMain ? R.color.md_black_0 : R.color.md_black_2;
                break;
        }
        return result;
    }


    /**
     * Label shape id: white_radius_label_background_shape or black_radius_label_background_shape
     * by shade; 51 gives the black id.
     */
    public static int getRadiusLabelBackgroundShape() {
        int result = R.drawable.white_radius_label_background_shape;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_radius_label_background_shape;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_radius_label_background_shape;
                break;
            default:
                result = R.drawable.white_radius_label_background_shape;
                break;
        }
        return result;
    }

    /**
     * Wallpaper-shuffle icon: 0 gives white_wallpaper_shuffle and 1 gives black_wallpaper_shuffle.
     */
    public static int getWallpaperShuffleIcon() {
        int result = R.drawable.white_wallpaper_shuffle;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_wallpaper_shuffle;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_wallpaper_shuffle;
                break;
            default:
                result = R.drawable.white_wallpaper_shuffle;
                break;
        }
        return result;
    }

    /**
     * Wallpaper-shortcut icon, split like getWallpaperShuffleIcon: white_wallpaper_shortcut or
     * black_wallpaper_shortcut.
     */
    public static int getWallpaperShortcutIcon() {
        int result = R.drawable.white_wallpaper_shortcut;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_wallpaper_shortcut;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_wallpaper_shortcut;
                break;
            default:
                result = R.drawable.white_wallpaper_shortcut;
                break;
        }
        return result;
    }

    /**
     * Decides by parity instead of listing codes: 60 % 2 is 0, giving themeselect_white, and 61
     * gives themeselect_black. Because it never consults the list, it can disagree with
     * switch-based lookups on unknown codes: 5 yields themeselect_black here, while getThemeIcon
     * gives white_theme. Java's % keeps the dividend's sign, so -3 % 2 is -1 and also gives the
     * black id, while -4 gives white.
     */
    public static int getThemeSelectIcon() {
        return (currentTheme % 2 == 0) ? R.drawable.themeselect_white : R.drawable.themeselect_black;
    }

    /**
     * Image-move button: white_btn_image_move or black_btn_image_move. getPrivacyImageMoveIcon is
     * a distinct lookup with its own ids.
     */
    public static int getImageMoveBtnIcon() {
        int result = R.drawable.white_btn_image_move;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_move;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_move;
                break;
            default:
                result = R.drawable.white_btn_image_move;
                break;
        }
        return result;
    }

    /**
     * Image-copy button: 20 gives white_btn_image_copy and 21 gives black_btn_image_copy.
     */
    public static int getImageCopyBtnIcon() {
        int result = R.drawable.white_btn_image_copy;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_copy;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_copy;
                break;
            default:
                result = R.drawable.white_btn_image_copy;
                break;
        }
        return result;
    }

    /**
     * Image-share button id: an unknown code 8 falls back to white_btn_image_share, and 71 returns
     * black_btn_image_share.
     */
    public static int getImageShareBtnIcon() {
        int result = R.drawable.white_btn_image_share;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_share;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_share;
                break;
            default:
                result = R.drawable.white_btn_image_share;
                break;
        }
        return result;
    }

    /**
     * Image-tag button: white_btn_image_tag on light codes and black_btn_image_tag on dark ones.
     */
    public static int getImageTagBtnIcon() {
        int result = R.drawable.white_btn_image_tag;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_tag;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_tag;
                break;
            default:
                result = R.drawable.white_btn_image_tag;
                break;
        }
        return result;
    }

    /**
     * Image-collage button id; 40 gives white_btn_image_collage and 41 gives
     * black_btn_image_collage.
     */
    public static int getImageCollageBtnIcon() {
        int result = R.drawable.white_btn_image_collage;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_collage;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_collage;
                break;
            default:
                result = R.drawable.white_btn_image_collage;
                break;
        }
        return result;
    }

    /**
     * Image-lock button: 11 gives black_btn_image_lock and 10 gives white_btn_image_lock.
     */
    public static int getImageLockBtnIcon() {
        int result = R.drawable.white_btn_image_lock;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_lock;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_lock;
                break;
            default:
                result = R.drawable.white_btn_image_lock;
                break;
        }
        return result;
    }

    /**
     * Image-wallpaper button: white_btn_image_wallpaper or black_btn_image_wallpaper by shade,
     * with the white id for codes outside the list.
     */
    public static int getImageWallpaperBtnIcon() {
        int result = R.drawable.white_btn_image_wallpaper;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_wallpaper;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_wallpaper;
                break;
            default:
                result = R.drawable.white_btn_image_wallpaper;
                break;
        }
        return result;
    }

    /**
     * Image-details button id; 81 returns black_btn_image_details and 80 returns
     * white_btn_image_details.
     */
    public static int getImageDetailsBtnIcon() {
        int result = R.drawable.white_btn_image_details;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_details;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_details;
                break;
            default:
                result = R.drawable.white_btn_image_details;
                break;
        }
        return result;
    }

    /**
     * Image-name button: white_btn_image_name for light codes, black_btn_image_name for dark ones,
     * and the white id for an unknown 99.
     */
    public static int getImageNameBtnIcon() {
        int result = R.drawable.white_btn_image_name;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_image_name;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_image_name;
                break;
            default:
                result = R.drawable.white_btn_image_name;
                break;
        }
        return result;
    }

    /**
     * Top info shape drawable: white_bg_pic_info_top_shape or black_bg_pic_info_top_shape. It
     * pairs with getPicInfoBottomShape, which splits the same way.
     */
    public static int getPicInfoTopShape() {
        int result = R.drawable.white_bg_pic_info_top_shape;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_bg_pic_info_top_shape;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_bg_pic_info_top_shape;
                break;
            default:
                result = R.drawable.white_bg_pic_info_top_shape;
                break;
        }
        return result;
    }

    /**
     * Bottom counterpart of getPicInfoTopShape; 31 gives black_bg_pic_info_bottom_shape.
     */
    public static int getPicInfoBottomShape() {
        int result = R.drawable.white_bg_pic_info_bottom_shape;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_bg_pic_info_bottom_shape;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_bg_pic_info_bottom_shape;
                break;
            default:
                result = R.drawable.white_bg_pic_info_bottom_shape;
                break;
        }
        return result;
    }

    /**
     * Right icon id: white_right on light codes and black_right on dark ones; 10 gives
     * white_right.
     */
    public static int getRightIcon() {
        int result = R.drawable.white_right;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_right;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_right;
                break;
            default:
                result = R.drawable.white_right;
                break;
        }
        return result;
    }

    /**
     * Tag-date button themed by shade, white_btn_tag_date or black_btn_tag_date. The select
     * variant from getTagDateSelectIcon has no theme branch.
     */
    public static int getTagDateBtnIcon() {
        int result = R.drawable.white_btn_tag_date;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tag_date;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tag_date;
                break;
            default:
                result = R.drawable.white_btn_tag_date;
                break;
        }
        return result;
    }

    /**
     * Returns btn_tag_dateselect for any code, with no switch on currentTheme.
     */
    public static int getTagDateSelectIcon() {
        int result = R.drawable.btn_tag_dateselect;
        return result;
    }

    /**
     * Tag-location button: white_btn_tag_location or black_btn_tag_location; 60 gives the white
     * id.
     */
    public static int getTagLocationBtnIcon() {
        int result = R.drawable.white_btn_tag_location;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tag_location;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tag_location;
                break;
            default:
                result = R.drawable.white_btn_tag_location;
                break;
        }
        return result;
    }

    /**
     * Fixed btn_tag_locationselect, independent of currentTheme.
     */
    public static int getTagLocationSelectIcon() {
        int result = R.drawable.btn_tag_locationselect;
        return result;
    }

    /**
     * Tag-tag button: 41 gives black_btn_tag_tag and 40 gives white_btn_tag_tag.
     */
    public static int getTagTagBtnIcon() {
        int result = R.drawable.white_btn_tag_tag;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_tag_tag;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tag_tag;
                break;
            default:
                result = R.drawable.white_btn_tag_tag;
                break;
        }
        return result;
    }

    /**
     * Fixed btn_tag_tagselect, the same under every theme code.
     */
    public static int getTagTagSelectIcon() {
        int result = R.drawable.btn_tag_tagselect;
        return result;
    }

    /**
     * Video-gif button: light codes return white_btn_videogif and dark codes return
     * black_btn_tag_videogif, a name with an extra tag segment. Unknown codes get the white id.
     */
    public static int getVideoGifBtnIcon() {
        int result = R.drawable.white_btn_videogif;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_videogif;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_tag_videogif;
                break;
            default:
                result = R.drawable.white_btn_videogif;
                break;
        }
        return result;
    }

    /**
     * Fixed btn_videogifselect, returned whatever currentTheme holds.
     */
    public static int getVideoGifSelectIcon() {
        int result = R.drawable.btn_videogifselect;
        return result;
    }

    /**
     * Senior button: white_btn_senior or black_btn_senior. getSeniorColorBtnIcon is a different
     * pair.
     */
    public static int getSeniorBtnIcon() {
        int result = R.drawable.white_btn_senior;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_senior;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_senior;
                break;
            default:
                result = R.drawable.white_btn_senior;
                break;
        }
        return result;
    }

    /**
     * Same light/dark split as selectIfLight, but an unknown code such as 2 returns light here.
     * This one agrees with most lookups on unlisted codes, and selectIfLight agrees with
     * isDarkTheme.
     */
    public static int selectIfDark(int light, int dark) {
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                return light;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                return dark;
            default:
                // Unknown codes take the light value, matching the default of the resource
                // getters.
                return light;
        }
    }


    /**
     * Gm-analysis icon id: white_gm_analysis or black_gm_analysis; 50 gives the white id.
     */
    public static int getGmAnalysisIcon() {
        int result = R.drawable.white_gm_analysis;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_gm_analysis;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_gm_analysis;
                break;
            default:
                result = R.drawable.white_gm_analysis;
                break;
        }
        return result;
    }

    /**
     * Menu-up icon: 21 gives black_menu_up and 20 gives white_menu_up.
     */
    public static int getMenuUpIcon() {
        int result = R.drawable.white_menu_up;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_menu_up;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_menu_up;
                break;
            default:
                result = R.drawable.white_menu_up;
                break;
        }
        return result;
    }

    /**
     * Compare button themed by shade, white_btn_compare or black_btn_compare. getCheckCompareIcon
     * is its fixed check_ companion.
     */
    public static int getCompareBtnIcon() {
        int result = R.drawable.white_btn_compare;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_compare;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_compare;
                break;
            default:
                result = R.drawable.white_btn_compare;
                break;
        }
        return result;
    }

    /**
     * Fixed check_btn_compare for any code.
     */
    public static int getCheckCompareIcon() {
        int result = R.drawable.check_btn_compare;
        return result;
    }

    /**
     * Senior-color button: white_btn_senior_color or black_btn_senior_color.
     * getCheckSeniorColorIcon gives a fixed companion.
     */
    public static int getSeniorColorBtnIcon() {
        int result = R.drawable.white_btn_senior_color;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_senior_color;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_senior_color;
                break;
            default:
                result = R.drawable.white_btn_senior_color;
                break;
        }
        return result;
    }

    /**
     * Fixed check_btn_senior_color for any code.
     */
    public static int getCheckSeniorColorIcon() {
        int result = R.drawable.check_btn_senior_color;
        return result;
    }


    /**
     * Every branch returns white_item_privacy_folder_empty, so the result is the same under all
     * themes, unlike getPrivacyFolderAddIcon.
     */
    public static int getPrivacyFolderEmptyIcon() {
        int result = R.drawable.white_item_privacy_folder_empty;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_item_privacy_folder_empty;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.white_item_privacy_folder_empty;
                break;
            default:
                result = R.drawable.white_item_privacy_folder_empty;
                break;
        }
        return result;
    }

    /**
     * Privacy-folder-add icon: white_item_privacy_folder_add on light codes and
     * black_item_privacy_folder_add on dark ones.
     */
    public static int getPrivacyFolderAddIcon() {
        int result = R.drawable.white_item_privacy_folder_add;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_item_privacy_folder_add;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_item_privacy_folder_add;
                break;
            default:
                result = R.drawable.white_item_privacy_folder_add;
                break;
        }
        return result;
    }

    /**
     * Privacy image move: white_privacy_image_move or black_privacy_image_move. These are separate
     * ids from those of getImageMoveBtnIcon.
     */
    public static int getPrivacyImageMoveIcon() {
        int result = R.drawable.white_privacy_image_move;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_privacy_image_move;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_privacy_image_move;
                break;
            default:
                result = R.drawable.white_privacy_image_move;
                break;
        }
        return result;
    }

    /**
     * Privacy image copy: 71 gives black_privacy_image_copy and 70 gives white_privacy_image_copy.
     */
    public static int getPrivacyImageCopyIcon() {
        int result = R.drawable.white_privacy_image_copy;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_privacy_image_copy;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_privacy_image_copy;
                break;
            default:
                result = R.drawable.white_privacy_image_copy;
                break;
        }
        return result;
    }

    /**
     * All branches return privacy_small_board, so the result is theme-independent even though it
     * is written as a switch.
     */
    public static int getPrivacySmallBoardIcon() {
        int result = R.drawable.privacy_small_board;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.privacy_small_board;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.privacy_small_board;
                break;
            default:
                result = R.drawable.privacy_small_board;
                break;
        }
        return result;
    }

    /**
     * Face-score rescan button: white_btn_face_score_rescan or black_btn_face_score_rescan by
     * shade.
     */
    public static int getFaceScoreRescanBtnIcon() {
        int result = R.drawable.white_btn_face_score_rescan;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_face_score_rescan;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_face_score_rescan;
                break;
            default:
                result = R.drawable.white_btn_face_score_rescan;
                break;
        }
        return result;
    }

    /**
     * Face-score save button: 40 gives white_btn_face_score_save and 41 gives
     * black_btn_face_score_save.
     */
    public static int getFaceScoreSaveIcon() {
        int result = R.drawable.white_btn_face_score_save;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_face_score_save;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_face_score_save;
                break;
            default:
                result = R.drawable.white_btn_face_score_save;
                break;
        }
        return result;
    }

    /**
     * Maps branch for branch like getFaceScoreSaveIcon, so both return identical ids for every
     * code. Editing one switch leaves the other unchanged.
     */
    public static int getFaceScoreSaveAltIcon() {
        int result = R.drawable.white_btn_face_score_save;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_btn_face_score_save;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_btn_face_score_save;
                break;
            default:
                result = R.drawable.white_btn_face_score_save;
                break;
        }
        return result;
    }

    /**
     * Face-score tab icon: white_tab_face_score or black_tab_face_score by shade.
     */
    public static int getTabFaceScoreIcon() {
        int result = R.drawable.white_tab_face_score;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_tab_face_score;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_tab_face_score;
                break;
            default:
                result = R.drawable.white_tab_face_score;
                break;
        }
        return result;
    }

    /**
     * Hide-empty icon: white_hide_empty or black_hide_empty; code 1 gives black_hide_empty.
     */
    public static int getHideEmptyIcon() {
        int result = R.drawable.white_hide_empty;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_hide_empty;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_hide_empty;
                break;
            default:
                result = R.drawable.white_hide_empty;
                break;
        }
        return result;
    }


    /**
     * Delete-empty icon, split like getHideEmptyIcon; 10 gives white_delete_empty.
     */
    public static int getDeleteEmptyIcon() {
        int result = R.drawable.white_delete_empty;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_delete_empty;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_delete_empty;
                break;
            default:
                result = R.drawable.white_delete_empty;
                break;
        }
        return result;
    }

    /**
     * Index-empty icon: 61 gives black_index_empty, and an unknown 3 gives white_index_empty.
     */
    public static int getIndexEmptyIcon() {
        int result = R.drawable.white_index_empty;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                result = R.drawable.white_index_empty;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                result = R.drawable.black_index_empty;
                break;
            default:
                result = R.drawable.white_index_empty;
                break;
        }
        return result;
    }

    /**
     * Bar color id that on dark codes matches the root background, theme_root_background_black,
     * instead of theme_bar_black. Light codes keep theme_bar_white, as getBarColor does. For
     * example, 11 yields the root id here but theme_bar_black from getBarColor.
     */
    public static int getAltBarColor() {
        int barColor = R.color.theme_bar_white;
        switch (currentTheme) {
            case whiteTheme:
            case whiteRedTheme:
            case whiteOrangeTheme:
            case whiteYellowTheme:
            case whiteGreenTheme:
            case whiteGreen2Theme:
            case whiteBlueTheme:
            case whitePurpleTheme:
            case whitePinkTheme:
                barColor = R.color.theme_bar_white;
                break;
            case blackTheme:
            case blackRedTheme:
            case blackOrangeTheme:
            case blackYellowTheme:
            case blackGreenTheme:
            case blackGreen2Theme:
            case blackBlueTheme:
            case blackPurpleTheme:
            case blackPinkTheme:
                barColor = R.color.theme_root_background_black;
                break;
            default:
                barColor = R.color.theme_bar_white;
                break;
        }
        return barColor;
    }
}
