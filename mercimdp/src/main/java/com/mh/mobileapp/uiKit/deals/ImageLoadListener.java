/*
 * Picasso callback that only logs: an error line with the exception's string form on failure, and
 * an info line on success.
 */
package com.mh.mobileapp.uiKit.deals;

import com.squareup.picasso.Callback;

import timber.log.Timber;

public final class ImageLoadListener implements Callback {
    ImageLoadListener() {
    }

    @Override
    public void onError(Exception exc) {
        Timber.e("Custom Deal Image Not Loaded : %s", String.valueOf(exc));
    }

    @Override
    public void onSuccess() {
        Timber.i("Custom Deal Image Loaded");
    }
}
