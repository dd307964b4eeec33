/*
 * Draws a tooltip bubble made of a fixed-size nine-patch background, an arrow at its right edge,
 * and one line of text. All three are vertically centred on anchorY. setAnchorX places the bubble
 * to the left of the given x, leaving rightMargin between them, and setTipsText rebuilds the text
 * texture. Nothing is drawn until non-empty text has been set, and every setter requests a render.
 */
package com.ralralia.photo.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.util.FontUtils;
import com.ralralia.photo.texture.NinePatchTexture;
import com.ralralia.photo.texture.RenderTarget;
import com.ralralia.photo.texture.ResourceTexture;
import com.ralralia.photo.texture.TextTexture;
import com.ralralia.photo.ui.OverlayView;

public class FilmstripTipsView extends OverlayView {
    /**
     * This is true only after non-empty text is set. draw skips everything while it is false, so
     * textTexture is never touched before setTipsText.
     */
    boolean hasText = false;
    private NinePatchTexture tipsBackground;
    private ResourceTexture arrowTexture;
    private TextTexture textTexture;
    private Resources resources;
    private int tipsWidth;
    private int tipsHeight;
    private int textPadding;
    private int rightMargin;
    private int arrowWidth;
    private int arrowHeight;
    private int tipsX;
    private int anchorY;
    private int textHeight;

    public FilmstripTipsView(Context context) {
        tipsBackground = new NinePatchTexture(context, R.drawable.slidertips);
        arrowTexture = new ResourceTexture(context, R.drawable.slidertips_arrow);
        resources = context.getResources();
        tipsWidth = resources.getDimensionPixelSize(R.dimen.filmstrip_tips_w);
        tipsHeight = resources.getDimensionPixelSize(R.dimen.filmstrip_tips_h);
        tipsBackground.setSize(tipsWidth, tipsHeight);
        textPadding = resources.getDimensionPixelSize(R.dimen.filmstrip_tips_paddingX);
        rightMargin = resources.getDimensionPixelSize(R.dimen.filmstrip_tips_marginRight);
        arrowWidth = resources.getDimensionPixelSize(R.dimen.filmstrip_tips_arrow_w);
        arrowHeight = resources.getDimensionPixelSize(R.dimen.filmstrip_tips_arrow_h);
    }

    public void setTipsText(String text) {
        // The texture is rebuilt even for empty text so that textHeight always matches the latest
        // text. Only non-empty text has its width set to the inner width.
        textTexture = TextTexture.create(text, FontUtils.getFontSize(16),
                resources.getColor(R.color.white), 0.0f, false);
        textHeight = textTexture.getHeight();
        if (TextUtils.isEmpty(text)) {
            hasText = false;
        } else {
            hasText = true;
            // The inner width is the bubble width minus padding on both sides. For example, a
            // width of 200 with padding 12 gives 176.
            textTexture.setSize(tipsWidth - 2 * textPadding, textHeight);
        }
        requestRender();
    }

    @Override
    public void draw(RenderTarget target) {
        super.draw(target);
        if (hasText) {
            // The arrow starts at tipsWidth - 1, overlapping the background's last column. It is
            // drawn first, so the background and then the text paint over it.
            arrowTexture.draw(target, tipsX + tipsWidth - 1, anchorY - arrowHeight / 2, arrowWidth,
                    arrowHeight);
            tipsBackground.draw(target, tipsX, anchorY - tipsHeight / 2, tipsWidth, tipsHeight);
            textTexture.draw(target, tipsX + textPadding, anchorY - textHeight / 2, tipsWidth
                    - textPadding * 2, textHeight);
        }
    }

    public void setAnchorY(int y) {
        anchorY = y;
        requestRender();
    }

    public void setAnchorX(int x) {
        // Example: with x=500, tipsWidth=200 and rightMargin=20, tipsX=280, so the bubble spans
        // 280 to 480 and the arrow begins at 479.
        tipsX = x - tipsWidth - rightMargin;
        requestRender();
    }
}
