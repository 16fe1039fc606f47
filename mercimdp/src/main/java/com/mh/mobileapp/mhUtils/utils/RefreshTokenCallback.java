package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

import k.v;

final class RefreshTokenCallback extends k.c0.d.l_2 implements k.c0.c.p_2 {
    final k.c0.c.l_2<? super String, v> callback;

    public final void onRefreshResult(@Nullable String newToken, @Nullable String error) {
        // Null and empty tokens are both delivered as null, so callers need only a null check. The
        // error text is used only for the log.
        if (newToken == null || newToken.length() == 0) {
            if (r.a.a_2.i() != 0) {
                r.a.a_2.c("refresh token error: " + error);
            }

            this.callback.m(null);
        } else {
            this.callback.m(newToken);
        }

    }

    @Override
    public Object o(Object p1, Object p2) {
        this.onRefreshResult((String)p1, (String)p2);
        return k.v.a;
    }

    RefreshTokenCallback(k.c0.c.l_2<? super String, k.v> callback) {
        super(2);
        this.callback = (k.c0.c.l_2<String, k.v>) callback;
    }
}
