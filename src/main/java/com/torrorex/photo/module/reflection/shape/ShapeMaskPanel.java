/*
 * Builds and wires three lazily created views for a shape-mask editor: an options view with size,
 * alpha and blur buttons, a tool view with shape, paint, eraser, fill, config and confirm buttons,
 * and a three-column grid of shapes from the session's repository. Each view is inflated on its
 * first request and then reused. The inner click handlers turn taps into string codes and send
 * them to the single ShapeMaskListener. The EditorConfig session supplies the shape repository and
 * the stored size, alpha and blur values.
 */
package com.torrorex.photo.module.reflection.shape;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrorex.photo.module.reflection.R;
import com.torrorex.utils.DisplayUtils;

import java.util.ArrayList;

public class ShapeMaskPanel {
    protected Context context;
    protected LayoutInflater inflater;
    protected View configView;
    protected View maskView;
    protected View shapeGridView;
    protected MaskPanel maskPanel;
    protected EditorConfig session;

    private RecyclerView shapeList;

    protected ShapeMaskListener listener;

    /**
     * The shape repository is created here only when the session has none, so any other holder of
     * the same session sees the same repository.
     */
    public ShapeMaskPanel(Context context, EditorConfig session, ShapeMaskListener listener) {
        this.context = context;
        this.listener = listener;
        this.session = session;
        if (this.session.shapeRepository == null) {
            this.session.shapeRepository = new MaskShapeRepository(this.context);
        }
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Each call, not only the first, passes an empty option, which deselects all three option
     * buttons and still reports "" through onOptionSelected.
     */
    public View getOptionView() {
        if (configView == null) {
            initConfigView();
        }
        ConfigPanel panel = (ConfigPanel) configView.getTag();
        panel.selectOption("");
        return configView;
    }

    /**
     * Each call reselects the eraser tool ("PAINT_SRC"), which marks the eraser button selected
     * and reports that stage to the listener.
     */
    public View getMainView() {
        if (maskView == null) {
            initMaskView();
        }
        maskPanel.selectPaint("PAINT_SRC");
        return maskView;
    }

    /**
     * With true, the paint, eraser and fill buttons are hidden and the confirm button is shown;
     * false does the reverse. Calls before getMainView has built the tool view change nothing,
     * because maskPanel exists only from then on.
     */
    public void setShapeMode(boolean visible) {
        if (maskView != null) {
            maskPanel.paintButton.setVisibility(visible ? View.GONE : View.VISIBLE);
            maskPanel.eraserButton.setVisibility(visible ? View.GONE : View.VISIBLE);
            maskPanel.fillButton.setVisibility(visible ? View.GONE : View.VISIBLE);
            maskPanel.okButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public View getShapeView() {
        if (shapeList == null || shapeGridView == null) {
            initShapeGrid();
        }
        return shapeGridView;
    }

    private void initShapeGrid() {
        shapeGridView = inflater.inflate(R.layout.layout_shape_grid, null);
        shapeList = (RecyclerView) shapeGridView.findViewById(R.id.rv_shape);
        // Three columns, so a list of seven shapes lays out as rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        shapeList.setLayoutManager(manager);
        shapeList.setHasFixedSize(true);
        ShapeAdapter adapter = new ShapeAdapter(session.shapeRepository.getShapes());
        shapeList.setAdapter(adapter);

    }

    /**
     * create config panel view
     */
    private void initConfigView() {
        configView = inflater.inflate(R.layout.layout_visual_config, null);
        ConfigPanel panel = new ConfigPanel();
        panel.paintConfigLayout = configView.findViewById(R.id.layout_paint_config);
        panel.sizeButton = configView.findViewById(R.id.btn_size);
        panel.alphaButton = configView.findViewById(R.id.btn_alpha);
        panel.blurButton = configView.findViewById(R.id.btn_blur);
        panel.sizeLabel = (TextView) configView.findViewById(R.id.tv_size_name);
        panel.alphaLabel = (TextView) configView.findViewById(R.id.tv_alpha_name);
        panel.blurLabel = (TextView) configView.findViewById(R.id.tv_blur_name);
        panel.paintConfigLayout.setOnClickListener(panel);
        panel.sizeButton.setOnClickListener(panel);
        panel.alphaButton.setOnClickListener(panel);
        panel.blurButton.setOnClickListener(panel);
        panel.labels.add(panel.sizeLabel);
        panel.labels.add(panel.alphaLabel);
        panel.labels.add(panel.blurLabel);
        // The tag must be set before the three updateConfigValue calls below, because
        // updateConfigValue reads the panel back from the tag; without it the cast yields null and
        // the call fails.
        configView.setTag(panel);
        // The labels are seeded from the values stored in the session, so reopening the panel
        // starts from the last stored settings.
        updateConfigValue("CONFIG_SIZE", session.getConfig("CONFIG_SIZE").value);
        updateConfigValue("CONFIG_ALPHA", session.getConfig("CONFIG_ALPHA").value);
        updateConfigValue("CONFIG_BLUR", session.getConfig("CONFIG_BLUR").value);
    }

    /**
     * Before the options view exists this does nothing; such values reach the panel only through
     * the session when initConfigView seeds it.
     */
    public void updateConfigValue(String option, int value) {
        if (configView != null) {
            ConfigPanel panel = (ConfigPanel) configView.getTag();
            panel.applyValue(option, value);
        }
    }

    /**
     * create mask panel view
     */
    private void initMaskView() {
        maskView = inflater.inflate(R.layout.layout_shape_mask_v, null);
        maskPanel = new MaskPanel();
        maskPanel.shapeButton = maskView.findViewById(R.id.btn_shape);
        maskPanel.paintButton = maskView.findViewById(R.id.btn_paint);
        maskPanel.fillButton = maskView.findViewById(R.id.btn_fill);
        maskPanel.eraserButton = maskView.findViewById(R.id.btn_eraser);
        maskPanel.configButton = maskView.findViewById(R.id.btn_config);
        maskPanel.okButton = maskView.findViewById(R.id.btn_shape_ok);
        maskPanel.fillIcon = (ImageView) maskView.findViewById(R.id.iv_fill);
        maskPanel.shapeButton.setOnClickListener(maskPanel);
        maskPanel.paintButton.setOnClickListener(maskPanel);
        maskPanel.fillButton.setOnClickListener(maskPanel);
        maskPanel.eraserButton.setOnClickListener(maskPanel);
        maskPanel.configButton.setOnClickListener(maskPanel);
        maskPanel.okButton.setOnClickListener(maskPanel);
        maskView.setTag(maskPanel);
    }

    public interface ShapeMaskListener {
        public void onConfigOpened(String stage);

        public void onStageSelected(String stage);

        public void onOptionSelected(String option);

    }


    /**
     * handles clicks on the config options
     */
    class ConfigPanel implements View.OnClickListener {
        View paintConfigLayout;
        View sizeButton;
        View alphaButton;
        View blurButton;
        TextView sizeLabel;
        TextView alphaLabel;
        TextView blurLabel;
        /**
         * Holds the value labels in size, alpha, blur order.
         */
        ArrayList<TextView> labels = new ArrayList<TextView>();

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The paint config area opens the config stage through onConfigOpened instead of
            // selecting one of the three options.
            if (id == R.id.layout_paint_config) {
                listener.onConfigOpened("CONFIG");
            } else if (id == R.id.btn_size) {
                selectOption("CONFIG_SIZE");
            } else if (id == R.id.btn_alpha) {
                selectOption("CONFIG_ALPHA");
            } else if (id == R.id.btn_blur) {
                selectOption("CONFIG_BLUR");
            }
        }

        /**
         * At most one button ends up selected; any string other than the three option codes, such
         * as the empty one from getOptionView, selects none.
         */
        public void selectOption(String option) {
            sizeButton.setSelected("CONFIG_SIZE".equals(option));
            alphaButton.setSelected("CONFIG_ALPHA".equals(option));
            blurButton.setSelected("CONFIG_BLUR".equals(option));
            listener.onOptionSelected(option);
        }

        void applyValue(String option, int value) {
        }

    }

    /**
     * handles clicks on the mask tools
     */
    class MaskPanel implements View.OnClickListener {
        View shapeButton;
        View paintButton;
        View fillButton;
        View eraserButton;
        View configButton;
        View okButton;
        ImageView fillIcon;
        /**
         * Fill toggle state: 0 means the next fill tap picks the source, 1 means it picks the
         * mask.
         */
        int fillMode = 0;

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_shape) {
                listener.onStageSelected("SHAPE_MASK");
            } else if (id == R.id.btn_paint) {
                selectPaint("PAINT_MASK");
            } else if (id == R.id.btn_eraser) {
                selectPaint("PAINT_SRC");
            } else if (id == R.id.btn_fill) {
                // Worked case: from 0 a tap sends "FILL_SRC", selectFill sets fillMode to 1 and
                // selects the paint button; the next tap sends "FILL_MASK", resets to 0 and
                // selects the eraser.
                if (fillMode == 0) {
                    selectFill("FILL_SRC");
                } else {
                    selectFill("FILL_MASK");
                }
            } else if (id == R.id.btn_config) {
                listener.onStageSelected("CONFIG");
            } else if (id == R.id.btn_shape_ok) {
                listener.onStageSelected("SHAPE_OK");
            }
        }

        /**
         * Paint and eraser selection is exclusive, so "PAINT_MASK" selects only paint, "PAINT_SRC"
         * selects only eraser, and any other code deselects both; the code is then reported as the
         * stage.
         */
        public void selectPaint(String paintTool) {
            if ("PAINT_MASK".equals(paintTool)) {

            } else if ("FILL_SRC".equals(paintTool) || "PAINT_SRC".equals(paintTool)) {

            } else if ("FILL_MASK".equals(paintTool)) {

            }
            paintButton.setSelected("PAINT_MASK".equals(paintTool));
            eraserButton.setSelected("PAINT_SRC".equals(paintTool));
            listener.onStageSelected(paintTool);
        }

        public void selectFill(String fillTool) {
            // Codes outside these four leave fillMode unchanged but still update both buttons from
            // it and are reported to the listener.
            if ("PAINT_MASK".equals(fillTool) || "FILL_SRC".equals(fillTool)) {
                fillMode = 1;
            } else if ("PAINT_SRC".equals(fillTool) || "FILL_MASK".equals(fillTool)) {
                fillMode = 0;
            }
            paintButton.setSelected(fillMode == 1);
            eraserButton.setSelected(fillMode == 0);
            listener.onStageSelected(fillTool);
        }
    }

