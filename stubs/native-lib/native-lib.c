/*
 * Stand-in for the app's native library "native-lib", built with gcc for the JVM that hosts the app.
 * The real library hides the server's address; this one returns the setting GODOWN_BASE_URL
 * (for example http://127.0.0.1:PORT/), which AesDecryptor hands back unchanged as it is not
 * cipher text.
 */
#include <jni.h>
#include <stdlib.h>

static jstring base_url(JNIEnv *env) {
    const char *url = getenv("GODOWN_BASE_URL");
    return (*env)->NewStringUTF(env, url != NULL ? url : "");
}

JNIEXPORT jstring JNICALL Java_com_solsatia_godown_api_RetrofitFactory_getHttpUrl(JNIEnv *env, jobject self) {
    return base_url(env);
}

JNIEXPORT jstring JNICALL Java_com_solsatia_godown_api_RetrofitFactory_getHttpsUrl(JNIEnv *env, jobject self) {
    return base_url(env);
}
