/*
 * Stand-in (not app code) for libcsiipowerenter, the secure keyboard's native renderer and input.
 * It lays out a keypad over the keyboard surface, hit-tests touches, keeps the typed text per field
 * name (the field and its keyboard screen open handles under the same name) and answers length,
 * hash, content type, validity and a ciphertext. It draws nothing.
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_FIELDS 32
#define MAX_HANDLES 1024
#define MAX_TEXT 64
#define KEY_DEL '\b'
#define KEY_DONE '\n'

typedef struct {
    char name[64];
    char text[MAX_TEXT + 1];
    int len;
} Field;

typedef struct {
    int used;
    int field;
    short type;
    int random;
    int maxLen;
    int minLen;
    char accept[64];
    char factor[128];
    float width;
    float height;
    int pressed;
    char keys[40];
    int rows;
    int cols;
} Kbd;

static Field fields[MAX_FIELDS];
static int fieldCount;
static Kbd kbds[MAX_HANDLES];
static unsigned int seed;

static Kbd *kbd(int handle) {
    return (handle >= 0 && handle < MAX_HANDLES && kbds[handle].used) ? &kbds[handle] : NULL;
}

static Field *field(Kbd *k) {
    return &fields[k->field];
}

static unsigned int nextRandom(void) {
    seed = seed * 1103515245u + 12345u;
    return (seed >> 16) & 0x7fff;
}

/* Type 1: a 4x3 number pad (digits, delete, done); other types: 4x10 keys of digits, letters and marks. */
static void layout(Kbd *k) {
    const char *pad = k->type == 1 ? "123456789\b0\n" : "1234567890qwertyuiopasdfghjkl@zxcvbnm.\b\n";
    strcpy(k->keys, pad);
    k->rows = 4;
    k->cols = k->type == 1 ? 3 : 10;
    if (k->random) {
        int digits[10], n = 0, i;
        for (i = 0; k->keys[i]; i++) {
            if (isdigit((unsigned char) k->keys[i])) {
                digits[n++] = i;
            }
        }
        for (i = n - 1; i > 0; i--) {
            int j = nextRandom() % (i + 1);
            char c = k->keys[digits[i]];
            k->keys[digits[i]] = k->keys[digits[j]];
            k->keys[digits[j]] = c;
        }
    }
}

static int accepts(Kbd *k, char c) {
    if (strstr(k->accept, "digit")) {
        return isdigit((unsigned char) c);
    }
    if (strstr(k->accept, "alnum")) {
        return isalnum((unsigned char) c);
    }
    if (strstr(k->accept, "alpha")) {
        return isalpha((unsigned char) c);
    }
    return isprint((unsigned char) c);
}

/* The keypad takes the lower half of the surface; answers the key under (x, y) or 0. */
static char keyAt(Kbd *k, float x, float y) {
    float top = k->height / 2;
    if (x < 0 || x >= k->width || y < top || y >= k->height) {
        return 0;
    }
    int row = (int) ((y - top) * k->rows / (k->height - top));
    int col = (int) (x * k->cols / k->width);
    return k->keys[row * k->cols + col];
}

static jstring str(JNIEnv *env, const char *s) {
    return (*env)->NewStringUTF(env, s);
}

static void copy(JNIEnv *env, jstring from, char *to, size_t size) {
    to[0] = 0;
    if (from != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, from, NULL);
        snprintf(to, size, "%s", s);
        (*env)->ReleaseStringUTFChars(env, from, s);
    }
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_melvitix_powerenter_PEJNILib_##name

FN(jint, createNativeKbdHandle)(JNIEnv *env, jobject self, jstring tag) {
    char name[64];
    int f, h;
    copy(env, tag, name, sizeof name);
    if (seed == 0) {
        seed = (unsigned int) time(NULL) | 1u;
    }
    for (f = 0; f < fieldCount && strcmp(fields[f].name, name) != 0; f++) {
    }
    if (f == fieldCount) {
        if (fieldCount == MAX_FIELDS) {
            return -1;
        }
        memset(&fields[f], 0, sizeof(Field));
        strcpy(fields[f].name, name);
        fieldCount++;
    }
    for (h = 0; h < MAX_HANDLES && kbds[h].used; h++) {
    }
    if (h == MAX_HANDLES) {
        return -1;
    }
    memset(&kbds[h], 0, sizeof(Kbd));
    kbds[h].used = 1;
    kbds[h].field = f;
    kbds[h].random = 1;
    kbds[h].maxLen = 12;
    kbds[h].minLen = 6;
    kbds[h].width = 480;
    kbds[h].height = 800;
    kbds[h].pressed = 0;
    strcpy(kbds[h].accept, "[:print:]+");
    layout(&kbds[h]);
    return h;
}

FN(void, setNativeDrawFrame)(JNIEnv *env, jobject self, jint handle) {
}

FN(void, setNativeSurfaceCreated)(JNIEnv *env, jobject self, jint handle) {
}

FN(void, setNativeSurfaceChanged)(JNIEnv *env, jobject self, jint handle, jint width, jint height) {
    Kbd *k = kbd(handle);
    if (k && width > 0 && height > 0) {
        k->width = width;
        k->height = height;
    }
}

FN(void, onNativeDestroy)(JNIEnv *env, jobject self, jint handle) {
    Kbd *k = kbd(handle);
    if (k) {
        k->used = 0;
    }
}

FN(void, setNativeKbdhoveType)(JNIEnv *env, jobject self, jint handle, jint orientation, jfloat width, jfloat height) {
    Kbd *k = kbd(handle);
    if (k && width > 0 && height > 0) {
        k->width = width;
        k->height = height;
    }
}

