/*
 * Hosts a photo editor that applies a water-reflection effect to a cached source image and lets
 * the user paint or place shapes on a mask over the result. initResources prepares three bitmaps
 * of the same size (source, reflection and result). applyReflection regenerates the reflection
 * through ArtProcess and composites it into the result, which MaskEditView displays alongside the
 * source. Two tabs swap the bottom and option panels: the effect tab lists seven styles and a flip
 * toggle, and the mask tab hosts ShapeMaskPanel, whose stage callbacks drive MaskEditView. A
 * shared seek bar edits whichever ConfigItem is current, and saving runs on a worker thread that
 * reports back through mainHandler to open ShareActivity.
 */
package com.torrorex.photo.module.reflection.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.torrorex.photo.module.cache.Cache;
import com.torrorex.photo.module.cache.CacheManager;
import com.torrorex.photo.module.reflection.R;
import com.torrorex.photo.module.reflection.bitmap.BitmapCache;
import com.torrorex.photo.module.reflection.shape.EditorConfig;
import com.torrorex.photo.module.reflection.shape.MaskEditView;
import com.torrorex.photo.module.reflection.shape.ShapeMaskPanel;
import com.torrorex.photo.module.reflection.util.MediaSaver;
import com.torrorex.photo.photosdk.ArtProcess;
import com.torrorex.utils.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ReflectionActivity extends BaseActivity {

    /**
     * Supplies the mask tab's bottom, option and shape views and reports the user's choices
     * through shapeMaskListener; it is built in initResources, so it stays null if that method
     * fails early.
     */
    ShapeMaskPanel shapeMaskPanel;

    /**
     * 中央工作区
     */
    MaskEditView maskEditView;
    RelativeLayout bottomLayout;

    /**
     * 选项面板
     */
    RelativeLayout optionLayout;
    RelativeLayout canvasLayout;

    /**
     * 涂抹选中区
     */
    RelativeLayout coverLayout;

    ImageView compareView;
    SeekBar seekBar;
    /**
     * 笔刷设置面板
     */
    View seekLayout;

    TextView effectTab;
    TextView maskTab;

    View effectPlusView;

    View reflectionButton;

    /**
     * Horizontal style list built in code rather than inflated; it is added to bottomLayout in
     * initViews and removed and re-added each time the effect tab is shown.
     */
    RecyclerView styleList;
    StyleAdapter styleAdapter;
    /**
     * Four dp converted to pixels in initViews, reused as the style list's margin on every side
     * whenever the effect tab rebuilds the bottom panel.
     */
    int margin;
    /**
     * Each entry is both the thumbnail asset name and, parsed as an integer, the style number
     * passed to ArtProcess; filled on the handler's thread by fillStyleNames.
     */
    ArrayList<String> styleNames = new ArrayList<>();
    /**
     * Edits whichever ConfigItem showConfigItem made current; the bar runs from 0 to max minus
     * min, so the stored value is progress plus min.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // setProgress calls made by showConfigItem report fromUser false and are skipped, so
            // opening an item never changes its value.
            if (fromUser) {
                // For an item with min 1 and max 30, progress 14 becomes value 15.
                currentConfig.value = seekBar.getProgress() + currentConfig.min;
                shapeMaskPanel.updateConfigValue(currentConfig.key, currentConfig.value);

                // Brush keys only update a live preview while the thumb moves; the brush itself is
                // changed once, when the touch ends.
                if ("CONFIG_SIZE".equals(currentConfig.key)
                        || "CONFIG_ALPHA".equals(currentConfig.key)
                        || "CONFIG_BLUR".equals(currentConfig.key)) {
                    maskEditView.showPaintPreview(currentConfig.key, currentConfig.value);
                } else if (KEY_MAIN_HEIGHT.equals(currentConfig.key)) {
                    // The reflection height is applied on every step, so the image is regenerated
                    // while the thumb moves.
                    mainHeight = currentConfig.value;
                    applyReflection();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // On release, the final value goes to the brush; the reflection height key matches no
            // branch in applyPaintParam, so for it only the preview is cleared.
            applyPaintParam(currentConfig.key, currentConfig.value);
            maskEditView.hidePaintPreview();
        }
    };

    /**
     * An option key selects a ConfigItem from configItems; a key not in the map, such as the empty
     * string, gives null and hides the seek bar.
     */
    ShapeMaskPanel.ShapeMaskListener shapeMaskListener = new ShapeMaskPanel.ShapeMaskListener() {

        @Override
        public void onOptionSelected(String option) {
            EditorConfig.ConfigItem item = configItems.get(option);
            showConfigItem(item);
        }

        // Entering the config stage hides the option panel and the slider, puts MaskEditView back
        // into edit mode and clears any chosen shape.
        @Override
        public void onConfigOpened(String stage) {
            setVisibleWithAnimation(optionLayout, false);
            shapeMaskListener.onOptionSelected("");
            maskEditView.setIsEdit(true);

            maskEditView.setCurrentShape("");
            maskEditView.setDrawShape(false);
        }

        @Override
        public void onStageSelected(String stage) {
            // CONFIG shows the panel's option view and turns editing off while options are being
            // chosen.
            if ("CONFIG".equals(stage)) {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                optionLayout.removeAllViews();
                optionLayout.addView(shapeMaskPanel.getOptionView(), params);
                setVisibleWithAnimation(optionLayout, true);

                maskEditView.setIsEdit(false);
            } else if ("PAINT_SRC".equals(stage)
                    || "PAINT_MASK".equals(stage)
                    || "FILL_MASK".equals(stage)
                    || "FILL_SRC".equals(stage)) {
                // The paint and fill stage names are turned into a mask type by
                // EditorConfig.parseTypeKey before reaching MaskEditView.
                maskEditView.setMask(EditorConfig.parseTypeKey(stage));
            } else if ("SHAPE_MASK".equals(stage)) {
                // SHAPE_MASK opens the shape picker over the whole cover layer; it stays open
                // until a shape is picked, the cover is tapped or Back is pressed.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                coverLayout.removeAllViews();
                coverLayout.addView(shapeMaskPanel.getShapeView(), params);
                coverLayout.setVisibility(View.VISIBLE);
            } else if ("SHAPE_OK".equals(stage)) {
                // SHAPE_OK fixes the placed shape into the mask and stops shape drawing.
                shapeMaskPanel.setShapeMode(false);

                maskEditView.commitShape();
                maskEditView.setDrawShape(false);
            } else if (stage != null && stage.startsWith("MASK_SHAPE_ID")) {
                // Any stage starting with MASK_SHAPE_ID is taken as a shape id; after it is picked
                // the cover closes and the panel's shape mode follows what MaskEditView reports.
                maskEditView.setCurrentShape(stage);

                coverLayout.setVisibility(View.INVISIBLE);

                if (maskEditView.isShapeMode()) {
                    shapeMaskPanel.setShapeMode(true);
                } else {
                    shapeMaskPanel.setShapeMode(false);
                }

            }
        }
    };

    /**
     * Kept in configItems beside the brush keys so that the same seek bar edits the reflection
     * height.
     */
    private static final String KEY_MAIN_HEIGHT = "MAIN_HEIGHT";

    /**
     * 镜像
     */
    public static final int TYPE_MIRROR = 0;
    /**
     * 逆时针90
     */
    public static final int TYPE_ROTATE_CCW = 1;
    /**
     * 顺时针90
     */
    public static final int TYPE_ROTATE_CW = 2;

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper;
     * worker threads post here before touching views. Message 0 fills the style list, and message
     * 2 carries a saved file path to ShareActivity.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    fillStyleNames();
                    break;
                case 2:
                    String path = (String) msg.obj;
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("kind", "image");
                    startActivity(intent);
                    break;
                default:
                    break;

            }
        }
    };

    private Cache cache;
    private ImageLoader imageLoader;
    /**
     * 配置
     */
    private EditorConfig editorConfig;
    /**
     * Fitted copy of the cached image on white; the reflection and result bitmaps share its size,
     * so all three are drawn onto each other at the origin.
     */
    private Bitmap sourceBitmap;
    /**
     * Receives the generated reflection and is reset to the source before each ArtProcess call.
     */
    private Bitmap reflectionBitmap;

    /**
     * Source with the reflection drawn over it; MaskEditView was given this bitmap, so redrawing
     * it changes what is shown after refresh.
     */
    private Bitmap resultBitmap;
    private Canvas reflectionCanvas;
    private Canvas resultCanvas;

    private Paint bitmapPaint;
    /**
     * Separate paint used only for the reflection layer in drawResult.
     */
    private Paint overlayPaint;

    /**
     * 当前所选的选项卡
     */
    private String currentTab;
    /**
     * Items the seek bar can edit, keyed by option name: the three brush settings from
     * EditorConfig plus the reflection height.
     */
    private HashMap<String, EditorConfig.ConfigItem> configItems;
    /**
     * Item the seek bar is bound to; null while the seek layout is hidden.
     */
    private EditorConfig.ConfigItem currentConfig;

    /**
     * Passed to ArtProcess as its last argument; true until the flip button is selected, after
     * which it is always the opposite of the button's selected state.
     */
    boolean reflectOnTop = true;
    /**
     * Reflection height passed to ArtProcess; it changes only when the user moves the height
     * slider.
     */
    int mainHeight = 15;
    /**
     * Style number passed to ArtProcess, set from the tapped list entry.
     */
    int styleValue = 1;
    /**
     * Adapter index of the chosen style; -1 means no style is chosen yet, so no row shows its seek
     * indicator.
     */
    int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the source image cannot be prepared, the screen closes before any view is created.
        if (!initResources()) {
            finish();
        } else {
            initViews();
            loadStyles();
            initDrawView();
            // Starts on the effect tab; initDrawView must run first because switchTab calls into
            // maskEditView.
            switchTab("tv_effect");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each bitmap is recycled only if present and not already recycled; the canvases are
        // dropped so drawResult does nothing afterwards.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        resultCanvas = null;

        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        reflectionCanvas = null;

        if (reflectionBitmap != null && !reflectionBitmap.isRecycled()) {
            reflectionBitmap.recycle();
        }

        // maskEditView is null when initResources failed, since onCreate then skips initDrawView.
        if (maskEditView != null) {
            maskEditView.release();
        }
    }

    /**
     * Dispatch is by view id. Both seek arrows only hide the slider panel, and a click on the seek
     * layout itself matches an empty branch and does nothing.
     */
    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        if (v.getId() == R.id.tv_effect) {
            switchTab("tv_effect");
        } else if (v.getId() == R.id.tv_mask) {
            switchTab("tv_mask");
        } else if (v.getId() == R.id.iv_left) {
            finish();
        } else if (v.getId() == R.id.iv_seek_left) {
            seekLayout.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.iv_seek_right) {
            seekLayout.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.layout_seek) {
        } else if (v.getId() == R.id.layout_cover) {
            // Tapping outside the shape picker closes it and syncs the panel's shape mode with
            // MaskEditView, the same way picking a shape does.
            coverLayout.setVisibility(View.INVISIBLE);

            if (maskEditView.isShapeMode()) {
                shapeMaskPanel.setShapeMode(true);
            } else {
                shapeMaskPanel.setShapeMode(false);
            }

        }
    }

    /**
     * Returns false if any bitmap step throws, including errors such as running out of memory; in
     * that case nothing after the try block is set up.
     */
    private boolean initResources() {
        try {
            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

            // If loadBitmap returns null, the getWidth call below throws and the catch returns
            // false.
            cache = CacheManager.getInstance(context);
            Bitmap bmp = cache.loadBitmap(BitmapCache.SOURCE_CACHE);
            // computeFitSize gives the target width and height, and the cached image is stretched
            // into that rectangle.
            int[] fitSize = BitmapCache.computeFitSize(bmp.getWidth(), bmp.getHeight());
            Rect area = new Rect(0, 0, fitSize[0], fitSize[1]);
            sourceBitmap = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sourceBitmap);
            // The white fill comes first, so transparent pixels of the cached image become white
            // in the source.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bmp, null, area, bitmapPaint);

            // The full-size cached bitmap is freed once it has been scaled; only the fitted copy
            // is kept.
            bmp.recycle();
            // The reflection and result bitmaps start as copies of the source, so the first
            // display shows the plain photo.
            reflectionBitmap = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
            reflectionCanvas = new Canvas(reflectionBitmap);
            reflectionCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, bitmapPaint);

            resultBitmap = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(resultBitmap);
            resultCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, bitmapPaint);

        } catch (Exception | Error ex) {
            return false;
        }

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        editorConfig = new EditorConfig();
        shapeMaskPanel = new ShapeMaskPanel(context, editorConfig, shapeMaskListener);
        // Only these keys get a slider; any other option name looks up null.
        configItems = new HashMap<>();
        configItems.put("CONFIG_SIZE", editorConfig.getConfig("CONFIG_SIZE"));
        configItems.put("CONFIG_ALPHA", editorConfig.getConfig("CONFIG_ALPHA"));
        configItems.put("CONFIG_BLUR", editorConfig.getConfig("CONFIG_BLUR"));

        // The height item is built here rather than taken from EditorConfig; the slider starts
        // from this item's value, while the reflection uses mainHeight until the slider is moved.
        configItems.put(KEY_MAIN_HEIGHT, new EditorConfig.ConfigItem(KEY_MAIN_HEIGHT, "", 1, 30, 15));
        return true;
    }

    private void initViews() {
        setContentView(R.layout.activity_style_transform);

        optionLayout = (RelativeLayout) findViewById(R.id.layout_plus);
        bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
        canvasLayout = (RelativeLayout) findViewById(R.id.layout_canvas);
        coverLayout = (RelativeLayout) findViewById(R.id.layout_cover);
        compareView = (ImageView) findViewById(R.id.iv_compare);
        seekBar = (SeekBar) findViewById(R.id.pb_progress);
        effectTab = (TextView) findViewById(R.id.tv_effect);
        maskTab = (TextView) findViewById(R.id.tv_mask);
        seekLayout = findViewById(R.id.layout_seek);

        // Pressing and holding the compare icon shows the unedited image.
        compareView.setOnTouchListener(touchListener);

        styleList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        styleList.setLayoutManager(layoutManager);
        styleList.setHasFixedSize(true);
        styleAdapter = new StyleAdapter();
        styleList.setAdapter(styleAdapter);

        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        margin = DisplayUtils.dpToPx(context, 4.0F);
        listParams.setMargins(margin, margin, margin, margin);
        bottomLayout.addView(styleList, listParams);

        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        // Done saves whatever image MaskEditView currently produces, then opens the share screen.
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndShare(maskEditView.getResultBitmap());
            }
        });

        // Inflated without a parent; switchTab places it in optionLayout whenever the effect tab
        // is shown.
        effectPlusView = LayoutInflater.from(context).inflate(R.layout.layout_effect_plus, null);
        reflectionButton = effectPlusView.findViewById(R.id.btn_reflection);
        reflectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the button, inverts reflectOnTop with it and regenerates the
                // image.
                reflectionButton.setSelected(!reflectionButton.isSelected());
                reflectOnTop = !reflectionButton.isSelected();
                applyReflection();
            }
        });
    }

    private void initDrawView() {
        maskEditView = new MaskEditView(context);
        // Shows the source and result bitmaps; later redraws of resultBitmap appear after refresh.
        maskEditView.loadBitmaps(sourceBitmap, resultBitmap);
        maskEditView.setShapeManager(editorConfig.shapeRepository);
        // Hides the mask options while the user draws on the mask tab.
        maskEditView.setTouchListener(visibilityListener);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        canvasLayout.removeAllViews();
        canvasLayout.addView(maskEditView, params);
    }

    /**
     * Rebuilds the bottom and option panels for the chosen tab. Shape drawing and the chosen shape
     * are cleared first so no shape carries over between tabs; any other tab name changes nothing
     * beyond that.
     */
    private void switchTab(String tab) {
        maskEditView.setDrawShape(false);

        maskEditView.setCurrentShape("");
        if ("tv_effect".equals(tab)) {
            maskEditView.setIsEdit(false);
            currentTab = tab;
            effectTab.setTextColor(getResources().getColor(R.color.colorAccent));
            maskTab.setTextColor(getResources().getColor(R.color.colorAccentDark));
            LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            bottomParams.setMargins(margin, margin, margin, margin);
            bottomLayout.removeAllViews();
            bottomLayout.addView(styleList, bottomParams);

            LayoutParams optionParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            optionLayout.removeAllViews();
            optionLayout.addView(effectPlusView, optionParams);
            optionLayout.setVisibility(View.VISIBLE);
            // Passing the empty key hides the slider, which may still show a brush item from the
            // mask tab.
            shapeMaskListener.onOptionSelected("");
        } else if ("tv_mask".equals(tab)) {
            // The mask tab turns editing on, shows the panel's main and option views and starts
            // with shape mode off.
            maskEditView.setIsEdit(true);
            currentTab = tab;
            effectTab.setTextColor(getResources().getColor(R.color.colorAccentDark));
            maskTab.setTextColor(getResources().getColor(R.color.colorAccent));
            LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            bottomLayout.removeAllViews();
            bottomLayout.addView(shapeMaskPanel.getMainView(), bottomParams);
            shapeMaskListener.onOptionSelected("");

            LayoutParams optionParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            optionLayout.removeAllViews();
            optionLayout.addView(shapeMaskPanel.getOptionView(), optionParams);
            optionLayout.setVisibility(View.VISIBLE);
            shapeMaskPanel.setShapeMode(false);
        }
    }

    /**
     * Binds the shared slider to an item, or hides it for null. The range is shifted to start at
     * zero: min 1, max 30 and value 15 give max 29 and progress 14.
     */
    private void showConfigItem(EditorConfig.ConfigItem item) {
        currentConfig = item;
        if (currentConfig == null) {
            seekLayout.setVisibility(View.INVISIBLE);
        } else {
            seekBar.setMax(currentConfig.max - currentConfig.min);
            seekBar.setProgress(currentConfig.value - currentConfig.min);
            seekLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the result from scratch as white, then source, then reflection; it skips layers
     * whose bitmap is missing or recycled and does nothing once onDestroy has dropped the canvas.
     */
    private void drawResult() {
        if (resultCanvas != null) {
            resultCanvas.drawColor(Color.WHITE);
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                resultCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, bitmapPaint);
                if (reflectionBitmap != null && !reflectionBitmap.isRecycled()) {
                    resultCanvas.drawBitmap(reflectionBitmap, 0.0f, 0.0f, overlayPaint);
                }
            }
        }
    }

    /**
     * Sends a brush setting to MaskEditView; keys other than the three brush keys are ignored.
     */
    public void applyPaintParam(String key, int value) {
        if ("CONFIG_SIZE".equals(key)) {
            maskEditView.setPaintSize(value);
        } else if ("CONFIG_ALPHA".equals(key)) {
            maskEditView.setPaintAlpha(value);
        } else if ("CONFIG_BLUR".equals(key)) {
            maskEditView.setPaintBlur(value);
        }
    }

    /**
     * Posts message 0 from a worker thread, so the list is filled on the handler's thread after
     * onCreate returns.
     */
    private void loadStyles() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                mainHandler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Seven fixed style names; notifyDataSetChanged rebinds the list once they are in place.
     */
    private void fillStyleNames() {
        styleNames.clear();
        styleNames.add("1");
        styleNames.add("2");
        styleNames.add("3");
        styleNames.add("4");
        styleNames.add("5");
        styleNames.add("6");
        styleNames.add("7");
        styleAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The first Back press while the shape picker is open closes only the picker and consumes
        // the key; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && coverLayout.getVisibility() == View.VISIBLE) {
            coverLayout.setVisibility(View.INVISIBLE);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Press and hold on the compare icon: down shows the original, and up or cancel shows the edit
     * again. Returning true keeps the gesture on this view so the up event arrives.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    maskEditView.showOriginal(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    maskEditView.showOriginal(false);
                    break;
            }
            return true;
        }
    };

    /**
     * The option panel is hidden during a touch and restored afterwards only on the mask tab.
     */
    MaskEditView.TouchListener visibilityListener = new MaskEditView.TouchListener() {
        @Override
        public void onTouchDown() {
            if ("tv_mask".equals(currentTab)) {
                optionLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTouchUp() {
            if ("tv_mask".equals(currentTab)) {
                optionLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Regenerates the reflection for the current style, height and direction. reflectionBitmap is
     * reset to the source first so ArtProcess does not build on the previous result; drawResult
     * then composites it and refresh shows it.
     */
    private void applyReflection() {
        reflectionCanvas.drawColor(Color.WHITE);
        reflectionCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, bitmapPaint);
        ArtProcess.applyWaterReflection(context, sourceBitmap, reflectionBitmap, styleValue, mainHeight, reflectOnTop);
        drawResult();

        maskEditView.refresh();
        // Then shows the height slider so the new reflection can be adjusted.
        shapeMaskListener.onOptionSelected(KEY_MAIN_HEIGHT);
    }

    /**
     * One row of the style list; value and position are set on each bind and read on click.
     */
    class StyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        String value;
        int position;
        ImageView imageView;
        TextView textView;
        View foregroundView;
        RelativeLayout seekLayout;

        public StyleViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_iv);
            textView = (TextView) itemView.findViewById(R.id.tv_text);
            foregroundView = itemView.findViewById(R.id.view_fg);
            seekLayout = (RelativeLayout) itemView.findViewById(R.id.layout_seek);

            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (value != null) {
                // Tapping the chosen style again only reopens the height slider.
                if (selectedPosition == position) {
                    shapeMaskListener.onOptionSelected(KEY_MAIN_HEIGHT);
                } else {
                    // The old and new rows are rebound so the seek indicator moves; the bounds
                    // checks skip -1 and indices outside the list.
                    int oldPos = selectedPosition;
                    selectedPosition = position;
                    // Style names are digits, so parseInt yields the style number.
                    styleValue = Integer.parseInt(value);
                    applyReflection();
                    if (styleAdapter != null) {
                        if (oldPos > -1 && oldPos < styleNames.size()) {
                            styleAdapter.notifyItemChanged(oldPos);
                        }
                        if (position > -1 && position < styleNames.size()) {
                            styleAdapter.notifyItemChanged(position);
                        }
                    }
                    shapeMaskListener.onOptionSelected(KEY_MAIN_HEIGHT);
                }
            }
        }

        public boolean accepts(String name) {
            return true;
        }

        /**
         * Long presses are consumed and do nothing.
         */
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * Adapter over styleNames; every row uses the same layout.
     */
    class StyleAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater;

        StyleAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((StyleViewHolder) holder, position);
        }

        public StyleViewHolder createItemView(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_style_transform, parent, false);
            return new StyleViewHolder(view);
        }

        public void bindItem(StyleViewHolder holder, int position) {
            holder.value = styleNames.get(position);
            holder.position = position;
            // The tag holds the name whose thumbnail was requested, so rebinding a row to the same
            // name does not reload it; a new name shows the placeholder until its thumbnail loads.
            if (holder.imageView.getTag() == null || !holder.imageView.getTag().equals(holder.value)) {
                holder.imageView.setTag(holder.value);
                holder.imageView.setImageResource(R.drawable.bg_item);
                // Thumbnail path inside the app assets, reflection/ followed by the name and .jpg.
                final String uri = ImageDownloader.Scheme.ASSETS.wrap("reflection" + File.separator + holder.value + ".jpg");
                imageLoader.displayImage(uri, holder.imageView);
            }

            // The overlay and label are hidden on every row; only the seek indicator marks the
            // chosen style.
            holder.foregroundView.setVisibility(View.INVISIBLE);
            holder.textView.setVisibility(View.INVISIBLE);
            if (selectedPosition == position) {
                holder.seekLayout.setVisibility(View.VISIBLE);
            } else {
                holder.seekLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return styleNames.size();
        }

    }

    /**
     * Saving runs off the main thread; the path goes back through mainHandler (what 2) so the share
     * screen starts on the handler's thread. The file is named by MediaSaver with a .jpg suffix.
     * A file that cannot be written opens no share screen.
     */
    public void saveAndShare(final Bitmap bitmap) {
        // The full path sent back is the folder, a separator and the generated name.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String folderPath = MediaSaver.getExternalStoragePath() + "/photostudio/reflection/image_save";
                String name = MediaSaver.generateFileName() + ".jpg";
                if (!MediaSaver.saveBitmap(context, bitmap, folderPath, name)) {
                    return;
                }

                // mainHandler matches message 2 and starts ShareActivity with this path and kind
                // image.
                Message message = new Message();
                message.what = 2;
                message.obj = folderPath + File.separator + name;
                mainHandler.sendMessage(message);
            }
        }.start();
    }
}
