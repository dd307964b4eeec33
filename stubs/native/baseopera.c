/*
 * baseopera: a small working stand-in for the missing native library of the same name, written
 * from its Java callers (com.torrorex.photo.module.opera.BaseOpera and the cache classes). Bitmaps
 * are Java objects here, so pixels move through Bitmap.getPixels/setPixels as ARGB ints. Every
 * native returns 0 on success and a negative status otherwise.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { int w, h; jint *p; } Img;

static void size(JNIEnv *e, jobject b, int *w, int *h) {
    jclass c = (*e)->GetObjectClass(e, b);
    *w = (*e)->CallIntMethod(e, b, (*e)->GetMethodID(e, c, "getWidth", "()I"));
    *h = (*e)->CallIntMethod(e, b, (*e)->GetMethodID(e, c, "getHeight", "()I"));
}

/* Reads a bitmap into m (m->p stays NULL for a null bitmap or on an exception). */
static int load(JNIEnv *e, jobject b, Img *m) {
    m->p = NULL; m->w = m->h = 0;
    if (!b || (*e)->ExceptionCheck(e)) return -1;
    size(e, b, &m->w, &m->h);
    int n = m->w * m->h;
    jintArray a = (*e)->NewIntArray(e, n);
    (*e)->CallVoidMethod(e, b, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, b), "getPixels", "([IIIIIII)V"),
                         a, 0, m->w, 0, 0, m->w, m->h);
    if ((*e)->ExceptionCheck(e)) return -1;
    m->p = malloc(sizeof(jint) * (size_t)(n + 1));
    (*e)->GetIntArrayRegion(e, a, 0, n, m->p);
    (*e)->DeleteLocalRef(e, a);
    return 0;
}

/* Writes m back into a bitmap of the same size: -3 when it is immutable, -5 on an exception. */
static int store(JNIEnv *e, jobject b, Img *m) {
    jclass c = (*e)->GetObjectClass(e, b);
    if (!(*e)->CallBooleanMethod(e, b, (*e)->GetMethodID(e, c, "isMutable", "()Z"))) return -3;
    jintArray a = (*e)->NewIntArray(e, m->w * m->h);
    (*e)->SetIntArrayRegion(e, a, 0, m->w * m->h, m->p);
    (*e)->CallVoidMethod(e, b, (*e)->GetMethodID(e, c, "setPixels", "([IIIIIII)V"), a, 0, m->w, 0, 0, m->w, m->h);
    (*e)->DeleteLocalRef(e, a);
    return (*e)->ExceptionCheck(e) ? -5 : 0;
}

/* Pixel (x, y) of a W x H grid sampled from m, so inputs of other sizes are stretched. */
static jint at(Img *m, int x, int y, int W, int H) { return m->p[(y * m->h / H) * m->w + x * m->w / W]; }
static int C(jint p, int k) { return (p >> (16 - 8 * k)) & 255; }
static int A(jint p) { return (p >> 24) & 255; }
static int clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }
static jint argb(int a, int r, int g, int b) { return (jint)((unsigned)clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b)); }
/* mask weight 0..255: grey level times alpha; white opaque gives 255 */
static int weight(jint p) { return (C(p, 0) + C(p, 1) + C(p, 2)) / 3 * A(p) / 255; }
static jint lerp(jint p, jint q, int t) {   /* p moved towards q by t/255, all four channels */
    int v[4];
    for (int k = 0; k < 4; k++) { int s = 24 - 8 * k, a = (p >> s) & 255, b = (q >> s) & 255; v[k] = a + (b - a) * t / 255; }
    return argb(v[0], v[1], v[2], v[3]);
}
static void freeall(Img *a, Img *b, Img *c, Img *d) { free(a->p); free(b->p); free(c->p); free(d->p); }

