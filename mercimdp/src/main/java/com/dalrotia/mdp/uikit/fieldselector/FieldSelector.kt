package com.dalrotia.mdp.uikit.fieldselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import aero.sita.lab.resmobileweb.android.mh.R
import shared.app.modules.uikit.drawable.BorderDrawable

/**
 * A field that opens a choice when tapped: an optional icon, the text of the field (its prompt or
 * the chosen value) and an arrow, in the theme's widget border.
 */
class FieldSelector(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    var fieldSelectorText: TextView
    var fieldSelectorIcon: ImageView
    var fieldSelectorIconFrame: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_mdp_field_selector, this, true)
        fieldSelectorText = findViewById(R.id.fieldSelectorText)
        fieldSelectorIcon = findViewById(R.id.fieldSelectorIcon)
        fieldSelectorIconFrame = findViewById(R.id.fieldSelectorIconFrame)
        background = BorderDrawable("widgetBorder", 1, "widgetBg", "widgetBorderShadow")
        isClickable = true
    }
}
