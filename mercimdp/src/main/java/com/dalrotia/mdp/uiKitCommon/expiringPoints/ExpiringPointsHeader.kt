package com.dalrotia.mdp.uiKitCommon.expiringPoints

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import shared.app.modules.common.style.TextStyler

/** The heading of the expiring points: its title and the period chooser (a tap goes to the callback). */
class ExpiringPointsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ExpiringPointsCallback {
        fun onClick()
    }

    val headerText: TextView = TextView(context)
    val monthsViewText: TextView = TextView(context)
    private var callback: ExpiringPointsCallback? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(headerText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(monthsViewText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        TextStyler.applyStyle(headerText, "profile_h2Txt", context)
        TextStyler.applyStyle(monthsViewText, "profile_monthsTxt", context)
        monthsViewText.setOnClickListener { callback?.onClick() }
    }

    fun setCallback(callback: ExpiringPointsCallback) {
        this.callback = callback
    }

    fun setHeaderText(text: String) {
        headerText.text = text
    }

    fun setMonthsViewText(text: String) {
        monthsViewText.text = "$text \u25BE"
    }
}
