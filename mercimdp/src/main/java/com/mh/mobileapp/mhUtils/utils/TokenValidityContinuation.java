package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Finishes checkTokenValid's stored-token branch by resuming the suspended call with the validity
 * of the decrypted token.
 */
final class TokenValidityContinuation extends k.c0.d.l_2 implements k.c0.c.l_2 {
    final k.z.d<? super Boolean> continuation;
    final long compare;
    final long offsetEarlyMinutes;

    public final void onPayloadParsed(@Nullable String actualToken) {
        try {
            // A null token, meaning decryption failed or nothing was stored, gives a null payload.
            // exp becomes 0, so it resumes with false.
            JSONObject payload = TokenUtils.INSTANCE.decodeJwtPayload(actualToken);
            Long e = payload == null ? null : payload.getLong("exp");
            k.z.d<? super Boolean> cont = this.continuation;
            k.n_2.a_2 resultCompanion = k.n_2.a;
            // Same rule as checkTokenValid: exp in seconds times 1000 must exceed compare +
            // offsetEarlyMinutes.
            Object valid = k.z.k.a.b.a((e == null ? 0L : e) * 1000 > compare + offsetEarlyMinutes);
            k.n_2.a(valid);
            cont.f(valid);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object m(Object p1) {
        this.onPayloadParsed((String)p1);
        return k.v.a;
    }

    TokenValidityContinuation(k.z.d<? super Boolean> continuation, long compare, long offsetEarlyMinutes) {
        super(1);
        this.continuation = (k.z.d<Boolean>) continuation;
        this.compare = compare;
        this.offsetEarlyMinutes = offsetEarlyMinutes;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
