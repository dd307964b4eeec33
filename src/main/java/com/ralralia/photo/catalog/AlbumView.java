/*
 * Draws each slot of an album grid. SlotView calls drawSlot with an index; the view fetches that
 * entry from an AlbumDataLoader, picks a texture, and layers video, GIF, liked and selection or
 * highlight marks on top. setMediaSet swaps the loader, and its DataListener turns loader
 * callbacks into SlotView redraws and item-count updates. Highlight state is set from outside and
 * cleared inside drawing once the highlight finishes. drawSlot, pauseLoading and resumeLoading
 * dereference dataLoader directly, so a non-null media set must be installed before they run.
 */
package com.ralralia.photo.catalog;

import com.torrorex.photo.module.picker.R;
import com.ralralia.photo.app.AbstractGalleryActivity;
import com.ralralia.photo.data.MediaAlbum;
import com.ralralia.photo.data.Path;
import com.ralralia.photo.texture.ColorTexture;
import com.ralralia.photo.texture.RenderTarget;
import com.ralralia.photo.texture.ResourceTexture;
import com.ralralia.photo.texture.Texture;
import com.ralralia.photo.texture.TileTexture;
import com.ralralia.photo.texture.TiledTexture;
import com.ralralia.photo.ui.GLView;
import com.ralralia.photo.ui.SelectionManager;
import com.ralralia.photo.ui.SlotView;

public class AlbumView extends GLView {
    /**
     * Passed to AlbumDataLoader as its size argument when a media set is installed.
     */
    private static final int SLOT_SIZE = 96;
    private static final String TAG = "AlbumView";
    private final AbstractGalleryActivity activity;
    private final SlotView slotView;
    private final SelectionManager selectionManager;
    private final ColorTexture placeholderTexture;
    private final int placeholderColor;
    private AlbumDataLoader dataLoader;
    private boolean highlightPending;
    /**
     * A value of -1 means no slot is highlighted, and requestHighlight then does nothing.
     */
    private int highlightIndex = -1;
    private Path selectedPath = null;
    private SlotFilter visibilityFilter;
    private boolean selectionActive;
    private ResourceTexture likedTexture;

    public interface SlotFilter {
        boolean accept(int index);
    }

    public AlbumView(AbstractGalleryActivity activity, SlotView slotView,
                     SelectionManager selectionManager, int placeholderColor) {
        super(activity);
        this.activity = activity;
        this.slotView = slotView;
        this.selectionManager = selectionManager;
        this.placeholderColor = placeholderColor;

        placeholderTexture = new ColorTexture(placeholderColor);
        placeholderTexture.setSize(1, 1);
        likedTexture = new ResourceTexture(activity, R.drawable.btn_liked);
    }

    public void setHighlightIndex(int index) {
        if (this.highlightIndex != index) {
            this.highlightIndex = index;
            slotView.requestRender();
        }
    }

    /**
     * Arms the pending flag only when an index is set. drawSlotOverlay then draws the highlight
     * border on that slot each frame until isHighlightFinished, and then clears both fields.
     */
    public void requestHighlight() {
        if (highlightIndex != -1) {
            highlightPending = true;
            slotView.requestRender();
        }
    }

    public void setSelectedPath(Path path) {
        // The comparison is by reference, so an equal but distinct Path object still triggers a
        // redraw.
        if (selectedPath != path) {
            selectedPath = path;
            slotView.requestRender();
        }
    }

    public void setMediaSet(MediaSet mediaSet) {
        // The old loader's listener is detached so its callbacks stop reaching this view. The slot
        // count is set to 0 before any replacement is installed, so a null mediaSet leaves an
        // empty grid.
        if (dataLoader != null) {
            dataLoader.setListener(null);
            slotView.notifyItemChanged(0);
            dataLoader = null;
        }
        if (mediaSet != null) {
            dataLoader = new AlbumDataLoader(activity, mediaSet, SLOT_SIZE);
            dataLoader.setListener(new DataListener());
            // SlotView receives the new set's item count, for example 120 slots for a 120-item
            // set.
            slotView.notifyItemChanged(mediaSet.getCount());
        }
    }

