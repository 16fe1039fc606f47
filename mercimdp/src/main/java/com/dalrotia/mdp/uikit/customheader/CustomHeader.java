/*
 * Builds a header from an inflated layout: the title and content text are styled at construction,
 * and bindContent later supplies the background image, logo and texts. bindContent stores the
 * image first and then calls buildBackground. That method stacks a semi-transparent theme gradient
 * over the image in a LayerDrawable and sets the result on the header container. createGradient
 * turns the theme's colour list into a drawable and falls back to a solid colour when the theme
 * gives only one. Getters and setters expose or replace the stored view references.
 */
package com.dalrotia.mdp.uikit.customheader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.uikit.databinding.CustomHeaderBinding;
import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;
import timber.log.Timber;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This compound component represents a Custom Header
 */
public final class CustomHeader extends ConstraintLayout {

    private CustomHeaderBinding binding;

    private ConstraintLayout headerContainer;
    private TextView content;
    private ImageView logo;
    private TextView title;
    private ImageView bottomStrip;


    /**
     * Main background drawable of the header, which will be overlaid with the gradient drawable
     **/
    private Drawable mainBackground;

    public CustomHeader(@NotNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the parent with attach set to true places the header layout inside this
        // ConstraintLayout.
        binding = CustomHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        headerContainer = binding.customHeaderContainer;
        logo = binding.appLogo;
        title = binding.customHeaderTitle;
        content = binding.customHeaderContent;
        bottomStrip = binding.customHeaderBottomStrip;

        applyStaticTexts();
    }

    /**
     * Rebuilt on each bindContent call, so the layers always reflect the latest image passed in.
     */
    private LayerDrawable buildBackground() {

        final GradientDrawable gradientBackground = createGradient("customHeaderBg");
        // Alpha runs from 0 to 255, so 204 leaves the gradient at 80% opacity and the image below
        // shows through.
        gradientBackground.setAlpha(204);

        /**
         * checking if the background drawable has been initialized.
         * The background drawable property needs to be set on each instance of the component being used
         * **/
        if (mainBackground != null) {
            // LayerDrawable draws its first layer at the bottom, so the image sits under the
            // tinted gradient.
            return new LayerDrawable(new Drawable[]{mainBackground, gradientBackground});
        }
        // A null image is logged rather than thrown, and the header falls back to the gradient
        // alone.
        Timber.tag("Initialization Error").e("Please set a main background drawable");
        return new LayerDrawable(new GradientDrawable[]{gradientBackground});
    }

    /**
     * With two or more colours the theme's gradient is kept. With exactly one colour, a plain
     * GradientDrawable filled with that colour replaces it. With none, toGradient's result is
     * returned as is.
     */
    private GradientDrawable createGradient(final String token) {
        List<String> colors = ThemeManager.getColors(token);
        GradientDrawable gradient = ThemeManager.toGradient(colors);

        if (colors.size() < 2 && !colors.isEmpty()) {
            gradient = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException when the string is not a colour
            // format it recognizes.
            gradient.setColor(Color.parseColor(colors.get(0)));
        }
        return gradient;
    }

    private void applyStaticTexts() {
        TextStyler.applyStyle(title, "customHeaderTitle", getContext());
        TextStyler.applyStyle(content, "customHeaderContent", getContext());
    }

    /**
     * binds the content and the drawables.
     * **/
    public final void bindContent(final Drawable drawableBackgroundImage, final Drawable drawableIcon, final String title, final String content){

        // The image must be stored before buildBackground runs below, because that method reads
        // this field.
        mainBackground = drawableBackgroundImage;
        logo.setImageDrawable(drawableIcon);
        this.title.setText(title);
        this.content.setText(content);

        this.headerContainer.setBackground(buildBackground());
    }

    public final ConstraintLayout getCustomHeaderContainer() {
        return headerContainer;
    }

    public final TextView getCustomHeaderContent() {
        return content;
    }

    public final ImageView getCustomHeaderLogo() {
        return logo;
    }

    public final TextView getCustomHeaderTitle() {
        return title;
    }

    public final ImageView getPageBottomStrip() {
        return bottomStrip;
    }

    public final void setCustomHeaderContainer(@NotNull final ConstraintLayout constraintLayout) {
        this.headerContainer = constraintLayout;
    }

    public final void setCustomHeaderContent(@NotNull final TextView textView) {
        this.content = textView;
    }

    public final void setCustomHeaderLogo(@NotNull final ImageView imageView) {
        this.logo = imageView;
    }

    public final void setCustomHeaderTitle(@NotNull final TextView textView) {
        this.title = textView;
    }

    public final void setPageBottomStrip(@NotNull final ImageView imageView) {
        this.bottomStrip = imageView;
    }
}
