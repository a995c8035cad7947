/*
 * Stand-in for the game's native code (see GameNative.java): calls into NativeAdapter through JNI
 * and implements its native onResult. Built by the machine's gcc into libgamenative.so.
 */
#include <jni.h>

static void callStatic(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
    va_list args;
    jclass c = (*env)->FindClass(env, cls);
    jmethodID m = c == NULL ? NULL : (*env)->GetStaticMethodID(env, c, name, sig);
    if (m == NULL) {
        return; /* the Java exception is pending and reaches the caller */
    }
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, c, m, args);
    va_end(args);
}

JNIEXPORT void JNICALL Java_gamenative_GameNative_init(JNIEnv *env, jclass self, jstring arg)
{
    callStatic(env, "net/privetix/mvp/sdk/nativ/NativeAdapter", "init", "(Ljava/lang/String;)V", arg);
}

JNIEXPORT void JNICALL Java_gamenative_GameNative_post(JNIEnv *env, jclass self, jint what, jstring json)
{
    callStatic(env, "net/privetix/mvp/sdk/nativ/NativeAdapter", "postFromNative",
            "(ILjava/lang/String;)V", what, json);
}

JNIEXPORT void JNICALL Java_net_privetix_mvp_sdk_nativ_NativeAdapter_onResult(JNIEnv *env, jclass self,
        jint type, jint code, jstring data)
{
    callStatic(env, "gamenative/GameNative", "received", "(IILjava/lang/String;)V", type, code, data);
}