/* separable BlendMode ordinals 0..21 on one channel, a = background, b = blend layer */
static int ch(int a, int b, int m) {
    switch (m) {
    case 2: return a < b ? a : b;
    case 3: return a * b / 255;
    case 4: return b == 0 ? 0 : 255 - clamp((255 - a) * 255 / b);
    case 5: return clamp(a + b - 255);
    case 6: return a > b ? a : b;
    case 7: return 255 - (255 - a) * (255 - b) / 255;
    case 8: return b == 255 ? 255 : clamp(a * 255 / (255 - b));
    case 9: return clamp(a + b);
    case 10: return a < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
    case 11: return clamp(a * a * (255 - 2 * b) / 65025 + 2 * a * b / 255);
    case 12: return ch(b, a, 10);
    case 13: return b < 128 ? ch(a, 2 * b, 4) : ch(a, 2 * (b - 128), 8);
    case 14: return clamp(a + 2 * b - 255);
    case 15: return b < 128 ? ch(a, 2 * b, 2) : ch(a, 2 * (b - 128), 6);
    case 16: return a + b >= 255 ? 255 : 0;
    case 17: return a > b ? a - b : b - a;
    case 18: return a + b - 2 * a * b / 255;
    case 19: return clamp(a - b);
    case 20: return b == 0 ? 255 : clamp(a * 255 / b);
    case 21: return (a + b) / 2;
    default: return b;   /* Normal, Disslove (alpha is dithered below) and the unnamed "mode" */
    }
}

static float lum(float *c) { return .3f * c[0] + .59f * c[1] + .11f * c[2]; }
static void setlum(float *c, float l) {
    float d = l - lum(c);
    for (int k = 0; k < 3; k++) c[k] += d;
    float n = c[0], x = c[0];
    for (int k = 1; k < 3; k++) { if (c[k] < n) n = c[k]; if (c[k] > x) x = c[k]; }
    for (int k = 0; k < 3; k++) {
        if (n < 0) c[k] = l + (c[k] - l) * l / (l - n);
        if (x > 1) c[k] = l + (c[k] - l) * (1 - l) / (x - l);
    }
}
static float sat(float *c) {
    float n = c[0], x = c[0];
    for (int k = 1; k < 3; k++) { if (c[k] < n) n = c[k]; if (c[k] > x) x = c[k]; }
    return x - n;
}
static void setsat(float *c, float s) {
    int mx = c[0] > c[1] ? 0 : 1, mn = c[0] <= c[1] ? 0 : 1;
    if (c[2] > c[mx]) mx = 2;
    if (c[2] < c[mn]) mn = 2;
    int md = 3 - mx - mn;
    if (c[mx] > c[mn]) { c[md] = (c[md] - c[mn]) * s / (c[mx] - c[mn]); c[mx] = s; } else c[md] = c[mx] = 0;
    c[mn] = 0;
}

/* fg blended onto bg with BlendMode ordinal m, weighted by fg's alpha; i seeds Disslove */
static jint mix(jint bg, jint fg, int m, int i) {
    int a[3], b[3], r[3], fa = A(fg), ba = A(bg);
    for (int k = 0; k < 3; k++) { a[k] = C(bg, k); b[k] = C(fg, k); r[k] = ch(a[k], b[k], m); }
    if (m == 1) fa = (int)(((unsigned)i * 2654435761u) >> 24) < fa ? 255 : 0;
    if (m == 22 || m == 23) {   /* LightColor / DeepColor keep the lighter / darker whole pixel */
        int up = b[0] + b[1] + b[2] > a[0] + a[1] + a[2];
        for (int k = 0; k < 3; k++) r[k] = (up == (m == 22)) ? b[k] : a[k];
    } else if (m >= 24 && m != 27) {   /* Hue, Saturation, Color, Luminosity */
        float x[3], y[3];
        for (int k = 0; k < 3; k++) { x[k] = a[k] / 255.f; y[k] = b[k] / 255.f; }
        float *c = m == 25 || m == 28 ? x : y, l = lum(m == 28 ? y : x);
        if (m == 24) setsat(y, sat(x));
        if (m == 25) setsat(x, sat(y));
        setlum(c, l);
        for (int k = 0; k < 3; k++) r[k] = (int)(c[k] * 255 + .5f);
    }
    int o[3];
    for (int k = 0; k < 3; k++) o[k] = a[k] + (r[k] - a[k]) * fa / 255;
    return argb(fa + ba * (255 - fa) / 255, o[0], o[1], o[2]);
}

