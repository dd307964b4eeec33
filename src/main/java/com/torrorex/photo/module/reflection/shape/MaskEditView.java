/*
 * Edits a mask that mixes two bitmaps and shows the result. Strokes, or a stamped vector shape,
 * are drawn into maskBitmap in image pixels. processor.blend is then given srcBitmap, dstBitmap,
 * the mask and tempBitmap, and tempBitmap is drawn to the screen through imageMatrix. The mode
 * field is set by touch handling and the public setters, and it decides what onDraw does on the
 * next invalidate. One finger paints, with a corner magnifier, or drags a shape; two fingers zoom
 * and pan the view or scale and rotate a shape. loadBitmaps must succeed first, since it creates
 * the working bitmaps and canvases.
 */
package com.torrorex.photo.module.reflection.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torrorex.photo.module.cache.BlendProcessor;
import com.torrorex.photo.module.cache.ProcessorFactory;
import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.shape.EditorConfig.EditTool;
import com.torrorex.utils.DisplayUtils;

public class MaskEditView extends View {
    /**
     * Values of mode, read by onDraw to pick what a frame draws; MODE_INIT is set by loadBitmaps
     * and becomes MODE_IDLE during the first draw after it.
     */
    static final int MODE_INIT = 1;             // 初始化模式，默认完全遮罩掉SRC区域；
    static final int MODE_ZOOM_IN = 2;          // 手势的放大模式；
    static final int MODE_ZOOM_OUT = 3;         // 手势的缩小模式；
    static final int MODE_PAN_ONLY = 4;         // 手势只平移、不缩放
    static final int MODE_EDIT = 5;             // 编辑模式，单指画笔或双指变换形状，且画笔支持跟随放大镜显示放大的编辑效果；
    static final int MODE_IDLE = 6;             // 空闲状态，绘制当前结果
    static final int MODE_CONFIG = 7;           // 设置画笔属性时候的预览模式，展示一个和画笔属性相关的一个图标；可用于动态的显示当前画笔效果；
    static final int MODE_COMPARE = 8;          // 对比模式，显示对比图或原图

    static final int MODE_RESET = 1;

    /**
     * Zoom is clamped to minScale..minScale * MAX_SCALE, so an image fitted at 0.5 can reach 2.0.
     */
    static final float MAX_SCALE = 4f;      // 最大的放大倍数

    /**
     * Static, so every instance shares them; setPaintSize overwrites baseBrushWidth, and any
     * instance that recomputes brush widths then uses the new value.
     */
    static float baseBrushWidth; // 基准画笔宽度（24dp转换为px）
    static int baseIconSize; // 基准图标大小（24dp转换为px）
    static int baseIconGap; // 基准图标间隔（8dp转换为px）

    int viewWidth;
    int viewHeight;
    /**
     * Displayed image size in screen pixels (bitmap size times scale), set by fitImage and
     * drawFitted and used to stop panning past the image edges.
     */
    float scaledWidth;
    float scaledHeight;
    /**
     * Pan step in screen pixels from the latest two-finger move; drawMoved adds it to
     * offsetX/offsetY.
     */
    float moveDx;
    float moveDy;
    /**
     * Screen position of the image's top-left corner; a screen x maps to image x as (x - offsetX)
     * / scale.
     */
    float offsetX;
    float offsetY;
    /**
     * scaleRatio is the factor of the latest zoom step, the current finger distance over
     * lastDistance; minScale is the fitted scale and the lower zoom bound.
     */
    float scaleRatio;
    float minScale;
    /**
     * Finger distance at the last applied zoom step, or when the second finger landed; zoom ratios
     * and shape scaling are measured against it.
     */
    double lastDistance;
    double startDistance;
    /**
     * Raw screen position of the painting finger, read by drawMagnifier.
     */
    float touchX;
    float touchY;
    Canvas tempCanvas; // 编辑时候的画布，对应tempBitmap；
    Canvas maskCanvas; // 遮罩的画布，遮罩编辑时候，调用processor的blend方法进行生成；
    Paint brushPaint; // 编辑画笔，用于处理状态遮罩；
    Paint maskPaint; // 遮罩画笔，用于对遮罩进行插入黑白色；
    Paint bitmapPaint; // 图像绘制画笔，用于生成遮罩结果图像；

    /**
     * currentShape is non-null from setCurrentShape until commitShape or an empty setCurrentShape.
     */
    MaskShapeRepository shapeManager;
    ShapeModel currentShape;
    private long lastTickTime;

    Paint edgePaint;          // 用于显示描边效果的画笔
    Paint backgroundPaint;    // 用于显示预览背景的画笔
    Paint outlinePaint;       // 小号描边画笔
    Paint shadowPaint;        // 阴影画笔
    Paint maskXferPaint;         // DST_IN混合画笔，用于按形状裁剪
    Paint clearPaint;         // 用于清除背景的画笔，避免背景颜色错误；

    /**
     * Pending stroke segment in image pixels; drawEditing draws it into the mask each frame and
     * restarts it at the last point.
     */
    Path strokePath;
    float lastX;
    float lastY;
    /**
     * Multiplier on every brush width; starts at 1.
     */
    float brushScale;

    /**
     * One dp in pixels as an int from dpToPx; preview, outline and layout sizes multiply it.
     */
    int density;

    BlendProcessor processor;

    /**
     * 140x90 dp, so it fills the 280x180 dp imageRect at double size.
     */
    Bitmap previewBitmap; // 用于显示预览效果的图像
    Canvas previewCanvas;
    /**
     * Maps bitmap pixels to the screen, scaling first and then translating by the offsets;
     * fitImage, drawFitted, drawMoved and drawImage rebuild it.
     */
    Matrix imageMatrix;

    Bitmap srcBitmap; // 编辑底图原图，用于编辑比较
    Bitmap dstBitmap; // 用于编辑的图像的原图；
    Bitmap tempBitmap; // 编辑过程中的结果图；直接跟随编辑效果放生变化，并且用于保存；
    Bitmap maskBitmap; // 遮罩编辑过程中的结果图；用于遮罩编辑；
    /**
     * Picks the brush and shape fill color: white for PAINT_SRC, black for PAINT_MASK.
     */
    EditTool maskMode;

    TouchListener touchListener;

    int mode;

    /**
     * pinchCenter is the current finger midpoint, the fixed point when drawFitted zooms.
     * pinchStart is the midpoint at the previous move and is the base of the pan step; -1 in both
     * means none is recorded.
     */
    float pinchCenterX, pinchCenterY;
    float pinchStartX;
    float pinchStartY;

