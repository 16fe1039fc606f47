/*
 * Final step of TokenUtils.withBearerToken. It receives the verdict from checkTokenValidAsync and
 * either prefixes the checked token with "Bearer " or starts a refresh.
 */
package com.mh.mobileapp.mhUtils.utils;

import android.content.Context;

import androidx.annotation.Nullable;

final class TokenCheckCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final Context context;
    final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback;

    public final void onTokenChecked(boolean valid, @Nullable String token) {
        if (!valid) {
            // A token that is expired, or has no more than three minutes left under the
            // MILLISEC_3M offset that withBearerToken passes, triggers a refresh with a null
            // token. The result reaches the callback through BearerPrefixCallback.
            TokenUtils.INSTANCE.refreshToken(this.context, null, new BearerPrefixCallback(this.callback));
        } else {
            this.callback.invoke("Bearer " + token);
        }

    }

    @Override
    public Object invoke(Object valid, Object token) {
        onTokenChecked(((Boolean) valid).booleanValue(), (String) token);
        return kotlin.Unit.INSTANCE;
    }

    TokenCheckCallback(Context context, kotlin.jvm.functions.Function1<? super String,kotlin.Unit> callback) {
        super(2);
        this.context = context;
        this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) callback;
    }
}
