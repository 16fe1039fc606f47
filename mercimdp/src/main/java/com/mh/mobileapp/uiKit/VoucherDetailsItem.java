/*
 * Builds one labelled row used inside VoucherDetails. It inflates its layout into itself and keeps
 * references to a container, a leading and a trailing image, a label text, a value text and a
 * bottom line. It styles the two texts and the line once at construction. Styling reads the
 * fields, so every setter call in the constructor must come before it. The images and the
 * container are not styled; callers set them through the getters. Setters replace only the stored
 * reference and do not restyle.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.mh.mobileapp.uiKit.databinding.VoucherDetailsItemBinding;

import shared.app.modules.common.style.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherDetailsItem extends ConstraintLayout {

    private VoucherDetailsItemBinding binding;
    /**
     * A ConstraintLayout inside the inflated layout, not this view itself; it is stored and
     * exposed but not styled.
     */
    private ConstraintLayout parentLayout;
    /**
     * Neither image is styled in this class; their content is set by callers through the getters.
     */
    private ImageView labelImageView, endImageView;
    private TextView labelTextView, valueTextView;
    private View bottomLine;

    /**
     * Class constructor
     */
    public VoucherDetailsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the inflated tree its children, so each row is complete
        // before the constructor returns to its parent.
        binding = VoucherDetailsItemBinding.inflate(LayoutInflater.from(context), this, true);

        ConstraintLayout parentLayout = binding.voucherDetailsItemParent;
        // Throws at once if the binding gives null, so applyStyling never meets a null field from
        // a missing child.
        Intrinsics.checkNotNullExpressionValue(parentLayout, "voucherDetailsItemParent");
        setParentLayout(parentLayout);

        ImageView labelImageView = binding.labelIV;
        Intrinsics.checkNotNullExpressionValue(labelImageView, "labelIV");
        setLabelImageView(labelImageView);

        ImageView endImageView = binding.endIV;
        Intrinsics.checkNotNullExpressionValue(endImageView, "endIV");
        setEndImageView(endImageView);

        TextView labelTextView = binding.labelTxt;
        Intrinsics.checkNotNullExpressionValue(labelTextView, "labelTxt");
        setLabelTextView(labelTextView);

        TextView valueTextView = binding.valueTxt;
        Intrinsics.checkNotNullExpressionValue(valueTextView, "valueTxt");
        setValueTextView(valueTextView);

        View bottomLine = binding.bottomLineView;
        Intrinsics.checkNotNullExpressionValue(bottomLine, "bottomLineView");
        setBottomLine(bottomLine);

        // Must stay after all setter calls, since applyStyling dereferences the label, value and
        // bottom line fields.
        applyStyling();
    }

    /**
     * Applies the theme styles and colours to the label, value and bottom line.
     */
    private void applyStyling() {
        TextView labelTextView = this.labelTextView;
        // Label and value use different keys; the label key voucherTxt is also used for the date
        // texts in VoucherDetails, so those dates and the row labels match.
        TextStyler.applyTextStyle(labelTextView, "voucherTxt", getContext());
        TextView valueTextView = this.valueTextView;
        TextStyler.applyTextStyle(valueTextView, "voucherDetailsTxt", getContext());
        View bottomLine = this.bottomLine;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // setBackgroundColor replaces any background drawable from the layout with a plain color,
        // taken from a keyed ThemeColors lookup that is also given a color resolved from
        // ColorResources.
        bottomLine.setBackgroundColor(ThemeColors.getColor("color44", ContextColorResolver.resolveColor(context, ColorResources.voucherDetailsDivider)));
    }

    /**
     * @return the bottomLine
     */
    public final View getBottomLine() {
        return bottomLine;
    }

    /**
     * @return the endImageView
     */
    public final ImageView getEndImageView() {
        return endImageView;
    }

    /**
     * @return the labelImageView
     */
    public final ImageView getLabelImageView() {
        return labelImageView;
    }

    /**
     * @return the labelTextView
     */
    public final TextView getLabelTextView() {
        // VoucherDetails writes the redemption-URL label through this getter after this row has
        // already styled itself.
        return labelTextView;
    }

    /**
     * @return the parentLayout
     */
    public final ConstraintLayout getParentLayout() {
        return parentLayout;
    }

    /**
     * @return the valueTextView
     */
    public final TextView getValueTextView() {
        return valueTextView;
    }

    /**
     * @param bottomLine the bottomLine to set
     */
    public final void setBottomLine(View bottomLine) {
        Intrinsics.checkNotNullParameter(bottomLine, "<set-?>");
        this.bottomLine = bottomLine;
    }

    /**
     * @param endImageView the endImageView to set
     */
    public final void setEndImageView(ImageView endImageView) {
        Intrinsics.checkNotNullParameter(endImageView, "<set-?>");
        this.endImageView = endImageView;
    }

    /**
     * @param labelImageView the labelImageView to set
     */
    public final void setLabelImageView(ImageView labelImageView) {
        Intrinsics.checkNotNullParameter(labelImageView, "<set-?>");
        this.labelImageView = labelImageView;
    }

    /**
     * @param labelTextView the labelTextView to set
     */
    public final void setLabelTextView(TextView labelTextView) {
        Intrinsics.checkNotNullParameter(labelTextView, "<set-?>");
        // Rejects null with an exception. A replacement text view keeps its own style, since
        // applyStyling is not rerun.
        this.labelTextView = labelTextView;
    }

    /**
     * @param parentLayout the parentLayout to set
     */
    public final void setParentLayout(ConstraintLayout parentLayout) {
        Intrinsics.checkNotNullParameter(parentLayout, "<set-?>");
        this.parentLayout = parentLayout;
    }

    /**
     * @param valueTextView the valueTextView to set
     */
    public final void setValueTextView(TextView valueTextView) {
        Intrinsics.checkNotNullParameter(valueTextView, "<set-?>");
        this.valueTextView = valueTextView;
    }
}