    /**
     * Half the side of the square magnifier, in pixels; initDimensions replaces the 80 with 36 dp.
     */
    private int magnifierRadius= 80;
    boolean isReady = true;
    /**
     * Gates two-finger zoom and pan and the pinch setup when the second finger lands.
     */
    boolean canZoom;
    /**
     * Screen pixels per image pixel.
     */
    float scale;
    boolean isDrawable;
    /**
     * Whether the magnifier sits in the top-left corner; otherwise it sits top-right.
     */
    boolean magnifierLeft;
    /**
     * Screen box for the brush preview, 280x180 dp and centered, set in onLayout.
     */
    Rect imageRect ;
    /**
     * Wavy sample stroke in previewBitmap coordinates, drawn with edgePaint to preview the brush.
     */
    Path iconPath ;
    /**
     * Touch goes to handleTouch only while this is true and compare mode is off.
     */
    public boolean isEditing = false;

    private Context context;
    /**
     * Range 1..100; the blur radius is blurLevel / 120 of the stroke width. setPaintSize reads it,
     * so the default 36 applies until setPaintBlur runs.
     */
    private int blurLevel = 36;
    private int sizeLevel = 36;


    /**
     * Preview box size in dp, multiplied by density in onLayout.
     */
    final int baseWidth = 280;
    final int baseHeight = 180;

    /**
     * Cleared by loadBitmaps so the next idle draw calls fitImage once.
     */
    boolean isFitted = false;
    /**
     * Requests a blend on the next idle draw; onDraw clears it after that draw.
     */
    boolean needsRefresh = false;

    /**
     * True while the comparison is shown, which also blocks touch editing.
     */
    private boolean isPreviewMode = false;
    /**
     * initDimensions needs context for the processor, and it sets density, which initPaints uses
     * for outline widths. Both run after the fields above because setPaintSize reads scale and
     * brushScale. release() runs while every bitmap is still null, so here it only clears the
     * canvases and the drawing cache.
     */
    public MaskEditView(Context context) {
        super(context, null);
        this.canZoom = true;
        this.scale = 1f;
        this.isDrawable = true;
        this.magnifierLeft = true;
        this.imageRect = new Rect();
        this.iconPath = new Path();
        this.imageMatrix = new Matrix();
        this.pinchStartX = -1;
        this.pinchStartY = -1;
        this.brushScale = 1f;
        this.shapePath = new Path();
        this.context = context;
        release();
        initDimensions(context);
        initPaints();
    }

