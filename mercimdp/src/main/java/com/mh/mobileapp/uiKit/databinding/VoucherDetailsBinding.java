/*
 * Binds the voucher_details layout: a ConstraintLayout root with twenty-one required children.
 * These are four images, a message card, eight text views, an inner ConstraintLayout, three
 * ConstraintLayout Groups, an ExpandableQuestionnaire and three VoucherDetailsItem views. inflate
 * creates the tree and calls bind, which checks each child in field order, throws a
 * NullPointerException naming the first missing ID, and only then builds the holder. Every field
 * is final and set once by the private constructor, so binding a different view tree means calling
 * bind again and getting a new object.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.card.MaterialCardView;
import com.mh.mobileapp.uiKit.ExpandableQuestionnaire;
import com.mh.mobileapp.uiKit.R;
import com.mh.mobileapp.uiKit.VoucherDetailsItem;

/** View binding of layout voucher_details. */
public final class VoucherDetailsBinding {
    /**
     * The root is kept private and reached only through getRoot. It is typed as ConstraintLayout
     * because bind casts the incoming view to that class.
     */
    private final ConstraintLayout rootView;
    public final ImageView topIV;
    public final ImageView qrIV;
    public final ImageView barcodeIV;
    public final ImageView voucherLineIV;
    public final MaterialCardView redeemMessageCard;
    public final TextView redeemMessageTV;
    public final TextView campaignExpiryDateTV;
    public final TextView tncHeaderTV;
    public final TextView tncDetailsTV;
    public final TextView findOutMoreHeaderTV;
    public final TextView findOutMoreDetailsTV;
    public final TextView redeemedOnDateTxt;
    public final TextView voucherExpiryDateTxt;
    public final ConstraintLayout campaignExpiryDateCL;
    /**
     * The three Groups are ConstraintLayout helpers found by ID like any other view. Changing a
     * Group's visibility applies it to all views the Group references, so one field can show or
     * hide a whole section.
     */
    public final Group qrImageGroup;
    public final Group findOutMoreGroup;
    public final Group redeemedOnGroup;
    public final ExpandableQuestionnaire questionLayout;
    public final VoucherDetailsItem voucherCodeLayout;
    public final VoucherDetailsItem pinNumberLayout;
    public final VoucherDetailsItem redeemUrlLayout;

