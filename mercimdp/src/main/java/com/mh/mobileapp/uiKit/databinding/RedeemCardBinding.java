/*
 * Binds the redeem_card layout, whose root is a MaterialCardView. It keeps references to an inner
 * MaterialCardView, an image, title and subtitle texts, a divider view, a redeem text and a count
 * text. inflate builds the tree and forwards it to bind, which resolves and null-checks the seven
 * children in order before constructing the holder. bind also accepts a tree inflated by other
 * means, as long as its root is a MaterialCardView.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout redeem_card. */
public final class RedeemCardBinding {
    /**
     * Root and activeMaterialCard share the MaterialCardView type but come from different sources.
     * The root is the view passed to bind. activeMaterialCard is whatever findViewById returns for
     * its ID, which is the root itself if the root carries that ID.
     */
    private final MaterialCardView rootView;
    public final MaterialCardView activeMaterialCard;
    public final ImageView voucherImage;
    public final TextView voucherTitle;
    public final TextView voucherSubtitle;
    public final View redeemDivider;
    public final TextView redeemBtn;
    public final TextView voucherCount;

    private RedeemCardBinding(MaterialCardView rootView, MaterialCardView activeMaterialCard, ImageView voucherImage, TextView voucherTitle, TextView voucherSubtitle, View redeemDivider, TextView redeemBtn, TextView voucherCount) {
        this.rootView = rootView;
        this.activeMaterialCard = activeMaterialCard;
        this.voucherImage = voucherImage;
        this.voucherTitle = voucherTitle;
        this.voucherSubtitle = voucherSubtitle;
        this.redeemDivider = redeemDivider;
        this.redeemBtn = redeemBtn;
        this.voucherCount = voucherCount;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the returned card is unattached. Whoever adds it to a container must
     * give it layout params.
     */
    public static RedeemCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching yields parent-specific layout params and still
     * returns the card root. The manual addView requires a non-null parent whenever attachToParent
     * is true.
     */
    public static RedeemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.redeem_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedeemCardBinding bind(View rootView) {
        MaterialCardView activeMaterialCard = rootView.findViewById(R.id.activeMaterialCard);
        if (activeMaterialCard == null) {
            throw new NullPointerException("Missing required view with ID: activeMaterialCard");
        }
        ImageView voucherImage = rootView.findViewById(R.id.voucherImage);
        if (voucherImage == null) {
            throw new NullPointerException("Missing required view with ID: voucherImage");
        }
        TextView voucherTitle = rootView.findViewById(R.id.voucherTitle);
        if (voucherTitle == null) {
            throw new NullPointerException("Missing required view with ID: voucherTitle");
        }
        TextView voucherSubtitle = rootView.findViewById(R.id.voucherSubtitle);
        if (voucherSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: voucherSubtitle");
        }
        View redeemDivider = rootView.findViewById(R.id.redeemDivider);
        if (redeemDivider == null) {
            throw new NullPointerException("Missing required view with ID: redeemDivider");
        }
        TextView redeemBtn = rootView.findViewById(R.id.redeemBtn);
        if (redeemBtn == null) {
            throw new NullPointerException("Missing required view with ID: redeemBtn");
        }
        TextView voucherCount = rootView.findViewById(R.id.voucherCount);
        if (voucherCount == null) {
            throw new NullPointerException("Missing required view with ID: voucherCount");
        }
        // The root cast runs after all seven lookups. Passing a tree whose root is not a
        // MaterialCardView fails here with ClassCastException.
        return new RedeemCardBinding((MaterialCardView) rootView, activeMaterialCard, voucherImage, voucherTitle, voucherSubtitle, redeemDivider, redeemBtn, voucherCount);
    }
}