    /**
     * Loads the pair at once; the boolean result of loadBitmaps is dropped, so a failed load
     * leaves the view without working bitmaps.
     */
    public MaskEditView(Context context, Bitmap bitmap, Bitmap mask) {
        this(context);
        loadBitmaps(bitmap, mask);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setIsEdit(boolean isEdit)
    {
        this.isEditing = isEdit;
    }

    /**
     * bg becomes srcBitmap and sets the size of the working bitmaps; pic becomes dstBitmap.
     * Loading the same pair again only requests a blend. Otherwise old bitmaps are recycled unless
     * reused in the new pair, and release later recycles the new ones. Returns false on null or
     * recycled input, or when the working bitmaps cannot be allocated, and in that case srcBitmap
     * and dstBitmap are already replaced.
     */
    public boolean loadBitmaps(Bitmap bg, Bitmap pic)
    {
        if (null == bg || bg.isRecycled() || pic == null || pic.isRecycled()) {
            return false;
        }
        if (srcBitmap == bg && dstBitmap == pic) {
            refresh();
            return true;
        }
        // Recycling is skipped when the old bitmap is one of the new ones, for example when the
        // two swap roles.
        if (this.srcBitmap != null && pic != this.srcBitmap && bg != this.srcBitmap) {
            this.srcBitmap.recycle();
        }
        if (this.dstBitmap != null && pic != this.dstBitmap && bg != this.dstBitmap) {
            this.dstBitmap.recycle();
        }
        this.srcBitmap = bg;
        this.dstBitmap = pic;
        System.gc();
        // tempBitmap and maskBitmap are created again when missing, recycled or of another size.
        if (!ensureBitmaps(bg.getWidth(), bg.getHeight())) {
            return false;
        }
        // Resets the view so the next draw, in MODE_INIT, fits the new image and refills the
        // result and the mask.
        this.strokePath = new Path();
        this.moveDx = 0f;
        this.moveDy = 0f;
        this.scale = 1;
        this.mode = MODE_INIT;
        this.isFitted = false;
        invalidate();
        return true;
    }

    /**
     * Keeps working bitmaps that already have the right size, so they keep their pixels until
     * MODE_INIT refills them. An allocation failure, including OutOfMemoryError, returns false; a
     * bitmap created before the failure is kept.
     */
    private boolean ensureBitmaps(int width, int height) {
        try {
            if (tempBitmap == null || tempBitmap.isRecycled()
                    || tempBitmap.getWidth() != width || tempBitmap.getHeight() != height) {
                tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                tempCanvas = new Canvas(tempBitmap);
            }
            if (maskBitmap == null || maskBitmap.isRecycled()
                    || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
                maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                maskCanvas = new Canvas(maskBitmap);
            }
            return true;
        } catch (Exception e) {
            return false;
        } catch (Error e) {
            return false;
        }
    }

    /**
     * brushPaint is a round-capped white stroke; maskPaint and edgePaint start as copies of it and
     * inherit its style, joins and caps. maskPaint draws into the mask and edgePaint only into the
     * brush preview. clearPaint erases to transparent, and maskXferPaint keeps the destination
     * only where the source is opaque.
     */
    private void initPaints() {
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.brushPaint.setDither(true);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setColor(Color.WHITE);
        this.maskPaint = new Paint(this.brushPaint);
        this.edgePaint = new Paint(this.brushPaint);
        this.edgePaint.setColor(Color.WHITE);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(getResources().getColor(R.color.md_black_0));
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.shadowPaint = new Paint(this.outlinePaint);
        // shadowPaint copied outlinePaint's style; from here their widths and colors are set
        // apart, a 2 dp shadow under a 1 dp outline for shape boxes.
        this.shadowPaint.setStrokeWidth((float) (this.density * 2));
        this.shadowPaint.setColor(1275068416);
        this.outlinePaint.setStrokeWidth((float) (this.density * 1));
        this.outlinePaint.setColor(-1711276033);
        this.maskXferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maskXferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Applies the default size 36 and blur 36 to all three brush paints.
        setPaintSize(this.sizeLevel);
    }

    /**
     * Makes the next idle draw run the blend again, for example after the mask changed without a
     * stroke.
     */
    public void refresh() {
        this.needsRefresh = true;
        invalidate();
    }

    /**
     * Sets the static base sizes, density and the magnifier size from dp, and creates the blend
     * processor and the 140x90 dp preview bitmap with its canvas.
     */
    private void initDimensions(Context context) {
        baseBrushWidth = (float) DisplayUtils.dpToPx(context, 24f);
        baseIconSize = DisplayUtils.dpToPx(context, 24f);
        baseIconGap = DisplayUtils.dpToPx(context, 8f);
        magnifierRadius = DisplayUtils.dpToPx(context, 36f);
        this.density = DisplayUtils.dpToPx(context, 1f);
        processor = ProcessorFactory.create(this.context);
        this.previewBitmap = Bitmap.createBitmap(this.density * 140, this.density * 90, Bitmap.Config.ARGB_8888);
        if (this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
            this.previewCanvas = new Canvas(this.previewBitmap);
        }
    }

    /**
     * Applies a level to one brush property and switches to MODE_CONFIG, whose draw shows the
     * sample stroke with the new settings; any other key only switches the mode. hidePaintPreview
     * returns to the normal draw.
     */
    public void showPaintPreview(String paintConfig, int level) {
        if ("CONFIG_SIZE".equals(paintConfig)) {
            setPaintSize(level);
        } else if ("CONFIG_ALPHA".equals(paintConfig)) {
            setPaintAlpha(level);
        } else if ("CONFIG_BLUR".equals(paintConfig)) {
            setPaintBlur(level);
        }
        this.mode = MODE_CONFIG;
        invalidate();
    }

    public void hidePaintPreview() {
        this.mode = MODE_IDLE;
        invalidate();
    }

    /**
     * Level 1..100 maps linearly to 2..81.2 dp, so level 36 gives 8 * 35 / 10 + 2 = 30 dp. Mask
     * strokes are divided by scale because the mask is in image pixels and is shown enlarged by
     * scale: at scale 2 a 60 px brush draws 30 image pixels and still looks 60 px wide. edgePaint
     * is half width and not divided, since the preview bitmap is shown at double size.
     */
    public void setPaintSize(int level) {
        level = clampValue(1, 100, level);
        baseBrushWidth = (float) DisplayUtils.dpToPx(this.context, (8f * (level - 1)) / 10f + 2f);

        this.brushPaint.setStrokeWidth((baseBrushWidth / this.scale) * this.brushScale);
        this.maskPaint.setStrokeWidth((baseBrushWidth / this.scale) * this.brushScale);
        this.edgePaint.setStrokeWidth((baseBrushWidth / 2f) * this.brushScale);
        float brushBlurRadius = (((float) this.blurLevel) / 120) * this.brushPaint.getStrokeWidth();
        float edgeBlurRadius = (((float) this.blurLevel) / 120) * this.edgePaint.getStrokeWidth();
        // The blur radius has a floor of 2 px: blur level 1 on a 60 px stroke gives 0.5, which is
        // raised to 2.
        if (brushBlurRadius < 2f) {
            brushBlurRadius = 2f;
        }
        if (edgeBlurRadius < 2f) {
            edgeBlurRadius = 2f;
        }
        BlurMaskFilter brushBlur = new BlurMaskFilter(brushBlurRadius, BlurMaskFilter.Blur.NORMAL);
        BlurMaskFilter edgeBlur = new BlurMaskFilter(edgeBlurRadius, BlurMaskFilter.Blur.NORMAL);
        this.brushPaint.setMaskFilter(brushBlur);
        this.maskPaint.setMaskFilter(brushBlur);
        this.edgePaint.setMaskFilter(edgeBlur);
    }

    /**
     * Integer math maps level to alpha: 50 gives 127, 100 gives 255 and 1 gives 2.
     * updateBrushColor keeps this alpha when it changes the mask color.
     */
    public void setPaintAlpha(int alphaLevel) {
        int alpha = (clampValue(1, 100, alphaLevel) * 255) / 100;
        this.brushPaint.setAlpha(alpha);
        this.maskPaint.setAlpha(alpha);
        this.edgePaint.setAlpha(alpha);
    }

    /**
     * Stores the level for later setPaintSize calls and derives the radii from the current widths,
     * so level 60 on a 60 px stroke gives 30 px.
     */
    public void setPaintBlur(int blurLevel) {
        int level = clampValue(1, 100, blurLevel);
        this.blurLevel = level;
        float brushBlurRadius = (((float) this.blurLevel) / 120) * this.brushPaint.getStrokeWidth();
        float edgeBlurRadius = (((float) this.blurLevel) / 120) * this.edgePaint.getStrokeWidth();
        if (brushBlurRadius < 2f) {
            brushBlurRadius = 2f;
        }
        if (edgeBlurRadius < 2f) {
            edgeBlurRadius = 2f;
        }
        BlurMaskFilter brushBlur = new BlurMaskFilter(brushBlurRadius, BlurMaskFilter.Blur.NORMAL);
        BlurMaskFilter edgeBlur = new BlurMaskFilter(edgeBlurRadius, BlurMaskFilter.Blur.NORMAL);
        this.brushPaint.setMaskFilter(brushBlur);
        this.maskPaint.setMaskFilter(brushBlur);
        this.edgePaint.setMaskFilter(edgeBlur);
    }

    /**
     * Switches between the comparison image and the normal draw; while it is shown, onTouchEvent
     * skips editing.
     */
    public void showOriginal(boolean show) {
        Log.d("demo4","flag:"+show);
        this.mode = show ? MODE_COMPARE : MODE_IDLE;
        this.isPreviewMode = show;
        Log.d("demo4","currentStatus:"+this.mode);
        invalidate();
    }

    /**
     * Bounds level to [min, max]; the min check runs first, so with min > max the result is max.
     */
    private int clampValue(int min, int max, int level) {
        if (level < min) {
            level = min;
        }
        if (level > max) {
            return max;
        }
        return level;
    }

    /**
     * Each fill case falls through into the paint case below it. FILL_SRC copies srcBitmap in,
     * turns the mask white and selects the black PAINT_MASK brush. FILL_MASK copies dstBitmap,
     * turns the mask black and selects the white PAINT_SRC brush.
     */
    public void setMask(EditorConfig.EditTool tool) {
        switch (tool) {
            case FILL_SRC:
                fillMask(true);
            case PAINT_MASK:
                maskMode = EditorConfig.EditTool.PAINT_MASK;
                break;
            case FILL_MASK:
                fillMask(false);
            case PAINT_SRC:
                maskMode = EditorConfig.EditTool.PAINT_SRC;
                break;
            default:
                break;
        }
        updateBrushColor();
    }

    /**
     * Inverse of imageMatrix for x: with offsetX 100 and scale 2, screen x 300 maps to image x
     * 100. A zero scale gives 0.
     */
    public float toImageX(float x) {
        return this.scale != 0f ? (x - this.offsetX) / this.scale : 0f;
    }

    public float toImageY(float y) {
        return this.scale != 0f ? (y - this.offsetY) / this.scale : 0f;
    }

    /**
     * Sets the result and the mask to one extreme: tempBitmap becomes a copy of the chosen bitmap,
     * and maskBitmap is filled white for srcBitmap or black for dstBitmap. It needs the canvases
     * created by a successful loadBitmaps. Setting MODE_IDLE here is what ends MODE_INIT after its
     * first draw.
     */
    private void fillMask(boolean fillSrc) {
        Bitmap fillBitmap;
        if (fillSrc) {
            fillBitmap = srcBitmap;
        } else {
            fillBitmap = dstBitmap;
        }
        if (fillBitmap == null || fillBitmap.isRecycled()) {
            return;
        }
        // Clearing first keeps transparent parts of the copied bitmap from showing the old result.
        tempCanvas.drawPaint(this.clearPaint);
        tempCanvas.drawBitmap(fillBitmap, 0.0f, 0.0f, null);
        maskCanvas.drawColor(fillSrc ? Color.WHITE : Color.BLACK);
        this.mode = MODE_IDLE;
        invalidate();
    }

    /**
     * Runs only on size changes. Centers the 280x180 dp preview box and rebuilds iconPath: four
     * quadratic curves from (25, 45) dp to (115, 45) dp, inside the 140x90 dp preview bitmap.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            // Negative when the view is smaller than the box, which then overhangs both sides.
            int previewLeft = (this.viewWidth - (this.density * this.baseWidth)) / 2;
            int previewTop = (this.viewHeight - (this.density * this.baseHeight)) / 2;
            this.imageRect.set(previewLeft, previewTop, (this.density * this.baseWidth) + previewLeft, (this.density * this.baseHeight) + previewTop);
            this.iconPath.reset();
            this.iconPath.moveTo((float) ((this.density * 50) / 2), (float) ((this.density * 90) / 2));
            this.iconPath.quadTo((float) ((this.density * 75) / 2), (float) ((this.density * 75) / 2), (float) ((this.density * 95) / 2), (float) ((this.density * 75) / 2));
            this.iconPath.quadTo((float) ((this.density * 115) / 2), (float) ((this.density * 75) / 2), (float) ((this.density * 140) / 2), (float) ((this.density * 90) / 2));
            this.iconPath.quadTo((float) ((this.density * 165) / 2), (float) ((this.density * 105) / 2), (float) ((this.density * 185) / 2), (float) ((this.density * 105) / 2));
            this.iconPath.quadTo((float) ((this.density * 205) / 2), (float) ((this.density * 105) / 2), (float) ((this.density * 230) / 2), (float) ((this.density * 90) / 2));
        }
    }



    /**
     * While editing outside compare mode, every event goes to handleTouch; otherwise the base View
     * handles it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(isEditing && !isPreviewMode)
        {
            return handleTouch(event);
        }
        else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Returns true for every event, so the view receives the rest of the gesture. Touch points
     * become image pixels as (x - offset) / scale before they reach the stroke methods. isScaling
     * is set when a second finger lands and blocks painting for the rest of the gesture; only the
     * next ACTION_DOWN clears it.
     */
    public boolean handleTouch(MotionEvent event) {
        boolean zoomStepApplied = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                // ACTION_DOWN comes with the first finger, so a stroke starts on every new touch;
                // in shape mode this records the drag start.
                if (event.getPointerCount() == 1) {
                    beginStroke((event.getX() - offsetX) / scale, (event.getY() - offsetY) / scale);
                    isScaling = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Painting or shape dragging; drawEditing uses the new stroke or the new curX/curY
                // on each frame.
                if (event.getPointerCount() == 1 && !isScaling) {
                    this.mode = MODE_EDIT;
                    this.touchX = event.getX();
                    this.touchY = event.getY();
                    continueStroke((this.touchX - this.offsetX) / this.scale, (this.touchY - this.offsetY) / this.scale);
                    invalidate();
                } else if (event.getPointerCount() == 2 && isShapeMode) {
                    mode = MODE_EDIT;
                    updateShapeTransform(event);
                    invalidate();
                } else if (event.getPointerCount() == 2) {
                    if (canZoom) {
                        float cx = (event.getX(0) + event.getX(1)) / 2;
                        float cy = (event.getY(0) + event.getY(1)) / 2;
                        if (pinchStartX == -1 && pinchStartY == -1) {
                            recordPinchStart(event);
                        }
                        // The pan step is the midpoint's movement since the previous move. On each
                        // axis the step is dropped, not clamped, if it would pull the left or top
                        // edge into the view or the right or bottom edge inside it. With offsetX
                        // -50, a step of 80 gives 30 > 0 and is dropped. An image narrower than
                        // the view has a positive offset, so it does not pan.
                        this.moveDx = cx - this.pinchStartX;
                        this.moveDy = cy - this.pinchStartY;
                        if ((offsetX + moveDx) > 0)     // 以左边缘点为中心向左（右）移动
                        {
                            moveDx = 0;
                        } else if (viewWidth - (offsetX + moveDx) > scaledWidth)   // 以右边缘点为中心向右（左）移动
                        {
                            moveDx = 0;
                        }

                        if ((offsetY + moveDy) > 0)     // 以上边缘点为中心向上（下）移动
                        {
                            moveDy = 0;
                        } else if (viewHeight - (offsetY + moveDy) > scaledHeight)   // 以下边缘点为中心向下（上）移动
                        {
                            moveDy = 0;
                        }
                        computePinchCenter(event);
                        // A growing finger distance means zoom in.
                        double distance = distance(event);
                        if (distance > lastDistance) {
                            this.mode = MODE_ZOOM_IN;
                        } else {
                            this.mode = MODE_ZOOM_OUT;
                        }
                        // Zooms only while scale is not at the bound in that direction. With
                        // minScale 0.5, scale 1.8 and a ratio of 1.25, the result 2.25 is clamped
                        // to 2.0. At a bound the move becomes a pure pan, and lastDistance is
                        // kept, so the next ratio is measured from the last applied step.
                        if ((this.mode == MODE_ZOOM_IN && this.scale < this.minScale * MAX_SCALE)
                                || (this.mode == MODE_ZOOM_OUT && this.scale > this.minScale)) {
                            this.scaleRatio = (float) (distance / this.lastDistance);
                            this.scale *= this.scaleRatio;
                            if (this.scale > this.minScale * MAX_SCALE) {
                                this.scale = this.minScale * MAX_SCALE;
                            } else if (this.scale < this.minScale) {
                                this.scale = this.minScale;
                            }
                        } else {
                            zoomStepApplied = false;
                            this.mode = MODE_PAN_ONLY;
                        }
                        invalidate();
                        if (zoomStepApplied) {
                            this.lastDistance = distance;
                        }
                        // This midpoint becomes the base for the next pan step.
                        recordPinchStart(event);
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                // Bakes the shape's current scale, angle and position into its baselines and
                // zeroes the drag offsets.
                endStroke();
                // After a pinch, lifting the last finger does not reset the mode or the pinch
                // start. Stroke segments not yet drawn go into the mask, and the idle draw blends.
                if (!isScaling) {
                    if (this.mode == MODE_EDIT && !isShapeMode) {
                        maskCanvas.drawPath(strokePath, maskPaint);
                        this.needsRefresh = true;
                    }
                    this.mode = MODE_IDLE;
                    invalidate();
                    this.pinchStartX = -1f;
                    this.pinchStartY = -1f;
                }
                break;
            // getPointerCount includes the finger going down, so 2 means the second finger just
            // landed; this records the baselines for the zoom ratio and the shape rotation.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && canZoom) {
                    lastDistance = distance(event);
                    startDistance = lastDistance;
                    startAngle = angleOf(event);
                    isScaling = true;
                }
                break;
            // The count still includes the finger going up, so 2 means one finger remains. The
            // pinch ends and the midpoint is forgotten so the next pinch does not jump.
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2 && canZoom) {
                    this.mode = MODE_IDLE;
                    invalidate();
                    this.pinchStartX = -1f;
                    this.pinchStartY = -1f;
                }
                break;
        }
        return true;
    }
    /**
     * Stroke start and current point in whole image pixels, clamped to the bitmap; their
     * difference is the shape drag offset in drawShapeBitmap.
     */
    int downX = 0, downY = 0;
    int curX = 0, curY = 0;
    /**
     * Angle of the finger line when the second finger landed.
     */
    float startAngle = 0;
    boolean isScaling = false;
    /**
     * Each mode draws tempBitmap in its own way; only MODE_IDLE runs a pending blend.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (this.mode) {
            // fitImage sets scale and offsets. setMask(FILL_MASK) resets the result and the mask
            // and switches to idle for the next frame, and the brush widths are then set for the
            // fitted scale.
            case MODE_INIT:
                fitImage();
                setMask(EditorConfig.EditTool.FILL_MASK);
                this.brushPaint.setStrokeWidth((baseBrushWidth / this.scale) * this.brushScale);
                this.maskPaint.setStrokeWidth((baseBrushWidth / this.scale) * this.brushScale);
                drawImage(canvas, false);
                drawMoved(canvas);
                drawFitted(canvas);
                break;
            // Zoom frames apply the pan step first, then rescale about the pinch center.
            case MODE_ZOOM_IN:
            case MODE_ZOOM_OUT:
                drawMoved(canvas);
                drawFitted(canvas);
                break;
            case MODE_PAN_ONLY:
            {
                drawMoved(canvas);
            }
            break;
            case MODE_EDIT:
            {
                drawEditing(canvas);
            }
            break;
            // Fits once after a load, then blends if requested.
            case MODE_IDLE:
                if (!isFitted) {
                    fitImage();
                }
                drawImage(canvas, this.needsRefresh);
                this.needsRefresh = false;
                break;
            case MODE_CONFIG:
                drawPreview(canvas);
                break;
            case MODE_COMPARE:
                drawCompare(canvas);
                break;
        }
    }


    private void updateShapeTransform(MotionEvent event) {
        if (currentShape != null) {
            double endDistance = distance(event);
            float distanceRatio = (float) (endDistance / lastDistance);
            // The new scale is the baseline baseScale times the ratio of the current finger distance
            // to the distance at the second touch, clamped to 0.4..2.0. The rotation is applied
            // the same way, as the baseline minus the change in angle. Both baselines are set in
            // endStroke.
            currentShape.scaleX = currentShape.baseScale * distanceRatio;
            currentShape.scaleX = Math.max(0.4f, currentShape.scaleX);
            currentShape.scaleX = Math.min(2.0f, currentShape.scaleX);
            // angleOf uses atan2(dx, dy), which changes by the negative of atan2(dy, dx), so
            // subtracting its change turns the shape the same way the fingers turn.
            currentShape.angle = currentShape.baseAngle - (angleOf(event) - startAngle);
        }
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, with x and y swapped in atan2: a
     * vertical line gives 0 or 180 and a horizontal one gives ±90.
     */
    private float angleOf(MotionEvent event) {
        float lineX = event.getX(0) - event.getX(1);
        float lineY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(lineX, lineY));
    }

