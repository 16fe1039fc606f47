/*
 * Suspend counterpart of RefreshTokenCallback. TokenUtils.refreshTokenSuspend wraps its
 * continuation in a SafeContinuation and passes it here, and the AuthService result resumes it
 * with the new token or null.
 */
package com.mh.mobileapp.mhUtils.utils;

import androidx.annotation.Nullable;

final class RefreshTokenContinuation extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    final kotlin.coroutines.Continuation<? super String> continuation;

    public final void onRefreshResultSuspend(@Nullable String newToken, @Nullable String error) {
        // Null and empty both resume with null, so the suspended caller gets either a non-empty
        // token or null, never an exception from a failed refresh.
        if (newToken == null || newToken.length() == 0) {
            if (timber.log.Timber.treeCount() != 0) {
                timber.log.Timber.e("refresh token error: " + error);
            }

            kotlin.coroutines.Continuation<? super String> cont = this.continuation;
            kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
            Object result = null;
            // If this runs before refreshTokenSuspend reaches getOrThrow, the SafeContinuation
            // keeps the value and getOrThrow returns it directly instead of suspending.
            cont.resumeWith(result);
        } else {
            kotlin.coroutines.Continuation<? super String> cont = this.continuation;
            kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
            Object result = newToken;
            cont.resumeWith(result);
        }

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.onRefreshResultSuspend((String)p1, (String)p2);
        return kotlin.Unit.INSTANCE;
    }

    RefreshTokenContinuation(kotlin.coroutines.Continuation<? super String> continuation) {
        super(2);
        this.continuation = (kotlin.coroutines.Continuation<String>) continuation;
    }
}
