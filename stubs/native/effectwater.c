/*
 * effectwater: a small working stand-in for the missing native library of the same name, written
 * from its Java caller (com.torrorex.photo.photosdk.ArtProcess). Bitmaps are Java objects here, so
 * pixels move through Bitmap.getPixels/setPixels as ARGB ints.
 */
#include <jni.h>
#include <stdlib.h>

static jint *pixels(JNIEnv *e, jobject bmp, int *w, int *h) {
    if ((*e)->ExceptionCheck(e)) return NULL;
    jclass c = (*e)->GetObjectClass(e, bmp);
    *w = (*e)->CallIntMethod(e, bmp, (*e)->GetMethodID(e, c, "getWidth", "()I"));
    *h = (*e)->CallIntMethod(e, bmp, (*e)->GetMethodID(e, c, "getHeight", "()I"));
    jintArray a = (*e)->NewIntArray(e, *w * *h);
    (*e)->CallVoidMethod(e, bmp, (*e)->GetMethodID(e, c, "getPixels", "([IIIIIII)V"), a, 0, *w, 0, 0, *w, *h);
    if ((*e)->ExceptionCheck(e)) return NULL;
    jint *p = malloc(sizeof(jint) * (size_t)(*w * *h + 1));
    (*e)->GetIntArrayRegion(e, a, 0, *w * *h, p);
    (*e)->DeleteLocalRef(e, a);
    return p;
}

/* reflects i into 0..n-1, so any row index maps onto the image */
static int mirror(int i, int n) {
    i %= 2 * n;
    if (i < 0) i += 2 * n;
    return i < n ? i : 2 * n - 1 - i;
}

/*
 * Rows y..H-1 of out become the source mirrored about row y, each pixel displaced by the red
 * (horizontal) and green (vertical) channels of the tiled water texture, then blended towards the
 * stretched background texture more strongly with depth. Rows above y are left as they are.
 */
JNIEXPORT jint JNICALL Java_com_torrorex_photo_photosdk_ArtProcess_WaterReflectionEx(JNIEnv *e, jclass cls,
        jobject src, jobject out, jint x0, jint y, jobject water, jobject back, jint index) {
    if (!src || !out || !water || !back) return -1;
    int sw, sh, w, h, tw, th, bw, bh;
    jint *s = pixels(e, src, &sw, &sh), *o = pixels(e, out, &w, &h);
    jint *t = pixels(e, water, &tw, &th), *b = pixels(e, back, &bw, &bh);
    int rc = -2;
    if (!s || !o || !t || !b || w <= 0 || h <= 0 || tw <= 0 || th <= 0 || bw <= 0 || bh <= 0) goto done;
    if (y < 0) y = 0;
    if (x0 < 0) x0 = 0;
    rc = 0;
    if (y >= h) goto done;
    int depth = h - y;
    for (int r = y; r < h; r++) {
        int d = r - y;
        int amp = 2 + 8 * d / depth;                      /* ripples grow towards the bottom */
        int k = 64 + 128 * d / depth;                     /* tint weight 64..192 of 255 */
        int ty = (d * th / (depth < th ? depth : th) + index * 7) % th;
        for (int x = x0; x < w; x++) {
            jint tp = t[ty * tw + (x * tw / w) % tw];
            int dx = (((tp >> 16) & 255) - 128) * amp / 128;
            int dy = (((tp >> 8) & 255) - 128) * amp / 256;
            int sx = mirror(x + dx, w) * sw / w;
            int sy = mirror(y - 1 - d + dy, h) * sh / h;
            jint sp = s[sy * sw + (sx < sw ? sx : sw - 1)];
            jint bp = b[(r * bh / h) * bw + x * bw / w];
            int px = 0xff000000;
            for (int sh8 = 0; sh8 < 24; sh8 += 8) {
                int a = (sp >> sh8) & 255, c = (bp >> sh8) & 255;
                int v = (a * (255 - k) + c * k) / 255 * (255 - d * 48 / depth) / 255;
                px |= v << sh8;
            }
            o[r * w + x] = px;
        }
    }
    jintArray a = (*e)->NewIntArray(e, w * depth);
    (*e)->SetIntArrayRegion(e, a, 0, w * depth, o + y * w);
    jclass c = (*e)->GetObjectClass(e, out);
    (*e)->CallVoidMethod(e, out, (*e)->GetMethodID(e, c, "setPixels", "([IIIIIII)V"), a, 0, w, 0, y, w, depth);
    if ((*e)->ExceptionCheck(e)) rc = -3;
done:
    free(s); free(o); free(t); free(b);
    return rc;
}
