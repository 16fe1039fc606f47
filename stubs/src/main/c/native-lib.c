/* Stand-in for the app's native-lib (TokenUtils' key getters): each getter returns the Base64 of an empty string. */
#include <jni.h>

/* Base64 of "" */
static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getLowFareProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getLowFareDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getInterestsProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getInterestsDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getPublicHolidayProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getPublicHolidayDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getPointsServicesHistoryProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getPointsServicesHistoryDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFeedbackProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFeedbackDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFlightStatusProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFlightStatusDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getMembershipProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getMembershipDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFlightBaggageGateStatusProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFlightBaggageGateStatusDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getNotificationProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getNotificationDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getEncryptionProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getEncryptionDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFormDataProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getFormDataDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getInflightServicesProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getInflightServicesDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getBTClick2CallKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getConsentsProductionKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getConsentsDevelopmentKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getUATWebName(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_mh_mobileapp_mhUtils_utils_TokenUtils_getUATWebKey(JNIEnv *env, jobject self) { return empty(env); }
