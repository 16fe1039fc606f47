/*
 * Shows a departure field and an arrival field with a swap button between them, and forwards taps
 * on either field to caller-supplied callbacks. A tap on the button runs toggleSwap, which starts
 * the container swap animation and three icon rotations. Their completion actions call back into
 * onSwap and onRotate, which exchange the field references and clear the animation flag. A text
 * watcher on both city labels re-evaluates the button, so it is enabled only while a field holds
 * text that is neither blank nor a placeholder.
 */
package com.dalrotia.mdp.uikit.airportselector;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.StringExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ViewExtensionsKtKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnimationUtilsKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;

import app.mdp.shared.components.databinding.AirportSelectorBinding;
import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AirportSelector extends ConstraintLayout implements AirportSelectorListener {
    /**
     * Flips each time a swap starts and decides which container is passed first to swapViews;
     * starts false.
     */
    private boolean swapStatus;
    public ConstraintLayout arrivalContainer;
    public ConstraintLayout departureContainer;
    public TextView departureAirportCity;
    public TextView departureAirportCode;
    public ImageView departureAirportIcon;
    public View departureAirportDivider;
    public View arrivalAirportDivider;
    /**
     * Called with this selector and -1 when the view currently held as departure container is
     * tapped; while null, taps do nothing.
     */
    private Function2<? super AirportSelectorListener, ? super Integer, Unit> onDepartureSelected;
    public ImageView switchIcon;
    public TextView arrivalAirportCode;
    public TextView arrivalAirportCity;
    public ImageView arrivalAirportIcon;
    private Function2<? super AirportSelectorListener, ? super Integer, Unit> onArrivalSelected;
    /**
     * Invoked at the end of swapAirports, after references and click listeners have been
     * exchanged.
     */
    private Function0<Unit> onViewsSwapped;
    private boolean multiCityType;
    /**
     * Set by rotateIcons and cleared by onRotate from a rotation's completion action; while true,
     * toggleSwap ignores clicks.
     */
    private boolean animationRunning;
    /**
     * Assigned last in the constructor, so attachTextWatchers must not run before then.
     */
    private final TextWatcher textWatcher;
    private AirportSelectorBinding binding;
    /**
     * When false, the switch icon stays still, but the two airport icons still rotate.
     */
    private boolean rotateSwapIcon = true;
    /**
     * Shared by the swap and all three rotations; a new value affects only animations started
     * afterwards.
     */
    private long animationDuration = 500;
    /**
     * City texts equal to an entry here count as no selection. The constructor adds the select,
     * to-destination and from strings before the first visibility check.
     */
    private ArrayList<String> ignoreInput = new ArrayList<>();

    public AirportSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaching to this layout at inflation makes the binding's views children of this
        // selector, so the fields below refer to views already in the hierarchy.
        AirportSelectorBinding inflated = AirportSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflated;
        ConstraintLayout constraintLayout = inflated.departureContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.departureContainer");
        setDepartureContainer(constraintLayout);
        TextView textView = this.binding.depAirportCode;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.depAirportCode");
        setDepartureAirportCode(textView);
        TextStyler.styleText(getDepartureAirportCode(), "searchHeading1", context);
        getDepartureAirportCode().setText(LocalizedStrings.getString("tx_merciapps_departure"));
        TextView textView2 = this.binding.depAirportCity;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.depAirportCity");
        setDepartureAirportCity(textView2);
        TextStyler.styleText(getDepartureAirportCity(), "searchContent1", context);
        // The select string set here is also added to ignoreInput below, so a newly built selector
        // treats both cities as unselected.
        getDepartureAirportCity().setText(LocalizedStrings.getString("tx_merciapps_select"));
        ImageView imageView = this.binding.depAirportIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.depAirportIcon");
        setDepartureAirportIcon(imageView);
        View view = this.binding.depAirportDivider;
        Intrinsics.checkNotNullExpressionValue(view, "binding.depAirportDivider");
        setDepartureAirportDivider(view);
        // Both dividers take the divider2 style colour.
        getDepartureAirportDivider().setBackgroundColor(StyleColorUtils.getColor("divider2"));
        ImageView imageView2 = this.binding.airportSwitch;
        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.airportSwitch");
        setSwitchIcon(imageView2);
        ConstraintLayout constraintLayout2 = this.binding.arrivalContainer;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.arrivalContainer");
        setArrivalContainer(constraintLayout2);
        TextView textView3 = this.binding.arrAirportCode;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.arrAirportCode");
        setArrivalAirportCode(textView3);
        TextStyler.styleText(getArrivalAirportCode(), "searchHeading1", context);
        getArrivalAirportCode().setText(LocalizedStrings.getString("tx_merciapps_return"));
        TextView textView4 = this.binding.arrAirportCity;
        Intrinsics.checkNotNullExpressionValue(textView4, "binding.arrAirportCity");
        setArrivalAirportCity(textView4);
        TextStyler.styleText(getArrivalAirportCity(), "searchContent1", context);
        getArrivalAirportCity().setText(LocalizedStrings.getString("tx_merciapps_select"));
        ImageView imageView3 = this.binding.arrAirportIcon;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.arrAirportIcon");
        setArrivalAirportIcon(imageView3);
        View view2 = this.binding.arrAirportDivider;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.arrAirportDivider");
        setArrivalAirportDivider(view2);
        getArrivalAirportDivider().setBackgroundColor(StyleColorUtils.getColor("divider2"));
        // The button listener is set once and never reattached, since swapAirports does not
        // exchange switchIcon.
        getSwitchIcon().setOnClickListener(clicked -> onSwitchClicked(this, clicked));
        // With the routeRestriction setting on, the swap button is GONE and the departure
        // divider collapses to zero width. updateSwitchVisibility then leaves the button
        // untouched.
        if (StringExtensionsKt.isTrueString(LocalizedStrings.getSetting("routeRestriction"))) {
            getSwitchIcon().setVisibility(View.GONE);
            getDepartureAirportDivider().getLayoutParams().width = (int) DimensionExtensionsKt.dpToPx(0);
        }
        // Container listeners are attached here and again after every swap, because the container
        // fields then point at the other views.
        attachClickListeners();
        applyIconStyles();
        ArrayList<String> arrayList = this.ignoreInput;
        arrayList.add(LocalizedStrings.getString("tx_merciapps_select"));
        arrayList.add(LocalizedStrings.getString("tx_merci_text_tt_to_dest"));
        arrayList.add(LocalizedStrings.getString("tx_merci_from"));
        // The posted call runs on the main thread at least 100 ms after construction, by which
        // point textWatcher below has been assigned. Calling attachTextWatchers directly here
        // would pass the still-null watcher.
        new Handler(Looper.getMainLooper()).postDelayed(() -> refreshWatchers(this), 100L);
        // With the initial placeholders and a visible button, this greys and disables the button:
        // both city texts are in ignoreInput, so areFieldsEmpty returns false.
        updateSwitchVisibility();
        this.textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Reruns the enabled check on every change to either city label.
                AirportSelector.this.updateSwitchVisibility();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        };
    }

    /**
     * Click handler for the swap button; the clicked view is ignored and the work goes to
     * toggleSwap.
     */
    private static final void onSwitchClicked(AirportSelector airportSelector, View view) {
        Intrinsics.checkNotNullParameter(airportSelector, "this$0");
        airportSelector.toggleSwap();
    }

    private static final void refreshWatchers(AirportSelector airportSelector) {
        Intrinsics.checkNotNullParameter(airportSelector, "this$0");
        airportSelector.attachTextWatchers();
    }

    /**
     * Target of the three rotation completion actions; any of them clears the animation flag.
     */
    public static final void onRotate(AirportSelector airportSelector) {
        airportSelector.resetAnimationFlag();
    }

    /**
     * Target of both swap completion actions; either one exchanges the field references.
     */
    public static final void onSwap(AirportSelector airportSelector) {
        airportSelector.swapAirports();
    }

    private final boolean isArrivalIgnored() {
        // Compares the current arrival city text with each entry in ignoreInput for equality.
        return CollectionsKt.contains(this.ignoreInput, getArrivalAirportCity().getText());
    }

    private final boolean isDepartureIgnored() {
        return CollectionsKt.contains(this.ignoreInput, getDepartureAirportCity().getText());
    }

    /**
     * Enabling clears the grey filter. Disabling tints the icon darker_gray with SRC_IN, which
     * turns its shape solid grey, and setEnabled(false) keeps taps from reaching the click
     * listener.
     */
    private final void setSwitchEnabled(boolean enabled) {
        if (enabled) {
            ImageView switchIcon = getSwitchIcon();
            switchIcon.clearColorFilter();
            switchIcon.setEnabled(true);
            return;
        }
        ImageView switchIcon2 = getSwitchIcon();
        switchIcon2.setColorFilter(ContextCompat.getColor(switchIcon2.getContext(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
        switchIcon2.setEnabled(false);
    }

    private final void applyIconStyles() {
        ImageView departureAirportIcon2 = getDepartureAirportIcon();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ViewExtensionsKtKt.rotateIfRtl(departureAirportIcon2, context);
        ImageView arrivalAirportIcon2 = getArrivalAirportIcon();
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        ViewExtensionsKtKt.rotateIfRtl(arrivalAirportIcon2, context2);
    }

    // True when at least one city holds a real selection rather than blank or placeholder text.
    private final boolean areFieldsEmpty() {
        // Example: departure showing the select placeholder and arrival showing a real city name.
        // The outer test is true, the inner one is false, so the method skips the early return and
        // gives true.
        CharSequence departureText = getDepartureAirportCity().getText();
        if (departureText == null || StringsKt.isBlank(departureText) || isDepartureIgnored()) {
            CharSequence arrivalText = getArrivalAirportCity().getText();
            if (arrivalText == null || StringsKt.isBlank(arrivalText) || isArrivalIgnored()) {
                return false;
            }
        }
        return true;
    }

    private final void resetAnimationFlag() {
        this.animationRunning = false;
    }

    /**
     * Exchanges the departure and arrival references for containers, city labels, code labels and
     * icons, so the departure getters now return what the arrival getters returned before. The
     * dividers are not exchanged.
     */
    private final void swapAirports() {
        ConstraintLayout arrivalContainer2 = getArrivalContainer();
        setArrivalContainer(getDepartureContainer());
        setDepartureContainer(arrivalContainer2);
        TextView arrivalAirportCity2 = getArrivalAirportCity();
        setArrivalAirportCity(getDepartureAirportCity());
        setDepartureAirportCity(arrivalAirportCity2);
        TextView arrivalAirportCode2 = getArrivalAirportCode();
        setArrivalAirportCode(getDepartureAirportCode());
        setDepartureAirportCode(arrivalAirportCode2);
        ImageView arrivalAirportIcon2 = getArrivalAirportIcon();
        setArrivalAirportIcon(getDepartureAirportIcon());
        setDepartureAirportIcon(arrivalAirportIcon2);
        // The to-destination and from captions follow the role: a departure-side code showing the
        // to-destination text becomes from, and an arrival-side code showing from becomes
        // to-destination. Other texts, such as chosen airport codes, are left alone.
        if (Intrinsics.areEqual(getDepartureAirportCode().getText(), LocalizedStrings.getString("tx_merci_text_tt_to_dest"))) {
            getDepartureAirportCode().setText(LocalizedStrings.getString("tx_merci_from"));
        }
        if (Intrinsics.areEqual(getArrivalAirportCode().getText(), LocalizedStrings.getString("tx_merci_from"))) {
            getArrivalAirportCode().setText(LocalizedStrings.getString("tx_merci_text_tt_to_dest"));
        }
        // attachTextWatchers works on the binding's two city views rather than the swapped fields,
        // and it removes before adding, so repeating it does not stack a second watcher on a
        // label.
        attachTextWatchers();
        // Reattached so that the view now held in departureContainer reports to
        // onDepartureSelected.
        attachClickListeners();
        Function0<Unit> onViewsSwapped2 = getOnViewsSwapped();
        if (onViewsSwapped2 != null) {
            onViewsSwapped2.invoke();
        }
    }

    /**
     * All three rotations turn by 180 degrees over animationDuration, and each gets an action
     * bound to this selector that ends in onRotate.
     */
    private final void rotateIcons() {
        // Guards against overlapping rotations. toggleSwap checks the same flag before
        // animateSwap.
        if (!this.animationRunning) {
            this.animationRunning = true;
            if (getRotateSwapIcon()) {
                AnimationUtilsKt.rotate(getSwitchIcon(), 180.0f, this.animationDuration, new RotateSwitchIconAction(this));
            }
            AnimationUtilsKt.rotate(getDepartureAirportIcon(), 180.0f, this.animationDuration, new RotateDepartureIconAction(this));
            AnimationUtilsKt.rotate(getArrivalAirportIcon(), 180.0f, this.animationDuration, new RotateArrivalIconAction(this));
        }
    }

    private final void attachClickListeners() {
        // The handlers read the callbacks at click time, so setting onDepartureSelected later
        // still takes effect without reattaching.
        getDepartureContainer().setOnClickListener(view -> onDepartureClicked(this, view));
        getArrivalContainer().setOnClickListener(view -> onArrivalClicked(this, view));
    }

    private static final void onDepartureClicked(AirportSelector airportSelector, View view) {
        Intrinsics.checkNotNullParameter(airportSelector, "this$0");
        Function2<AirportSelectorListener, Integer, Unit> onDepartureSelected2 = airportSelector.getOnDepartureSelected();
        if (onDepartureSelected2 != null) {
            onDepartureSelected2.invoke(airportSelector, -1);
        }
    }

    private static final void onArrivalClicked(AirportSelector airportSelector, View view) {
        Intrinsics.checkNotNullParameter(airportSelector, "this$0");
        Function2<AirportSelectorListener, Integer, Unit> onArrivalSelected2 = airportSelector.getOnArrivalSelected();
        if (onArrivalSelected2 != null) {
            onArrivalSelected2.invoke(airportSelector, -1);
        }
    }

    private final void attachTextWatchers() {
        TextView textView = this.binding.depAirportCity;
        textView.removeTextChangedListener(this.textWatcher);
        textView.addTextChangedListener(this.textWatcher);
        TextView textView2 = this.binding.arrAirportCity;
        textView2.removeTextChangedListener(this.textWatcher);
        textView2.addTextChangedListener(this.textWatcher);
    }

    private final void toggleSwap() {
        // A click during a running rotation is ignored, so the swap and the rotations stay paired.
        if (this.animationRunning) {
            return;
        }
        // animateSwap runs first and flips swapStatus. rotateIcons then sets animationRunning, so
        // a second click before a rotation completes returns above.
        animateSwap();
        rotateIcons();
    }

    /**
     * Example: with swapStatus false, the departure container is passed first and the status
     * becomes true. Once onSwap has exchanged the references, getArrivalContainer returns that
     * same view, so the next click, seeing true, passes it first again.
     */
    private final void animateSwap() {
        if (getSwapStatus()) {
            AnimationUtilsKt.swapViews(getArrivalContainer(), getDepartureContainer(), this.animationDuration, new SwapContainersAction(this));
        } else {
            AnimationUtilsKt.swapViews(getDepartureContainer(), getArrivalContainer(), this.animationDuration, new SwapAirportsAction(this));
        }
        setSwapStatus(!getSwapStatus());
    }

    public final void updateSwitchVisibility() {
        // A hidden or gone button keeps its current state.
        if (getSwitchIcon().getVisibility() == View.VISIBLE) {
            // Called from the constructor and the text watcher; a caller that changes ignoreInput
            // or the city texts some other way must call it to refresh the button.
            setSwitchEnabled(areFieldsEmpty());
        }
    }

    @Override
    public boolean isMultiCityType() {
        return this.multiCityType;
    }

    public final long getAnimationDuration() {
        return this.animationDuration;
    }

    @Override
    public TextView getArrivalAirportCity() {
        // The constructor assigns every view field, so after construction these getters return a
        // view unless a public field has been set to null directly. On null they throw
        // UninitializedPropertyAccessException naming the field.
        TextView textView = this.arrivalAirportCity;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrivalAirportCity");
        throw null;
    }

    @Override
    public TextView getArrivalAirportCode() {
        TextView textView = this.arrivalAirportCode;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrivalAirportCode");
        throw null;
    }

    public View getArrivalAirportDivider() {
        View view = this.arrivalAirportDivider;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrivalAirportDivider");
        throw null;
    }

    public ImageView getArrivalAirportIcon() {
        ImageView imageView = this.arrivalAirportIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrivalAirportIcon");
        throw null;
    }

    @Override
    public ConstraintLayout getArrivalContainer() {
        ConstraintLayout constraintLayout = this.arrivalContainer;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("arrivalContainer");
        throw null;
    }

    @Override
    public TextView getDepartureAirportCity() {
        TextView textView = this.departureAirportCity;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("departureAirportCity");
        throw null;
    }

    @Override
    public TextView getDepartureAirportCode() {
        TextView textView = this.departureAirportCode;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("departureAirportCode");
        throw null;
    }

    public View getDepartureAirportDivider() {
        View view = this.departureAirportDivider;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("departureAirportDivider");
        throw null;
    }

    public ImageView getDepartureAirportIcon() {
        ImageView imageView = this.departureAirportIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("departureAirportIcon");
        throw null;
    }

    public ConstraintLayout getDepartureContainer() {
        ConstraintLayout constraintLayout = this.departureContainer;
        if (constraintLayout != null) {
            return constraintLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("departureContainer");
        throw null;
    }

    public final ArrayList<String> getIgnoreInput() {
        // Returns the live list, so entries a caller adds count as placeholders in later checks
        // without calling the setter.
        return this.ignoreInput;
    }

    public Function2<AirportSelectorListener, Integer, Unit> getOnArrivalSelected() {
        return (Function2<AirportSelectorListener, Integer, Unit>) this.onArrivalSelected;
    }

    public Function2<AirportSelectorListener, Integer, Unit> getOnDepartureSelected() {
        return (Function2<AirportSelectorListener, Integer, Unit>) this.onDepartureSelected;
    }

    public Function0<Unit> getOnViewsSwapped() {
        return this.onViewsSwapped;
    }

    public boolean getRotateSwapIcon() {
        return this.rotateSwapIcon;
    }

    public boolean getSwapStatus() {
        return this.swapStatus;
    }

    @Override
    public ImageView getSwitchIcon() {
        ImageView imageView = this.switchIcon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("switchIcon");
        throw null;
    }

    public final void setAnimationDuration(long duration) {
        // Takes effect for the next swap or rotation only.
        this.animationDuration = duration;
    }

    public void setArrivalAirportCity(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.arrivalAirportCity = textView;
    }

    public void setArrivalAirportCode(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.arrivalAirportCode = textView;
    }

    public void setArrivalAirportDivider(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.arrivalAirportDivider = view;
    }

    public void setArrivalAirportIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.arrivalAirportIcon = imageView;
    }

    public void setArrivalContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.arrivalContainer = constraintLayout;
    }

    public void setDepartureAirportCity(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.departureAirportCity = textView;
    }

    public void setDepartureAirportCode(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.departureAirportCode = textView;
    }

    public void setDepartureAirportDivider(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.departureAirportDivider = view;
    }

    public void setDepartureAirportIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.departureAirportIcon = imageView;
    }

    public void setDepartureContainer(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.departureContainer = constraintLayout;
    }

    /**
     * A new list replaces the three placeholders added in the constructor unless it contains them.
     * The button is not rechecked until the next city text change or updateSwitchVisibility call.
     */
    public final void setIgnoreInput(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.ignoreInput = arrayList;
    }

    public void setMultiCityType(boolean multiCity) {
        // Only stored here and returned by isMultiCityType.
        this.multiCityType = multiCity;
    }

    @Override
    public void setOnArrivalSelected(Function2<? super AirportSelectorListener, ? super Integer, Unit> listener) {
        this.onArrivalSelected = listener;
    }

    @Override
    public void setOnDepartureSelected(Function2<? super AirportSelectorListener, ? super Integer, Unit> listener) {
        this.onDepartureSelected = listener;
    }

    @Override
    public void setOnViewsSwapped(Function0<Unit> callback) {
        this.onViewsSwapped = callback;
    }

    public void setRotateSwapIcon(boolean rotate) {
        this.rotateSwapIcon = rotate;
    }

    public void setSwapStatus(boolean swapped) {
        // Public, so changing it between swaps reverses which container swapViews receives first.
        this.swapStatus = swapped;
    }

    public void setSwitchIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.switchIcon = imageView;
    }
}
