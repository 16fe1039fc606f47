package com.mh.mobileapp.uiKit;

/** Style attributes of the UI kit's widgets. */
public final class AttrResources {
    /** The filter chip's default style: Material's chip style. */
    public static final int filterChipStyle = com.google.android.material.R.attr.chipStyle;

    private AttrResources() {
    }
}