    /**
     * Twenty-two parameters in a fixed order, many sharing the TextView, ImageView or Group types.
     * A reordering here or in bind would still compile and assign views to the wrong fields, so
     * both lists must be changed together.
     */
    private VoucherDetailsBinding(ConstraintLayout rootView, ImageView topIV, ImageView qrIV, ImageView barcodeIV, ImageView voucherLineIV, MaterialCardView redeemMessageCard, TextView redeemMessageTV, TextView campaignExpiryDateTV, TextView tncHeaderTV, TextView tncDetailsTV, TextView findOutMoreHeaderTV, TextView findOutMoreDetailsTV, TextView redeemedOnDateTxt, TextView voucherExpiryDateTxt, ConstraintLayout campaignExpiryDateCL, Group qrImageGroup, Group findOutMoreGroup, Group redeemedOnGroup, ExpandableQuestionnaire questionLayout, VoucherDetailsItem voucherCodeLayout, VoucherDetailsItem pinNumberLayout, VoucherDetailsItem redeemUrlLayout) {
        this.rootView = rootView;
        this.topIV = topIV;
        this.qrIV = qrIV;
        this.barcodeIV = barcodeIV;
        this.voucherLineIV = voucherLineIV;
        this.redeemMessageCard = redeemMessageCard;
        this.redeemMessageTV = redeemMessageTV;
        this.campaignExpiryDateTV = campaignExpiryDateTV;
        this.tncHeaderTV = tncHeaderTV;
        this.tncDetailsTV = tncDetailsTV;
        this.findOutMoreHeaderTV = findOutMoreHeaderTV;
        this.findOutMoreDetailsTV = findOutMoreDetailsTV;
        this.redeemedOnDateTxt = redeemedOnDateTxt;
        this.voucherExpiryDateTxt = voucherExpiryDateTxt;
        this.campaignExpiryDateCL = campaignExpiryDateCL;
        this.qrImageGroup = qrImageGroup;
        this.findOutMoreGroup = findOutMoreGroup;
        this.redeemedOnGroup = redeemedOnGroup;
        this.questionLayout = questionLayout;
        this.voucherCodeLayout = voucherCodeLayout;
        this.pinNumberLayout = pinNumberLayout;
        this.redeemUrlLayout = redeemUrlLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent. The returned root carries no parent layout params and is
     * not attached anywhere.
     */
    public static VoucherDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only to generate layout params, and the inflater never attaches the view
     * itself. With attachToRoot true the inflater would return parent rather than the voucher root
     * that bind needs. A null parent combined with attachToParent true throws from addView.
     */
    public static VoucherDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voucher_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run top to bottom in field order. A tree missing both qrIV and redeemUrlLayout
     * reports only qrIV, and nothing is constructed until all twenty-one lookups succeed.
     */
    public static VoucherDetailsBinding bind(View rootView) {
        ImageView topIV = rootView.findViewById(R.id.topIV);
        if (topIV == null) {
            throw new NullPointerException("Missing required view with ID: topIV");
        }
        ImageView qrIV = rootView.findViewById(R.id.qrIV);
        if (qrIV == null) {
            throw new NullPointerException("Missing required view with ID: qrIV");
        }
        ImageView barcodeIV = rootView.findViewById(R.id.barcodeIV);
        if (barcodeIV == null) {
            throw new NullPointerException("Missing required view with ID: barcodeIV");
        }
        ImageView voucherLineIV = rootView.findViewById(R.id.voucherLineIV);
        if (voucherLineIV == null) {
            throw new NullPointerException("Missing required view with ID: voucherLineIV");
        }
        // Each lookup searches the whole tree from rootView, not from a previously found child. An
        // ID that also appears deeper in the hierarchy resolves to the first match in the
        // traversal.
        MaterialCardView redeemMessageCard = rootView.findViewById(R.id.redeemMessageCard);
        if (redeemMessageCard == null) {
            throw new NullPointerException("Missing required view with ID: redeemMessageCard");
        }
        TextView redeemMessageTV = rootView.findViewById(R.id.redeemMessageTV);
        if (redeemMessageTV == null) {
            throw new NullPointerException("Missing required view with ID: redeemMessageTV");
        }
        TextView campaignExpiryDateTV = rootView.findViewById(R.id.campaignExpiryDateTV);
        if (campaignExpiryDateTV == null) {
            throw new NullPointerException("Missing required view with ID: campaignExpiryDateTV");
        }
        TextView tncHeaderTV = rootView.findViewById(R.id.tncHeaderTV);
        if (tncHeaderTV == null) {
            throw new NullPointerException("Missing required view with ID: tncHeaderTV");
        }
        TextView tncDetailsTV = rootView.findViewById(R.id.tncDetailsTV);
        if (tncDetailsTV == null) {
            throw new NullPointerException("Missing required view with ID: tncDetailsTV");
        }
        TextView findOutMoreHeaderTV = rootView.findViewById(R.id.findOutMoreHeaderTV);
        if (findOutMoreHeaderTV == null) {
            throw new NullPointerException("Missing required view with ID: findOutMoreHeaderTV");
        }
        TextView findOutMoreDetailsTV = rootView.findViewById(R.id.findOutMoreDetailsTV);
        if (findOutMoreDetailsTV == null) {
            throw new NullPointerException("Missing required view with ID: findOutMoreDetailsTV");
        }
        TextView redeemedOnDateTxt = rootView.findViewById(R.id.redeemedOnDateTxt);
        if (redeemedOnDateTxt == null) {
            throw new NullPointerException("Missing required view with ID: redeemedOnDateTxt");
        }
        TextView voucherExpiryDateTxt = rootView.findViewById(R.id.voucherExpiryDateTxt);
        if (voucherExpiryDateTxt == null) {
            throw new NullPointerException("Missing required view with ID: voucherExpiryDateTxt");
        }
        ConstraintLayout campaignExpiryDateCL = rootView.findViewById(R.id.campaignExpiryDateCL);
        if (campaignExpiryDateCL == null) {
            throw new NullPointerException("Missing required view with ID: campaignExpiryDateCL");
        }
        Group qrImageGroup = rootView.findViewById(R.id.qrImageGroup);
        if (qrImageGroup == null) {
            throw new NullPointerException("Missing required view with ID: qrImageGroup");
        }
        Group findOutMoreGroup = rootView.findViewById(R.id.findOutMoreGroup);
        if (findOutMoreGroup == null) {
            throw new NullPointerException("Missing required view with ID: findOutMoreGroup");
        }
        Group redeemedOnGroup = rootView.findViewById(R.id.redeemedOnGroup);
        if (redeemedOnGroup == null) {
            throw new NullPointerException("Missing required view with ID: redeemedOnGroup");
        }
        // Custom view types are resolved the same way. findViewById's generic result is cast at
        // assignment, so a view of another class under this ID throws ClassCastException here
        // rather than returning null.
        ExpandableQuestionnaire questionLayout = rootView.findViewById(R.id.questionLayout);
        if (questionLayout == null) {
            throw new NullPointerException("Missing required view with ID: questionLayout");
        }
        VoucherDetailsItem voucherCodeLayout = rootView.findViewById(R.id.voucherCodeLayout);
        if (voucherCodeLayout == null) {
            throw new NullPointerException("Missing required view with ID: voucherCodeLayout");
        }
        VoucherDetailsItem pinNumberLayout = rootView.findViewById(R.id.pinNumberLayout);
        if (pinNumberLayout == null) {
            throw new NullPointerException("Missing required view with ID: pinNumberLayout");
        }
        VoucherDetailsItem redeemUrlLayout = rootView.findViewById(R.id.redeemUrlLayout);
        if (redeemUrlLayout == null) {
            throw new NullPointerException("Missing required view with ID: redeemUrlLayout");
        }
        // The root cast is the last step. A tree whose root is not a ConstraintLayout passes every
        // lookup above and fails here with ClassCastException.
        return new VoucherDetailsBinding((ConstraintLayout) rootView, topIV, qrIV, barcodeIV, voucherLineIV, redeemMessageCard, redeemMessageTV, campaignExpiryDateTV, tncHeaderTV, tncDetailsTV, findOutMoreHeaderTV, findOutMoreDetailsTV, redeemedOnDateTxt, voucherExpiryDateTxt, campaignExpiryDateCL, qrImageGroup, findOutMoreGroup, redeemedOnGroup, questionLayout, voucherCodeLayout, pinNumberLayout, redeemUrlLayout);
    }
}
