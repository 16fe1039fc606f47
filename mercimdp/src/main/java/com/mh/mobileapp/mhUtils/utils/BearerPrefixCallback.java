package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

final class BearerPrefixCallback extends k.c0.d.l_2 implements k.c0.c.l_2 {
    final k.c0.c.l_2<? super String, k.v> callback;

    public final void deliverBearer(@Nullable String refreshed) {
        // Every refreshed value gets the "Bearer " prefix before it reaches the caller's callback.
        this.callback.m("Bearer " + refreshed);
    }

    @Override
    public Object m(Object p1) {
        this.deliverBearer((String) p1);
        return k.v.a;
    }

    BearerPrefixCallback(k.c0.c.l_2<? super String,k.v> callback) {
        super(1);
        this.callback = (k.c0.c.l_2<String, k.v>) callback;
    }
}
