/*
 * Button whose background and text style come from an integer button type. The type is read from
 * the buttonType XML attribute and defaults to 1. updateStyle splits the types into two groups and
 * each apply method splits its group again, giving four looks. setButtonType changes the type and
 * restyles at once.
 */
package com.dalrotia.mdp.uiKitCommon.actionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import shared.app.modules.common.style.TextStyler;
import shared.app.modules.uikit.ActionButtonStyleable;
import shared.app.modules.uikit.drawable.BorderDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ActionButton extends Button {
    private int buttonType;

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ActionButtonStyleable.ActionButton);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026R.styleable.ActionButton)");
        // Read before recycle below, since a recycled TypedArray must not be used. A missing
        // attribute yields 1, which gives the primary look.
        this.buttonType = a.getInt(ActionButtonStyleable.ActionButton_buttonType, 1);
        this.updateStyle();
        a.recycle();
    }

    private final void applySecondaryStyle() {
        // Reached only for types 2 and 4: type 2 gets the secondary keys and type 4 the
        // btnTertiaryLP keys.
        if (this.buttonType == 2) {
            this.setBackground(new BorderDrawable("btnSecondaryBorder", 4, "btnSecondaryBg",
                 null, null)
                );
            TextStyler.applyTextStyleByKey(this, "btnSecondaryText", this.getContext());
        } else {
            this.setBackground(new BorderDrawable("btnTertiaryLPBorder", 4, "btnTertiaryLPBg",
                  null, null)
                );
            TextStyler.applyTextStyleByKey(this, "btnTertiaryLPText", this.getContext());
        }
    }

    private final void applyPrimaryStyle() {
        // Reached for every type other than 2 and 4. Type 1 gets the primary keys, and any other
        // value, such as 3 or 0, gets the btnTertiaryHP keys.
        if (this.buttonType == 1) {
            this.setBackground(new BorderDrawable("btnPrimaryBg", 5, null, null, null));
            TextStyler.applyTextStyleByKey(this, "btnPrimaryText", this.getContext());
        } else {
            this.setBackground(new BorderDrawable("btnTertiaryHPBg", 5, null, null, null));
            TextStyler.applyTextStyleByKey(this, "btnTertiaryHPText", this.getContext());

        }
    }

    private void updateStyle() {
        // Types 2 and 4 use the bordered styles, every other type the filled ones.
        int type = this.buttonType;
        if (type != 2 && type != 4) {
            this.applyPrimaryStyle();
        } else {
            this.applySecondaryStyle();
        }

    }

    public final void setButtonType(int value) {
        this.buttonType = value;
        this.updateStyle();
    }

}