#define F(n) JNIEXPORT jint JNICALL Java_com_torrorex_photo_module_opera_BaseOpera_##n

/* Drops alpha (composited over black) and quantises channels more coarsely as quality falls. */
F(ConvertToJPG)(JNIEnv *e, jclass c, jobject bmp, jint q) {
    Img m;
    if (q < 0 || q > 100) return -2;
    if (load(e, bmp, &m)) return -1;
    int step = 1 + (100 - q) / 8;
    for (int i = 0; i < m.w * m.h; i++) {
        jint p = m.p[i];
        m.p[i] = argb(255, C(p, 0) * A(p) / 255 / step * step, C(p, 1) * A(p) / 255 / step * step,
                      C(p, 2) * A(p) / 255 / step * step);
    }
    int rc = store(e, bmp, &m);
    free(m.p);
    return rc;
}

/* rect = {left, top, width, height} of dst scaled to fit (flag 0) or cover (flag != 0) src inset
   by rate percent on each side, centred in src */
F(AlignImage)(JNIEnv *e, jclass c, jobject src, jobject dst, jint rate, jintArray rect, jint flag) {
    int sw, sh, dw, dh;
    if (!src || !dst || !rect || rate < 0 || rate >= 50) return -1;
    size(e, src, &sw, &sh);
    size(e, dst, &dw, &dh);
    if (dw <= 0 || dh <= 0) return -2;
    double ax = sw * (100 - 2 * rate) / 100.0 / dw, ay = sh * (100 - 2 * rate) / 100.0 / dh;
    double s = (flag ? ax > ay : ax < ay) ? ax : ay;
    jint r[4];
    r[2] = (int)(dw * s + .5); r[3] = (int)(dh * s + .5);
    r[0] = (sw - r[2]) / 2; r[1] = (sh - r[3]) / 2;
    (*e)->SetIntArrayRegion(e, rect, 0, 4, r);
    return 0;
}

/* brightness offset p1, contrast p2 percent and saturation p3 percent (100 = unchanged), in place */
F(BlendSimp)(JNIEnv *e, jclass c, jobject bmp, jint p1, jint p2, jint p3) {
    Img m;
    if (load(e, bmp, &m)) return -1;
    for (int i = 0; i < m.w * m.h; i++) {
        int v[3], p = m.p[i];
        for (int k = 0; k < 3; k++) v[k] = clamp((C(p, k) + p1 - 128) * p2 / 100 + 128);
        int l = (v[0] * 77 + v[1] * 150 + v[2] * 29) >> 8;
        for (int k = 0; k < 3; k++) v[k] = l + (v[k] - l) * p3 / 100;
        m.p[i] = argb(A(p), v[0], v[1], v[2]);
    }
    int rc = store(e, bmp, &m);
    free(m.p);
    return rc;
}

/* gradient map: each pixel becomes colour rgb scaled by its luminance, where the mask is white
   (everywhere for a null mask), in place */
F(BlendGram)(JNIEnv *e, jclass c, jobject bmp, jobject mask, jint rgb) {
    Img m, k;
    if (load(e, bmp, &m)) return -1;
    load(e, mask, &k);
    for (int y = 0; y < m.h; y++)
        for (int x = 0; x < m.w; x++) {
            jint p = m.p[y * m.w + x];
            int l = (C(p, 0) * 77 + C(p, 1) * 150 + C(p, 2) * 29) >> 8;
            jint g = argb(A(p), C(rgb, 0) * l / 255, C(rgb, 1) * l / 255, C(rgb, 2) * l / 255);
            m.p[y * m.w + x] = lerp(p, g, k.p ? weight(at(&k, x, y, m.w, m.h)) : 255);
        }
    int rc = store(e, bmp, &m);
    free(m.p); free(k.p);
    return rc;
}

/* result = bg where the mask is white, bg blended with src by mode where it is black, and the
   mix of both in between; all inputs are read first, so mask and result may be one bitmap */