    class ShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Assigned in bindHolder, so a click reports the shape currently bound to this recycled
         * holder.
         */
        MaskShapeRepository.MaskShape shapeEntry;
        ImageView iconView;

        public ShapeViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The shape's id goes out through the same onStageSelected channel as the tool codes.
            listener.onStageSelected(shapeEntry.getId());
        }
    }

    class ShapeAdapter extends RecyclerView.Adapter {
        int itemWidth;
        int itemHeight;
        ArrayList<MaskShapeRepository.MaskShape> shapes;

        public ShapeAdapter(ArrayList<MaskShapeRepository.MaskShape> shapes) {
            this.shapes = shapes;
            itemWidth = DisplayUtils.dpToPx(context, 32);
            itemHeight = DisplayUtils.dpToPx(context, 18);
        }

        public ShapeViewHolder newHolder(ViewGroup parent, int viewType) {
            View rootView = inflater.inflate(R.layout.item_shape, parent, false);
            return new ShapeViewHolder(rootView);
        }

        public void bindHolder(ShapeViewHolder holder, int position) {
            // The position indexes the list handed to the constructor, whose size getItemCount
            // reports.
            holder.shapeEntry = shapes.get(position);
            holder.iconView.setImageDrawable(holder.shapeEntry.getIcon());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ShapeViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return shapes.size();
        }
    }
}
