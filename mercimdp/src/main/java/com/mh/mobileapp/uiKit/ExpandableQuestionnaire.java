/*
 * Inflates the question row layout into this ConstraintLayout, keeps five of its views in fields
 * through the setters, and then gives the row a bordered background and styles the header and
 * details text. Only the constructor calls applyStyle, so styling happens once. The chevron,
 * divider and group get no style here and reach callers only through the getters.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.mh.mobileapp.uiKit.databinding.ExpandableQuestionnaireBinding;

import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.drawable.BorderDrawable;

/**
 * Question row with a header, details, a chevron and a divider. No expand or collapse logic lives
 * in this class.
 */
public final class ExpandableQuestionnaire extends ConstraintLayout {

    private TextView detailsTextView;
    private ImageView divider;
    private ImageView downImageView;
    private TextView headerTextView;
    private Group questionnaireConstraintGroup;
    private ExpandableQuestionnaireBinding binding;

    public ExpandableQuestionnaire(Context context, AttributeSet attrs) {
        super(context, attrs);
        ExpandableQuestionnaireBinding binding = ExpandableQuestionnaireBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        TextView headerTextView = this.binding.headerTV;
        setHeaderTextView(headerTextView);
        TextView detailsTextView = this.binding.detailsTV;
        setDetailsTextView(detailsTextView);
        ImageView downImageView = this.binding.downIV;
        setDownImageView(downImageView);
        ImageView divider = this.binding.line1;
        setDivider(divider);
        Group constraintGroup = this.binding.questionnaireGroup;
        // Changing this Group's visibility applies to every view it references at once.
        setQuestionnaireConstraintGroup(constraintGroup);
        // This must come after the setters, because applyStyle reads headerTextView and
        // detailsTextView.
        applyStyle();
    }

    private final void applyStyle() {
        // The border is set on the row itself, so it wraps the header, details, chevron and
        // divider alike rather than any single child.
        setBackground(new BorderDrawable("voucherFaqBorder", 1, "voucherFaqBg", "widgetBorderShadow"));
        // Header and details take separate keys, voucherFaqHeading1 and voucherFaqContent1, so
        // each can be themed on its own.
        TextStyler.applyStyle(this.headerTextView, "voucherFaqHeading1", getContext());
        TextStyler.applyStyle(this.detailsTextView, "voucherFaqContent1", getContext());
    }

    public final TextView getDetailsTextView() {
        return this.detailsTextView;
    }

    public final ImageView getDivider() {
        return this.divider;
    }

    public final ImageView getDownImageView() {
        return this.downImageView;
    }

    public final TextView getHeaderTextView() {
        return this.headerTextView;
    }

    public final Group getQuestionnaireConstraintGroup() {
        return this.questionnaireConstraintGroup;
    }

    public final void setDetailsTextView(TextView textView) {
        this.detailsTextView = textView;
    }

    public final void setDivider(ImageView imageView) {
        this.divider = imageView;
    }

    public final void setDownImageView(ImageView imageView) {
        this.downImageView = imageView;
    }

    /**
     * Swapping the header here leaves the old, styled view in the layout and the new one unstyled,
     * since applyStyle does not run again.
     */
    public final void setHeaderTextView(TextView textView) {
        this.headerTextView = textView;
    }

    public final void setQuestionnaireConstraintGroup(Group group) {
        this.questionnaireConstraintGroup = group;
    }
}
