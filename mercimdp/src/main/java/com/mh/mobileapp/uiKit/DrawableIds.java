package com.mh.mobileapp.uiKit;

/** Drawable resources of the UI kit. */
public final class DrawableIds {
    public static final int placeholder = R.drawable.uikit_placeholder;

    private DrawableIds() {
    }
}
