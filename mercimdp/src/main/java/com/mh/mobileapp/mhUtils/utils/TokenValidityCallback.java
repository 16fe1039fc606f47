/*
 * Second half of TokenUtils.checkTokenValidAsync when no token is given. decryptStoredToken hands
 * over the stored access token, and this class checks its expiry and passes the verdict plus that
 * same token to the caller's callback.
 */
package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

final class TokenValidityCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function2<Boolean, String, kotlin.Unit> callback;
    final long compare;
    final long offsetEarlyMinutes;

    public final void onPayloadParsedCallback(@Nullable String actualToken) {
        try {
            JSONObject payload = TokenUtils.INSTANCE.decodeJwtPayload(actualToken);
            Long e = payload == null ? null : payload.getLong("exp");
            // exp is in seconds, so it is scaled to milliseconds before comparing. For example,
            // exp 1,000,000 gives 1,000,000,000 ms, which beats compare 999,800,000 plus offset
            // 180,000 = 999,980,000, so the result is true. A null token or an undecodable payload
            // gives exp 0, hence false.
            this.callback.invoke((e == null ? 0L : e) * 1000 > compare + offsetEarlyMinutes, actualToken);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object invoke(Object p1) {
        this.onPayloadParsedCallback((String)p1);
        return kotlin.Unit.INSTANCE;
    }

    TokenValidityCallback(kotlin.jvm.functions.Function2<? super Boolean, ? super String, kotlin.Unit> callback, long compare, long offsetEarlyMinutes) {
        super(1);
        this.callback = (kotlin.jvm.functions.Function2<Boolean, String, kotlin.Unit>) callback;
        this.compare = compare;
        this.offsetEarlyMinutes = offsetEarlyMinutes;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