F(BlendImageAdjustWithMask)(JNIEnv *e, jclass c, jobject bg, jobject src, jobject mask, jobject res, jint mode) {
    Img b, s, k, r;
    if (mode < 0 || mode > 28) return -2;
    if (load(e, bg, &b) | load(e, src, &s) | load(e, mask, &k) | load(e, res, &r)) { freeall(&b, &s, &k, &r); return -1; }
    for (int y = 0; y < r.h; y++)
        for (int x = 0; x < r.w; x++) {
            int i = y * r.w + x;
            jint p = at(&b, x, y, r.w, r.h);
            r.p[i] = lerp(mix(p, at(&s, x, y, r.w, r.h), mode, i), p, weight(at(&k, x, y, r.w, r.h)));
        }
    int rc = store(e, res, &r);
    freeall(&b, &s, &k, &r);
    return rc;
}

/* dst moved towards src by p1/p2 (0 <= p1 <= p2), all four channels */
F(BlendAlpha)(JNIEnv *e, jclass c, jobject src, jobject dst, jint p1, jint p2) {
    Img s, d;
    if (p2 <= 0 || p1 < 0 || p1 > p2) return -2;
    if (load(e, src, &s) | load(e, dst, &d)) { free(s.p); free(d.p); return -1; }
    for (int y = 0; y < d.h; y++)
        for (int x = 0; x < d.w; x++) d.p[y * d.w + x] = lerp(d.p[y * d.w + x], at(&s, x, y, d.w, d.h), p1 * 255 / p2);
    int rc = store(e, dst, &d);
    free(s.p); free(d.p);
    return rc;
}

/* bgm = src (or the solid colour rgb when src is null) blended onto bgm with BlendMode ordinal mode */
F(BlendImage)(JNIEnv *e, jclass c, jobject bgm, jobject src, jint mode, jint rgb) {
    Img b, s;
    if (mode < 0 || mode > 28) return -2;
    if (load(e, bgm, &b)) return -1;
    load(e, src, &s);
    for (int y = 0; y < b.h; y++)
        for (int x = 0; x < b.w; x++)
            b.p[y * b.w + x] = mix(b.p[y * b.w + x], s.p ? at(&s, x, y, b.w, b.h) : rgb, mode, y * b.w + x);
    int rc = store(e, bgm, &b);
    free(b.p); free(s.p);
    return rc;
}

/* clears (to transparent) every bgm pixel whose mask weight is below threshold */
F(CutImage)(JNIEnv *e, jclass c, jobject bgm, jobject mask, jint threshold) {
    Img b, k;
    if (load(e, bgm, &b) | load(e, mask, &k)) { free(b.p); free(k.p); return -1; }
    for (int y = 0; y < b.h; y++)
        for (int x = 0; x < b.w; x++)
            if (weight(at(&k, x, y, b.w, b.h)) < threshold) b.p[y * b.w + x] = 0;
    int rc = store(e, bgm, &b);
    free(b.p); free(k.p);
    return rc;
}

/* pastes src into dst at (offX, offY), through the mask's weight (fully for a null mask) */
F(CutImageEx)(JNIEnv *e, jclass c, jobject dst, jobject src, jobject mask, jint ox, jint oy) {
    Img d, s, k;
    if (load(e, dst, &d) | load(e, src, &s)) { free(d.p); free(s.p); return -1; }
    load(e, mask, &k);
    for (int y = 0; y < s.h; y++)
        for (int x = 0; x < s.w; x++) {
            int X = x + ox, Y = y + oy;
            if (X < 0 || Y < 0 || X >= d.w || Y >= d.h) continue;
            d.p[Y * d.w + X] = lerp(d.p[Y * d.w + X], s.p[y * s.w + x], k.p ? weight(at(&k, x, y, s.w, s.h)) : 255);
        }
    int rc = store(e, dst, &d);
    free(d.p); free(s.p); free(k.p);
    return rc;
}

/* copies a version text into info when bufsize >= 0; returns the pointer size in bytes */
F(SysInfo)(JNIEnv *e, jclass c, jcharArray info, jint bufsize) {
    const char *t = "baseopera stub 1.0";
    if (info && bufsize >= 0) {
        int n = (*e)->GetArrayLength(e, info), len = (int)strlen(t);
        if (n > bufsize) n = bufsize;
        for (int i = 0; i < n && i <= len; i++) {
            jchar ch = (jchar)t[i];
            (*e)->SetCharArrayRegion(e, info, i, 1, &ch);
        }
    }
    return (jint)sizeof(void *);
}