/* -1: a key pressed, -3: consumed without effect, -2: close, else the new length of the text. */
FN(jint, touchNativeEvent)(JNIEnv *env, jobject self, jint handle, jint event, jfloat x, jfloat y) {
    Kbd *k = kbd(handle);
    if (!k) {
        return -3;
    }
    char key = keyAt(k, x, y);
    Field *f = field(k);
    if (event == 0) {
        k->pressed = key;
        return key ? -1 : -3;
    }
    if (event != 1) {
        return -3;
    }
    char pressed = (char) k->pressed;
    k->pressed = 0;
    if (!key) {
        return pressed ? -3 : -2;
    }
    if (key != pressed) {
        return -3;
    }
    if (key == KEY_DONE) {
        return -2;
    }
    if (key == KEY_DEL) {
        if (f->len > 0) {
            f->text[--f->len] = 0;
        }
        return f->len;
    }
    if (f->len >= k->maxLen || f->len >= MAX_TEXT || !accepts(k, key)) {
        return -3;
    }
    f->text[f->len++] = key;
    f->text[f->len] = 0;
    return f->len;
}

FN(void, clearNativePlaintext)(JNIEnv *env, jobject self, jint handle) {
    Kbd *k = kbd(handle);
    if (k) {
        memset(field(k)->text, 0, sizeof field(k)->text);
        field(k)->len = 0;
    }
}

FN(void, setNativeSoftKbdType)(JNIEnv *env, jobject self, jint handle, jshort type) {
    Kbd *k = kbd(handle);
    if (k) {
        k->type = type;
        layout(k);
    }
}

FN(void, setNativeKbdRandom)(JNIEnv *env, jobject self, jint handle, jboolean random) {
    Kbd *k = kbd(handle);
    if (k) {
        k->random = random;
        layout(k);
    }
}

FN(void, setNativeSoftKbdMode)(JNIEnv *env, jobject self, jint handle, jshort mode) {
}

FN(void, setNativeEncryptType)(JNIEnv *env, jobject self, jint handle, jint type) {
}

FN(void, setNativePublicKeyType)(JNIEnv *env, jobject self, jint handle, jstring key) {
}

/* The text XOR-ed with the factor, in hex, after the factor: "factor:hex". */
FN(jstring, getNativeCiphertext)(JNIEnv *env, jobject self, jint handle, jstring factorText) {
    Kbd *k = kbd(handle);
    char factor[128], out[128 + 2 * MAX_TEXT + 2];
    int i, n;
    if (!k) {
        return NULL;
    }
    copy(env, factorText, factor, sizeof factor);
    if (factor[0] == 0) {
        strcpy(factor, k->factor[0] ? k->factor : "0");
    }
    n = snprintf(out, sizeof out, "%s:", factor);
    for (i = 0; i < field(k)->len; i++) {
        n += snprintf(out + n, sizeof out - n, "%02x",
                (unsigned char) (field(k)->text[i] ^ factor[i % strlen(factor)]));
    }
    return str(env, out);
}

FN(void, setNativeMaxlength)(JNIEnv *env, jobject self, jint handle, jint length) {
    Kbd *k = kbd(handle);
    if (k) {
        k->maxLen = length;
    }
}

FN(void, setNativeMinlength)(JNIEnv *env, jobject self, jint handle, jint length) {
    Kbd *k = kbd(handle);
    if (k) {
        k->minLen = length;
    }
}

FN(void, setNativeAcceptType)(JNIEnv *env, jobject self, jint handle, jstring accept) {
    Kbd *k = kbd(handle);
    if (k) {
        copy(env, accept, k->accept, sizeof k->accept);
    }
}

FN(jint, getNativePlaintextLenght)(JNIEnv *env, jobject self, jint handle) {
    Kbd *k = kbd(handle);
    return k ? field(k)->len : 0;
}

FN(void, setNativeEncryptFactor)(JNIEnv *env, jobject self, jint handle, jstring factor) {
    Kbd *k = kbd(handle);
    if (k) {
        copy(env, factor, k->factor, sizeof k->factor);
    }
}

/* FNV-1a of the text, 16 hex digits. */
FN(jstring, getNativePlainHash)(JNIEnv *env, jobject self, jint handle) {
    Kbd *k = kbd(handle);
    unsigned long long h = 1469598103934665603ULL;
    char out[17];
    int i;
    if (!k) {
        return NULL;
    }
    for (i = 0; i < field(k)->len; i++) {
        h = (h ^ (unsigned char) field(k)->text[i]) * 1099511628211ULL;
    }
    snprintf(out, sizeof out, "%016llx", h);
    return str(env, out);
}

/* 0: empty, 1: digits only, 2: letters only, 3: mixed. */
FN(jint, getNativeContentType)(JNIEnv *env, jobject self, jint handle) {
    Kbd *k = kbd(handle);
    int digits = 0, letters = 0, i;
    if (!k || field(k)->len == 0) {
        return 0;
    }
    for (i = 0; i < field(k)->len; i++) {
        if (isdigit((unsigned char) field(k)->text[i])) {
            digits++;
        } else if (isalpha((unsigned char) field(k)->text[i])) {
            letters++;
        }
    }
    if (digits == field(k)->len) {
        return 1;
    }
    return letters == field(k)->len ? 2 : 3;
}

/* 0: valid, -2: length outside minLen..maxLen. */
FN(jint, plaintextNativeValidityCheck)(JNIEnv *env, jobject self, jint handle) {
    Kbd *k = kbd(handle);
    if (!k) {
        return -2;
    }
    return field(k)->len < k->minLen || field(k)->len > k->maxLen ? -2 : 0;
}
