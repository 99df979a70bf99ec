/*
 * Stand-in for the app's native libYocHelper (com.frame.basic.base.utils.YocHelper), whose binary
 * is not available. The stand-in server (stubs/server) reads eg1 back and checks sg1 with the same
 * scheme:
 *   eg1(content, key)          = base64url, no padding, of (UTF-8 content XOR RC4 keystream of key)
 *   sg1(data, stamp, secret)   = lowercase hex of HMAC-SHA256(secret, data + stamp)
 * The device checks (uv, plda, lp091, fd2, xl0p, lk3) answer 0, what a plain device gives: nothing
 * found (not rooted, no debugger, no emulator, no hook).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* The UTF-8 bytes of a Java string (String.getBytes("UTF-8"), not JNI's modified UTF-8). */
static jbyte *utf8(JNIEnv *env, jstring s, jsize *len) {
    jclass cls = (*env)->GetObjectClass(env, s);
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if (arr == NULL) return NULL;
    *len = (*env)->GetArrayLength(env, arr);
    jbyte *out = malloc(*len + 1);
    (*env)->GetByteArrayRegion(env, arr, 0, *len, out);
    return out;
}

static void rc4(const uint8_t *key, size_t klen, uint8_t *buf, size_t n) {
    uint8_t S[256], t;
    unsigned i, j = 0;
    for (i = 0; i < 256; i++) S[i] = (uint8_t) i;
    for (i = 0; i < 256; i++) {
        j = (j + S[i] + (klen ? key[i % klen] : 0)) & 255;
        t = S[i]; S[i] = S[j]; S[j] = t;
    }
    i = j = 0;
    for (size_t k = 0; k < n; k++) {
        i = (i + 1) & 255;
        j = (j + S[i]) & 255;
        t = S[i]; S[i] = S[j]; S[j] = t;
        buf[k] ^= S[(S[i] + S[j]) & 255];
    }
}

static char *base64url(const uint8_t *in, size_t n) {
    static const char T[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    char *out = malloc(n * 4 / 3 + 4), *o = out;
    size_t i = 0;
    for (; i + 2 < n; i += 3) {
        uint32_t v = in[i] << 16 | in[i + 1] << 8 | in[i + 2];
        *o++ = T[v >> 18]; *o++ = T[v >> 12 & 63]; *o++ = T[v >> 6 & 63]; *o++ = T[v & 63];
    }
    if (i < n) {
        uint32_t v = in[i] << 16 | (i + 1 < n ? in[i + 1] << 8 : 0);
        *o++ = T[v >> 18]; *o++ = T[v >> 12 & 63];
        if (i + 1 < n) *o++ = T[v >> 6 & 63];
    }
    *o = 0;
    return out;
}

/* SHA-256 (FIPS 180-4) */
typedef struct { uint32_t h[8]; uint8_t buf[64]; uint64_t len; } sha256;

static const uint32_t K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2};

#define ROR(x, n) ((x) >> (n) | (x) << (32 - (n)))

static void sha_block(sha256 *c, const uint8_t *p) {
    uint32_t w[64], a[8], i;
    for (i = 0; i < 16; i++) w[i] = (uint32_t) p[4 * i] << 24 | p[4 * i + 1] << 16 | p[4 * i + 2] << 8 | p[4 * i + 3];
    for (; i < 64; i++)
        w[i] = w[i - 16] + (ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ w[i - 15] >> 3) + w[i - 7]
               + (ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ w[i - 2] >> 10);
    memcpy(a, c->h, sizeof a);
    for (i = 0; i < 64; i++) {
        uint32_t t1 = a[7] + (ROR(a[4], 6) ^ ROR(a[4], 11) ^ ROR(a[4], 25)) + ((a[4] & a[5]) ^ (~a[4] & a[6])) + K[i] + w[i];
        uint32_t t2 = (ROR(a[0], 2) ^ ROR(a[0], 13) ^ ROR(a[0], 22)) + ((a[0] & a[1]) ^ (a[0] & a[2]) ^ (a[1] & a[2]));
        memmove(a + 1, a, 7 * sizeof(uint32_t));
        a[4] += t1;
        a[0] = t1 + t2;
    }
    for (i = 0; i < 8; i++) c->h[i] += a[i];
}

