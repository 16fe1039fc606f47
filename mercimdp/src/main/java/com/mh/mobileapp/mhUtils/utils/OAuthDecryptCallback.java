package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.NonNull;

import app.core.common.security.crypto.CryptoCallback;

import org.json.JSONObject;

public final class OAuthDecryptCallback implements CryptoCallback {
    final k.c0.c.l_2<? super String, k.v> callback;

    @Override
    public void onSuccess(@NonNull String reqTag, @NonNull byte[] data) {
        try {
            // The JSON is parsed before the flag is cleared, so malformed data throws while the
            // flag is still true. A missing "access_token" throws after the flag is cleared.
            JSONObject jsonObject = new JSONObject(new String(data, k.j0.d.b));
            TokenUtils.INSTANCE.setTokenDecoding(false);
            this.callback.m(jsonObject.getString("access_token"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onError(@NonNull String reqTag, @NonNull String error) {
        // The flag is cleared and null is delivered, so callers see the same result as when no
        // token is stored.
        r.a.a_2.c("Token is empty");
        TokenUtils.INSTANCE.setTokenDecoding(false);
        this.callback.m(null);
    }

    OAuthDecryptCallback(k.c0.c.l_2<? super String, k.v> callback) {
        this.callback = (k.c0.c.l_2<String, k.v>) callback;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
