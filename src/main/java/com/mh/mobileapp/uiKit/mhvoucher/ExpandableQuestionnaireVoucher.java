/*
 * Builds a collapsible section: tapping the header text shows or hides a group of questionnaire
 * views and switches the arrow between the expand and collapse images. The constructor inflates
 * the layout, stores the header, details text, arrow, divider and group through setters that
 * reject null, then styles both texts and installs the tap handler. The group's visibility is the
 * only state, and the arrow image is set from it on each tap.
 */
package com.mh.mobileapp.uiKit.mhvoucher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.mh.mobileapp.uiKit.DrawableIds;
import com.mh.mobileapp.uiKit.databinding.ExpandableQuestionnaireBinding2;
import shared.app.core.utils.styling.TextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandableQuestionnaireVoucher extends ConstraintLayout {


    /**
     * Used only in the constructor to reach the child views, which are then held in the fields
     * below.
     */
    private ExpandableQuestionnaireBinding2 binding;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
     * call shows or hides the whole questionnaire.
     */
    private Group questionnaireConstraintGroup;
    private ImageView downImageView;
    private TextView headerTextView;
    private TextView detailsTextView;
    private View divider;


    public ExpandableQuestionnaireVoucher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null context fails here, before inflation.
        Intrinsics.checkNotNull(context);
        // attachToParent is true, so the inflated views become children of this view.
        ExpandableQuestionnaireBinding2 binding = ExpandableQuestionnaireBinding2.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;


        TextView textView = this.binding.headerTV;
        Intrinsics.checkNotNullExpressionValue(textView, "headerTV");
        setHeaderTextView(textView);
        TextView textView2 = this.binding.detailsTV;
        Intrinsics.checkNotNullExpressionValue(textView2, "detailsTV");
        setDetailsTextView(textView2);
        ImageView imageView = this.binding.downIV;
        Intrinsics.checkNotNullExpressionValue(imageView, "downIV");
        setDownImageView(imageView);
        View view = this.binding.line1;
        Intrinsics.checkNotNullExpressionValue(view, "line1");
        setDivider(view);
        Group group = this.binding.questionnaireGroup;
        Intrinsics.checkNotNullExpressionValue(group, "questionnaireGroup");
        setQuestionnaireConstraintGroup(group);

        // Must follow the setters, because both the styles and the click handler read the fields
        // directly.
        applyStylesAndClick();

    }

    /**
     * Only the header gets a listener; taps on the arrow image or the details text do nothing
     * here.
     */
    private final void applyStylesAndClick() {

        TextStyler.applyTextStyle(headerTextView, "voucherEnrichContentDetails",
                getContext());
        TextStyler.applyTextStyle(detailsTextView, "voucherEnrichContentTxt",
                getContext());

        // Tapping the header toggles the questionnaire and swaps the arrow icon.
        headerTextView.setOnClickListener((view) -> {
            // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so a tap
            // shows the group. Example: group GONE, tap gives VISIBLE with the collapse icon; a
            // second tap gives GONE with the expand icon.
            if (questionnaireConstraintGroup.getVisibility() == View.VISIBLE) {
                questionnaireConstraintGroup.setVisibility(View.GONE);
                downImageView.setImageResource(DrawableIds.expandIcon);
            } else {
                questionnaireConstraintGroup.setVisibility(View.VISIBLE);
                downImageView.setImageResource(DrawableIds.collapseIcon);
            }
        });

    }


    public final TextView getDetailsTextView() {
        return detailsTextView;
    }

    public final View getDivider() {
        return divider;
    }

    public final ImageView getDownImageView() {
        return downImageView;
    }

    public final TextView getHeaderTextView() {
        return headerTextView;
    }

    public final Group getQuestionnaireConstraintGroup() {
        return questionnaireConstraintGroup;
    }

    /**
     * Every setter here rejects null, so the fields stay non-null once construction finishes.
     */
    public final void setDetailsTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.detailsTextView = textView;
    }

    public final void setDivider(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.divider = view;
    }

    public final void setDownImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.downImageView = imageView;
    }

    public final void setHeaderTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.headerTextView = textView;
    }

    public final void setQuestionnaireConstraintGroup(Group group) {
        Intrinsics.checkNotNullParameter(group, "<set-?>");
        this.questionnaireConstraintGroup = group;
    }


}
