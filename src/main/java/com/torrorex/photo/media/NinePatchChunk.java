/*
 * Parses a serialized nine-patch chunk, read in native byte order, into padding, x and y division
 * arrays and a color array, returning null when the first byte marks it disabled.
 */
package com.torrorex.photo.media;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * NinePatch chunk解析类
 */
public class NinePatchChunk {
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
    public final Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    private static void readInts(int[] array, ByteBuffer buffer) {
        for (int i = 0, n = array.length; i < n; i++) {
            array[i] = buffer.getInt();
        }
    }

    /**
     * Division counts must be even and non-zero: 2 or 4 pass, while 0 or 3 throw a
     * RuntimeException.
     */
    private static void validateDivCount(int n) {
        if (n == 0 || (n & 1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + n);
        }
    }

    public static NinePatchChunk parse(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        if (buffer.get() == STATE_DISABLED) {
            return null;
        }
        NinePatchChunk data = new NinePatchChunk();
        // Three count bytes follow the state byte and size the arrays before any values are read;
        // the ints skipped below are not kept, and the array contents come last, in x, y, color
        // order.
        data.xDivs = new int[buffer.get()];
        data.yDivs = new int[buffer.get()];
        data.colors = new int[buffer.get()];
        validateDivCount(data.xDivs.length);
        validateDivCount(data.yDivs.length);
        buffer.getInt();
        buffer.getInt();
        data.padding.left = buffer.getInt();
        data.padding.right = buffer.getInt();
        data.padding.top = buffer.getInt();
        data.padding.bottom = buffer.getInt();
        buffer.getInt();
        readInts(data.xDivs, buffer);
        readInts(data.yDivs, buffer);
        readInts(data.colors, buffer);
        return data;
    }
}
