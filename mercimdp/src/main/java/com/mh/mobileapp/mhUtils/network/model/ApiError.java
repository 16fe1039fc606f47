package com.mh.mobileapp.mhUtils.network.model;

import okhttp3.ResponseBody;

/**
 * A failed call: the HTTP status (0 when no answer came), a message and, when the server answered,
 * the error body it sent (for example {"error":{"message":...}}).
 */
public final class ApiError {
    private final int code;
    private final String message;
    private final ResponseBody errorBody;

    public ApiError(int code, String message, ResponseBody errorBody) {
        this.code = code;
        this.message = message;
        this.errorBody = errorBody;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final ResponseBody getErrorBody() {
        return this.errorBody;
    }

    @Override
    public String toString() {
        return this.code == 0 ? String.valueOf(this.message) : this.code + " " + this.message;
    }
}
