/*
 * Built by ReadMoreTextView.showFullText and handed to SpanTextView.setMessagesDefault as a
 * two-argument function. Invoking it does not collapse anything by itself: it replaces the click
 * listener of the whole target view. On a later tap, that listener calls refreshText only if the
 * int it captured is 1 and the captured string equals the read-less label.
 */
package com.mh.mobileapp.uiKit.mhvoucher;

import android.view.View;

import com.dalrotia.mdp.uiKitCommon.spantextview.SpanTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Collapses the text again when the clickable label span is tapped.
final class ReadLessClickHandler extends Lambda implements Function2 {
    final String clickableText;
    final SpanTextView targetView;
    final ReadMoreTextView owner;

    /**
     * Each call replaces the view's previous listener, so only the arguments of the latest call
     * decide what a tap does.
     */
    public final void invoke(int i, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.targetView.setOnClickListener(view -> handleClick(i, text, this.clickableText, this.owner, view));
    }

    private static final void handleClick(int i, String text, String clickableText, ReadMoreTextView readMoreTextView, View view) {
        Intrinsics.checkNotNullParameter(text, "$text");
        Intrinsics.checkNotNullParameter(clickableText, "$clickableText");
        Intrinsics.checkNotNullParameter(readMoreTextView, "this$0");
        // Strings are compared by content; a null text or label throws before this check.
        if (i == 1 && Intrinsics.areEqual(text, clickableText)) {
            readMoreTextView.refreshText();
        }
    }


    /**
     * Generic bridge for Function2: casts the first argument to Number and the second to String,
     * so other types throw ClassCastException.
     */
    @Override
    public Unit invoke(Object first, Object second) {
        invoke(((Number) first).intValue(), (String) second);
        return Unit.INSTANCE;
    }

    ReadLessClickHandler(SpanTextView spanTextView, String str, ReadMoreTextView readMoreTextView) {
        // Arity 2 tells the Lambda base how many parameters this function takes.
        super(2);
        this.targetView = spanTextView;
        this.clickableText = str;
        this.owner = readMoreTextView;
    }

}
