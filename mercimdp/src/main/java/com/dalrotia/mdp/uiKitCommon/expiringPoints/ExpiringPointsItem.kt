package com.dalrotia.mdp.uiKitCommon.expiringPoints

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import shared.app.modules.common.style.TextStyler
import shared.app.modules.common.style.theme.ThemeManager

/** One row of the expiring points: the styled points message and its expiry date. */
class ExpiringPointsItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val pointsText: PointsText = PointsText(context)
    val dateText: TextView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(pointsText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(dateText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        TextStyler.applyStyle(dateText, "profile_notificationMsg", context)
    }

    /** A text put together from pieces, each in the colour and size of its style key. */
    class PointsText(context: Context) : TextView(context) {

        fun setSpans(messages: List<Pair<String, String>>) {
            val text = SpannableStringBuilder()
            messages.forEachIndexed { i, (piece, styleKey) ->
                val start = text.length
                text.append(piece)
                if (i < messages.size - 1) text.append(' ')
                ThemeManager.getTextStyle(styleKey)?.let { style ->
                    style.color?.let { key -> ThemeManager.getColor(key) }?.let {
                        text.setSpan(ForegroundColorSpan(android.graphics.Color.parseColor(it)), start, start + piece.length, 0)
                    }
                    if (style.size > 0) text.setSpan(AbsoluteSizeSpan(style.size.toInt().dpToPx().toInt()), start, start + piece.length, 0)
                }
            }
            setText(text)
        }
    }
}
