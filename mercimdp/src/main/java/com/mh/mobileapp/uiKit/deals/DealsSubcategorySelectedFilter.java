/*
 * Builds a panel that summarizes the chosen cabin, trip and price filters, each as a title above a
 * selected value, with a clear icon and separators. The constructor inflates the layout into
 * itself, stores the child views, then applies text styles, localized titles and background
 * colors. Unlike the location panel, it never writes the selected values itself. The value views
 * keep whatever the layout gives them until callers change them through the getters.
 */
package com.mh.mobileapp.uiKit.deals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.mh.mobileapp.uiKit.ColorResources;
import com.mh.mobileapp.uiKit.ThemeColors;
import com.mh.mobileapp.uiKit.databinding.DealsSubcategorySelectedFilterBinding;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

public final class DealsSubcategorySelectedFilter extends ConstraintLayout {
    /**
     * The icon, root layout and separators are final and assigned straight from the binding, so
     * they have no setters. The text views go through setters and can be replaced later.
     */
    private final View bottomSeparator;

    private TextView cabinSelectedText;

    private final View cabinSeparator;

    private TextView cabinTitleText;

    private final ImageView clearIcon;

    private final ConstraintLayout parentLayout;

    private TextView priceSelectedText;

    private TextView priceTitleText;

    private TextView tripSelectedText;

    private final View tripSeparator;

    private TextView tripTitleText;
    private DealsSubcategorySelectedFilterBinding binding;

    public DealsSubcategorySelectedFilter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this with attachToParent true makes the inflated layout a child of this view, so
        // the binding's views are attached once this returns.
        DealsSubcategorySelectedFilterBinding inflate = DealsSubcategorySelectedFilterBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        setCabinTitleText(inflate.cabinTitle);
        DealsSubcategorySelectedFilterBinding dealsSubcategorySelectedFilterBinding = this.binding;
        setCabinSelectedText(dealsSubcategorySelectedFilterBinding.cabinValue);
        setTripTitleText(dealsSubcategorySelectedFilterBinding.tripTitle);
        setTripSelectedText(dealsSubcategorySelectedFilterBinding.tripValue);
        setPriceTitleText(dealsSubcategorySelectedFilterBinding.priceTitle);
        setPriceSelectedText(dealsSubcategorySelectedFilterBinding.priceValue);
        // The final fields must be assigned before applyTextsAndColors, which reads them, and Java
        // requires each of them to be assigned exactly once in the constructor.
        this.clearIcon = dealsSubcategorySelectedFilterBinding.clearIcon;
        this.parentLayout = dealsSubcategorySelectedFilterBinding.rootLayout;
        View view = dealsSubcategorySelectedFilterBinding.separatorBottom;
        this.bottomSeparator = view;
        this.cabinSeparator = dealsSubcategorySelectedFilterBinding.divider1;
        this.tripSeparator = dealsSubcategorySelectedFilterBinding.divider2;
        applyTextsAndColors();
    }

    /**
     * Titles share the dealsDropdownHeader style and values share dealsDropdownLocation, the same
     * keys the location panel uses for its titles and selections.
     */
    private final void applyTextsAndColors() {
        TextStyler.applyTextStyle(this.cabinTitleText, "dealsDropdownHeader", getContext());
        TextStyler.applyTextStyle(this.tripTitleText, "dealsDropdownHeader", getContext());
        TextStyler.applyTextStyle(this.priceTitleText, "dealsDropdownHeader", getContext());
        TextStyler.applyTextStyle(this.cabinSelectedText, "dealsDropdownLocation", getContext());
        TextStyler.applyTextStyle(this.tripSelectedText, "dealsDropdownLocation", getContext());
        TextStyler.applyTextStyle(this.priceSelectedText, "dealsDropdownLocation", getContext());
        this.cabinTitleText.setText(LocalizedStrings.getString("filter_cabin_title"));
        this.tripTitleText.setText(LocalizedStrings.getString("filter_trip_title"));
        this.priceTitleText.setText(LocalizedStrings.getString("filter_price_title"));
        // Every color in this method passes ColorResources.fallbackColor as the second argument,
        // not the alternateFallbackColor used by the location panel.
        this.parentLayout.setBackgroundColor(ThemeColors.resolveColor("dealsCardFilterPanel", ContextColorResolver.resolveColor(getContext(), ColorResources.fallbackColor)));
        View view = this.bottomSeparator;
        Context mContext2 = getContext();
        // The bottom separator uses its own theme key, dealsCardBorder, while the other two
        // separators share color44.
        view.setBackgroundColor(ThemeColors.resolveColor("dealsCardBorder", ContextColorResolver.resolveColor(mContext2, ColorResources.fallbackColor)));
        this.cabinSeparator.setBackgroundColor(ThemeColors.resolveColor("color44", ContextColorResolver.resolveColor(getContext(), ColorResources.fallbackColor)));
        this.tripSeparator.setBackgroundColor(ThemeColors.resolveColor("color44", ContextColorResolver.resolveColor(getContext(), ColorResources.fallbackColor)));
    }

    public final View getBottomSeparator() {
        return this.bottomSeparator;
    }

    public final TextView getCabinSelectedText() {
        return this.cabinSelectedText;
    }

    public final View getCabinSeparator() {
        return this.cabinSeparator;
    }

    public final TextView getCabinTitleText() {
        return this.cabinTitleText;
    }

    public final ImageView getClearIcon() {
        return this.clearIcon;
    }

    public final ConstraintLayout getParentLayout() {
        return this.parentLayout;
    }

    public final TextView getPriceSelectedText() {
        return this.priceSelectedText;
    }

    public final TextView getPriceTitleText() {
        return this.priceTitleText;
    }

    public final TextView getTripSelectedText() {
        return this.tripSelectedText;
    }

    public final View getTripSeparator() {
        return this.tripSeparator;
    }

    public final TextView getTripTitleText() {
        return this.tripTitleText;
    }

    /**
     * Replacing a text view here skips styling; the style keys and title texts are applied only
     * during construction.
     */
    public final void setCabinSelectedText(TextView textView) {
        this.cabinSelectedText = textView;
    }

    public final void setCabinTitleText(TextView textView) {
        this.cabinTitleText = textView;
    }

    public final void setPriceSelectedText(TextView textView) {
        this.priceSelectedText = textView;
    }

    public final void setPriceTitleText(TextView textView) {
        this.priceTitleText = textView;
    }

    public final void setTripSelectedText(TextView textView) {
        this.tripSelectedText = textView;
    }

    public final void setTripTitleText(TextView textView) {
        this.tripTitleText = textView;
    }
}
