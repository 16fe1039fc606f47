/*
 * Card view for one transaction history entry, showing a total, an invoice number, a date, an
 * order id and a status label. The constructor inflates the layout into itself and copies each
 * child view from the binding into a field through its setter. It then calls applyStyles, which
 * needs those fields set. applyStyles gives the card its theme colours and gives every header a
 * style and a localized label, while the value fields get only a text style. Callers fill in the
 * values through the getters and colour the status label with setStatusBackground.
 */
package com.dalrotia.mdp.uiKitCommon.pointServices;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DimensionExtensionsKt;
import com.google.android.material.card.MaterialCardView;

import mdp.shared.ui.core.i18n.LocalizedStrings;
import mdp.shared.ui.core.style.TextStyler;
import mdp.shared.ui.core.style.ThemeColors;
import mdp.shared.ui.kit.Colors;
import mdp.shared.ui.kit.databinding.TransactionHistoryBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionHistoryView extends ConstraintLayout {
    /**
     * Inflated layout; the view fields below are references into it, taken in the constructor.
     */
    private TransactionHistoryBinding binding;

    private MaterialCardView cardView;

    private TextView dateHeaderText;

    private TextView dateText;

    private TextView invoiceHeaderText;

    private TextView invoiceText;

    private TextView orderIdHeaderText;

    private TextView orderIdText;

    private TextView statusText;

    private TextView totalHeaderText;

    private TextView totalText;

    public TransactionHistoryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated layout to this view, so no separate addView call is
        // needed.
        TransactionHistoryBinding inflatedBinding = TransactionHistoryBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflatedBinding;
        TransactionHistoryBinding views = this.binding;
        MaterialCardView materialCardView = views.cardView;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "it.cardView");
        setCardView(materialCardView);
        TextView textView = this.binding.statusTxt;
        Intrinsics.checkNotNullExpressionValue(textView, "it.statusTxt");
        setStatusText(textView);
        TextView textView2 = views.totalHeaderTxt;
        Intrinsics.checkNotNullExpressionValue(textView2, "it.totalHeaderTxt");
        setTotalHeaderText(textView2);
        TextView textView3 = views.totalTxt;
        Intrinsics.checkNotNullExpressionValue(textView3, "it.totalTxt");
        setTotalText(textView3);
        TextView textView4 = views.invoiceHeaderTxt;
        Intrinsics.checkNotNullExpressionValue(textView4, "it.invoiceHeaderTxt");
        setInvoiceHeaderText(textView4);
        TextView textView5 = views.invoiceTxt;
        Intrinsics.checkNotNullExpressionValue(textView5, "it.invoiceTxt");
        setInvoiceText(textView5);
        TextView textView6 = views.dateHeaderTxt;
        Intrinsics.checkNotNullExpressionValue(textView6, "it.dateHeaderTxt");
        setDateHeaderText(textView6);
        TextView textView7 = views.dateTxt;
        Intrinsics.checkNotNullExpressionValue(textView7, "it.dateTxt");
        setDateText(textView7);
        TextView textView8 = views.orderIdHeaderTxt;
        Intrinsics.checkNotNullExpressionValue(textView8, "it.orderIdHeaderTxt");
        setOrderIdHeaderText(textView8);
        TextView textView9 = views.orderIdTxt;
        Intrinsics.checkNotNullExpressionValue(textView9, "it.orderIdTxt");
        setOrderIdText(textView9);
        // Must stay after the setters. applyStyles dereferences every view field and would throw a
        // NullPointerException if any were still unset.
        applyStyles();
    }

    /**
     * Header views share one text style and get a label looked up by key from the localized
     * strings. Value views share a second text style and keep whatever text callers set later, and
     * the status view gets its own style. Only the header labels receive text here.
     */
    private final void applyStyles() {
        MaterialCardView materialCardView = this.cardView;
        ThemeColors.Companion styleProvider = ThemeColors.companion;
        Context context = materialCardView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Fallback for both theme colour lookups below, used when the theme has no value for the
        // key.
        int fallbackColor = Colors.defaultBackground;
        // The stroke and the card background read the same theme key, so the border has the same
        // colour as the card fill.
        materialCardView.setStrokeColor(styleProvider.getColor("color44", ContextColorResolver.resolveColor(context, fallbackColor)));
        // dpToPx returns a float and the cast truncates it. For example, 1 dp at a density of
        // 2.625 becomes a 2 px stroke.
        materialCardView.setStrokeWidth((int) DimensionExtensionsKt.dpToPx(1));
        Context context2 = materialCardView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        materialCardView.setCardBackgroundColor(styleProvider.getColor("color44", ContextColorResolver.resolveColor(context2, fallbackColor)));
        TextStyler.applyColor(materialCardView, "color3");
        TextView textView = this.totalHeaderText;
        TextStyler.applyTextStyle(textView, "ps_invoiceNoTxt", textView.getContext());
        LocalizedStrings.AppConfigCompanion appConfigCompanion = LocalizedStrings.companion;
        textView.setText(appConfigCompanion.getString("ui_label_success_screen_total"));
        TextStyler.applyTextStyle(this.totalText, "ps_invoiveNoValueTxt", getContext());
        TextStyler.applyTextStyle(this.invoiceHeaderText, "ps_invoiceNoTxt", this.invoiceHeaderText.getContext());
        this.invoiceHeaderText.setText(appConfigCompanion.getString("ui_label_invoiceNumber"));
        TextStyler.applyTextStyle(this.invoiceText, "ps_invoiveNoValueTxt", getContext());
        TextStyler.applyTextStyle(this.dateHeaderText, "ps_invoiceNoTxt", this.dateHeaderText.getContext());
        this.dateHeaderText.setText(appConfigCompanion.getString("ui_label_success_screen_date"));
        TextStyler.applyTextStyle(this.dateText, "ps_invoiveNoValueTxt", getContext());
        TextStyler.applyTextStyle(this.orderIdHeaderText, "ps_invoiceNoTxt", this.orderIdHeaderText.getContext());
        this.orderIdHeaderText.setText(appConfigCompanion.getString("ui_label_order_id"));
        TextStyler.applyTextStyle(this.orderIdText, "ps_invoiveNoValueTxt", getContext());
        TextStyler.applyTextStyle(this.statusText, "ps_transactionStatus", getContext());
    }

    /**
     * Builds a new rounded drawable for the status label on every call, replacing any earlier
     * background. Both arguments are theme colour keys rather than colour values, and a key the
     * theme lacks resolves to the default background colour. Both must be non-null.
     */
    public final void setStatusBackground(String bgColor, String strokeColor) {
        Intrinsics.checkNotNullParameter(bgColor, "bgColor");
        Intrinsics.checkNotNullParameter(strokeColor, "strokeColor");
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is GradientDrawable.RECTANGLE.
        gradientDrawable.setShape(0);
        // The eight values are the x and y radii of the four corners in turn, so every corner gets
        // a 10 px radius in pixels, not dp.
        gradientDrawable.setCornerRadii(new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f});
        ThemeColors.Companion styleProvider = ThemeColors.companion;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int fallbackColor = Colors.defaultBackground;
        gradientDrawable.setColor(styleProvider.getColor(bgColor, ContextColorResolver.resolveColor(context, fallbackColor)));
        // An empty stroke color falls back to the background color
        if (strokeColor.length() == 0) {
            strokeColor = bgColor;
        }
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // The stroke width of 1 is in pixels. For example, ("keyA", "") draws the stroke with
        // keyA's colour, so the border blends into the fill.
        gradientDrawable.setStroke(1, styleProvider.getColor(strokeColor, ContextColorResolver.resolveColor(context2, fallbackColor)));
        this.statusText.setBackground(gradientDrawable);
    }

    /**
     * The getters return the live child views, so callers set the transaction values directly on
     * them.
     */
    public final MaterialCardView getCardView() {
        return this.cardView;
    }

    public final TextView getDateHeaderText() {
        return this.dateHeaderText;
    }

    public final TextView getDateText() {
        return this.dateText;
    }

    public final TextView getInvoiceHeaderText() {
        return this.invoiceHeaderText;
    }

    public final TextView getInvoiceText() {
        return this.invoiceText;
    }

    public final TextView getOrderIdHeaderText() {
        return this.orderIdHeaderText;
    }

    public final TextView getOrderIdText() {
        return this.orderIdText;
    }

    public final TextView getStatusText() {
        return this.statusText;
    }

    public final TextView getTotalHeaderText() {
        return this.totalHeaderText;
    }

    public final TextView getTotalText() {
        return this.totalText;
    }

    /**
     * The setters reject null. Swapping in another view only changes which view this class returns
     * and styles later; it does not change what the layout shows, and applyStyles is not run
     * again.
     */
    public final void setCardView(MaterialCardView materialCardView) {
        Intrinsics.checkNotNullParameter(materialCardView, "<set-?>");
        this.cardView = materialCardView;
    }

    public final void setDateHeaderText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.dateHeaderText = textView;
    }

    public final void setDateText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.dateText = textView;
    }

    public final void setInvoiceHeaderText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.invoiceHeaderText = textView;
    }

    public final void setInvoiceText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.invoiceText = textView;
    }

    public final void setOrderIdHeaderText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.orderIdHeaderText = textView;
    }

    public final void setOrderIdText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.orderIdText = textView;
    }

    public final void setStatusText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.statusText = textView;
    }

    public final void setTotalHeaderText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.totalHeaderText = textView;
    }

    public final void setTotalText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.totalText = textView;
    }
}