    /**
     * Draws the sample stroke with edgePaint's current width, alpha and blur over the background
     * in previewBitmap. It then shows the current result, with the preview stretched over the
     * center box at double size.
     */
    private void drawPreview(Canvas canvas) {
        if (this.previewCanvas != null) {
            this.previewCanvas.drawPaint(this.clearPaint);
            this.previewCanvas.drawPaint(this.backgroundPaint);
            this.previewCanvas.drawPath(this.iconPath, this.edgePaint);
        }
        canvas.drawBitmap(this.tempBitmap, this.imageMatrix, null);
        if (!(this.previewBitmap == null || this.previewBitmap.isRecycled())) {
            canvas.drawBitmap(this.previewBitmap, null, this.imageRect, null);
        }
    }

    /**
     * Shows compareBitmap when it is set and not recycled, otherwise srcBitmap, both placed with
     * the current imageMatrix.
     */
    private void drawCompare(Canvas canvas) {
        if (compareBitmap != null && !compareBitmap.isRecycled()) {
            canvas.drawBitmap(compareBitmap, imageMatrix, null);
        } else {
            canvas.drawBitmap(srcBitmap, imageMatrix, null);
        }
    }

    //笔
    private void beginStroke(float x, float y) {
        // The magnifier goes back to the left at each stroke. The drag start is clamped to
        // 0..width inclusive, so x = -12 becomes 0.
        magnifierLeft = true;
        strokePath.reset();
        strokePath.moveTo(x, y);
        lastX = x;
        lastY = y;
        curX = downX = clampRange((int) x, 0, srcBitmap.getWidth());
        curY = downY = clampRange((int) y, 0, srcBitmap.getHeight());
    }