/* rect = {left, top, right, bottom} (right/bottom exclusive) of the non-transparent pixels 4-connected
   to (x0, y0), or of all non-transparent pixels when that point is outside or transparent */
F(CalcMinRect)(JNIEnv *e, jclass c, jobject bmp, jintArray rect, jint y0, jint x0) {
    Img m;
    if (!rect || load(e, bmp, &m)) return -1;
    int w = m.w, h = m.h, n = w * h, r[4] = {w, h, -1, -1};
    char *in = calloc(n + 1, 1);
    if (x0 >= 0 && y0 >= 0 && x0 < w && y0 < h && A(m.p[y0 * w + x0])) {
        int *st = malloc(sizeof(int) * (size_t)(n + 1)), top = 0;
        st[top++] = y0 * w + x0; in[y0 * w + x0] = 1;
        while (top) {
            int i = st[--top], x = i % w, y = i / w, nb[4] = {i - 1, i + 1, i - w, i + w};
            int ok[4] = {x > 0, x < w - 1, y > 0, y < h - 1};
            for (int k = 0; k < 4; k++)
                if (ok[k] && !in[nb[k]] && A(m.p[nb[k]])) { in[nb[k]] = 1; st[top++] = nb[k]; }
        }
        free(st);
    } else
        for (int i = 0; i < n; i++) in[i] = A(m.p[i]) != 0;
    for (int i = 0; i < n; i++)
        if (in[i]) {
            int x = i % w, y = i / w;
            if (x < r[0]) r[0] = x;
            if (y < r[1]) r[1] = y;
            if (x + 1 > r[2]) r[2] = x + 1;
            if (y + 1 > r[3]) r[3] = y + 1;
        }
    free(in); free(m.p);
    if (r[2] < 0) return -2;
    jint o[4] = {r[0], r[1], r[2], r[3]};
    (*e)->SetIntArrayRegion(e, rect, 0, 4, o);
    return 0;
}

/* ---- file cache: <path>/<key>.cache = int32 width, height, flag (1), then width*height ARGB ints ---- */

static FILE *open_cache(JNIEnv *e, jstring path, const char *key, const char *mode) {
    if (!path || !key) return NULL;
    const char *p = (*e)->GetStringUTFChars(e, path, NULL);
    char f[4096];
    snprintf(f, sizeof f, "%s/%s.cache", p, key);
    (*e)->ReleaseStringUTFChars(e, path, p);
    return fopen(f, mode);
}

static FILE *open_key(JNIEnv *e, jstring path, jstring key, const char *mode) {
    if (!key) return NULL;
    const char *k = (*e)->GetStringUTFChars(e, key, NULL);
    FILE *f = open_cache(e, path, k, mode);
    (*e)->ReleaseStringUTFChars(e, key, k);
    return f;
}

/* header into hd and, when px is given, the pixels into *px; 0 once the header is readable (-1 if
   not), but the flag reads 0 when the size is not positive or the file is short, and then no
   pixels are read (-2) */
static int read_cache(JNIEnv *e, jstring path, jstring key, int hd[3], jint **px) {
    FILE *f = open_key(e, path, key, "rb");
    hd[0] = hd[1] = hd[2] = 0;
    if (!f) return -1;
    int rc = fread(hd, 4, 3, f) == 3 ? 0 : -1;
    long long n = (long long)hd[0] * hd[1];
    if (hd[0] <= 0 || hd[1] <= 0 || fseek(f, 0, SEEK_END) || ftell(f) < 12 + 4 * n) hd[2] = 0;
    if (!rc && px) {
        if (hd[2] <= 0) rc = -2;
        else {
            fseek(f, 12, SEEK_SET);
            *px = malloc(4 * (size_t)n);
            if (fread(*px, 4, (size_t)n, f) != (size_t)n) rc = -2;
        }
    }
    fclose(f);
    return rc;
}