static void sha_init(sha256 *c) {
    static const uint32_t H0[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a, 0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(c->h, H0, sizeof H0);
    c->len = 0;
}

static void sha_update(sha256 *c, const uint8_t *p, size_t n) {
    while (n--) {
        c->buf[c->len++ % 64] = *p++;
        if (c->len % 64 == 0) sha_block(c, c->buf);
    }
}

static void sha_final(sha256 *c, uint8_t out[32]) {
    uint64_t bits = c->len * 8;
    uint8_t pad = 0x80, zero = 0;
    sha_update(c, &pad, 1);
    while (c->len % 64 != 56) sha_update(c, &zero, 1);
    for (int i = 7; i >= 0; i--) { uint8_t b = (uint8_t) (bits >> (8 * i)); sha_update(c, &b, 1); }
    for (int i = 0; i < 32; i++) out[i] = (uint8_t) (c->h[i / 4] >> (24 - 8 * (i % 4)));
}

static void hmac_sha256(const uint8_t *key, size_t klen, const uint8_t *m1, size_t n1,
                        const uint8_t *m2, size_t n2, uint8_t out[32]) {
    uint8_t k[64] = {0}, pad[64];
    sha256 c;
    if (klen > 64) { sha_init(&c); sha_update(&c, key, klen); sha_final(&c, k); } else memcpy(k, key, klen);
    for (int i = 0; i < 64; i++) pad[i] = k[i] ^ 0x36;
    sha_init(&c); sha_update(&c, pad, 64); sha_update(&c, m1, n1); sha_update(&c, m2, n2); sha_final(&c, out);
    for (int i = 0; i < 64; i++) pad[i] = k[i] ^ 0x5c;
    sha_init(&c); sha_update(&c, pad, 64); sha_update(&c, out, 32); sha_final(&c, out);
}

JNIEXPORT jstring JNICALL
Java_com_frame_basic_base_utils_YocHelper_eg1(JNIEnv *env, jobject thiz, jstring content, jstring secret) {
    jsize n, kn;
    jbyte *data = utf8(env, content, &n), *key = utf8(env, secret, &kn);
    if (data == NULL || key == NULL) { free(data); free(key); return NULL; }
    rc4((uint8_t *) key, (size_t) kn, (uint8_t *) data, (size_t) n);
    char *enc = base64url((uint8_t *) data, (size_t) n);
    jstring out = (*env)->NewStringUTF(env, enc);
    free(enc); free(data); free(key);
    return out;
}

JNIEXPORT jstring JNICALL
Java_com_frame_basic_base_utils_YocHelper_sg1(JNIEnv *env, jobject thiz, jstring data, jstring stamp, jstring secret) {
    jsize dn, sn, kn;
    jbyte *d = utf8(env, data, &dn), *s = utf8(env, stamp, &sn), *k = utf8(env, secret, &kn);
    if (d == NULL || s == NULL || k == NULL) { free(d); free(s); free(k); return NULL; }
    uint8_t mac[32];
    char hex[65];
    hmac_sha256((uint8_t *) k, (size_t) kn, (uint8_t *) d, (size_t) dn, (uint8_t *) s, (size_t) sn, mac);
    for (int i = 0; i < 32; i++) { hex[2 * i] = "0123456789abcdef"[mac[i] >> 4]; hex[2 * i + 1] = "0123456789abcdef"[mac[i] & 15]; }
    hex[64] = 0;
    free(d); free(s); free(k);
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_uv(JNIEnv *env, jobject thiz, jobject context) { return 0; }

JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_plda(JNIEnv *env, jobject thiz, jobject context) { return 0; }

JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_lp091(JNIEnv *env, jobject thiz, jobject context) { return 0; }

JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_fd2(JNIEnv *env, jobject thiz) { return 0; }

JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_xl0p(JNIEnv *env, jobject thiz) { return 0; }

JNIEXPORT jint JNICALL Java_com_frame_basic_base_utils_YocHelper_lk3(JNIEnv *env, jobject thiz, jobject context) { return 0; }
