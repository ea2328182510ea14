/*
 * Native library "itl" behind br.com.branovia.itl.DeviceInformation.
 * The setters keep their values in this process; the getters return what was stored ("" or an
 * empty array before any set). The server URLs come from a setting: the system property
 * itl.url.endpoint / itl.url.update, else the environment variable ITL_URL_ENDPOINT /
 * ITL_URL_UPDATE, else the stand-in server on this machine. The support login comes from
 * itl.suporte.user / ITL_SUPORTE_USER and itl.suporte.password / ITL_SUPORTE_PASSWORD, with no
 * default ("" when unset).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_URL "http://localhost:8089/"

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
                                                              (*env)->NewStringUTF(env, property));
    if (value != NULL && (*env)->GetStringUTFLength(env, value) > 0) return value;
    const char *fromEnv = getenv(variable);
    if (fromEnv != NULL && *fromEnv) return (*env)->NewStringUTF(env, fromEnv);
    return (*env)->NewStringUTF(env, fallback);
}

static void store(JNIEnv *env, char **slot, jstring value) {
    free(*slot);
    *slot = NULL;
    if (value == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    *slot = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

static jstring load(JNIEnv *env, char *slot) {
    return (*env)->NewStringUTF(env, slot ? slot : "");
}

#define FIELD(Name) \
    static char *Name; \
    JNIEXPORT jstring JNICALL Java_br_com_branovia_itl_DeviceInformation_get##Name(JNIEnv *env, jobject self) { \
        return load(env, Name); \
    } \
    JNIEXPORT void JNICALL Java_br_com_branovia_itl_DeviceInformation_set##Name(JNIEnv *env, jobject self, jstring value) { \
        store(env, &Name, value); \
    }

FIELD(NomeEmpresa)
FIELD(CodigoEmpresa)
FIELD(CodigoKitCamera)
FIELD(NomeUsuario)
FIELD(CodigoDispositivo)
FIELD(Imei)
FIELD(Login)

JNIEXPORT jstring JNICALL Java_br_com_branovia_itl_DeviceInformation_getUrlEndpoint(JNIEnv *env, jobject self) {
    return setting(env, "itl.url.endpoint", "ITL_URL_ENDPOINT", DEFAULT_URL);
}

JNIEXPORT jstring JNICALL Java_br_com_branovia_itl_DeviceInformation_getUrlUpdate(JNIEnv *env, jobject self) {
    return setting(env, "itl.url.update", "ITL_URL_UPDATE", DEFAULT_URL);
}

JNIEXPORT jstring JNICALL Java_br_com_branovia_itl_DeviceInformation_getUserSuporte(JNIEnv *env, jobject self) {
    return setting(env, "itl.suporte.user", "ITL_SUPORTE_USER", "");
}

JNIEXPORT jstring JNICALL Java_br_com_branovia_itl_DeviceInformation_getPasswordSuporte(JNIEnv *env, jobject self) {
    return setting(env, "itl.suporte.password", "ITL_SUPORTE_PASSWORD", "");
}

static jbyte *fotoMini;
static jsize fotoMiniLength;

JNIEXPORT jbyteArray JNICALL Java_br_com_branovia_itl_DeviceInformation_getFotoMini(JNIEnv *env, jobject self) {
    jbyteArray array = (*env)->NewByteArray(env, fotoMiniLength);
    if (fotoMiniLength > 0) (*env)->SetByteArrayRegion(env, array, 0, fotoMiniLength, fotoMini);
    return array;
}

JNIEXPORT void JNICALL Java_br_com_branovia_itl_DeviceInformation_setFotoMini(JNIEnv *env, jobject self, jbyteArray value) {
    free(fotoMini);
    fotoMini = NULL;
    fotoMiniLength = value ? (*env)->GetArrayLength(env, value) : 0;
    if (fotoMiniLength > 0) {
        fotoMini = malloc(fotoMiniLength);
        (*env)->GetByteArrayRegion(env, value, 0, fotoMiniLength, fotoMini);
    }
}
