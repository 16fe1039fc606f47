package com.mh.mobileapp.mhUtils.utils;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Receives the (valid, token) result of withBearerToken's check and always delivers one value to
 * the caller's callback.
 */
final class TokenCheckCallback extends k.c0.d.l_2 implements k.c0.c.p_2 {
    final Context context;
    final k.c0.c.l_2<? super String, k.v> callback;

    public final void onTokenChecked(boolean valid, @Nullable String token) {
        if (!valid) {
            // An invalid token is refreshed with a null token. BearerPrefixCallback adds the
            // prefix to the result.
            TokenUtils.INSTANCE.refreshToken(this.context, null, new BearerPrefixCallback(this.callback));
        } else {
            this.callback.m("Bearer " + token);
        }

    }

    @Override
    public Object o(Object valid, Object token) {
        onTokenChecked(((Boolean) valid).booleanValue(), (String) token);
        return k.v.a;
    }

    TokenCheckCallback(Context context, k.c0.c.l_2<? super String,k.v> callback) {
        super(2);
        this.context = context;
        this.callback = (k.c0.c.l_2<String, k.v>) callback;
    }
}