    /**
     * Bounds value to [min, max]; unlike clampValue, the argument order is value, min, max.
     */
    private int clampRange(int value, int min, int max) {
        return Math.max(Math.min(value, max), min);
    }

    /**
     * curX/curY follow every move for shape dragging. The path grows only after a move of 4 image
     * pixels on either axis, which thins out points; each segment is a quadratic with the midpoint
     * as control and the new point as end.
     */
    private void continueStroke(float x, float y) {
        curX = clampRange((int) x, 0, srcBitmap.getWidth());
        curY = clampRange((int) y, 0, srcBitmap.getHeight());
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            strokePath.quadTo((lastX + x) / 2, (lastY + y) / 2, x, y);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Runs on every finger lift. Zeroing the down and current points zeroes the drag offset, and
     * copying the translation into the pivot keeps the shape where it was dropped; the next
     * gesture scales, rotates and drags from these baselines.
     */
    private void endStroke() {
        curX = curY = 0;
        downX = downY = 0;
        if (null != currentShape) {
            currentShape.baseScale = currentShape.scaleX;
            currentShape.baseAngle = currentShape.angle;
            currentShape.pivotX = currentShape.translateX;
            currentShape.pivotY = currentShape.translateY;
        }
    }

    // 编辑之中需要处理绘图区域、编辑区域的结果图；
    private void drawEditing(Canvas canvas) {
        // In shape mode the mask is copied into tempBitmap and the shape is drawn on it without
        // re-rendering. tempBitmap is then both the mask and the target of the blend, and
        // maskBitmap stays unchanged until commitShape. Without a shape, this only draws the
        // existing result, so one finger does not paint.
        if (isShapeMode) {
            if (null != currentShape) {
                tempCanvas.drawBitmap(maskBitmap, 0, 0, null);
                // 绘制形状效果
                drawShapeBitmap(tempCanvas, false);
                processor.blend(srcBitmap, dstBitmap, tempBitmap, tempBitmap, 0);
                canvas.drawBitmap(tempBitmap, imageMatrix, null);
                drawShapeOutline(canvas);
            } else {
                canvas.drawBitmap(tempBitmap, imageMatrix, null);
            }

        } else {
            // Only the segments added since the last frame go into the mask, and the path then
            // restarts at the last point, so the mask builds the stroke up without drawing any
            // part twice.
            maskCanvas.drawPath(strokePath, maskPaint);
            processor.blend(srcBitmap, dstBitmap, maskBitmap, tempBitmap, 0);
            strokePath.reset();
            strokePath.moveTo(lastX, lastY);
            canvas.drawBitmap(tempBitmap, imageMatrix, null);
            drawMagnifier(canvas);
        }
    }

    /**
     * Logs milliseconds since the previous call; the first call logs the raw current time because
     * lastTickTime starts at 0.
     */
    private void logTick(String msg) {
        long currTime = System.currentTimeMillis();
        Log.d("ralralia-tick", msg + ":" + (currTime - lastTickTime));
        lastTickTime = currTime;
    }

    /**
     * Shows a square of side 2 * magnifierRadius in a top corner with the view around the finger
     * at the view's own scale, a dark disc with a green ring at the finger, and a white frame. The
     * square moves to the other top corner when the finger enters the corner it covers.
     */
    private void drawMagnifier(Canvas canvas) {
        Path clipSquare = new Path();
        clipSquare.addRect(0, 0, magnifierRadius * 2, magnifierRadius * 2, Path.Direction.CW);
        float imageTop = offsetY;
        float imageBottom = imageTop + tempBitmap.getHeight() * scale;
        float imageLeft = offsetX;
        float imageRight = imageLeft + tempBitmap.getWidth() * scale;
        float fingerX = touchX,fingerY = touchY,centerX = touchX,centerY = touchY;

        //手指滑过放大镜所在区域，放大镜坐标切换到右上脚
        if (touchX < magnifierRadius * 2 && touchY < magnifierRadius * 2 && magnifierLeft) {
            magnifierLeft = false;
        }
        //手指滑过右上角，放大镜坐标切换到左上脚
        else if (touchX > (canvas.getWidth() - magnifierRadius * 2) && touchY < magnifierRadius * 2 && !magnifierLeft) {
            magnifierLeft = true;
        }
        // 靠近图片边缘时，放大区域的中心限制在图片之内
        if (touchY < magnifierRadius + imageTop || touchY > imageBottom - magnifierRadius || touchX < magnifierRadius + imageLeft || touchX > imageRight - magnifierRadius) {
            if (touchY < magnifierRadius + imageTop) {
                // With imageTop 100, radius 72 and touchY 130, centerY becomes 172, so the top of
                // the square meets the top of the image.
                centerY = touchY + (imageTop + magnifierRadius - touchY);
            }
            if (touchY > imageBottom - magnifierRadius) {
                centerY = touchY - (touchY - imageBottom + magnifierRadius);
            }
            if (touchX < magnifierRadius + imageLeft) {
                centerX = touchX + (magnifierRadius + imageLeft - touchX);
            }
            if (touchX > imageRight - magnifierRadius) {
                centerX = touchX - (touchX - imageRight + magnifierRadius);
            }
        }
        //绘制放大区域的图片
        if (magnifierLeft) {
            // Moves the origin to the chosen corner before clipping.
            canvas.translate(0, 0);
        } else {
            canvas.translate(canvas.getWidth() - magnifierRadius * 2, 0);
        }
        canvas.clipPath(clipSquare);
        // Shifts the canvas so the image point (centerX, centerY) sits at the center of the clipped square.
        canvas.translate(magnifierRadius - centerX * 1f, magnifierRadius - centerY * 1f);
        canvas.drawBitmap(tempBitmap, imageMatrix, null);

        // The finger marker uses the finger position, not the clamped center, so near an edge it
        // sits off center in the square.
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(getResources().getColor(R.color.edit_mosaicdark));
        p.setStyle(Paint.Style.FILL);
        canvas.drawCircle(fingerX, fingerY, magnifierRadius / 2, p);

        p.setColor(getResources().getColor(R.color.visual_color_green));
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(4f);
        canvas.drawCircle(fingerX, fingerY, magnifierRadius / 2, p);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(2.5f);
        p.setColor(Color.WHITE);
        // The frame is drawn 1 px inside the border of the clipped square.
        canvas.drawRect(new RectF(centerX - magnifierRadius + 1f, centerY - magnifierRadius + 1f, centerX + magnifierRadius - 1f, centerY + magnifierRadius - 1f), p);
    }

    /**
     * Rescales after a zoom step. Brush widths follow the new scale; an axis narrower than the
     * view is centered, and a wider one is zoomed about the pinch center and kept covering the
     * view. With offsetX -100, pinch center 300 and ratio 1.2, left is -120 - 60 = -180, so the
     * image point under x = 300 stays there. The narrower-than-view test uses scaledWidth from
     * before this step.
     */
    private void drawFitted(Canvas canvas) {
        brushPaint.setStrokeWidth((baseBrushWidth / scale) * brushScale);
        maskPaint.setStrokeWidth((baseBrushWidth / scale) * brushScale);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        float imageWidth = tempBitmap.getWidth() * scale;
        float imageHeight = tempBitmap.getHeight() * scale;
        float left = 0f, top = 0f;
        if (scaledWidth < viewWidth)     // 居中
        {
            left = (viewWidth - imageWidth) / 2;
        } else   // 居中缩放
        {
            left = offsetX * scaleRatio + pinchCenterX * (1 - scaleRatio);
            if (left > 0)     // 以左边缘点为中心向左（右）移动
            {
                left = 0;
            } else if (viewWidth - left > imageWidth)   // 以右边缘点为中心向右（左）移动
            {
                left = viewWidth - imageWidth;
            }
        }
        if (scaledHeight < viewHeight) {
            top = (viewHeight - imageHeight) / 2;
        } else {
            top = offsetY * scaleRatio + pinchCenterY * (1 - scaleRatio);
            if (top > 0) {
                top = 0;
            } else if (viewHeight - top > imageHeight) {
                top = viewHeight - imageHeight;
            }
        }
        imageMatrix.postTranslate(left, top);
        offsetX = left;
        offsetY = top;
        scaledWidth = imageWidth;
        scaledHeight = imageHeight;
        canvas.drawBitmap(tempBitmap, imageMatrix, null);
    }

    /**
     * Adds the pan step to the offsets, which keep the moved position, and draws.
     */
    private void drawMoved(Canvas canvas) {
        imageMatrix.reset();
        float left = offsetX + moveDx;
        float top = offsetY + moveDy;
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(left, top);

        offsetX = left;
        offsetY = top;

        canvas.drawBitmap(tempBitmap, imageMatrix, null);
    }

    /**
     * Sets minScale to the scale that fits the whole bitmap in the view, centered on the free
     * axis, and starts scale there. A bitmap that already fits is enlarged: 1000x500 in a
     * 1080x1920 view gets min(1.08, 3.84) = 1.08 and top = (1920 - 540) / 2 = 690. Without a
     * tempBitmap it returns early and leaves isFitted false, so the next idle draw tries again.
     */
    private void fitImage() {
        if (tempBitmap == null) {
            return;
        }
        offsetX = offsetY = 0;
        scale = minScale = 1f;
        imageMatrix.reset();
        int w = tempBitmap.getWidth();
        int h = tempBitmap.getHeight();
        float fitScale, left, top;
        if (w <= viewWidth && h <= viewHeight) {
            float widthScale, heightScale;
            widthScale = viewWidth / (w * 1F);
            heightScale = viewHeight / (h * 1F);
            if (widthScale > heightScale)    // Y大百分比开始压缩
            {
                fitScale = heightScale;
            } else     // X百分比大开始压缩
            {
                fitScale = widthScale;
            }
            imageMatrix.postScale(scale, scale);
            top = (viewHeight - fitScale * h) / 2;
            left = (viewWidth - fitScale * w) / 2;
            imageMatrix.postTranslate(left, top);
            minScale = fitScale;
            scale = minScale;
            offsetX = left;
            offsetY = top;
            scaledWidth = w * minScale;
            scaledHeight = h * minScale;
        } else {
            // 大比例缩放
            if (w / (float) viewWidth > h / (float) viewHeight) {
                // Scales by the axis that overflows more: 2000x1000 in 1080x1920 compares 1.85
                // with 0.52 and scales by width, 1080 / 2000 = 0.54.
                float widthScale = viewWidth / (w * 1F);    // 缩放到宽度大小
                imageMatrix.postScale(widthScale, widthScale);
                top = (viewHeight - widthScale * h) / 2;    // 居中
                imageMatrix.postTranslate(0, top);
                offsetY = top;
                minScale = widthScale;
                this.scale = minScale;
            } else  // 缩放到高度大小，居中
            {
                float heightScale = viewHeight / (h * 1F);
                imageMatrix.postScale(heightScale, heightScale);
                left = (viewWidth - heightScale * w) / 2;
                imageMatrix.postTranslate(left, 0);
                offsetX = left;
                minScale = heightScale;
                this.scale = minScale;
            }
            scaledWidth = w * minScale;
            scaledHeight = h * minScale;
        }
        this.isFitted = true;
    }

    /**
     * setColor also replaces the alpha, so alpha is read before and restored after. A null
     * maskMode defaults to PAINT_MASK. The pending path is dropped so no old segment is drawn in
     * the new color.
     */
    private void updateBrushColor() {
        if (maskMode == null) {
            maskMode = EditTool.PAINT_MASK;
        }
        if (maskMode == EditTool.PAINT_SRC) {
            int alpha = maskPaint.getAlpha();
            maskPaint.setColor(Color.WHITE);
            Log.d("demo3","PAINT_SRC set1:"+maskPaint.getAlpha());
            maskPaint.setAlpha(alpha);
            Log.d("demo3","PAINT_SRC set2:"+maskPaint.getAlpha());
        } else if (maskMode == EditTool.PAINT_MASK) {
            int alpha = maskPaint.getAlpha();
            maskPaint.setColor(Color.BLACK);
            maskPaint.setAlpha(alpha);
            Log.d("demo3","PAINT_MASK set:"+maskPaint.getAlpha());
        }
        if (strokePath != null) {
            strokePath.reset();
        }
    }

    /**
     * While a shape is placed, the shape is re-rendered at its current scale, drawn over a copy of
     * the mask and blended on every call, then its outline is drawn. Otherwise the matrix is
     * rebuilt from scale and offsets, and the blend runs only when needsUpdate is set.
     */
    private void drawImage(Canvas canvas, boolean needsUpdate) {
        if (isShapeMode && currentShape != null) {
            tempCanvas.drawBitmap(maskBitmap, 0, 0, null);
            drawShapeBitmap(tempCanvas, true);
            processor.blend(srcBitmap, dstBitmap, tempBitmap, tempBitmap, 0);
            canvas.drawBitmap(tempBitmap, imageMatrix, null);
            drawShapeOutline(canvas);
        } else {
            imageMatrix.reset();
            imageMatrix.postScale(scale, scale);
            imageMatrix.postTranslate(offsetX, offsetY);
            if (needsUpdate) {
                processor.blend(srcBitmap, dstBitmap, maskBitmap, tempBitmap, 0);
            }
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                canvas.drawBitmap(tempBitmap, imageMatrix, null);
            }
        }
    }


