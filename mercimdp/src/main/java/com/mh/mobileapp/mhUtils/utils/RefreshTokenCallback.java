/*
 * Adapts the two-argument result of AuthService.refreshToken, as wired up by
 * TokenUtils.refreshToken, to a one-argument callback that gets the new token or null.
 */
package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

import kotlin.Unit;

final class RefreshTokenCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final kotlin.jvm.functions.Function1<? super String, Unit> callback;

    public final void onRefreshResult(@Nullable String newToken, @Nullable String error) {
        // An empty token counts as a failure just like null, so the callback only ever sees a
        // non-empty token or null. The error is logged only when a Timber tree is planted.
        if (newToken == null || newToken.length() == 0) {
            if (timber.log.Timber.treeCount() != 0) {
                timber.log.Timber.e("refresh token error: " + error);
            }

            this.callback.invoke(null);
        } else {
            this.callback.invoke(newToken);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.onRefreshResult((String)p1, (String)p2);
        return kotlin.Unit.INSTANCE;
    }

    RefreshTokenCallback(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        super(2);
        this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) callback;
    }
}
