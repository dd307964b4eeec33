/*
 * Stand-in for the platform's GIF decoder behind android.graphics.Movie, whose native code the
 * host (Robolectric) lacks: a Robolectric shadow that decodes a GIF's frames in Java (colour
 * tables, LZW, frame delays and a transparent index; each frame drawn over the one before) and
 * shows the frame of the time set. Tests that play GIFs name it in @Config(shadows = ...).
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(Movie.class)
public class ShadowMovie {
    private int width;
    private int height;
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> ends = new ArrayList<>();
    private int frame;

    @Implementation
    protected static Movie nativeDecodeStream(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = is.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        byte[] d = bytes.toByteArray();
        if (d.length < 13 || d[0] != 'G' || d[1] != 'I' || d[2] != 'F') {
            return null;
        }
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        ShadowMovie m = Shadow.extract(movie);
        m.width = u16(d, 6);
        m.height = u16(d, 8);
        int p = 13;
        int[] global = null;
        if ((d[10] & 0x80) != 0) {
            global = palette(d, p, 2 << (d[10] & 7));
            p += 3 * global.length;
        }
        int[] pixels = new int[m.width * m.height];
        int delay = 0;
        int transparent = -1;
        int time = 0;
        while (p < d.length && d[p] != 0x3B) {
            int b = d[p++] & 255;
            if (b == 0x21) {
                if ((d[p] & 255) == 0xF9) {
                    delay = u16(d, p + 3) * 10;
                    transparent = (d[p + 2] & 1) != 0 ? d[p + 5] & 255 : -1;
                }
                p++;
                for (int n; (n = d[p++] & 255) != 0; ) {
                    p += n;
                }
            } else if (b == 0x2C) {
                int x = u16(d, p), y = u16(d, p + 2), w = u16(d, p + 4), h = u16(d, p + 6), flags = d[p + 8];
                p += 9;
                int[] colors = global;
                if ((flags & 0x80) != 0) {
                    colors = palette(d, p, 2 << (flags & 7));
                    p += 3 * colors.length;
                }
                int minCode = d[p++];
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                for (int n; (n = d[p++] & 255) != 0; p += n) {
                    data.write(d, p, n);
                }
                byte[] index = lzw(data.toByteArray(), minCode, w * h);
                for (int i = 0; i < w * h; i++) {
                    int c = index[i] & 255;
                    if (c != transparent && y + i / w < m.height && x + i % w < m.width) {
                        pixels[(y + i / w) * m.width + x + i % w] = colors[c];
                    }
                }
                m.frames.add(Bitmap.createBitmap(pixels, m.width, m.height, Bitmap.Config.ARGB_8888));
                time += delay;
                m.ends.add(time);
            } else {
                return null;
            }
        }
        return m.frames.isEmpty() ? null : movie;
    }

    private static int u16(byte[] d, int p) {
        return (d[p] & 255) | (d[p + 1] & 255) << 8;
    }

    private static int[] palette(byte[] d, int p, int n) {
        int[] colors = new int[n];
        for (int i = 0; i < n; i++, p += 3) {
            colors[i] = 0xFF000000 | (d[p] & 255) << 16 | (d[p + 1] & 255) << 8 | d[p + 2] & 255;
        }
        return colors;
    }

    // GIF's variable-length LZW: codes grow from minCode + 1 to 12 bits, clear resets the table.
    private static byte[] lzw(byte[] in, int minCode, int count) {
        int clear = 1 << minCode, size = minCode + 1, next = clear + 2, prev = -1, bits = 0, nbits = 0, pos = 0, o = 0;
        int[] prefix = new int[4096];
        byte[] suffix = new byte[4096], stack = new byte[4097], out = new byte[count];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        byte first = 0;
        while (o < count) {
            for (; nbits < size && pos < in.length; nbits += 8) {
                bits |= (in[pos++] & 255) << nbits;
            }
            if (nbits < size) {
                break;
            }
            int code = bits & ((1 << size) - 1);
            bits >>= size;
            nbits -= size;
            if (code == clear) {
                size = minCode + 1;
                next = clear + 2;
                prev = -1;
                continue;
            }
            if (code == clear + 1) {
                break;
            }
            int c = code, sp = 0;
            if (prev == -1) {
                first = suffix[code];
                out[o++] = first;
                prev = code;
                continue;
            }
            if (code >= next) {
                stack[sp++] = first;
                c = prev;
            }
            while (c >= clear) {
                stack[sp++] = suffix[c];
                c = prefix[c];
            }
            first = suffix[c];
            stack[sp++] = first;
            if (next < 4096) {
                prefix[next] = prev;
                suffix[next++] = first;
                if (next == 1 << size && size < 12) {
                    size++;
                }
            }
            prev = code;
            while (sp > 0 && o < count) {
                out[o++] = stack[--sp];
            }
        }
        return out;
    }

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