    /**
     * Distance between the first two pointers; offsets of 3 and 4 give 5.
     */
    private double distance(MotionEvent event) {
        float x = Math.abs(event.getX(0) - event.getX(1));
        float y = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt((x * x) + (y * y));
    }

    /**
     * Current midpoint, used as the fixed point when drawFitted zooms.
     */
    private void computePinchCenter(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        pinchCenterX = (x1 + x2) / 2;
        pinchCenterY = (y1 + y2) / 2;
    }

    /**
     * Same midpoint, stored as the base for the next pan step.
     */
    private void recordPinchStart(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        pinchStartX = (x1 + x2) / 2;
        pinchStartY = (y1 + y2) / 2;
    }

    /**
     * Returns a new ARGB_8888 copy of the current result that stays valid after the view recycles
     * its own bitmaps; null when there is no result.
     */
    public Bitmap getResultBitmap() {
        Bitmap bitmap = null;
        if (this.tempBitmap != null) {
            bitmap = Bitmap.createBitmap(this.tempBitmap.getWidth(), this.tempBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawBitmap(this.tempBitmap, 0.0f, 0.0f, null);
        }
        return bitmap;
    }

    /**
     * Returns the working result itself, which changes with further edits and is recycled by
     * release.
     */
    public Bitmap getTempBitmap() {
        return tempBitmap;
    }


    public Bitmap getDstBitmap() {
        return dstBitmap;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    /**
     * Recycles every bitmap the view holds, including the loaded pair and any compareBitmap handed
     * in, and releases the shape. A bitmap that is already recycled keeps its reference. The next
     * loadBitmaps creates new working bitmaps.
     */
    public void release() {
        tempCanvas = null;
        maskCanvas = null;
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
            srcBitmap = null;
        }
        if (dstBitmap != null && !dstBitmap.isRecycled()) {
            dstBitmap.recycle();
            dstBitmap = null;
        }
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
            tempBitmap = null;
        }
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (compareBitmap != null && !compareBitmap.isRecycled()) {
            compareBitmap.recycle();
            compareBitmap = null;
        }
        if (null != currentShape) {
            currentShape.release();
        }
        destroyDrawingCache();
    }
    // =============================================
    // 编辑形状功能相关
    // =============================================
    Bitmap compareBitmap;           // 对比显示用的图像
    /**
     * Routes two-finger moves and drawing to the shape being placed.
     */
    boolean isShapeMode;         // 是否显示形态编辑

