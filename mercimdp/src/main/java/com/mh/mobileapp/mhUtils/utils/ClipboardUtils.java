package com.mh.mobileapp.mhUtils.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import shared.app.core.data.config.LocalizedStrings;

/** Copying a text for the user (with a short notice) and reading what the clipboard holds. */
public final class ClipboardUtils {

    public static final ClipboardUtils INSTANCE = new ClipboardUtils();

    private ClipboardUtils() {
    }

    /** The locale of the app's machine-readable texts (file names, stamps). */
    public static java.util.Locale locale() {
        return java.util.Locale.ENGLISH;
    }

    /** Copies the text and says so in a notice whose action is in the given colour. */
    public void copyToClipboard(String text, int colorRes, Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Snackbar.make(activity.findViewById(android.R.id.content), LocalizedStrings.INSTANCE.getString("str_copied"), Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(activity, colorRes))
                .show();
    }
}
