/*
 * Holds a JWT helper that pulls the "sub" claim out of a token, plus two Moshi adapters that write
 * a boolean as the text "true" or "false".
 */
package com.mh.mobileapp.mhUtils.utils;

import android.util.Base64;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class MHProfileUtils {
    public static final MHProfileUtils INSTANCE = new MHProfileUtils();

    private MHProfileUtils() {}

    /**
     * Decode jwt.
     *
     * @param token the jwt token
     */
    public final String decodeJwtSub(String token) {
        // Takes the part between the first and last dot: "a.b.c" gives "b", while "a.b" has no
        // second dot and gives "", so null is returned.
        String data = token != null
                ? kotlin.text.StringsKt.substringBeforeLast(kotlin.text.StringsKt.substringAfter(token, ".", ""), ".", "")
                : null;
        if (data == null || data.length() == 0) {
            return null;
        }

        try {
            byte[] decoded = Base64.decode(data.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
            String decodedValue = new String(decoded, StandardCharsets.UTF_8);
            JSONObject obj = new JSONObject(decodedValue);

            // A payload without "sub", or with a JSON null there, gives "" rather than null, so
            // callers can tell it apart from a bad token.
            if (obj.has("sub") && !obj.isNull("sub")) {
                return obj.getString("sub");
            } else {
                return "";
            }
        } catch (Exception e) {
            timber.log.Timber.d(e);
        }
        return null;
    }

    public static final class BooleanFalseAdapter {
        @ToJson
        public final String toJson(boolean value) {
            return value ? "true" : "false";
        }

        @FromJson
        public final boolean fromJson(String value) {
            // Only the exact text "true" reads as true; null or any other text gives false.
            return "true".equals(value);
        }
    }

    public static final class BooleanTrueAdapter {
        @ToJson
        public final String toJson(boolean value) {
            return value ? "true" : "false";
        }

        @FromJson
        public final boolean fromJson(String value) {
            // Reads the same way as BooleanFalseAdapter: only the exact text "true" gives true.
            return "true".equals(value);
        }
    }
}
