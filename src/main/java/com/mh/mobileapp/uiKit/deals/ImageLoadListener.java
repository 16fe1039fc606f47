package com.mh.mobileapp.uiKit.deals;

import com.squareup.picasso.Callback;

import r.a.a_2;

public final class ImageLoadListener implements Callback {
    ImageLoadListener() {
    }

    @Override
    public void onError(Exception exc) {
        // String.valueOf turns a null exception into the text "null" instead of throwing.
        a_2.c("Custom Deal Image Not Loaded : %s", String.valueOf(exc));
    }

    @Override
    public void onSuccess() {
        a_2.j("Custom Deal Image Loaded");
    }
}
