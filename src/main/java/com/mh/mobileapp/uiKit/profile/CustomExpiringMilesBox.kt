/*
 * A profile card view that inflates its layout and exposes the container, title and message
 * TextView through the ExpiringMilesBoxView interface properties. During construction it gives the
 * container a bordered, tinted background and styles the title. Callers then pass setMessages a
 * list of (text, style key) pairs. Each pair is rendered as one run of the message, with its own
 * color, size and typeface taken from TextStyleRegistry.
 */
package com.mh.mobileapp.uiKit.profile

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mh.mobileapp.uiKit.R

import core.app.common.base.locale.Localization
import core.app.common.base.style.TextStyleRegistry
import core.app.common.base.style.TextStyleUtils
import core.app.common.base.style.scale.DisplayScale
import core.app.common.base.util.resource.ResourceUtils
import core.app.common.ui.drawable.ExpiringBoxBackground

class CustomExpiringMilesBox(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), ExpiringMilesBoxView {

    /**
     * These are lateinit overrides that are assigned once in init, so they are ready before any
     * caller can reach them.
     */
    override lateinit var customExpiringMilesBoxContainer: ConstraintLayout
    override lateinit var title: TextView
    override lateinit var messagesView: TextView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_expiring_miles_box, this, true) as ConstraintLayout
        customExpiringMilesBoxContainer = root.findViewById(R.id.expiring_miles_box)
        title = root.findViewById(R.id.tv_expiring_miles_box_title)
        messagesView = root.findViewById(R.id.tv_expiring_miles_box_message)
        applyBoxStyle()
    }


    private fun applyBoxStyle() {
        // The tones are colour keys, and the corner shape comes from the localized
        // "cardCornerType" value; the apply block sets a 10f corner radius and a 2f border width
        // on the drawable before it is attached.
        val bg = ExpiringBoxBackground(
            strokeTone = "color49",
            strokeThicknessDp = 1,
            tintTone = "profile_notificationBg",
            shadowTone = "color54",
            shapePreset = Localization.value("cardCornerType")
        ).apply {
            setCornerRadius(10f)
            setBorderWidth(2f)
        }
        customExpiringMilesBoxContainer.background = bg
        TextStyleUtils.applyTextStyle(title, "profile_notificationHeader", context)
    }


    // Each pair is (text, style key); the parts are joined with single spaces.
    private fun buildStyledText(textList: ArrayList<Pair<String, String>>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        textList.forEachIndexed { index, (text, tone) ->
            val start = builder.length
            val end = start + text.length

            val style = TextStyleRegistry.find(tone)
            // The colour falls back to black when the key has none, but it is applied only when a
            // style is found.
            val color = TextStyleRegistry.colorOf(tone, Color.BLACK)

            builder.append(text)

            // For an unknown key the text is still appended, but it has no spans and keeps the
            // TextView's own appearance.
            if (style != null) {
                builder.setSpan(ForegroundColorSpan(color), start, end, 0)

                // A size of 0 means no size override; otherwise the size is multiplied by the
                // display scale, truncated to an Int and converted to pixels.
                if (style.size != 0) {
                    val scaled = style.size * DisplayScale.get()
                    val sizePx = ResourceUtils.toPixels(scaled.toInt()).toInt()
                    builder.setSpan(AbsoluteSizeSpan(sizePx), start, end, 0)
                }

                if (style.fontName.isNotBlank()) {
                    val typeface = TextStyleUtils.loadTypeface(context, style.fontName)
                    // Exclusive-exclusive keeps this span from growing over text appended at its
                    // end, so later parts keep their own typeface.
                    builder.setSpan(CustomTypefaceSpan("", typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // The separator goes only between parts, so there is no trailing space; an empty list
            // gives an empty builder.
            if (index != textList.size - 1) {
                builder.append(" ")
            }
        }

        return builder
    }

    /**
     * Each call replaces the whole message text rather than adding to it.
     */
    fun setMessages(textList: ArrayList<Pair<String, String>>) {
        messagesView.text = buildStyledText(textList)
    }

}
