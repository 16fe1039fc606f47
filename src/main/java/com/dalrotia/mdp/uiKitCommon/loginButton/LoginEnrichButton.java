/*
 * A login prompt card view that inflates its layout into itself, stores the card, icon,
 * description, action text and button container, and then fills them with themed styles, localized
 * text and an icon. The references must be in place before applyStyles runs, because it
 * dereferences each one.
 */
package com.dalrotia.mdp.uiKitCommon.loginButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import app.shared.common.core.localization.LocalizedStrings;
import app.shared.common.core.style.TextStyler;
import app.shared.common.uikit.R;
import app.shared.common.uikit.databinding.LoginEnrichButtonBinding;
import app.shared.common.uikit.drawable.BorderDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginEnrichButton extends LinearLayout {
    /**
     * The container behind the action text; it receives the themed border background.
     */
    private LinearLayout loginButtonCard;

    private MaterialCardView loginCard;

    /**
     * Holds the action text; it is a TextView, not a Button.
     */
    private TextView optionButton;
    private TextView optionDescription;

   private ImageView optionIcon;

   private LoginEnrichButtonBinding binding;

    public LoginEnrichButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewGroup viewGroup = this;


        // Passing true for attachToParent makes this LinearLayout the parent of the inflated
        // views.
        LoginEnrichButtonBinding inflate =
                LoginEnrichButtonBinding.inflate(LayoutInflater.from(context), viewGroup, true);

        binding = inflate;


       setLoginCard(binding.loginCard);
       ImageView imageView = binding.optionIcon;

       setOptionIcon(imageView);
       TextView textView = binding.optionDescriptionTop;

       setOptionDescription(textView);
       setOptionButton(binding.btnOptionBottom);
       setLoginButtonCard(binding.loginButtonCard);

        // Runs after every setter, since each styled view is read from its field.
        applyStyles();

    }



    // Kotlin default-argument constructor: bit 2 of the mask means attrs was omitted.
    public LoginEnrichButton(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    private void applyStyles() {

        TextView textView = optionDescription;
        // Style keys are theme entries, and each TextView's own context is used to resolve them.
        TextStyler.applyStyle(textView, "blueStripReminderContent1", textView.getContext());
        // The text is looked up once here, and nothing in this class refreshes it later.
        optionDescription.setText(LocalizedStrings.Companion.getString("enrich_login_detail_text"));

        TextView textView2 = optionButton;
        TextStyler.applyStyle(textView2, "btnBlueStripText", textView2.getContext());
        optionButton.setText(LocalizedStrings.Companion.getString("enrich_login_action_text"));
        loginButtonCard.setBackground(new BorderDrawable("btnBlueStripBg", 2, null, null, null, 28, null));
        // The icon is set in code from a drawable resource, which overrides any image set in the
        // layout.
        optionIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_enrich));
        // The card's background colour comes from a theme key rather than from the layout.
        CardStyler.setBackgroundColor(loginCard, "blueStripReminderBgColor");
    }

      public LinearLayout getLoginButtonCard() {
        return this.loginButtonCard;
    }

      public MaterialCardView getLoginCard() {
        return this.loginCard;
    }

      public TextView getOptionButton() {
        return this.optionButton;
    }

     public TextView getOptionDescription() {
        return this.optionDescription;
    }

      public ImageView getOptionIcon() {
        return this.optionIcon;
    }

     public void setLoginButtonCard(LinearLayout linearLayout) {
        this.loginButtonCard = linearLayout;
    }

      public void setLoginCard(MaterialCardView materialCardView) {
        this.loginCard = materialCardView;
    }

       public void setOptionButton(TextView textView) {
        this.optionButton = textView;
    }

      public void setOptionDescription(TextView textView) {
        this.optionDescription = textView;
    }

       public void setOptionIcon(ImageView imageView) {
        this.optionIcon = imageView;
    }
}
