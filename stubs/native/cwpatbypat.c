/*
 * Stand-in for the maker's native library CWPatByPat (libCWPatByPat.so), which can't be had:
 * the native methods of com.caldario.libs.jni.CWMedia over a .cwdt file, and those of
 * com.caldario.libs.jni.SimpleLame (MP3 encoding, handed on to LAME: see below).
 * A .cwdt file here is a list of records, each a 4-byte little-endian length and that many
 * UTF-8 bytes: the head first, then one record a frame. A file id is an index into a small table.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_FILES 64

static FILE *files[MAX_FILES];

static FILE *file_of(jint id) {
    return id > 0 && id <= MAX_FILES ? files[id - 1] : NULL;
}

static int write_record(FILE *f, JNIEnv *env, jstring text) {
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    unsigned int len = (unsigned int) strlen(chars);
    unsigned char size[4] = { len & 0xff, (len >> 8) & 0xff, (len >> 16) & 0xff, (len >> 24) & 0xff };
    int ok = fwrite(size, 1, 4, f) == 4 && fwrite(chars, 1, len, f) == len;
    (*env)->ReleaseStringUTFChars(env, text, chars);
    fflush(f);
    return ok ? 0 : -1;
}

/* reads the record at the file's position; NULL at the end */
static jstring read_record(FILE *f, JNIEnv *env) {
    unsigned char size[4];
    if (fread(size, 1, 4, f) != 4) return NULL;
    unsigned int len = size[0] | (size[1] << 8) | (size[2] << 16) | ((unsigned int) size[3] << 24);
    char *buf = malloc(len + 1);
    if (buf == NULL) return NULL;
    jstring result = NULL;
    if (fread(buf, 1, len, f) == len) {
        buf[len] = 0;
        result = (*env)->NewStringUTF(env, buf);
    }
    free(buf);
    return result;
}

