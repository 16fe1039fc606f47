/*
 * Names the uiKit's drawable resources by the role the widgets use them for.
 */
package com.mh.mobileapp.uiKit;

/** The uiKit widgets' images. */
public final class DrawableIds {
    /**
     * placeholder and defaultImage point to the same drawable.
     */
    public static final int placeholder = R.drawable.uikit_placeholder;
    public static final int defaultImage = R.drawable.uikit_placeholder;
    public static final int iconDownload = R.drawable.uikit_ic_download;
    public static final int iconDownloaded = R.drawable.uikit_ic_downloaded;
    public static final int expandIcon = R.drawable.ic_button_layer_expand;
    public static final int collapseIcon = R.drawable.ic_button_layer_collapse;

    private DrawableIds() {
    }
}
