/*
 * A row for one passenger type: the icon, title, description, counter and divider are inflated
 * from a binding, and methods dim or restore parts of the row. The constructor stores each child
 * view and applies the list heading and content text styles to the title and description. Callers
 * then fill in content through the getters and use the dim and enable pairs to show limits on the
 * counter. Dimming sets alpha to 0.4 and clears clickable, and enabling sets alpha back to 1 and
 * clickable back to true.
 */
package com.dalrotia.mdp.searchpage.paxselector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalrotia.mdp.uikit.counterview.CounterView;

import shared.app.modules.common.style.TextStyler;
import app.mdp.base.search.PaxImages;
import app.mdp.base.search.databinding.PaxSelectorBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxSelector extends ConstraintLayout{
    private PaxSelectorBinding binding;
    private ImageView paxTypeIcon;
    private TextView paxTypeTitle;
    private TextView paxTypeDescription;
    private CounterView counterView;
    private View paxTypeDivider;

    public PaxSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        PaxSelectorBinding inflate = PaxSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;
        ImageView imageView = binding.paxTypeIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "it.paxTypeIcon");
        setPaxTypeIcon(imageView);
        TextView textView = binding.paxTypeTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "it.paxTypeTitle");
        setPaxTypeTitle(textView);
        TextView textView2 = binding.paxTypeDesc;
        Intrinsics.checkNotNullExpressionValue(textView2, "it.paxTypeDesc");
        setPaxTypeDescription(textView2);
        CounterView counterView2 = binding.counterComponent;
        Intrinsics.checkNotNullExpressionValue(counterView2, "it.counterComponent");
        setCounterView(counterView2);
        View divider = binding.paxTypeDivider;
        Intrinsics.checkNotNullExpressionValue(divider, "it.paxTypeDivider");
        setPaxTypeDivider(divider);
        // The styles are applied after the setters have run, so the title and description fields
        // are already non-null here.
        TextStyler.applyStyle(paxTypeTitle, "list1Heading1", context);
        TextStyler.applyStyle(paxTypeDescription, "list1Content1", context);
    }

    /**
     * Entry point for default arguments: when bit 2 of mask is set, null replaces attrs. For
     * example, mask 2 gives null attrs and mask 0 keeps them; marker is not used.
     */
    public PaxSelector(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    /**
     * Fades the icon, the texts and the counter, and clears only the counter's own clickable flag.
     * The plus and minus buttons' clickable flags and the divider stay as they were, so the
     * button-level methods are needed to block those buttons.
     */
    public final void dimAll() {
        counterView.setAlpha(0.4f);
        counterView.setClickable(false);
        paxTypeIcon.setAlpha(0.4f);
        paxTypeTitle.setAlpha(0.4f);
        paxTypeDescription.setAlpha(0.4f);
    }

    /**
     * Dims this one button; enableMinusButton restores exactly the alpha and clickable values set
     * here.
     */
    public final void dimMinusButton() {
        counterView.getMinusButtonView().setAlpha(0.4f);
        counterView.getMinusButtonView().setClickable(false);
    }

    public final void dimPlusButton() {
        counterView.getPlusButtonView().setAlpha(0.4f);
        counterView.getPlusButtonView().setClickable(false);
    }

    /**
     * Reverses dimAll for the same four views; dimming applied to a single button stays until
     * enableMinusButton or enablePlusButton runs.
     */
    public final void enableAll() {
        counterView.setAlpha(1.0f);
        counterView.setClickable(true);
        paxTypeIcon.setAlpha(1.0f);
        paxTypeTitle.setAlpha(1f);
        paxTypeDescription.setAlpha(1f);
    }

    public final void enableMinusButton() {
        counterView.getMinusButtonView().setAlpha(1.0f);
        counterView.getMinusButtonView().setClickable(true);
    }

    public final void enablePlusButton() {
        counterView.getPlusButtonView().setAlpha(1.0f);
        counterView.getPlusButtonView().setClickable(true);
    }

    public final CounterView getCounterView() {
        return counterView;
    }

    public final Drawable getPaxAdultImage() {
        // Each image getter loads the drawable anew from a PaxImages resource id through the
        // view's context; ContextCompat.getDrawable may return null.
        return ContextCompat.getDrawable(getContext(), PaxImages.adultImage);
    }

    public final Drawable getPaxChildrenImage() {
        return ContextCompat.getDrawable(getContext(), PaxImages.childrenImage);
    }

    public final Drawable getPaxInfantImage() {
        return ContextCompat.getDrawable(getContext(), PaxImages.infantImage);
    }

    public final TextView getPaxTypeDescription() {
        return paxTypeDescription;
    }

    public final View getPaxTypeDivider() {
        return paxTypeDivider;
    }

    public final ImageView getPaxTypeIcon() {
        return paxTypeIcon;
    }

    public final TextView getPaxTypeTitle() {
        return paxTypeTitle;
    }

    /**
     * The setters reject null through Kotlin's parameter check, and the constructor calls all five
     * of them, so the fields are set before any other method runs.
     */
    public final void setCounterView(CounterView counterView) {
        Intrinsics.checkNotNullParameter(counterView, "<set-?>");
        this.counterView = counterView;
    }

    public final void setPaxTypeDescription(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.paxTypeDescription = textView;
    }

    public final void setPaxTypeDivider(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.paxTypeDivider = view;
    }

    public final void setPaxTypeIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.paxTypeIcon = imageView;
    }

    public final void setPaxTypeTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.paxTypeTitle = textView;
    }
}
