/*
 * A subscription list row that inflates its layout into itself, with a swipe-reveal container
 * whose item row sits over an unsubscribe area. The constructor stores the child views, then
 * applyStyles themes the three text lines, the category label, the row background and the
 * unsubscribe area. The category label gets a rounded GradientDrawable whose fill and stroke
 * colours come from theme keys, with a resource colour as the fallback. The unsubscribe area is
 * resized to the item row's measured height after a layout pass, because that height is not known
 * during construction.
 */
package com.dalrotia.mdp.uiKitCommon.notificationSubscription.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver;
import com.dalrotia.mdp.uiKitCommon.inboxItem.SwipeRevealLayout;

import app.shared.common.uikit.R;
import app.shared.common.uikit.databinding.SubscriptionItemBinding;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;
import shared.app.modules.uikit.drawable.BorderDrawable;

public  final class SubscriptionItem extends ConstraintLayout {

    private ConstraintLayout itemLayout;

    private LinearLayout unsubscribeLayout;

    private TextView lineOneText;

    private TextView lineTwoText;

    private  TextView lineThreeText;

    private TextView categoryText;

    /**
     * The inflated swipe container, stored for callers; the styling code in this class does not
     * use it.
     */
    private SwipeRevealLayout swipeRevealLayout;

    private   SubscriptionItemBinding binding;

    public SubscriptionItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);



        ViewGroup viewGroup = this;
        SubscriptionItemBinding inflate =
                SubscriptionItemBinding.inflate(LayoutInflater.from(context), viewGroup, true);

        binding = inflate;

       setUnsubscribeLayout(binding.llUnsubscribeLayout);

        setSwipeRevealLayout(binding.srlSubscriptionItem);


       setItemLayout(binding.clItemView);
       setLineOneText(binding.tvLineOne);
       setLineTwoText(binding.tvLineTwo);
       setLineThreeText(binding.tvLineThree);
       setCategoryText(binding.tvCategory);

        // Must follow the setters, because applyStyles dereferences the text, item and unsubscribe
        // fields.
        applyStyles();

    }

    private void applyStyles() {


        TextStyler.applyStyle(lineOneText, "mySubscriptions_itemText", getContext());


        TextStyler.applyStyle(lineTwoText, "mySubscriptions_titleText", getContext());

        TextStyler.applyStyle(lineThreeText, "mySubscriptions_dateTime", getContext());

        itemLayout.setBackground(new BorderDrawable("inboxUnreadBackground", 2, null, null, ""));

        TextStyler.applyBackground(unsubscribeLayout, "inboxRemoveBg");

        TextStyler.applyStyle(categoryText, "mySubscriptions_categoryWhite", getContext());

        // An empty stroke key makes the stroke reuse the fill key, so fill and stroke come from
        // the same theme entry.
        applyCategoryBackground("mySubscriptions_categoryBg", "");

        // Registered last; the height copy happens on a later layout pass, not during this call.
        syncUnsubscribeHeight();
    }

     // Once laid out, the swipe-behind unsubscribe area takes the height of the item row.
     private void syncUnsubscribeHeight() {
        unsubscribeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The height is written straight into the existing LayoutParams, so requestLayout
                // is needed for the new value to take effect.
                getUnsubscribeLayout().getLayoutParams().height = itemLayout.getMeasuredHeight();
                getUnsubscribeLayout().requestLayout();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

     /**
      * colorKey sets the fill, and a non-empty strokeKey replaces colorKey for the 1 px stroke.
      * Each key is resolved through ThemeManager, with the category_background colour as the
      * fallback. For example, ("mySubscriptions_categoryBg", "") takes both fill and stroke from
      * that one key. strokeKey must be non-null because its length is read.
      */
     private void applyCategoryBackground(String colorKey, String strokeKey) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The eight values form four x/y radius pairs, one for each corner, so every corner is
        // rounded by 10 px.
        gradientDrawable.setCornerRadii(new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f});
        ThemeManager styleProvider = ThemeManager.INSTANCE;
        Context context = getContext();
        int defaultColorRes = R.color.category_background;
        gradientDrawable.setColor(styleProvider.resolve(colorKey, ContextColorResolver.resolveColor(context, defaultColorRes)));

        // The stroke uses the fill colour key unless a stroke key is given.
        if (strokeKey.length() != 0) {
            colorKey = strokeKey;
        }
        Context context2 = getContext();
        gradientDrawable.setStroke(1, styleProvider.resolve(colorKey, ContextColorResolver.resolveColor(context2, defaultColorRes)));
        categoryText.setBackground(gradientDrawable);
    }

    public TextView getCategoryText() {
        return this.categoryText;
    }

    public ConstraintLayout getItemLayout() {
        return this.itemLayout;
    }

    public TextView getLineOneText() {
        return this.lineOneText;
    }

    public TextView getLineThreeText() {
        return this.lineThreeText;
    }

    public TextView getLineTwoText() {
        return this.lineTwoText;
    }

     public  SwipeRevealLayout getSwipeRevealLayout() {
        return this.swipeRevealLayout;
    }

     public LinearLayout getUnsubscribeLayout() {
        return this.unsubscribeLayout;
    }

     public void setCategoryText(TextView textView) {
        this.categoryText = textView;
    }

    public void setItemLayout(ConstraintLayout constraintLayout) {
        this.itemLayout = constraintLayout;
    }

    public void setLineOneText(TextView textView) {
        this.lineOneText = textView;
    }

    public void setLineThreeText(TextView textView) {
        this.lineThreeText = textView;
    }

    public void setLineTwoText(TextView textView) {
        this.lineTwoText = textView;
    }

    public void setSwipeRevealLayout( SwipeRevealLayout swipeRevealLayout2) {
        this.swipeRevealLayout = swipeRevealLayout2;
    }

    public void setUnsubscribeLayout(LinearLayout linearLayout) {
        this.unsubscribeLayout = linearLayout;
    }

}