    /**
     * Reused path for the shape's outline box.
     */
    Path shapePath;

    public void setCompareBitmap(Bitmap compareBitmap) {
        this.compareBitmap = compareBitmap;
    }

    /**
     * Without a current shape, shape mode only shows the existing result, and one finger does not
     * paint.
     */
    public void setDrawShape(boolean draw) {
        isShapeMode = draw;
    }

    public boolean isShapeMode() {
        return isShapeMode;
    }

    public void setShapeManager(MaskShapeRepository manager) {
        this.shapeManager = manager;
    }

    // 设置当前形状样式，为空时清除当前形状
    public void setCurrentShape(String shapeName) {
        // An empty name ends shape mode without writing the shape into the mask. A new name keeps
        // the shape's position, scale and angle and swaps only its drawing, which the next idle
        // draw renders because drawImage rebuilds. A missing or released shape is created at
        // srcBitmap's size, so a bitmap must be loaded.
        if (TextUtils.isEmpty(shapeName)) {
            if (currentShape != null) {
                currentShape.release();
                currentShape = null;
                mode = MODE_IDLE;
            }
            isShapeMode = false;
            // The blend runs again, so a previewed shape leaves the result.
            refresh();
        } else {
            if (currentShape == null || currentShape.released) {
                currentShape = new ShapeModel(shapeName, srcBitmap.getWidth(), srcBitmap.getHeight());
                isShapeMode = true;
                mode = MODE_IDLE;
                invalidate();
            } else {
                currentShape.name = shapeName;
                isShapeMode = true;
                mode = MODE_IDLE;
                invalidate();
            }
        }

    }

