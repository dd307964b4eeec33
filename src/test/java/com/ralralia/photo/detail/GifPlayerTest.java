/*
 * Plays a two-frame GIF through GifPlayer, with ShadowMovie installed, and reads drawn pixels to
 * check the first frame, the second frame after 120 ms, an empty draw once paused, and that
 * recycle frees the bitmap. Each check draws into a new 4x4 bitmap through RenderTarget.
 */
package com.ralralia.photo.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.graphics.*;
import android.os.Looper;

import com.ralralia.photo.app.AbstractGalleryActivity;
import com.ralralia.photo.data.ImageItem;
import com.ralralia.photo.texture.RenderTarget;
import com.ralralia.photo.ui.GLRoot;
import com.torrorex.photo.module.picker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import host.ShadowMovie;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMovie.class)
public class GifPlayerTest {
    // 2x2, two frames of 100 ms: red, then blue
    static final byte[] GIF = {71,73,70,56,57,97,2,0,2,0,-128,0,0,-1,0,0,0,0,-1,33,-7,4,0,10,0,0,0,
            44,0,0,0,0,2,0,2,0,0,2,4,4,65,16,5,0,33,-7,4,0,10,0,0,0,
            44,0,0,0,0,2,0,2,0,0,2,4,12,-61,48,5,0,59};

    /**
     * Advances main-looper time by advanceMs, then draws the player over the whole 4x4 rect and
     * returns the bottom-right pixel, so a frame must be stretched from 2x2 to reach it.
     */
    static int frame(GifPlayer player, long advanceMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs));
        Bitmap out = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        player.draw(new RenderTarget(new Canvas(out)), new Rect(0, 0, 4, 4));
        return out.getPixel(3, 3);
    }

    @Test
    public void playsFramesPausesAndRecycles() throws Exception {
        AbstractGalleryActivity activity = Robolectric.setupActivity(AbstractGalleryActivity.class);
        GLRoot root = new GLRoot(activity, null);
        root.setId(R.id.gl_root_view);
        activity.setContentView(root);
        File gif = new File(activity.getCacheDir(), "a.gif");
        Files.write(gif.toPath(), GIF);
        MatrixCursor row = new MatrixCursor(ImageItem.PROJECTION);
        // Values follow ImageItem.PROJECTION's column order: id 1, the file path, the name, then
        // 0.
        row.addRow(new Object[]{1, gif.getPath(), "a.gif", 0});
        row.moveToFirst();
        GifPlayer player = GifPlayer.create(activity, new ImageItem(ImageItem.ITEM_PATH.getChild(1), row));
        // Waits up to 100 rounds of 20 ms, about two seconds, for the bitmap to appear.
        for (int i = 0; i < 100 && player.bitmap == null; i++) Thread.sleep(20);
        assertEquals(0xFFFF0000, frame(player, 0));
        // 120 ms is past the first frame's 100 ms, so the second frame shows.
        assertEquals(0xFF0000FF, frame(player, 120));
        player.pause();
        // Once paused, a draw leaves the pixel at 0, fully transparent.
        assertEquals(0, frame(player, 100));
        // The reference is kept because recycle clears the field, as the last assertion shows.
        Bitmap bitmap = player.bitmap;
        player.recycle();
        assertTrue(bitmap.isRecycled());
        assertNull(player.bitmap);
    }
}
