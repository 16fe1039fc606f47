package com.mh.mobileapp.mhUtils.utils;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.common.network.auth.AuthService;
import app.core.common.security.crypto.CryptoManager;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.EnvironmentUtils;
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder;

import java.io.UnsupportedEncodingException;

import kotlin.Unit;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Utility object for handling token-related logic such as decoding, decryption, and validation.
 * Provides native key decoding, OAuth handling, and JWT manipulation.
 */
public final class TokenUtils {

    /**
     * True from the start of decryptStoredToken until OAuthDecryptCallback reports success or
     * error; the setter is how that callback clears it.
     */
    private static boolean isTokenDecoding = false;

    /**
     * 3 minutes in milliseconds.
     */
    public static final long MILLISEC_3M = 3 * 60 * 1000;

    public static final TokenUtils INSTANCE = new TokenUtils();

    private TokenUtils() {

    }

    public void setTokenDecoding(boolean set) {
        isTokenDecoding = set;
    }

    static {
        // Runs on class initialization, before any native getter can be called. If the library
        // fails to load, an UnsatisfiedLinkError is thrown and TokenUtils cannot be used at all.
        System.loadLibrary("native-lib");
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Input that is not valid Base64
     * throws IllegalArgumentException from Base64.decode, which this method does not catch.
     */
    @NonNull
    private static String decodeBase64(@NonNull String str) {
        try {
            byte[] data = Base64.decode(str, Base64.DEFAULT);
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * The native getters return Base64 text. The resolve methods pass it through decodeBase64
     * before handing it out.
     */
    @Nullable
    private native String getLowFareProductionKey();

    @Nullable
    private native String getLowFareDevelopmentKey();

    @Nullable
    private native String getInterestsProductionKey();

    @Nullable
    private native String getInterestsDevelopmentKey();

    @Nullable
    private native String getPublicHolidayProductionKey();

    @Nullable
    private native String getPublicHolidayDevelopmentKey();

    @Nullable
    private native String getPointsServicesHistoryProductionKey();

    @Nullable
    private native String getPointsServicesHistoryDevelopmentKey();

    @Nullable
    private native String getFeedbackProductionKey();

    @Nullable
    private native String getFeedbackDevelopmentKey();

    @Nullable
    private native String getFlightStatusProductionKey();

    @Nullable
    private native String getFlightStatusDevelopmentKey();

    @Nullable
    private native String getMembershipProductionKey();

    @Nullable
    private native String getMembershipDevelopmentKey();

    @Nullable
    private native String getFlightBaggageGateStatusProductionKey();

    @Nullable
    private native String getFlightBaggageGateStatusDevelopmentKey();

    @Nullable
    private native String getNotificationProductionKey();

    @Nullable
    private native String getNotificationDevelopmentKey();

    @Nullable
    private native String getEncryptionProductionKey();

    @Nullable
    private native String getEncryptionDevelopmentKey();

    @Nullable
    private native String getFormDataProductionKey();

    @Nullable
    private native String getFormDataDevelopmentKey();

    @Nullable
    private native String getInflightServicesProductionKey();

    @Nullable
    private native String getInflightServicesDevelopmentKey();

    @Nullable
    private native String getBTClick2CallKey();

    @Nullable
    private native String getConsentsProductionKey();

    @Nullable
    private native String getConsentsDevelopmentKey();

    @Nullable
    private native String getUATWebName();

    @Nullable
    private native String getUATWebKey();

    /**
     * Decodes a JWT payload into a [JSONObject].
     *
     * @param token The JWT token string.
     * @return [JSONObject] representing the decoded payload, or null on error.
     */
    @Nullable
    public JSONObject decodeJwtPayload(@Nullable String token) {
        String encodedBody = token != null ? kotlin.text.StringsKt.substringBefore(kotlin.text.StringsKt.substringAfter(token, ".", ""), ".", "") : null;

        // A null token, or an empty extracted body, returns null before any Base64 decoding is
        // attempted.
        if (encodedBody == null || encodedBody.length() == 0) {
            return null;
        }

        // A body that is not valid Base64 or not a JSON object is logged and returns null. The
        // validity checks then treat exp as 0, so the token counts as expired.
        try {
            byte[] decodedBody = Base64.decode(encodedBody.getBytes(kotlin.text.Charsets.UTF_8), Base64.URL_SAFE);
            String payload = new String(decodedBody, kotlin.text.Charsets.UTF_8);
            return new JSONObject(payload);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Ensures a valid Bearer token is passed to the callback.
     *
     * @param context  App context.
     * @param token    The existing token (optional).
     * @param callback Callback to deliver the full Bearer token.
     */
    public void withBearerToken(@NonNull Context context, @Nullable String token, @NonNull final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        // A null or empty token is handed to the callback unchanged, without a validity check, a
        // refresh or a "Bearer " prefix.
        if (token == null || token.length() == 0) {
            callback.invoke(token);
        } else {
            String tokenPlain = token != null ? kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.replace(token, "Bearer", "", false)).toString() : null;
            // Uses the current time with a 3-minute margin, so a token expiring within 180,000 ms
            // counts as invalid. TokenCheckCallback then refreshes it and delivers the refreshed
            // value with the prefix.
            this.checkTokenValidAsync(context, tokenPlain, System.currentTimeMillis(), MILLISEC_3M, true, new TokenCheckCallback(context, callback));
        }
    }

    /**
     * Decrypts the stored OAuth token from the stored preferences.
     *
     * @param context Application context.
     * @param value   Callback with the decrypted token or null.
     */
    public void decryptStoredToken(@NonNull Context context, @NonNull final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> value) {
        isTokenDecoding = true;
        // A missing "OAUTH_DATA" entry reads as "" and takes the null branch. No decryption is
        // attempted then.
        String tokenData = PreferencesHolder.INSTANCE.getPreferences().getString("OAUTH_DATA", "");

        if (tokenData.length() > 0) {
            // The stored value is Base64 of the encrypted data, decrypted under the "DECRYPTION"
            // tag. OAuthDecryptCallback extracts "access_token" from the decrypted JSON.
            CryptoManager.INSTANCE.decrypt(context, "DECRYPTION", Base64.decode(tokenData, Base64.DEFAULT), new OAuthDecryptCallback(value));
        } else {
            value.invoke(null);
        }
    }

    /**
     * Resolves the correct BTClick2Call key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveBtClick2CallKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getBTClick2CallKey()) : decodeBase64(getBTClick2CallKey());
    }

    /**
     * Resolves the correct Consents key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveConsentsKey() {
        // Development builds get the development key, and all others get the production key. The
        // same choice is made on every call.
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getConsentsDevelopmentKey()) : decodeBase64(getConsentsProductionKey());
    }

    /**
     * Resolves the correct Encryption key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveEncryptionKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getEncryptionDevelopmentKey()) : decodeBase64(getEncryptionProductionKey());
    }

    /**
     * Resolves the correct Feedback key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveFeedbackKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getFeedbackDevelopmentKey()) : decodeBase64(getFeedbackProductionKey());
    }

    /**
     * Resolves the correct Flight Baggage Gate Status key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveFlightBaggageGateStatusKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getFlightBaggageGateStatusDevelopmentKey()) : decodeBase64(getFlightBaggageGateStatusProductionKey());
    }

    /**
     * Resolves the correct Flight Status key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveFlightStatusKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getFlightStatusDevelopmentKey()) : decodeBase64(getFlightStatusProductionKey());
    }

    /**
     * Resolves the correct Form Data key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveFormDataKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getFormDataDevelopmentKey()) : decodeBase64(getFormDataProductionKey());
    }

    /**
     * Resolves the correct Inflight Services key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveInflightServicesKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getInflightServicesDevelopmentKey()) : decodeBase64(getInflightServicesProductionKey());
    }

    /**
     * Resolves the correct Interests key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveInterestsKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getInterestsDevelopmentKey()) : decodeBase64(getInterestsProductionKey());
    }

    /**
     * Resolves the correct Low Fare key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveLowFareKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getLowFareDevelopmentKey()) : decodeBase64(getLowFareProductionKey());
    }

    /**
     * Resolves the correct secondary Low Fare key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveLowFareSecondaryKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getLowFareDevelopmentKey()) : decodeBase64(getLowFareProductionKey());
    }

    /**
     * Resolves the correct Membership key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveMembershipKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getMembershipDevelopmentKey()) : decodeBase64(getMembershipProductionKey());
    }

    /**
     * Resolves the correct Notification key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolveNotificationKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getNotificationDevelopmentKey()) : decodeBase64(getNotificationProductionKey());
    }

    /**
     * Resolves the correct Points Services History key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolvePointsServicesHistoryKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getPointsServicesHistoryDevelopmentKey()) : decodeBase64(getPointsServicesHistoryProductionKey());
    }

    /**
     * Resolves the correct Public Holiday key based on environment.
     *
     * @return Resolved key string.
     */
    @NonNull
    public String resolvePublicHolidayKey() {
        return EnvironmentUtils.isDevelopment() ? decodeBase64(getPublicHolidayDevelopmentKey()) : decodeBase64(getPublicHolidayProductionKey());
    }

    /**
     * Returns decoded UAT web credentials.
     *
     * @return Pair of name and key.
     */
    @NonNull
    public kotlin.Pair<String, String> getUatWebCredentials() {
        // The name comes first and the key second. Each is decoded independently.
        return new kotlin.Pair<>(decodeBase64(getUATWebName()), decodeBase64(getUATWebKey()));
    }

    /**
     * Suspend variant to check whether a token is still valid.
     *
     * @param context                 App context.
     * @param token                   JWT token string.
     * @param compare                 Comparison timestamp.
     * @param offsetEarlyMinutes      Early offset in milliseconds.
     * @param continuation            Continuation to be resumed with the result.
     */
    public Object checkTokenValid(Context context, String token, long compare, long offsetEarlyMinutes, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        try {
            // Both branches deliver their result through safe. Only the stored-token branch
            // delivers it later, from TokenValidityContinuation.
            kotlin.coroutines.SafeContinuation safe = new kotlin.coroutines.SafeContinuation(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));

            if (token == null || token.length() == 0) {
                TokenUtils.INSTANCE.decryptStoredToken(context, new TokenValidityContinuation(safe, compare, offsetEarlyMinutes));
            } else {
                JSONObject payload = INSTANCE.decodeJwtPayload(token);
                // A payload without "exp" makes getLong throw JSONException. This is passed up
                // through rethrow.
                Long e = payload == null ? null : payload.getLong("exp");
                kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
                // exp is in seconds and compare is in milliseconds. For example, exp 1,700,000,000
                // becomes 1,700,000,000,000 ms. The token is valid only if that exceeds compare +
                // offsetEarlyMinutes, such as now + 180,000.
                Object valid = kotlin.coroutines.jvm.internal.Boxing.boxBoolean((e == null ? 0L : e) * 1000 > compare + offsetEarlyMinutes);
                safe.resumeWith(valid);
            }

            Object result = safe.getOrThrow();
            if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(continuation);
            }

            return result;
        } catch (Throwable t) {
            // Checked exceptions such as JSONException leave unchanged, without a throws clause.
            throw rethrow(t);
        }
    }

    /**
     * Calls {@link #checkTokenValid}; set bits of {@code mask} select the default value of the matching parameter.
     */
    public static Object checkTokenValid$default(TokenUtils utils, Context context, String token, long compare, long offsetEarlyMinutes, kotlin.coroutines.Continuation<? super Boolean> continuation, int mask, Object marker) {
        // Bit 2 defaults token to null, bit 4 sets compare to the current time, and bit 8 sets the
        // offset to 180,000 ms. For example, mask 0x0E checks the stored token against now +
        // 180,000 ms, so only a token with more than 3 minutes left passes.
        return utils.checkTokenValid(context, (mask & 2) != 0 ? null : token, (mask & 4) != 0 ? System.currentTimeMillis() : compare,
                (mask & 8) != 0 ? MILLISEC_3M : offsetEarlyMinutes, continuation);
    }

    /**
     * Asynchronously checks if a token is still valid, falling back to the stored token if none is given.
     *
     * @param context                 App context.
     * @param token                   JWT token string.
     * @param compare                 Comparison timestamp.
     * @param offsetEarlyMinutes      Early offset in milliseconds.
     * @param shouldRefreshIfExpired  Whether to use the stored token when no token is given.
     * @param callback                Callback with result boolean and token string.
     */
        public void checkTokenValidAsync(Context context, String token, long compare, long offsetEarlyMinutes, boolean shouldRefreshIfExpired, kotlin.jvm.functions.Function2<? super Boolean, ? super String, Unit> callback) {
            try {
                // The stored token is used only when the token is empty and shouldRefreshIfExpired
                // is true. An empty token without the flag decodes to null and is reported
                // invalid, together with that same empty token.
                if ((token == null || token.length() == 0) && shouldRefreshIfExpired) {
                    this.decryptStoredToken(context, new TokenValidityCallback(callback, compare, offsetEarlyMinutes));
                } else {
                    JSONObject payload = this.decodeJwtPayload(token);
                    Long e = payload == null ? null : payload.getLong("exp");
                    // On this branch the callback runs synchronously, with the token as given. On
                    // the stored-token branch it runs after decryption, with the decrypted token.
                    callback.invoke((e == null ? 0L : e) * 1000 > compare + offsetEarlyMinutes, token);
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }

        }

    /**
     * Calls {@link #checkTokenValidAsync}; set bits of {@code mask} select the default value of the matching parameter.
     */
    public static void checkTokenValidAsync$default(TokenUtils utils, Context context, String token, long compare, long offsetEarlyMinutes, boolean shouldRefreshIfExpired, kotlin.jvm.functions.Function2<? super Boolean, ? super String, Unit> callback, int mask, Object marker) {
        // Bits 2, 4 and 8 behave as in checkTokenValid$default. Bit 0x10 defaults
        // shouldRefreshIfExpired to true.
        utils.checkTokenValidAsync(context, (mask & 2) != 0 ? null : token, (mask & 4) != 0 ? System.currentTimeMillis() : compare,
                (mask & 8) != 0 ? MILLISEC_3M : offsetEarlyMinutes, (mask & 0x10) != 0 ? true : shouldRefreshIfExpired, callback);
    }

    /**
     * Callback-based token refresh.
     *
     * @param context Application context.
     * @param token   Current access token (can be null).
     * @param callback Callback receiving new token or null.
     */
    public void refreshToken(@NonNull Context context, @Nullable String token, @NonNull final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        (new AuthService(context)).refreshToken(token, new RefreshTokenCallback(callback));
    }

    /**
     * Calls {@link #refreshToken}; set bits of {@code mask} select the default value of the matching parameter.
     */
    public static void refreshToken$default(TokenUtils utils, Context context, String token, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback, int mask, Object marker) {
        // Only bit 2 has a default, which makes token null. Context and callback must always be
        // supplied.
        utils.refreshToken(context, (mask & 2) != 0 ? null : token, callback);
    }

    /**
     * Suspend version of refreshToken, it expects to be called on a Coroutine scope.
     *
     * @param context  Application context.
     * @param token    Current access token.
     * @param continuation  Continuation resumed with new token or null.
     */
    public Object refreshTokenSuspend(Context context, String token, kotlin.coroutines.Continuation<? super String> continuation) {
        kotlin.coroutines.SafeContinuation safe = new kotlin.coroutines.SafeContinuation(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation));
        (new AuthService(context)).refreshToken(token, new RefreshTokenContinuation(safe));
        // The refreshed token, or null, arrives through RefreshTokenContinuation resuming safe.
        Object result = safe.getOrThrow();
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        return result;
    }

    /**
     * Calls {@link #refreshTokenSuspend}; set bits of {@code mask} select the default value of the matching parameter.
     */
    public static Object refreshTokenSuspend$default(TokenUtils utils, Context context, String token, kotlin.coroutines.Continuation<? super String> continuation, int mask, Object marker) {
        return utils.refreshTokenSuspend(context, (mask & 2) != 0 ? null : token, continuation);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable propagates as is. Callers write
        // "throw rethrow(t)" so the compiler sees the path end.
        throw (T) thrown;
    }
}
