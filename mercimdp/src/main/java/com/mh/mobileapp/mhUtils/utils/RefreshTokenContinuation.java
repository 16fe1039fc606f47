package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

final class RefreshTokenContinuation extends k.c0.d.l_2 implements k.c0.c.p_2 {
    final k.z.d<? super String> continuation;

    public final void onRefreshResultSuspend(@Nullable String newToken, @Nullable String error) {
        // Null and empty tokens both resume the continuation with null. Each call resumes it
        // exactly once, on one of the two branches.
        if (newToken == null || newToken.length() == 0) {
            if (r.a.a_2.i() != 0) {
                r.a.a_2.c("refresh token error: " + error);
            }

            k.z.d<? super String> cont = this.continuation;
            k.n_2.a_2 resultCompanion = k.n_2.a;
            Object result = null;
            k.n_2.a(result);
            cont.f(result);
        } else {
            // A non-empty token is passed on unchanged, without a "Bearer " prefix.
            k.z.d<? super String> cont = this.continuation;
            k.n_2.a_2 resultCompanion = k.n_2.a;
            Object result = newToken;
            k.n_2.a(result);
            cont.f(result);
        }

    }

    @Override
    public Object o(Object p1, Object p2) {
        this.onRefreshResultSuspend((String)p1, (String)p2);
        return k.v.a;
    }

    RefreshTokenContinuation(k.z.d<? super String> continuation) {
        super(2);
        this.continuation = (k.z.d<String>) continuation;
    }
}
