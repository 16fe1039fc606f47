/*
 * A page header that inflates its layout through view binding, themes the background and title,
 * and shows an indicator above the header while a call is active. Construction fills the view
 * fields from the binding and then runs initViews, which applies RTL padding, the remote-config
 * border strip and the call indicator setup. The header then follows call state in two ways: a
 * listener registered with ViewCoVChecker updates the indicator and the header height, and
 * onAttachedToWindow re-reads the call state on each attach. The getters and setters expose the
 * view fields.
 */
package com.dalrotia.mdp.uikit.pageheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dimension
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.isRtl
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.isTrue
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.rotateIfRtl
import com.dalrotia.mdp.uikit.databinding.PageHeaderBinding
import com.dalrotia.mdp.uikit.pageheader.badgeIcon.BadgeIcon

import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.theme.ThemeManager as ThemeColors
import shared.app.modules.common.style.TextStyler as ThemeManager
import com.app.common.firebase.FirebaseConfigManager as RemoteConfigReader

/**
 * The class for the page header.
 */
class PageHeader(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    /**
     * References to views in the inflated binding; each setter below only reassigns its field, so
     * it does not add the new view to the hierarchy or apply the styling done in initViews.
     */
    private var icon: ImageView
    private var icon1: ImageView
    private var icon2: ImageView
    private var icon3: ImageView
    private var text: TextView
    private var logo: ImageView
    private var topIndicator: TextView
    private var layout: RelativeLayout
    private var strip: ImageView
    private var badgeIcon: BadgeIcon

    private var binding : PageHeaderBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = PageHeaderBinding.inflate(inflater, this, true)
        this.icon = binding.headerIcon
        this.text = binding.headerText
        this.icon1 = binding.headerIcon1
        this.icon2 = binding.headerIcon2
        this.icon3 = binding.headerIcon3
        this.logo = binding.headerLogo
        this.layout = binding.headerLayout
        this.strip = binding.bottomStrip
        this.badgeIcon = binding.headerBadgeIcon
        this.topIndicator = binding.headerTopIndicator
        // initViews reads the fields above, so it must run after all of them are assigned.
        initViews()
    }

    /**
     * Initialization.
     */
    private fun initViews() {
        ThemeManager.applyBackground(layout, "headerBg")
        ThemeManager.applyTextStyle(text, "headerText2", this.context)
        this.icon.rotateIfRtl(this.context)
        if (this.context.isRtl().isTrue()) {
            // In right-to-left layouts the header icon gets 16 dp of padding at both start and
            // end.
            getPageHeaderIcon().setPaddingRelative(16.dimension.toInt(), 0, 16.dimension.toInt(), 0)
        }
        // The bottom strip is made visible only when the remote config flag is true; otherwise it
        // keeps the visibility set by the layout.
        if(RemoteConfigReader.getBoolean(context, "MC_DESIGNER_BORDER").isTrue()){
            strip.visibility = View.VISIBLE

        }

        this.topIndicator.run {
            ThemeManager.applyTextStyle(this, "tapToReturnCallText", context)
            // Initial visibility follows the call state when the header is built; later changes
            // come through the listener below and onAttachedToWindow.
            if(ViewCoVChecker.isCallActive())
                visibility = View.VISIBLE
            else
                visibility = View.GONE

            text = LocalizedStrings.getString("label_c2c_top_title")

            setBackgroundColor(
                ThemeColors.getColor("color40", android.R.color.holo_green_light)
            )
            setOnClickListener {
                view -> onTopIndicatorClick(this, view)
            }
        }

        if (ViewCoVChecker.isCallActive()) {
            // The header layout height becomes 40 dp for the indicator plus the 56 dp default, 96
            // dp in total; at a density of 2 that is 192 pixels. The inner check is always true
            // here, since this block runs only during a call.
            val params = binding.headerLayout.layoutParams as LayoutParams
            /* Total height should be passed to the PageHeader which includes topIndicator height + defaultHeight */
            params.height = (if (ViewCoVChecker.isCallActive()) 40.dimension.toInt() else 0) + 56.dimension.toInt()
            binding.headerLayout.layoutParams = params
        }

        // The height is recomputed from ViewCoVChecker.isCallActive rather than from
        // showTopIndicator, so if the two disagree the visibility follows the argument while the
        // height follows the call state; without an active call it falls back to 56 dp.
        ViewCoVChecker.setTopBarIconStateListener(object: TopBarIconStateListener {
            /**
             * Whether or not the PageHeader should show the top indicator view.
             */
            override fun onStateChanged(showTopIndicator: Boolean) {
                // Visibility is only changed while attached; a detached header catches up in
                // onAttachedToWindow, while the height below is still updated.
                if (isAttachedToWindow) {
                    topIndicator.run {
                        visibility = (if (showTopIndicator) View.VISIBLE else View.GONE )
                    }
                }
                val params = binding.headerLayout.layoutParams as LayoutParams
                /* Total height should be passed to the PageHeader which includes topIndicator height + defaultHeight */
                params.height = (if (ViewCoVChecker.isCallActive()) 40.dimension.toInt() else 0) + 56.dimension.toInt()
                binding.headerLayout.layoutParams = params
            }
        })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Brings the indicator visibility in line with the call state, which may have changed while detached.
        topIndicator.visibility = if (ViewCoVChecker.isCallActive()) View.VISIBLE else View.GONE
    }

    private fun onTopIndicatorClick(topIndicator: TextView, view: View) {
        // The context cast requires the header to be hosted directly in an AppCompatActivity; the
        // view argument is not used.
        ViewCoVChecker.openCall((topIndicator.context as AppCompatActivity).supportFragmentManager)
    }

    /**
     * Returns the BadgeIcon.
     */
    fun getPageHeaderBadgeIcon(): BadgeIcon = badgeIcon

    /**
     * Sets the BadgeIcon.
     */
    fun setPageHeaderBadgeIcon(badgeIcon: BadgeIcon) {
        this.badgeIcon = badgeIcon
    }

    /**
     * Returns the icon.
     */
    fun getPageHeaderIcon(): ImageView = icon

    /**
     * Sets the icon.
     */
    fun setPageHeaderIcon(icon: ImageView) {
        this.icon = icon
    }

    /**
     * Returns the icon1.
     */
    fun getPageHeaderIcon1(): ImageView = icon1

    /**
     * Sets the icon1.
     */
    fun setPageHeaderIcon1(icon: ImageView) {
        this.icon1 = icon
    }

    /**
     * Returns the icon2.
     */
    fun getPageHeaderIcon2(): ImageView = icon2

    /**
     * Sets the icon2.
     */
    fun setPageHeaderIcon2(icon: ImageView) {
        this.icon2 = icon
    }

    /**
     * Returns the icon3.
     */
    fun getPageHeaderIcon3() = icon3

    /**
     * Sets the icon3.
     */
    fun setPageHeaderIcon3(icon: ImageView) {
        this.icon3 = icon
    }

    /**
     * Returns the layout.
     */
    fun getPageHeaderLayout() = layout

    /**
     * Sets the layout.
     */
    fun setPageHeaderLayout(layout: RelativeLayout) {
        this.layout = layout
    }

    /**
     * Returns the logo.
     */
    fun getPageHeaderLogo() = logo

    /**
     * Sets the logo.
     */
    fun setPageHeaderLogo(logo: ImageView) {
        this.logo = logo
    }

    /**
     * Returns the strip.
     */
    fun getPageHeaderStrip() = strip

    /**
     * Sets the strip.
     */
    fun setPageHeaderStrip(strip: ImageView) {
        this.strip = strip
    }

    /**
     * Returns the text.
     */
    fun getPageHeaderText() = text

    /**
     * Sets the text.
     */
    fun setPageHeaderText(text: TextView) {
        this.text = text
    }

    /**
     * Returns the topIndicator.
     */
    fun getPageHeaderTopIndicator() = topIndicator

    /**
     * Sets the topIndicator.
     */
    fun setPageHeaderTopIndicator(topIndicator: TextView) {
        this.topIndicator = topIndicator
    }

}
