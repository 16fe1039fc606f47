/*
 * Splash view that inflates its layout into itself and keeps the centre text view and the
 * background layout as final fields. It styles the text once, during construction. The text first
 * gets the color3 style and then, when the theme defines homeHeaderText, that style is applied on
 * top of it.
 */
package com.dalrotia.mdp.splashscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.splashscreen.databinding.SplashScreenBinding;

import shared.app.modules.common.style.TextStyler;
import shared.app.modules.common.style.theme.ThemeManager;
import shared.app.modules.common.style.model.TextStyle;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenView extends ConstraintLayout {
    private  final ConstraintLayout mainBackGround;
    private  final TextView mainTextView;
    private  SplashScreenBinding binding;

    public final ConstraintLayout getMainBackGround() {
        return mainBackGround;
    }

    public final TextView getMainTextView() {
        return mainTextView;
    }

    public SplashScreenView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With this as parent and attachToRoot true, the layout is attached under this view before
        // its children are read from the binding.
        SplashScreenBinding binding = SplashScreenBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
        TextView centerTextView = binding.centerTextView;
        Intrinsics.checkNotNullExpressionValue(centerTextView, "binding.centerTextView");
        this.mainTextView = centerTextView;
        ConstraintLayout mainBackground = binding.mainBackground;
        Intrinsics.checkNotNullExpressionValue(mainBackground, "binding.mainBackground");
        this.mainBackGround = mainBackground;
        // Called only after both final fields are assigned, since applyStyles reads mainTextView.
        this.applyStyles();
    }

    private void applyStyles() {
        TextStyler.applyTextStyle(this.mainTextView, "color3");
        // getTextStyle can return null when the theme has no such entry, and then the text keeps
        // only the color3 style. When the entry is present it is applied second, so whatever it
        // sets overrides the first call.
        TextStyle textStyle = ThemeManager.getTextStyle("homeHeaderText");
        if (textStyle != null) {
            TextView mainTextView = this.getMainTextView();
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            TextStyler.applyTextStyle(mainTextView , context, textStyle);
        }
    }

    }
