/*
 * Inflates a card layout with a title, description, image and action button into this
 * LinearLayout, and styles its parts from theme tokens as soon as it is built. The constructor
 * binds the views. applyContent then sets the text styles, button colours and backgrounds, and
 * finally calls applyCornerRadius, which rounds the image's top corners from the cardCornerType
 * config value. The getters expose the bound views so callers can fill in text and images. The
 * setters only replace the stored references and restyle nothing.
 */
package com.dalrotia.mdp.uikit.customcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.joooonho.SelectableRoundedImageView;

import com.dalrotia.mdp.uikit.databinding.CustomCardBinding;

import shared.app.core.data.config.LocalizedStrings;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;
import shared.app.modules.uikit.drawable.BorderDrawable;

import java.util.Objects;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This compound component represents a Custom Card
 */
public final class CustomCard extends LinearLayout {

    /**
     * Generated view binding for the inflated layout; the view fields below are copied out of it
     * once, in the constructor.
     */
    private CustomCardBinding binding;

    private ActionButton actionButton;
    private TextView description;
    private SelectableRoundedImageView image;
    private LinearLayout layout;
    private LinearLayout textLayout;
    private TextView title;

    /**
     * Top corner radii passed to the image: top-left starts at 0 and top-right at 10, and
     * applyCornerRadius may set either one to 10 from the config.
     */
    private float topLeftRadius;
    private float topRightRadius = 10F;

    public CustomCard(@NotNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the parent with attach set to true puts the card layout inside this
        // LinearLayout, so the fields below refer to live child views.
        binding = CustomCardBinding.inflate(LayoutInflater.from(context), this, true);

        title = binding.customCardTitle;
        description = binding.customCardDesc;
        image = binding.customCardImage;
        layout = binding.customCardLayout;
        textLayout = binding.customCardTextLayout;
        actionButton = binding.actionbutton;

        // Styling runs only here, once, after every field is assigned; views swapped in later
        // through the setters are not styled by this class.
        applyContent();
    }

    private void applyContent() {
        TextStyler.applyStyle(title, "homeStaticCardTitle", getContext());
        TextStyler.applyStyle(description, "homeStaticCardContent", getContext());

        /* adding the font-color to the buttons */
        ThemeManager themeManager = ThemeManager.INSTANCE;
        // Button text colour and text style come from the same theme token; requireNonNull makes a
        // missing text style fail here with a NullPointerException rather than inside the styler.
        TextStyler.applyTextColors(actionButton, themeManager.getColors("homeStaticCardButtonText"));

        TextStyler.applyTextStyle(
                actionButton,
                actionButton.getContext(),
                Objects.requireNonNull(themeManager.getTextStyle("homeStaticCardButtonText")));

        // The button background comes from its own theme token, separate from the one used for the
        // card container below.
        actionButton.setBackground(
                new BorderDrawable("homeStaticCardButtonBg", 5, null, null, null));

        /* adding the bakground color to the card */
        layout.setBackground(
                new BorderDrawable("homeStaticCardContainerBg", 2,  null, null, null));

        /* adding cornner radius to the image elements */
        applyCornerRadius();
    }

    /**
     * Reads a comma-separated list of corner codes. For example, "TL, TR" splits into "TL" and "
     * TR", each is trimmed, both radii become 10, and the image gets radii (10, 10, 0, 0).
     */
    private void applyCornerRadius() {
        final CharSequence cardCornerType = LocalizedStrings.getConfigValue("cardCornerType");
        Boolean cornerRadiusAvailable = false;

        // An empty config value skips parsing and leaves the defaults: 0 at top-left and 10 at
        // top-right.
        if (cardCornerType.length() > 0) cornerRadiusAvailable = true;

        if (cornerRadiusAvailable) {
            String degreeNames[] = cardCornerType.toString().split(",");
            for (String name : degreeNames) {
                /* depending on the inputs setting the corner radius */
                if (Objects.equals(StringsKt.trim((CharSequence) name).toString(), "TR")) {
                    // Top-right already holds 10 from its initializer, so only a TL entry changes
                    // the result; codes matching neither branch are ignored.
                    topRightRadius = 10F;
                } else if (Objects.equals(StringsKt.trim((CharSequence) name).toString(), "TL")) {
                    topLeftRadius = 10F;
                }
            }
        }

        /* setting the corner radius of image */
        image.setCornerRadiiDP(topLeftRadius, topRightRadius, 0F, 0F);
    }

    public final ActionButton getActionButton() {
        return actionButton;
    }

    public final TextView getDescription() {
        return description;
    }

    public final SelectableRoundedImageView getImage() {
        return image;
    }

    public final LinearLayout getLayout() {
        return layout;
    }

    public final LinearLayout getTextLayout() {
        return textLayout;
    }

    public final TextView getTitle() {
        return title;
    }

    /**
     * Replaces only the stored reference; the view inside the inflated layout, and its styling,
     * stay as they were.
     */
    public final void setActionButton(@NotNull final ActionButton actionButton) {
        this.actionButton = actionButton;
    }

    public final void setDescription(@NotNull final TextView description) {
        this.description = description;
    }

    public final void setImage(@NotNull final SelectableRoundedImageView image) {
        this.image = image;
    }

    public final void setLayout(@NotNull final LinearLayout layout) {
        this.layout = layout;
    }

    public final void setTextLayout(@NotNull final LinearLayout textLayout) {
        this.textLayout = textLayout;
    }

    public final void setTitle(@NotNull final TextView title) {
        this.title = title;
    }
}
