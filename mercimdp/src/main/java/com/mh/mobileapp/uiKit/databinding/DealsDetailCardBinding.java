/*
 * Gives typed access to the deals_detail_card layout: destination, trip type, class, price, period
 * and date texts, a destination image and a card container. inflate creates the tree, and bind
 * looks up each child by ID and throws on the first missing one. The private constructor then
 * stores the results in final fields. The root is held as a MaterialCardView and returned from
 * getRoot.
 */
package com.mh.mobileapp.uiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;
import com.joooonho.SelectableRoundedImageView;
import com.mh.mobileapp.uiKit.R;

/** View binding of layout deals_detail_card. */
public final class DealsDetailCardBinding {
    private final MaterialCardView rootView;
    public final TextView destinationCityText;
    public final TextView tripTypeText;
    public final TextView tripClass;
    public final TextView priceText;
    public final TextView periodTitle;
    public final TextView dateText;
    public final SelectableRoundedImageView dealCardDestinationImage;
    public final MaterialCardView dealCardContainer;

    /**
     * Only bind calls this, after confirming every view is non-null.
     */
    private DealsDetailCardBinding(MaterialCardView rootView, TextView destinationCityText, TextView tripTypeText, TextView tripClass, TextView priceText, TextView periodTitle, TextView dateText, SelectableRoundedImageView dealCardDestinationImage, MaterialCardView dealCardContainer) {
        this.rootView = rootView;
        this.destinationCityText = destinationCityText;
        this.tripTypeText = tripTypeText;
        this.tripClass = tripClass;
        this.priceText = priceText;
        this.periodTitle = periodTitle;
        this.dateText = dateText;
        this.dealCardDestinationImage = dealCardDestinationImage;
        this.dealCardContainer = dealCardContainer;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and the caller adds getRoot where needed.
     */
    public static DealsDetailCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps it from attaching by itself. The parent, if any, only
     * informs layout parameters, and attachment happens once through addView. Asking to attach
     * with a null parent throws NullPointerException.
     */
    public static DealsDetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.deals_detail_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is checked right after it runs. If a layout lacked both tripClass and dateText,
     * the message would name tripClass, the earlier check.
     */
    public static DealsDetailCardBinding bind(View rootView) {
        TextView destinationCityText = rootView.findViewById(R.id.destinationCityText);
        if (destinationCityText == null) {
            throw new NullPointerException("Missing required view with ID: destinationCityText");
        }
        TextView tripTypeText = rootView.findViewById(R.id.tripTypeText);
        if (tripTypeText == null) {
            throw new NullPointerException("Missing required view with ID: tripTypeText");
        }
        TextView tripClass = rootView.findViewById(R.id.tripClass);
        if (tripClass == null) {
            throw new NullPointerException("Missing required view with ID: tripClass");
        }
        TextView priceText = rootView.findViewById(R.id.priceText);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: priceText");
        }
        TextView periodTitle = rootView.findViewById(R.id.periodTitle);
        if (periodTitle == null) {
            throw new NullPointerException("Missing required view with ID: periodTitle");
        }
        TextView dateText = rootView.findViewById(R.id.dateText);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: dateText");
        }
        SelectableRoundedImageView dealCardDestinationImage = rootView.findViewById(R.id.dealCardDestinationImage);
        if (dealCardDestinationImage == null) {
            throw new NullPointerException("Missing required view with ID: dealCardDestinationImage");
        }
        // findViewById also tests rootView itself. If the root carries this ID, this field refers
        // to the same object getRoot returns.
        MaterialCardView dealCardContainer = rootView.findViewById(R.id.dealCardContainer);
        if (dealCardContainer == null) {
            throw new NullPointerException("Missing required view with ID: dealCardContainer");
        }
        // rootView must be a MaterialCardView; otherwise this cast throws ClassCastException after
        // all children were found. Several TextView arguments sit side by side, so their order
        // must match the constructor's parameters.
        return new DealsDetailCardBinding((MaterialCardView) rootView, destinationCityText, tripTypeText, tripClass, priceText, periodTitle, dateText, dealCardDestinationImage, dealCardContainer);
    }
}
