/*
 * Receives the result of the CryptoManager decryption started by TokenUtils.decryptStoredToken,
 * which sets the decoding flag before that call. Either outcome clears the flag and hands the
 * callback the access_token string or null.
 */
package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.NonNull;

import app.core.common.security.crypto.CryptoCallback;

import org.json.JSONObject;

public final class OAuthDecryptCallback implements CryptoCallback {
    final kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback;

    @Override
    public void onSuccess(@NonNull String reqTag, @NonNull byte[] data) {
        try {
            // The decrypted bytes must be UTF-8 JSON holding access_token. If parsing or getString
            // throws, rethrow passes the exception on unchanged and the callback is never invoked.
            JSONObject jsonObject = new JSONObject(new String(data, kotlin.text.Charsets.UTF_8));
            TokenUtils.INSTANCE.setTokenDecoding(false);
            this.callback.invoke(jsonObject.getString("access_token"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onError(@NonNull String reqTag, @NonNull String error) {
        timber.log.Timber.e("Token is empty");
        TokenUtils.INSTANCE.setTokenDecoding(false);
        this.callback.invoke(null);
    }

    OAuthDecryptCallback(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> callback) {
        this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) callback;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
