/*
 * A ConstraintLayout field inflates its FieldSelectorBinding layout into itself and exposes the
 * child views as public properties. It paints itself with a BorderDrawable whose colours are given
 * by key names. The divider's bottom margin is set to the border width so the divider sits above
 * the bottom border.
 */
package com.mh.mobileapp.uiKit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.mh.mobileapp.uiKit.databinding.FieldSelectorBinding

import shared.app.modules.uikit.drawable.BorderDrawable

/**
 * A null context throws here, so this view always needs a real context.
 */
class EditTextFieldSelector(context: Context?, attrs: AttributeSet?) :
    ConstraintLayout(context!!, attrs) {

    var fieldSelectorText: AppCompatTextView
    var fieldSelectorDivider: View
    var fieldSelectorEditText: EditText
    var fieldSelectorIcon: ImageView
    var fieldSelectorIconFrame: FrameLayout
    var fieldSelectorArrow: ImageView
    var fieldSelectorBackground = BorderDrawable(
        colorKey = "widgetBorder",
        radius = 1,
        fillKey = "widgetBg",
        shadowKey = "widgetBorderShadow"
    )

    /**
     * Because of attachToRoot true, the inflated views become children of this view. Since this is
     * declared before the init block, it is ready when init reads it.
     */
    private val binding = FieldSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        //attr binding
        fieldSelectorText = binding.fieldSelectorPreceedingText
        fieldSelectorDivider = binding.divider
        fieldSelectorEditText = binding.fieldSelectorEditText
        fieldSelectorIcon = binding.icon
        fieldSelectorIconFrame = binding.iconFrame
        fieldSelectorArrow = binding.fieldSelectorArrow

        //Config base styles drawable
        val dividerParams = fieldSelectorDivider
            .layoutParams as LayoutParams
        // The width is truncated to an Int, so a border width of 1.5 gives a margin of 1.
        dividerParams.bottomMargin = fieldSelectorBackground.borderWidth.toInt()
        background = fieldSelectorBackground
        initViews()
    }

    private fun initViews() {

    }

    /**
     * GONE removes the divider, icon frame and arrow from layout. Only the label text and edit
     * text take up space.
     */
    fun hideFieldSelectorViews() {
        fieldSelectorDivider.visibility = View.GONE
        fieldSelectorIconFrame.visibility = View.GONE
        fieldSelectorArrow.visibility = View.GONE
    }

}
