/*
 * Builds a card view for one recent search. The constructor inflates the DayCell layout straight
 * into this ConstraintLayout and copies each child view out of the binding into a field through
 * its setter. It then calls applyStyles to give those children their theme border, text styles and
 * tints. Callers reach the children through the getters to fill them in. The fields start null and
 * are only usable once the constructor has run, because applyStyles and every getter read them
 * without checks.
 */
package com.dalrotia.mdp.searchpage.recentsearchcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ViewExtensionsKtKt;
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils;
import com.joooonho.SelectableRoundedImageView;

import shared.app.modules.uikit.drawable.BorderDrawable;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.searchpage.databinding.DayCell;

import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchCard extends ConstraintLayout {
    private SelectableRoundedImageView destImg;
    private TextView departureCode;
    private TextView arrivalCode;
    private ImageView arrowIcon;
    private TextView dateText;
    private TextView cabinText;
    private TextView paxText;
    private ConstraintLayout recentSearchLayout;
    private ImageView passImg;
    private TextView cityCountView;

    public final ConstraintLayout getRecentSearchLayout() {
        return recentSearchLayout;
    }

    public final SelectableRoundedImageView getDestImg() {
        return destImg;
    }
    public final TextView getDepartureCode() {
        return departureCode;
    }
    public final TextView getArrivalCode() {
        return arrivalCode;
    }
    public final ImageView getArrowIcon() {
        return arrowIcon;
    }
    public final TextView getDateText() {
        return dateText;
    }
    public final TextView getCabinText() {
        return cabinText;
    }
    public final TextView getPaxText() {
        return paxText;
    }
    public final ImageView getPassImg() {
        return passImg;
    }

    public final TextView getCityCountView() {
        return cityCountView;
    }

    /**
     * Holds the inflated binding. The child fields above are copies of its references, so
     * replacing one through a setter does not change what the binding points at.
     */
    private DayCell binding;

    public RecentSearchCard(Context context, AttributeSet attributeSet)  {
        super(context, attributeSet);
        // Passing this as parent with attachToRoot true adds the inflated hierarchy under this
        // card during inflation, so no separate addView call is needed.
        DayCell binding = DayCell.inflate(LayoutInflater.from(context), this , true);
        // Throws if inflate returned null, so a broken layout fails here rather than at the first
        // field access.
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
         this.binding = binding;
        // Each child is null-checked here and then stored through its setter, which checks it
        // again.
        SelectableRoundedImageView destImg = binding.destImg;
        Intrinsics.checkNotNullExpressionValue(destImg, "it.destImg");
        this.setDestImg(destImg);
        TextView departureCode = binding.departureCode;
        Intrinsics.checkNotNullExpressionValue(departureCode, "it.departureCode");
        this.setDepartureCode(departureCode);
        TextView arrivalCode = binding.arrivalCode;
        Intrinsics.checkNotNullExpressionValue(arrivalCode, "it.arrivalCode");
        this.setArrivalCode(arrivalCode);
        ImageView arrowIcon = binding.arrowIcon;
        Intrinsics.checkNotNullExpressionValue(arrowIcon, "it.arrowIcon");
        this.setArrowIcon(arrowIcon);
        TextView dateText = binding.dateText;
        Intrinsics.checkNotNullExpressionValue(dateText, "it.dateText");
        this.setDateText(dateText);
        TextView cabinText = binding.cabinText;
        Intrinsics.checkNotNullExpressionValue(cabinText, "it.cabinText");
        this.setCabinText(cabinText);
        TextView paxText = binding.paxText;
        Intrinsics.checkNotNullExpressionValue(paxText, "it.paxText");
        this.setPaxText(paxText);
        ConstraintLayout recentSearchLayout = binding.recentSearchLayout;
        Intrinsics.checkNotNullExpressionValue(recentSearchLayout, "it.recentSearchLayout");
        this.setRecentSearchLayout(recentSearchLayout);
        ImageView passImg = binding.passImg;
        Intrinsics.checkNotNullExpressionValue(passImg, "it.passImg");
        this.setPassImg(passImg);
        TextView cityCountView = binding.cityCountView;
        Intrinsics.checkNotNullExpressionValue(cityCountView, "it.cityCountView");
        this.setCityCountView(cityCountView);

        // Runs last because it dereferences nine of the fields assigned above (all but
        // cityCountView); calling it earlier would hit null views.
        this.applyStyles();

    }

    /**
     * Public, so it can be called again to restyle the card. Each call builds a fresh
     * BorderDrawable for the layout background and reapplies every text style and tint. The two
     * codes share the title style, the date and cabin lines share the content style, and paxText
     * gets the priority variant.
     */
    public final void applyStyles() {
            recentSearchLayout.setBackground(new BorderDrawable("card3ContainerBorder",1, "card3ContainerBg",
        "card3ContainerShadow")
    );
        TextStyler.applyTextStyle(departureCode, "card3Title");
        // The arrow and passImg icons are tinted from the same colour key that styles the codes as
        // text, so icons and codes follow one theme entry.
        arrowIcon.setColorFilter(StyleColorUtils.getColor("card3Title"));
        Context context = getContext();
        // getContext is checked first because rotateIfRtl takes a non-null context.
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ViewExtensionsKtKt.rotateIfRtl(arrowIcon, context);
        TextStyler.applyTextStyle(arrivalCode, "card3Title");
        TextStyler.applyTextStyle(dateText, "card3Content");
        TextStyler.applyTextStyle(cabinText, "card3Content");
        TextStyler.applyTextStyle(paxText, "card3ContentPriority");
        // Only the third corner argument is non-zero, so a single corner of destImg is rounded by
        // 10 dp and the other three stay square.
        destImg.setCornerRadiiDP(0.0F, 0.0F, 10.0F, 0.0F);
        passImg.setColorFilter(StyleColorUtils.getColor("card3Title"));
    }

    public final void setRecentSearchLayout(ConstraintLayout layout) {
        // Every setter rejects null through checkNotNullParameter, so once a field is set it never
        // goes back to null.
        Intrinsics.checkNotNullParameter(layout, "<set-?>");
        this.recentSearchLayout = layout;
    }

    public final void setDestImg(SelectableRoundedImageView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.destImg = view;
    }

    public final void setDepartureCode(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.departureCode = view;
    }

    public final void setArrivalCode(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.arrivalCode = view;
    }

    public final void setArrowIcon(ImageView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.arrowIcon = view;
    }

    public final void setDateText(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.dateText = view;
    }

    public final void setCabinText(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.cabinText = view;
    }

    public final void setPaxText(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.paxText = view;
    }

    public final void setPassImg(ImageView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.passImg = view;
    }

    public final void setCityCountView(TextView view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.cityCountView = view;
    }
}
