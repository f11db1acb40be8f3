/*
 * Stand-in for the maker's native library CWPatByPat (libCWPatByPat.so), which can't be had:
 * the native methods of com.caldario.libs.jni.CWMedia over a .cwdt file.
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
