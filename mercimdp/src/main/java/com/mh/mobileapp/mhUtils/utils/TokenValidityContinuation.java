/*
 * Suspend counterpart of TokenValidityCallback, used by TokenUtils.checkTokenValid when no token
 * is given. The decrypted stored token is checked for expiry, and the SafeContinuation created
 * there is resumed with the boolean.
 */
package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

final class TokenValidityContinuation extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.coroutines.Continuation<? super Boolean> continuation;
    final long compare;
    final long offsetEarlyMinutes;

    public final void onPayloadParsed(@Nullable String actualToken) {
        try {
            JSONObject payload = TokenUtils.INSTANCE.decodeJwtPayload(actualToken);
            // getLong throws if the payload has no exp. rethrow lets that exception escape from
            // the decrypt callback instead of resuming the continuation.
            Long e = payload == null ? null : payload.getLong("exp");
            kotlin.coroutines.Continuation<? super Boolean> cont = this.continuation;
            kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
            // Follows the same rule as the non-suspend path: exp seconds times 1000 must exceed
            // compare + offsetEarlyMinutes. With the default offset, a token expiring within
            // 180,000 ms of compare resumes false, and so does a null stored token.
            Object valid = kotlin.coroutines.jvm.internal.Boxing.boxBoolean((e == null ? 0L : e) * 1000 > compare + offsetEarlyMinutes);
            cont.resumeWith(valid);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Object invoke(Object p1) {
        this.onPayloadParsed((String)p1);
        return kotlin.Unit.INSTANCE;
    }

    TokenValidityContinuation(kotlin.coroutines.Continuation<? super Boolean> continuation, long compare, long offsetEarlyMinutes) {
        super(1);
        this.continuation = (kotlin.coroutines.Continuation<Boolean>) continuation;
        this.compare = compare;
        this.offsetEarlyMinutes = offsetEarlyMinutes;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
