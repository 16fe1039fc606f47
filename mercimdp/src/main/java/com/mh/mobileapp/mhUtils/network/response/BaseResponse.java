package com.mh.mobileapp.mhUtils.network.response;

import com.squareup.moshi.Json;

/**
 * Status part that the app-status service answers beside its data: an error code (0 when the call
 * went well) and its message.
 */
public class BaseResponse {
    @Json(name = "errorCode")
    private int errorCode;
    @Json(name = "errorMessage")
    private String errorMessage;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
