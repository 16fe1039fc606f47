/*
 * Builds a location filter panel with an origin side and a destination side, each showing a title,
 * the current selection, a clear icon and a drop-down arrow. The constructor inflates the layout
 * into itself, copies the child views into fields, styles texts and colors, then resets both
 * sides. Each side switches between two states. Reset shows the filter_type_all string with the
 * arrow visible and the clear icon gone. The set-values methods show the given text with the clear
 * icon visible and the arrow gone.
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
import com.mh.mobileapp.uiKit.databinding.DealsLocationFilterPanelBinding;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

public final class DealsLocationFilterPanel extends ConstraintLayout {
    private TextView fromTitleText;
    private TextView fromSelectedText;
    private TextView destinationTitleText;
    private TextView destinationSelectedText;
    private ImageView fromCloseIcon;
    private ImageView destinationCloseIcon;
    private ImageView fromDropArrow;
    private ImageView destinationDropArrow;
    /**
     * Containers for the two sides; nothing in this class attaches behavior to them, so they are
     * reached only through the getters.
     */
    private ConstraintLayout fromLocationContainer;
    private ConstraintLayout destinationLocationContainer;
    private ConstraintLayout parentLayout;
    private View middleSeparator;
    private View bottomViewSeparator;
    private DealsLocationFilterPanelBinding binding;

    public DealsLocationFilterPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this with attachToParent true makes the inflated layout a child of this panel,
        // so the binding's views are live children afterwards.
        DealsLocationFilterPanelBinding inflate = DealsLocationFilterPanelBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        setFromTitleText(inflate.fromLocationTitle);
        DealsLocationFilterPanelBinding dealsLocationFilterPanelBinding = this.binding;
        setFromSelectedText(dealsLocationFilterPanelBinding.selectedFromLocation);
        setDestinationTitleText(dealsLocationFilterPanelBinding.destinationLocationTitle);
        setDestinationSelectedText(dealsLocationFilterPanelBinding.selectedDestinationLocation);
        setFromCloseIcon(dealsLocationFilterPanelBinding.fromClearIcon);
        setDestinationCloseIcon(dealsLocationFilterPanelBinding.destinationClearIcon);
        setFromDropArrow(dealsLocationFilterPanelBinding.fromDropDownIcon);
        setDestinationDropArrow(dealsLocationFilterPanelBinding.destinationDropDownIcon);
        setFromLocationContainer(dealsLocationFilterPanelBinding.fromAirportFilterContainer);
        setDestinationLocationConatiner(dealsLocationFilterPanelBinding.destinationAirportFilterContainer);
        setMiddleSeparator(dealsLocationFilterPanelBinding.separator);
        setBottomViewSeparator(dealsLocationFilterPanelBinding.separatorBottom);
        setParentLayout(dealsLocationFilterPanelBinding.rootLayout);
        // Styling and both resets dereference the fields set above, so they must follow those
        // assignments. The resets also fix the starting state: a new panel shows filter_type_all
        // on both sides, with the arrows visible and the clear icons hidden.
        applyTextsAndColors();
        resetOriginSelection();
        resetDestinationSelection();
    }

    private final void applyTextsAndColors() {
        TextStyler.applyTextStyle(this.fromTitleText, "dealsDropdownHeader", getContext());
        TextStyler.applyTextStyle(this.destinationTitleText, "dealsDropdownHeader", getContext());
        TextStyler.applyTextStyle(this.fromSelectedText, "dealsDropdownLocation", getContext());
        TextStyler.applyTextStyle(this.destinationSelectedText, "dealsDropdownLocation", getContext());
        // The panel background uses the theme key dealsCardFilterPanel, while both separators
        // share color44. All three pass the context-resolved ColorResources.alternateFallbackColor
        // as the second argument.
        this.parentLayout.setBackgroundColor(ThemeColors.resolveColor("dealsCardFilterPanel", ContextColorResolver.resolveColor(getContext(), ColorResources.alternateFallbackColor)));
        this.middleSeparator.setBackgroundColor(ThemeColors.resolveColor("color44", ContextColorResolver.resolveColor(getContext(), ColorResources.alternateFallbackColor)));
        this.bottomViewSeparator.setBackgroundColor(ThemeColors.resolveColor("color44", ContextColorResolver.resolveColor(getContext(), ColorResources.alternateFallbackColor)));
        // Titles are written only here, during construction; the selection texts are left to the
        // reset and set-values methods.
        this.fromTitleText.setText(LocalizedStrings.getString("filter_from_title"));
        this.destinationTitleText.setText(LocalizedStrings.getString("filter_destination_title"));
    }

    public final View getBottomViewSeparator() {
        return this.bottomViewSeparator;
    }

    public final ImageView getDestinationCloseIcon() {
        return this.destinationCloseIcon;
    }

    public final ImageView getDestinationDropArrow() {
        return this.destinationDropArrow;
    }

    public final ConstraintLayout getDestinationLocationConatiner() {
        return this.destinationLocationContainer;
    }

    public final TextView getDestinationSelectedText() {
        return this.destinationSelectedText;
    }

    public final TextView getDestinationTitleText() {
        return this.destinationTitleText;
    }

    public final ImageView getFromCloseIcon() {
        return this.fromCloseIcon;
    }

    public final ImageView getFromDropArrow() {
        return this.fromDropArrow;
    }

    public final ConstraintLayout getFromLocationContainer() {
        return this.fromLocationContainer;
    }

    public final TextView getFromSelectedText() {
        return this.fromSelectedText;
    }

    public final TextView getFromTitleText() {
        return this.fromTitleText;
    }

    public final View getMiddleSeparator() {
        return this.middleSeparator;
    }

    public final ConstraintLayout getParentLayout() {
        return this.parentLayout;
    }

    /**
     * Returns the destination side to its unselected state by undoing all three changes made by
     * setDestinationSelectedValues. Between them, these two methods keep exactly one of the clear
     * icon and the arrow visible.
     */
    public final void resetDestinationSelection() {
        this.destinationSelectedText.setText(LocalizedStrings.getString("filter_type_all"));
        this.destinationCloseIcon.setVisibility(View.GONE);
        this.destinationDropArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Origin counterpart of resetDestinationSelection; the two sides are independent, so clearing
     * one leaves the other's text and icons untouched.
     */
    public final void resetOriginSelection() {
        this.fromSelectedText.setText(LocalizedStrings.getString("filter_type_all"));
        this.fromCloseIcon.setVisibility(View.GONE);
        this.fromDropArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Swapping a view reference here does not restyle the new view or set its icon state; that
     * work happens only in the constructor.
     */
    public final void setBottomViewSeparator(View view) {
        this.bottomViewSeparator = view;
    }

    public final void setDestinationCloseIcon(ImageView imageView) {
        this.destinationCloseIcon = imageView;
    }

    public final void setDestinationDropArrow(ImageView imageView) {
        this.destinationDropArrow = imageView;
    }

    public final void setDestinationLocationConatiner(ConstraintLayout constraintLayout) {
        this.destinationLocationContainer = constraintLayout;
    }

    public final void setDestinationSelectedText(TextView textView) {
        this.destinationSelectedText = textView;
    }

    /**
     * Shows a chosen destination. For example, setDestinationSelectedValues("Paris") puts Paris in
     * the text, shows the clear icon and hides the arrow, and resetDestinationSelection reverses
     * all three. The string is shown exactly as given, with no check for empty input.
     */
    public final void setDestinationSelectedValues(String str) {
        this.destinationSelectedText.setText(str);
        this.destinationCloseIcon.setVisibility(View.VISIBLE);
        this.destinationDropArrow.setVisibility(View.GONE);
    }

    public final void setDestinationTitleText(TextView textView) {
        this.destinationTitleText = textView;
    }

    public final void setFromCloseIcon(ImageView imageView) {
        this.fromCloseIcon = imageView;
    }

    public final void setFromDropArrow(ImageView imageView) {
        this.fromDropArrow = imageView;
    }

    public final void setFromLocationContainer(ConstraintLayout constraintLayout) {
        this.fromLocationContainer = constraintLayout;
    }

    public final void setFromSelectedText(TextView textView) {
        this.fromSelectedText = textView;
    }

    public final void setFromTitleText(TextView textView) {
        this.fromTitleText = textView;
    }

    public final void setMiddleSeparator(View view) {
        this.middleSeparator = view;
    }

    /**
     * Origin counterpart of setDestinationSelectedValues. Calling it twice just replaces the text,
     * because the icon visibilities are already in the selected state.
     */
    public final void setOriginSelectedValues(String str) {
        this.fromSelectedText.setText(str);
        this.fromCloseIcon.setVisibility(View.VISIBLE);
        this.fromDropArrow.setVisibility(View.GONE);
    }

    public final void setParentLayout(ConstraintLayout constraintLayout) {
        this.parentLayout = constraintLayout;
    }
}
