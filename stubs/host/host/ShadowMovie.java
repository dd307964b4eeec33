/*
 * Stand-in for the platform's GIF decoder behind android.graphics.Movie, whose native code the
 * host (Robolectric) lacks: a Robolectric shadow that hands decoding on to the JDK's ImageIO GIF
 * reader, draws each frame at its offset over the one before (frame delays kept) and shows the
 * frame of the time set. Tests that play GIFs name it in @Config(shadows = ...).
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Decodes a GIF once into full-screen ARGB bitmaps, one per frame, each paired with the time in
 * milliseconds at which it ends. setTime then picks the frame whose span holds the given time, and
 * draw paints that frame. Both lists are filled only in nativeDecodeStream, which the other
 * methods read.
 */
@Implements(Movie.class)
public class ShadowMovie {
    private int width;
    private int height;
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();
    private int frame;

    @Implementation
    protected static Movie nativeDecodeStream(InputStream is) throws IOException {
        ImageInputStream in = new MemoryCacheImageInputStream(is);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        if (!reader.getOriginatingProvider().canDecodeInput(in)) {
            return null;
        }
        reader.setInput(in);
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        ShadowMovie m = Shadow.extract(movie);
        Element screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
        m.width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
        m.height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
        int[] pixels = new int[m.width * m.height];
        int time = 0;
        for (int i = 0, n = reader.getNumImages(true); i < n; i++) {
            Node meta = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
            Element image = child(meta, "ImageDescriptor"), control = child(meta, "GraphicControlExtension");
            int x = Integer.parseInt(image.getAttribute("imageLeftPosition"));
            int y = Integer.parseInt(image.getAttribute("imageTopPosition"));
            // Transparent pixels (alpha 0) leave the frame before showing.
            BufferedImage f = reader.read(i);
            for (int j = 0; j < f.getHeight() && y + j < m.height; j++) {
                for (int k = 0; k < f.getWidth() && x + k < m.width; k++) {
                    int c = f.getRGB(k, j);
                    if (c >>> 24 != 0) {
                        pixels[(y + j) * m.width + x + k] = c;
                    }
                }
            }
            m.frames.add(Bitmap.createBitmap(pixels, m.width, m.height, Bitmap.Config.ARGB_8888));
            time += Integer.parseInt(control.getAttribute("delayTime")) * 10;
            m.ends.add(time);
        }
        return m.frames.isEmpty() ? null : movie;
    }

    private static Element child(Node node, String name) {
        return (Element) ((Element) node).getElementsByTagName(name).item(0);
    }

    /**
     * Android's destructor frees the native decoder, but this shadow holds nothing native, so its
     * body is empty.
     */
    @Implementation
    protected static void nativeDestructor(long movie) {
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        return ends.get(ends.size() - 1);
    }

    @Implementation
    protected boolean setTime(int time) {
        int old = frame;
        frame = 0;
        while (frame < ends.size() - 1 && time >= ends.get(frame)) {
            frame++;
        }
        return frame != old;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        draw(canvas, x, y, null);
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawBitmap(frames.get(frame), x, y, paint);
    }
}
