package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

final class TokenValidityCallback extends k.c0.d.l_2 implements k.c0.c.l_2 {
    final k.c0.c.p_2<Boolean, String, k.v> callback;
    final long compare;
    final long offsetEarlyMinutes;

    /**
     * Finishes checkTokenValidAsync's stored-token branch. The callback receives the validity
     * together with the decrypted token, not the empty token originally given.
     */
    public final void onPayloadParsedCallback(@Nullable String actualToken) {
        try {
            JSONObject payload = TokenUtils.INSTANCE.decodeJwtPayload(actualToken);
            Long e = payload == null ? null : payload.getLong("exp");
            // Null or unparseable tokens give exp 0 and therefore false. A payload without "exp"
            // throws JSONException instead.
            this.callback.o((e == null ? 0L : e) * 1000 > compare + offsetEarlyMinutes, actualToken);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object m(Object p1) {
        this.onPayloadParsedCallback((String)p1);
        return k.v.a;
    }

    TokenValidityCallback(k.c0.c.p_2<? super Boolean, ? super String, k.v> callback, long compare, long offsetEarlyMinutes) {
        super(1);
        this.callback = (k.c0.c.p_2<Boolean, String, k.v>) callback;
        this.compare = compare;
        this.offsetEarlyMinutes = offsetEarlyMinutes;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
