/*
 * Shows two tabs, departure and return, each with a localized title and a date line that starts as
 * the localized select-date prompt. Exactly one tab is styled active at a time. activateDeparture
 * and activateReturn swap which container, heading and date text get the active or inactive theme
 * styles. The departureActive flag records the current tab, so a repeated call does nothing. The
 * styling methods always work on the binding's views, so views swapped in through the setters are
 * not restyled.
 */
package com.dalrotia.mdp.uikit.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.drawable.BorderDrawable;
import com.dalrotia.mdp.uikit.databinding.DatePickerBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This complex component represents a DatePicker which shows the departure and return date
 */
public final class DatePicker extends RelativeLayout {
    /**
     * Generated binding; activateDeparture and activateReturn read views from it directly, not
     * from the fields below.
     */
    private DatePickerBinding binding;

    private TextView departureDate;
    private TextView departureTitle;
    private TextView returnDate;
    private TextView returnTitle;

    /**
     * flag is toggled depending on what view is active
     */
    private boolean departureActive;

    public DatePicker(@NotNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = DatePickerBinding.inflate(inflater, this, true);

        departureTitle = binding.departureTitleText;
        departureDate = binding.departureDateText;
        returnTitle = binding.returnTitleText;
        returnDate = binding.returnDateText;

        departureTitle.setText(LocalizedStrings.getString("tx_merciapps_departure"));
        returnTitle.setText(LocalizedStrings.getString("tx_merciapps_return"));

        departureDate.setText(LocalizedStrings.getString("tx_merciapps_select_date"));
        returnDate.setText(LocalizedStrings.getString("tx_merciapps_select_date"));

        // departureActive starts false, so this first call passes the guard, applies the initial
        // styles and leaves departure active.
        activateDeparture();
    }

    /**
     * Both tabs get a bordered background. Only the border and background tokens differ between
     * active and inactive; the other arguments, including the corner list string, are the same.
     */
    private void styleTabs(final ViewGroup activeTab, final ViewGroup inActiveTab) {
        activeTab.setBackground(new BorderDrawable("datePickerTabActiveBorder", 1, "datePickerTabActiveBg",
                null, "TL,BR,BL,TR"));

        inActiveTab.setBackground(new BorderDrawable("datePickerTabInActiveBorder", 1, "datePickerTabInActiveBg",
                null, "TL,BR,BL,TR"));
    }

    private void applyContentText(final TextView activeTabContent, final TextView inActiveTabContent) {
        /* adding the font-colors to the contents */
        TextStyler.applyStyle(activeTabContent, "datePickerTabActiveContentText", getContext());
        TextStyler.applyStyle(inActiveTabContent, "datePickerTabInActiveContentText", getContext());
    }

    /**
     * Applies the three style steps in order: container, then heading, then date text. Each step
     * pairs the active view with the inactive one, so swapping the argument groups flips which tab
     * looks selected.
     */
    private void applyTabStyles(
            final ViewGroup activeTabContainer, final TextView activeTabHeading, final TextView activeTabContent,
            final ViewGroup inActiveTabContainer, final TextView inActiveTabHeading, final TextView inActiveTabContent) {

        styleTabs(activeTabContainer, inActiveTabContainer);
        applyHeadingText(activeTabHeading, inActiveTabHeading);
        applyContentText(activeTabContent, inActiveTabContent);
    }

    private void applyHeadingText(final TextView activeTabHeading, final TextView inActiveTabHeading) {
        /* adding the font-colors to the headings */
        TextStyler.applyStyle(activeTabHeading, "datePickerTabActiveHeadingText", getContext());
        TextStyler.applyStyle(inActiveTabHeading, "datePickerTabInActiveHeadingText", getContext());
    }

    /**
     * Guarded by the flag, so calling this while departure is already active does no work. For
     * example, after activateReturn the flag is false, so this call restyles departure as active
     * and return as inactive, then sets the flag back to true.
     */
    public final void activateDeparture() {
        if (!departureActive) {
            applyTabStyles(
                    binding.departureContainer, binding.departureTitleText, binding.departureDateText,
                    binding.returnContainer, binding.returnTitleText, binding.returnDateText
            );
            departureActive = true;
        }
    }

    public final void activateReturn() {
        // Mirrors activateDeparture with the tab order reversed; a second call in a row is skipped
        // because the flag is already false.
        if (departureActive) {

            applyTabStyles(
                    binding.returnContainer, binding.returnTitleText, binding.returnDateText,
                    binding.departureContainer, binding.departureTitleText, binding.departureDateText
            );
            departureActive = false;
        }
    }

    public final TextView getDepartureDate() {
        return departureDate;
    }

    public final TextView getDepartureTitle() {
        return departureTitle;
    }

    public final TextView getReturnDate() {
        return returnDate;
    }

    public final TextView getReturnTitle() {
        return returnTitle;
    }

    /**
     * Only the field changes; the binding view that the activate methods style, and the text
     * already on it, stay in place.
     */
    public final void setDepartureDate(@NotNull final TextView departureDate) {
        this.departureDate = departureDate;
    }

    public final void setDepartureTitle(@NotNull final TextView departureTitle) {
        this.departureTitle = departureTitle;
    }

    public final void setReturnDate(@NotNull final TextView returnDate) {
        this.returnDate = returnDate;
    }

    public final void setReturnTitle(@NotNull final TextView returnTitle) {
        this.returnTitle = returnTitle;
    }
}
