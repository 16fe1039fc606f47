/*
 * Shows a long text either as a short preview followed by a read-more label, or in full followed
 * by a read-less label, using two SpanTextViews of which only one is visible at a time. setText
 * stores the text, cuts it at the last space at or before minChar and fills the preview view.
 * Tapping read-more leads to showFullText, which fills the other view with the whole text. Tapping
 * read-less leads to refreshText, which runs setText again on the stored text. fullText is the
 * state that every one of these paths reads.
 */
package com.mh.mobileapp.uiKit.mhvoucher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uiKitCommon.spantextview.SpanTextView;
import com.mh.mobileapp.uiKit.databinding.ReadMoreTextBinding;
import shared.app.core.utils.localization.LocalizedStrings;

import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ReadMoreTextView extends ConstraintLayout {

    private ReadMoreTextBinding binding;

    private SpanTextView lessTextView;

    private SpanTextView moreTextView;
    /**
     * Starts empty, so refreshText before any setText shows an empty preview with no label.
     */
    private String fullText = "";
    /**
     * Preview length limit. trimToWordBoundary only lowers it, and setText puts it back after each
     * cut, so every setText call starts from the same limit.
     */
    private int minChar = 130;


    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        ReadMoreTextBinding binding = ReadMoreTextBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;

        // The constructor only stores the two views; nothing is displayed until setText is called.
        SpanTextView spanTextView = this.binding.txtLess;
        Intrinsics.checkNotNullExpressionValue(spanTextView, "txtLess");
        setLess(spanTextView);
        SpanTextView spanTextView2 = this.binding.txtMore;
        Intrinsics.checkNotNullExpressionValue(spanTextView2, "txtMore");
        setMore(spanTextView2);
    }

    public final void refreshText() {
        // Collapses back to the preview by working out the cut again from minChar rather than
        // remembering the previous one.
        setText(this.fullText);
    }

    // Moves minChar back until it points at a space, so the preview ends on a whole word.
    public final void trimToWordBoundary() {
        // Stops at index 0, at a space, or once minChar is at or past the end, where no cut is
        // needed. Example: "Hello world" with minChar 8 steps 8, 7, 6, 5 and stops at the space.
        // Called outside setText, it leaves minChar lowered for later calls.
        if (this.minChar > 0 && this.minChar < this.fullText.length() && this.fullText.charAt(this.minChar) != ' ') {
            this.minChar--;
            trimToWordBoundary();
        }
    }

    public final void showFullText() {
        SpanTextView spanTextView = this.moreTextView;
        // Only one of the two text views is shown at a time.
        spanTextView.setVisibility(View.VISIBLE);
        getLess().setVisibility(View.GONE);
        String readLessLabel = LocalizedStrings.INSTANCE.getString("label_voucher_read_less");
        // A space is appended so the label does not touch the last word, and the handler gets the
        // label it must match before collapsing.
        SpanTextView.setMessagesDefault(spanTextView, CollectionsKt.arrayListOf(new Pair[]{new Pair<>(Intrinsics.stringPlus(this.getFullText(), " "), "voucherEnrichContentTxt"), new Pair<>(readLessLabel, "voucherEnrichTxtBlue")}), false, null, null, new ReadLessClickHandler(spanTextView, readLessLabel, this), 14, null);
    }



    public final String getFullText() {
        return this.fullText;
    }

    public final SpanTextView getLess() {
        return this.lessTextView;
    }

    public final int getMinChar() {
        return this.minChar;
    }

    public final SpanTextView getMore() {
        return this.moreTextView;
    }

    public final void setFullText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.fullText = str;
    }

    public final void setLess(SpanTextView spanTextView) {
        Intrinsics.checkNotNullParameter(spanTextView, "<set-?>");
        this.lessTextView = spanTextView;
    }

    /**
     * Takes effect at the next setText; setText needs it to be non-negative, since the cut is
     * passed straight to substring.
     */
    public final void setMinChar(int i) {
        this.minChar = i;
    }

    public final void setMore(SpanTextView spanTextView) {
        Intrinsics.checkNotNullParameter(spanTextView, "<set-?>");
        this.moreTextView = spanTextView;
    }


    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "charSequence");
        this.fullText = str;
        int limit = this.minChar;
        trimToWordBoundary();
        // The trimmed index; the preview keeps characters 0 to cut-1, so the space itself is
        // dropped.
        int cut = this.minChar;
        this.minChar = limit;
        // Text no longer than the cut is shown whole with no label. Example: limit 130 and a
        // 100-character text: trimming stops at once since 130 is past the end, 100 > 130 fails,
        // and the else branch runs.
        if (this.fullText.length() > cut) {
            // With a cut of 5 and "Hello world" the preview is "Hello" then "..". If the cut has
            // reached 0 the preview is just "..".
            String substring = this.fullText.substring(0, cut);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            SpanTextView spanTextView = this.lessTextView;
            String readMoreLabel = LocalizedStrings.INSTANCE.getString("label_voucher_read_more");
            // The handler receives the read-more label, so a later tap expands the text only when
            // its captured string matches that label.
            SpanTextView.setMessagesDefault(spanTextView, CollectionsKt.arrayListOf(new Pair[]{new Pair<>(Intrinsics.stringPlus(substring, ".."), "voucherEnrichContentTxt"), new Pair<>(readMoreLabel, "voucherEnrichTxtBlue")}), false, null, null, new ReadMoreClickHandler(spanTextView, readMoreLabel, this), 14, null);
            spanTextView.setVisibility(View.VISIBLE);
            this.moreTextView.setVisibility(View.GONE);
        } else {
            // No handler is passed here, so this call adds no click handling for a text short
            // enough to show whole.
            SpanTextView.setMessagesDefault(this.lessTextView, CollectionsKt.arrayListOf(new Pair[]{new Pair<>(this.fullText, "voucherEnrichContentTxt")}), false, null, null, null, 30, null);
            this.lessTextView.setVisibility(View.VISIBLE);
            this.moreTextView.setVisibility(View.GONE);
        }
    }


}