    // 提交当前形状更改
    public void commitShape() {
        // Renders the shape again and writes it into the mask, so it remains after the shape is
        // released; shape mode stays on.
        if (null != currentShape) {
            drawShapeBitmap(maskCanvas, true);
            if (currentShape != null) {
                currentShape.release();
            }
            currentShape = null;
            mode = MODE_IDLE;
            invalidate();
        }
    }

    /**
     * Draws the current shape onto the canvas in image pixels. When rebuild is set, or it has
     * never been rendered, the drawing is loaded again by name and rendered at the current scale,
     * and any failure there returns false. The position is the drag offset plus the pivot, clamped
     * so the shape's center stays within the image.
     */
    private boolean drawShapeBitmap(Canvas canvas, boolean rebuild) {
        if (null == shapeManager || null == currentShape) {
            return false;
        }
        //生成矢量图形
        if (currentShape.svgDrawing == null || rebuild) {
            try {
                if (null != currentShape.bitmap) {
                    currentShape.bitmap.recycle();
                }
                currentShape.svgDrawing = shapeManager.findShape(currentShape.name).loadSvg();
                currentShape.bitmap = createShapeBitmap(currentShape);
                currentShape.matrix = new Matrix();
            } catch (Exception e) {
                return false;
            } catch (Error e) {
                return false;
            }
        }
        if (currentShape.bitmap != null && !currentShape.bitmap.isRecycled()) {
            //半径
            float radiusX = currentShape.bitmap.getWidth() / 2f;
            float radiusY = currentShape.bitmap.getHeight() / 2f;
            currentShape.translateX = (curX - downX) + currentShape.pivotX;
            currentShape.translateX = Math.max(currentShape.translateX, 0);
            currentShape.translateX = Math.min(currentShape.translateX, srcBitmap.getWidth());
            currentShape.translateY = (curY - downY) + currentShape.pivotY;
            currentShape.translateY = Math.max(currentShape.translateY, 0);
            currentShape.translateY = Math.min(currentShape.translateY, srcBitmap.getHeight());
            // The bitmap was rendered at scale zoom, so the matrix applies only the change since
            // then: rendered at 1.0 and now 1.5 gives 1.5, and after a rebuild at 1.5 it gives
            // 1.0. Rotation and scaling act about the bitmap center, then the center moves to the
            // translate point.
            float zoom = currentShape.scaleX / currentShape.zoom;
            currentShape.matrix.reset();
            currentShape.matrix.postRotate(currentShape.angle, radiusX, radiusY);
            currentShape.matrix.postScale(zoom, zoom, radiusX, radiusY);
            currentShape.matrix.postTranslate(currentShape.translateX - radiusX, currentShape.translateY - radiusY);
            canvas.drawBitmap(currentShape.bitmap, currentShape.matrix, bitmapPaint);
            return true;
        }
        return false;
    }

    /**
     * Maps the shape bitmap's corners through its own matrix and then imageMatrix into screen
     * pixels and draws the rotated box, wide shadow first and thin outline on top. It needs a
     * current shape with a bitmap and matrix.
     */
    private void drawShapeOutline(Canvas canvas) {
        int w = currentShape.bitmap.getWidth();
        int h = currentShape.bitmap.getHeight();
        float[] corners = {
                0, 0,                   // 左上顶点
                w, 0,           // 右上顶点
                w, h,         // 右下顶点
                0, h          // 左下顶点
        };
        currentShape.matrix.mapPoints(corners);
        imageMatrix.mapPoints(corners);
        shapePath.reset();
        shapePath.moveTo(corners[6], corners[7]);
        shapePath.lineTo(corners[0], corners[1]);
        shapePath.lineTo(corners[2], corners[3]);
        shapePath.lineTo(corners[4], corners[5]);
        shapePath.lineTo(corners[6], corners[7]);
        canvas.drawPath(shapePath, shadowPaint);
        canvas.drawPath(shapePath, outlinePaint);
    }

    /**
     * Renders the drawing as a square, fills a new square with the brush color for maskMode, and
     * uses DST_IN so that color stays only where the rendered shape is opaque, scaled by its
     * alpha. Records the render scale in zoom. Returns null when the square cannot be allocated.
     */
    private Bitmap createShapeBitmap(ShapeModel model) {
        if (null == model) return null;
        Bitmap bitmap = null;
        // The shorter side is halved with integer division before the float multiply: 1000x800 at
        // scaleX 1.2 gives 400 * 1.2 = 480.
        int size = (int) (Math.min(srcBitmap.getWidth(), srcBitmap.getHeight()) / 2 * model.scaleX);
        model.zoom = model.scaleX;
        Bitmap shape = model.svgDrawing.renderBitmap(size, size);
        try {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return bitmap;
        } catch (Error e) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        if (maskMode == EditTool.PAINT_SRC) {
            canvas.drawColor(Color.WHITE);
        } else {
            canvas.drawColor(Color.BLACK);
        }
        canvas.drawBitmap(shape, 0, 0, maskXferPaint);
        shape.recycle();
        return bitmap;
    }

    /**
     * Told when an editing gesture starts and ends; handleTouch calls it only while editing is on.
     */
    public interface TouchListener {
        void onTouchDown();
        void onTouchUp();
    }
}