    // A tiled texture that is not ready yet is treated as missing.
    private static Texture resolveTexture(Texture texture) {
        if (texture instanceof TiledTexture
                && !((TiledTexture) texture).isFullyUploaded())
            return null;
        return texture;
    }

    /**
     * The result is a bit set. Bit 0x2 is added when a fully uploaded TileTexture was drawn, and
     * it is also the value drawSlotOverlay returns while a highlight is pending. Slots rejected by
     * the filter, or with no loaded entry, return 0 and draw nothing.
     */
    @Override
    public int drawSlot(RenderTarget target, int index, int offset, int x, int y) {
        int state = 0;
        if (visibilityFilter != null && !visibilityFilter.accept(index))
            return state;
        AlbumDataLoader.AlbumEntry entry = dataLoader.getEntry(index);
        if (entry == null)
            return state;
        // Example trace: on frame 1 the tiled texture is not uploaded yet, so the placeholder is
        // drawn and dirty is set. On frame 2 the texture is ready while dirty is still set, so the
        // entry's texture is replaced by a new TileTexture built from the placeholder colour and
        // thumbSize, and dirty is cleared. Later frames draw that stored texture.
        Texture content = resolveTexture(entry.texture);
        if (content == null) {
            content = placeholderTexture;
            entry.dirty = true;
        } else if (entry.dirty) {
            entry.dirty = false;
            content = new TileTexture(placeholderColor, entry.thumbSize);
            entry.texture = content;
        }
        drawTexture(target, content, x, y, entry.rotation);
        if (content instanceof TileTexture
                && ((TileTexture) content).isFullyUploaded())
            state |= 0x2;
        // The icons are drawn in a fixed order: media type, then GIF, then liked, with the
        // selection or highlight overlay last so it sits on top.
        if (entry.mediaType == MediaAlbum.MEDIA_TYPE_VIDEO)
            drawMediaTypeIcon(target, x, y);
        if (entry.mediaItem != null
                && "image/gif".equals(entry.mediaItem.getMimeType()))
            drawGifIcon(target, x, y);
        if (entry.showLiked)
            drawLikedIcon(target, x, y);
        state |= drawSlotOverlay(target, index, entry, x, y);
        return state;
    }

    private int drawSlotOverlay(RenderTarget target, int index,
                                AlbumDataLoader.AlbumEntry entry, int x, int y) {
        // Precedence runs from the highlighted index, to a reference match with selectedPath, to
        // membership in the selection while selection mode is active.
        if (highlightIndex == index) {
            if (highlightPending) {
                drawHighlightBorder(target, x, y);
                if (isHighlightFinished()) {
                    highlightPending = false;
                    highlightIndex = -1;
                }
                // This returns 2 on every pending frame, including the one on which the highlight
                // finishes and is cleared.
                return 2;
            } else
                drawSlotFrame(target, x, y);
        } else if (entry.path != null
                && selectedPath == entry.path)
            drawSelectionBorder(target, x, y);
        else if (selectionActive
                && selectionManager.isSelected(entry.path))
            drawSelectionBorder(target, x, y);
        return 0;
    }

    public void pauseLoading() {
        dataLoader.pause();
    }

    public void resumeLoading() {
        dataLoader.resume();
    }

    @Override
    public void updateSelectionState() {
        // drawSlotOverlay reads this cached flag, so selection borders follow the old mode until
        // this method runs again.
        selectionActive = selectionManager.isSelectionMode();
    }

    @Override
    public void setVisibleRange(int start, int end) {
        // Forwards the visible slot range to the loader. The call is ignored while no media set is
        // installed.
        if (dataLoader != null)
            dataLoader.setActiveRange(start, end);
    }

    @Override
    public void onVisibleRangeChanged(int visibleStart, int visibleEnd) {
    }

    /**
     * A null filter shows every slot.
     */
    public void setVisibilityFilter(SlotFilter filter) {
        visibilityFilter = filter;
    }

    /**
     * Turns loader callbacks into SlotView redraw requests and per-item change notifications.
     */
    private class DataListener implements AlbumDataLoader.Listener {
        @Override
        public void onDataChanged() {
            slotView.requestRender();
        }

        @Override
        public void onItemChanged(int index) {
            slotView.notifyItemChanged(index);
        }
    }
}