F(CacheBitmap)(JNIEnv *e, jclass c, jobject bmp, jstring path, jstring key) {
    Img m;
    if (load(e, bmp, &m)) return -1;
    FILE *f = open_key(e, path, key, "wb");
    int rc = -2;
    if (f) {
        int hd[3] = {m.w, m.h, 1};
        size_t n = (size_t)m.w * m.h;
        rc = fwrite(hd, 4, 3, f) == 3 && fwrite(m.p, 4, n, f) == n ? 0 : -4;
        if (fclose(f)) rc = -4;
    }
    free(m.p);
    return rc;
}

/* level 0 deletes <key>.cache, a positive level deletes <level>.cache (the int ids' name) and a
   negative level deletes every .cache file in path; -1 when the named entry is not there */
F(ClearCache)(JNIEnv *e, jclass c, jstring path, jstring key, jint level) {
    if (!path) return -1;
    const char *p = (*e)->GetStringUTFChars(e, path, NULL);
    char f[4096], k[32];
    int rc = 0;
    if (level < 0) {
        DIR *d = opendir(p);
        struct dirent *de;
        while (d && (de = readdir(d))) {
            size_t l = strlen(de->d_name);
            if (l > 6 && !strcmp(de->d_name + l - 6, ".cache")) {
                snprintf(f, sizeof f, "%s/%s", p, de->d_name);
                remove(f);
            }
        }
        if (d) closedir(d); else rc = -1;
    } else if (level > 0) {
        snprintf(k, sizeof k, "%d", level);
        snprintf(f, sizeof f, "%s/%s.cache", p, k);
        rc = remove(f) ? -1 : 0;
    } else if (key) {
        const char *s = (*e)->GetStringUTFChars(e, key, NULL);
        snprintf(f, sizeof f, "%s/%s.cache", p, s);
        (*e)->ReleaseStringUTFChars(e, key, s);
        rc = remove(f) ? -1 : 0;
    } else rc = -1;
    (*e)->ReleaseStringUTFChars(e, path, p);
    return rc;
}

/* buf gets width, height and flag (as many as fit); the flag is 1 for a complete entry */
F(DecodeCache)(JNIEnv *e, jclass c, jintArray buf, jstring path, jstring key) {
    int hd[3];
    int rc = read_cache(e, path, key, hd, NULL);
    if (buf) {
        int n = (*e)->GetArrayLength(e, buf);
        (*e)->SetIntArrayRegion(e, buf, 0, n < 3 ? n : 3, hd);
    }
    return rc;
}

/* reads the entry into bmp: the header must equal (w, h, flag); a full-size bitmap gets the pixels
   as they are (small = 0), any size gets them sampled (small = 1) */
static int fill(JNIEnv *e, jobject bmp, jint w, jint h, jint flag, jstring path, jstring key, int small) {
    int hd[3];
    jint *px = NULL;
    Img m;
    if (!bmp) return -1;
    int rc = read_cache(e, path, key, hd, &px);
    if (!rc && (hd[0] != w || hd[1] != h || hd[2] != flag)) rc = -3;
    if (!rc) {
        size(e, bmp, &m.w, &m.h);
        if (m.w <= 0 || m.h <= 0 || (!small && (m.w != w || m.h != h))) rc = -3;
    }
    if (!rc) {
        Img s = {w, h, px};
        m.p = malloc(sizeof(jint) * (size_t)m.w * m.h);
        for (int y = 0; y < m.h; y++)
            for (int x = 0; x < m.w; x++) m.p[y * m.w + x] = at(&s, x, y, m.w, m.h);
        rc = store(e, bmp, &m);
        free(m.p);
    }
    free(px);
    return rc;
}

F(ReadCache)(JNIEnv *e, jclass c, jobject bmp, jint w, jint h, jint flag, jstring path, jstring key) {
    return fill(e, bmp, w, h, flag, path, key, 0);
}

F(ReadCacheSmall)(JNIEnv *e, jclass c, jobject bmp, jint w, jint h, jint flag, jstring path, jstring key) {
    return fill(e, bmp, w, h, flag, path, key, 1);
}
