/*
 * Builds a deal card view: the constructor inflates its layout into itself, copies the child views
 * out of the binding into fields, then styles the labels and the card. Labels get named style keys
 * through TextStyler, and only the travel-period heading gets localized text. The card gets a
 * rounded corner and a theme background. Callers fill in the content through the getters.
 * setDestinationImage(String) loads the picture asynchronously with Picasso and reports the
 * outcome to ImageLoadListener.
 */
package com.mh.mobileapp.uiKit.deals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.google.android.material.card.MaterialCardView;
import com.joooonho.SelectableRoundedImageView;
import com.mh.mobileapp.uiKit.ColorResources;
import com.mh.mobileapp.uiKit.DrawableIds;
import com.mh.mobileapp.uiKit.ThemeColors;
import com.mh.mobileapp.uiKit.databinding.DealsDetailCardBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

public final class DealsDetailCard extends MaterialCardView {

    private TextView destinationCityTextView;

    private TextView tripTypeTextView;

    private TextView classTypeTextView;

    private TextView priceTextView;

    private TextView travelPeriodTitle;

    private TextView dateTextView;

    private SelectableRoundedImageView destinationImage;

    /**
     * Inner card container from the layout; the corner radius and background are applied to this
     * view, not to the outer card itself.
     */
    private MaterialCardView parentMaterialCardView;
    private DealsDetailCardBinding binding;

    public DealsDetailCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this with attachToParent true makes the inflated layout a child of this card, so
        // the binding's views are live children once this returns.
        DealsDetailCardBinding inflate = DealsDetailCardBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        setDestinationCityTextView(inflate.destinationCityText);
        DealsDetailCardBinding dealsDetailCardBinding = this.binding;
        setTripTypeTextView(dealsDetailCardBinding.tripTypeText);
        setClassTypeTextView(dealsDetailCardBinding.tripClass);
        setPriceTextView(dealsDetailCardBinding.priceText);
        setTravelPeriodTitle(dealsDetailCardBinding.periodTitle);
        setDateTextView(dealsDetailCardBinding.dateText);
        setDestinationImage(dealsDetailCardBinding.dealCardDestinationImage);
        setParentMaterialCardView(dealsDetailCardBinding.dealCardContainer);
        // Both styling calls read the fields assigned above, so they must stay after them; run
        // earlier, those fields would still be null and the calls would throw.
        bindLabels();
        applyCardStyle();
    }

    private final void applyCardStyle() {
        MaterialCardView materialCardView = this.parentMaterialCardView;
        // The corner radius is 10 dp, converted to pixels by dpToPx before it reaches setRadius.
        materialCardView.setRadius(DimensionExtensionsKt.dpToPx(10));
        // The background comes from the theme key dealsCardbg, with the context-resolved
        // ColorResources.fallbackColor passed as the second argument.
        materialCardView.setCardBackgroundColor(ThemeColors.resolveColor("dealsCardbg", ContextColorResolver.resolveColor(materialCardView.getContext(), ColorResources.fallbackColor)));
    }

    /**
     * Each label gets its own style key, and the class label always gets dealsCardCabinEco
     * whatever text is later put in it. Only the travel-period heading receives text here; the
     * other labels are left empty for callers.
     */
    private final void bindLabels() {
        TextStyler.applyTextStyle(this.destinationCityTextView, "dealsCardLocation", getContext());
        TextStyler.applyTextStyle(this.tripTypeTextView, "dealsCardTrips", getContext());
        TextStyler.applyTextStyle(this.priceTextView, "dealsCardPrice", getContext());
        TextStyler.applyTextStyle(this.classTypeTextView, "dealsCardCabinEco", getContext());
        TextStyler.applyTextStyle(this.travelPeriodTitle, "dealsCardTravelHead", getContext());
        TextStyler.applyTextStyle(this.dateTextView, "dealsCardTravelDate", getContext());
        this.travelPeriodTitle.setText(LocalizedStrings.getString("filter_travel_period_title"));
    }

    public final TextView getClassTypeTextView() {
        return this.classTypeTextView;
    }

    public final TextView getDateTextView() {
        return this.dateTextView;
    }

    public final TextView getDestinationCityTextView() {
        return this.destinationCityTextView;
    }

    public final SelectableRoundedImageView getDestinationImage() {
        return this.destinationImage;
    }

    public final MaterialCardView getParentMaterialCardView() {
        return this.parentMaterialCardView;
    }

    public final TextView getPriceTextView() {
        return this.priceTextView;
    }

    public final TextView getTravelPeriodTitle() {
        return this.travelPeriodTitle;
    }

    public final TextView getTripTypeTextView() {
        return this.tripTypeTextView;
    }

    /**
     * Replacing a view reference after construction does not restyle it, because bindLabels and
     * applyCardStyle run only from the constructor.
     */
    public final void setClassTypeTextView(TextView textView) {
        this.classTypeTextView = textView;
    }

    public final void setDateTextView(TextView textView) {
        this.dateTextView = textView;
    }

    public final void setDestinationCityTextView(TextView textView) {
        this.destinationCityTextView = textView;
    }

    public final void setDestinationImage(SelectableRoundedImageView selectableRoundedImageView) {
        this.destinationImage = selectableRoundedImageView;
    }

    public final void setParentMaterialCardView(MaterialCardView materialCardView) {
        this.parentMaterialCardView = materialCardView;
    }

    public final void setPriceTextView(TextView textView) {
        this.priceTextView = textView;
    }

    public final void setTravelPeriodTitle(TextView textView) {
        this.travelPeriodTitle = textView;
    }

    public final void setTripTypeTextView(TextView textView) {
        this.tripTypeTextView = textView;
    }

    /**
     * An empty URL skips the request and leaves the image view as it is; a null URL fails on the
     * length() call.
     */
    public final void setDestinationImage(String imageUrl) {
        if (imageUrl.length() > 0) {
            RequestCreator requestCreator = Picasso.get().load(imageUrl);
            // fit() resizes the image to the target view's measured size, so Picasso holds the
            // request until the view has been laid out.
            requestCreator.fit();
            // The same drawable is used for both the loading and the failure state
            int placeholder = DrawableIds.placeholder;
            requestCreator.placeholder(placeholder);
            requestCreator.error(placeholder);
            // Loading is asynchronous: the image or the placeholder appears in destinationImage
            // when Picasso finishes, and the listener only logs the outcome.
            requestCreator.into(this.destinationImage, new ImageLoadListener());
        }
    }
}
