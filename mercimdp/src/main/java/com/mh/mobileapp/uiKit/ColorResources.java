package com.mh.mobileapp.uiKit;

/** Colour resources the UI kit falls back to when the theme has no colour for a key. */
public final class ColorResources {
    public static final int fallbackColor = R.color.uikit_fallback;
    public static final int alternateFallbackColor = R.color.uikit_alternate_fallback;
    public static final int chipBackground = R.color.uikit_chip_bg;
    public static final int chipCheckedBackground = R.color.uikit_chip_checked_bg;
    public static final int chipText = R.color.uikit_chip_text;
    public static final int chipCheckedText = R.color.uikit_chip_checked_text;

    private ColorResources() {
    }
}