JNIEXPORT jint JNICALL Java_com_caldario_libs_jni_CWMedia_openCwdt(JNIEnv *env, jclass cls, jstring path, jboolean isWrite) {
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(name, isWrite ? "wb" : "rb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (f == NULL) return -1;
    for (int i = 0; i < MAX_FILES; i++) {
        if (files[i] == NULL) {
            files[i] = f;
            return i + 1;
        }
    }
    fclose(f);
    return -1;
}

JNIEXPORT jint JNICALL Java_com_caldario_libs_jni_CWMedia_closeCwdt(JNIEnv *env, jclass cls, jint id) {
    FILE *f = file_of(id);
    if (f == NULL) return -1;
    files[id - 1] = NULL;
    return fclose(f);
}

JNIEXPORT jstring JNICALL Java_com_caldario_libs_jni_CWMedia_readCwdtHead(JNIEnv *env, jclass cls, jint id) {
    FILE *f = file_of(id);
    if (f == NULL || fseek(f, 0, SEEK_SET) != 0) return NULL;
    return read_record(f, env);
}

/* offset: the frame's number, from 0 */
JNIEXPORT jstring JNICALL Java_com_caldario_libs_jni_CWMedia_readCwdtFrame(JNIEnv *env, jclass cls, jint id, jint offset) {
    FILE *f = file_of(id);
    if (f == NULL || offset < 0 || fseek(f, 0, SEEK_SET) != 0) return NULL;
    for (jint i = 0; i <= offset; i++) {
        unsigned char size[4];
        if (fread(size, 1, 4, f) != 4) return NULL;
        unsigned int len = size[0] | (size[1] << 8) | (size[2] << 16) | ((unsigned int) size[3] << 24);
        if (fseek(f, len, SEEK_CUR) != 0) return NULL;
    }
    return read_record(f, env);
}

JNIEXPORT jint JNICALL Java_com_caldario_libs_jni_CWMedia_writeCwdtHead(JNIEnv *env, jclass cls, jint id, jstring head) {
    FILE *f = file_of(id);
    return f == NULL ? -1 : write_record(f, env, head);
}

JNIEXPORT jint JNICALL Java_com_caldario_libs_jni_CWMedia_writeCwdtFrame(JNIEnv *env, jclass cls, jint id, jstring data) {
    FILE *f = file_of(id);
    return f == NULL ? -1 : write_record(f, env, data);
}

/*
 * com.caldario.libs.jni.SimpleLame: MP3 encoding of 16-bit PCM. The work is LAME's
 * (libmp3lame.so.0, Debian's libmp3lame0), opened at the first init; where LAME is not installed
 * the samples are written as they come (raw 16-bit PCM), so a recording still has its sound.
 */
#include <dlfcn.h>

typedef void *lame_t;
static void *lame_lib;
static lame_t lame;
static lame_t (*p_init)(void);
static int (*p_set_in_samplerate)(lame_t, int);
static int (*p_set_num_channels)(lame_t, int);
static int (*p_set_out_samplerate)(lame_t, int);
static int (*p_set_brate)(lame_t, int);
static int (*p_set_quality)(lame_t, int);
static int (*p_init_params)(lame_t);
static int (*p_encode)(lame_t, const short *, const short *, int, unsigned char *, int);
static int (*p_flush)(lame_t, unsigned char *, int);
static int (*p_close)(lame_t);

static int load_lame(void) {
    if (lame_lib != NULL) return 1;
    lame_lib = dlopen("libmp3lame.so.0", RTLD_NOW);
    if (lame_lib == NULL) return 0;
    p_init = dlsym(lame_lib, "lame_init");
    p_set_in_samplerate = dlsym(lame_lib, "lame_set_in_samplerate");
    p_set_num_channels = dlsym(lame_lib, "lame_set_num_channels");
    p_set_out_samplerate = dlsym(lame_lib, "lame_set_out_samplerate");
    p_set_brate = dlsym(lame_lib, "lame_set_brate");
    p_set_quality = dlsym(lame_lib, "lame_set_quality");
    p_init_params = dlsym(lame_lib, "lame_init_params");
    p_encode = dlsym(lame_lib, "lame_encode_buffer");
    p_flush = dlsym(lame_lib, "lame_encode_flush");
    p_close = dlsym(lame_lib, "lame_close");
    if (!p_init || !p_set_in_samplerate || !p_set_num_channels || !p_set_out_samplerate || !p_set_brate
            || !p_set_quality || !p_init_params || !p_encode || !p_flush || !p_close) {
        dlclose(lame_lib);
        lame_lib = NULL;
        return 0;
    }
    return 1;
}

JNIEXPORT void JNICALL Java_com_caldario_libs_jni_SimpleLame_init(JNIEnv *env, jclass cls, jint inRate, jint outChannels,
        jint outRate, jint outBitrate, jint quality) {
    if (!load_lame()) return;
    if (lame != NULL) p_close(lame);
    lame = p_init();
    p_set_in_samplerate(lame, inRate);
    p_set_num_channels(lame, outChannels);
    p_set_out_samplerate(lame, outRate);
    p_set_brate(lame, outBitrate);
    p_set_quality(lame, quality);
    p_init_params(lame);
}

JNIEXPORT jint JNICALL Java_com_caldario_libs_jni_SimpleLame_encode(JNIEnv *env, jclass cls, jshortArray left,
        jshortArray right, jint samples, jbyteArray mp3buf) {
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jshort *l = (*env)->GetShortArrayElements(env, left, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int result;
    if (lame != NULL) {
        jshort *r = (*env)->GetShortArrayElements(env, right, NULL);
        result = p_encode(lame, l, r, samples, (unsigned char *) out, size);
        (*env)->ReleaseShortArrayElements(env, right, r, JNI_ABORT);
    } else {
        result = samples * 2 <= size ? samples * 2 : size & ~1;
        for (int i = 0; i < result / 2; i++) {
            out[2 * i] = (jbyte) (l[i] & 0xff);
            out[2 * i + 1] = (jbyte) ((l[i] >> 8) & 0xff);
        }
    }
    (*env)->ReleaseShortArrayElements(env, left, l, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return result;
}

JNIEXPORT jint JNICALL Java_com_caldario_libs_jni_SimpleLame_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf) {
    if (lame == NULL) return 0;
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int result = p_flush(lame, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return result;
}

JNIEXPORT void JNICALL Java_com_caldario_libs_jni_SimpleLame_close(JNIEnv *env, jclass cls) {
    if (lame != NULL) p_close(lame);
    lame = NULL;
}
