/*
 * Adapts a one-argument Kotlin lambda: invoke passes the refreshed token to deliverBearer, which
 * forwards it to the stored callback with a "Bearer " prefix. TokenCheckCallback uses it when an
 * invalid token is refreshed.
 */
package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

final class BearerPrefixCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback;

    public final void deliverBearer(@Nullable String refreshed) {
        // Every refreshed value gets the "Bearer " prefix before it reaches the caller's callback.
        this.callback.invoke("Bearer " + refreshed);
    }

    @Override
    public Object invoke(Object p1) {
        // The cast accepts a String or null; null reaches the callback as "Bearer null".
        this.deliverBearer((String) p1);
        return kotlin.Unit.INSTANCE;
    }

    BearerPrefixCallback(kotlin.jvm.functions.Function1<? super String,kotlin.Unit> callback) {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) callback;
    }
}
