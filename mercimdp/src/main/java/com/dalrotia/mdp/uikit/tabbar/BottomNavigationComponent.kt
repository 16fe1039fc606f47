/*
 * Builds a bottom tab bar from a list of CustomButton entries and keeps a separate center FAB
 * image in step with it. setButtons fills the BottomNavigationView menu, capping it at five items
 * with an added More entry. It loads each icon from the image name in the button's actionData and
 * gives the FAB the icon of a BOOKFLIGHT-N button. setChecked only toggles the menu item, while
 * applyLabelStyles recolors the label TextViews by matching their text. The index helpers and
 * setFabClick read menu positions and buttons that setButtons creates, so setButtons must run
 * first.
 */
package com.dalrotia.mdp.uikit.tabbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.drawableByName
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSON
import com.dalrotia.mdp.reduxAppStore.models.custombuttons.CustomButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import com.joooonho.SelectableRoundedImageView
import shared.app.core.data.config.LocalizedStrings as Localization
import shared.app.modules.common.style.theme.ThemeManager as ThemeColors
import shared.app.modules.common.style.applyTextColor
import shared.app.modules.common.style.applyThemeBackground
import app.common.base.uikit.databinding.BottomNavigationBinding
import org.json.JSONObject
import logging.core.Logger

class BottomNavigationComponent  constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Buttons in menu order; the selection listener, setChecked and setFabClick resolve titles and
     * positions against this list.
     */
    private var customButtons: MutableList<CustomButton> = mutableListOf()
    var bottomNavigationView: BottomNavigationView
    var fabView:SelectableRoundedImageView

    /**
     * Position of the More entry that setButtons appends as the fifth item when given more than
     * five buttons.
     */
    val moreIndex = 4
    /**
     * Menu position used by the FAB and selectBookFlightTab; it must exist in the current menu.
     */
    val bookFlightIndex = 2

    /**
     * Checked items take the first color and items in the not-selected state take the second,
     * since ColorStateList uses the first state set that matches.
     */
    private var tabColorStates = arrayOf(
        intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_selected)
    )

    /**
     * Used until updateTabColors parses theme colors, and kept if that parsing fails.
     */
    private var tabColors = intArrayOf(Color.RED, Color.GREEN)
    private var tabColorList: ColorStateList = ColorStateList(tabColorStates, tabColors)
    private val binding: BottomNavigationBinding =
        BottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs after binding is inflated, because property initializers and init blocks execute in
     * declaration order.
     */
    init {
        bottomNavigationView = binding.bottomNavigation
        fabView  = binding.fabCenter
        applyTabBarBackground()
    }

    private fun updateTabColors() {

        // Takes the first entry of each theme color list; an empty list or an unparsable string is
        // logged and the previous tabColorList stays in effect.
        try {
        tabColors = intArrayOf(Color.parseColor(ThemeColors.getColors("tabBarTextActive")[0]), Color.parseColor(ThemeColors.getColors("tabBarTextNormal")[0]))
            tabColorList = ColorStateList(tabColorStates, tabColors)
        } catch (e: IndexOutOfBoundsException) {
            Logger.error("Illegal Colors passed")
        } catch (e: java.lang.IllegalArgumentException) {
            Logger.error("Illegal Colors passed")
        }
        bottomNavigationView.itemTextColor = tabColorList
        bottomNavigationView.itemIconTintList = tabColorList
    }

    private fun applyTabBarBackground(){
        bottomNavigationView.applyThemeBackground("tabBarBg")
    }

    // Walks the menu item views down to the label TextViews inside each BaselineLayout
    private fun applyLabelStyles(v: ViewGroup, selectedLabel: String) {
        // v is the menu view at child 0 of the BottomNavigationView; i is each item's menu
        // position, which styleTextView needs for the empty-label case.
        val iCount = v.childCount
        for (i in 0 until iCount) {
            // Every item child is cast to ViewGroup; the calls in setButtons and the tab listener
            // catch exceptions raised by this walk.
            val child = v.getChildAt(i) as ViewGroup
            val jCount = child.childCount
            for (j in 0 until jCount) {
                val child1 = child.getChildAt(j)
                if (child1 is BaselineLayout) {
                    val child2 = child1 as ViewGroup
                    val kCount = child2.childCount
                    for (k in 0 until kCount) {
                        child2.getChildAt(k)
                        val childAt = child2.getChildAt(k)
                        styleTextView(childAt, selectedLabel, i)
                    }
                }
            }
        }
    }

    private fun styleTextView(childAt: View, selectedLabel: String, index: Int) {
        if (childAt is TextView) {
            childAt.ellipsize = TextUtils.TruncateAt.END
            childAt.setPaddingRelative(0, 0, 0, 0)
            // With an empty selectedLabel only the first item is active; otherwise every label
            // whose text equals selectedLabel is active, so duplicate labels all turn active.
            if ((selectedLabel.isEmpty() && (index == 0)) || childAt.text == selectedLabel) {
                childAt.applyTextColor("tabBarTextActive",context)
            } else {
                childAt.applyTextColor("tabBarTextNormal",context)
            }
        }
    }

    fun setButtons(customButtons: List<CustomButton>, selectedButton: CustomButton? = null) {
        bottomNavigationView.menu.clear()
        // Example: seven buttons keep the first four and gain a More entry at index 4, giving five
        // menu items; five or fewer are kept as given.
        if (customButtons.size <= 5) {
            this.customButtons = customButtons.toMutableList()
        } else {
            this.customButtons = customButtons.subList(0, 4).toMutableList()
            // The JSON action data names the More icon, so the loop below loads it like any other
            // button's image.
            val moreBtn = CustomButton(
                Localization.getString("tx_merciapps_more"), 0,
                "MORE-N", null, null, null, 0,
                JSONObject().put("image", "img_tab_bar_more").toString(), null, null
            )
            this.customButtons.add(moreBtn)
        }
        for (button in this.customButtons) {
            var drawable : Drawable? = null
            // A missing or malformed image key is only logged; the item is still added, without an
            // icon.
            try {
                val image = button.actionData.toJSON().getString("image")
                drawable = drawableByName(image,context)
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
            // The FAB shares the drawable of the BOOKFLIGHT-N button, which may be null.
            if (button.flowType == "BOOKFLIGHT-N") {
                fabView.setImageDrawable(drawable)
            }
            val item = bottomNavigationView.menu.add("${button.label}")
            if(drawable == null) continue
            item.icon = drawable
        }
        selectedButton?.let { setChecked(it) }
        try {
            // Styling runs with an empty label, so the first item's label is colored active even
            // when selectedButton checked another item.
            applyLabelStyles(bottomNavigationView.getChildAt(0) as ViewGroup, "")
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
        // Text and icon tints are applied last so they cover the menu items just added.
        updateTabColors()
    }

    fun selectBookFlightTab() {
        setChecked(bookFlightIndex)
        // Needs at least three menu items, since getItem throws for a missing index.
        applyLabelStyles(bottomNavigationView.getChildAt(0) as ViewGroup, bottomNavigationView.menu.getItem(bookFlightIndex).title.toString())
    }

    fun selectMoreTab() {
        setChecked(moreIndex)
        // Matching is by visible text, so only a label reading exactly the localized More text gets
        // the active color.
        applyLabelStyles(bottomNavigationView.getChildAt(0) as ViewGroup, Localization.getString("tx_merciapps_more"))
    }

    fun setBottomTabListener(onBottomTabClick: (CustomButton) -> Unit) {
        // Returning true lets the menu show the tapped item as selected; every button whose label
        // equals the title fires the callback, so duplicate labels fire it more than once.
        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            val title = menuItem.title
            for (button in customButtons) {
                if (button.label == title) {
                  try {
                        applyLabelStyles(bottomNavigationView.getChildAt(0) as ViewGroup, title as String)
                    } catch (e: Exception) {
                        Logger.error(e.toString())
                    }
                    onBottomTabClick(button)
                }
            }
            true
        }
    }

    fun setChecked(customButton: CustomButton) {
        // Matches by flowType and falls back to index 0 when no button matches.
        var checkedIndex = 0
        for ((index, item) in customButtons.withIndex()) {
            if (customButton.flowType == item.flowType) {
                checkedIndex = index
                break
            }
        }
        setChecked(checkedIndex)
    }

    fun setFabClick(onFabClick: (CustomButton) -> Unit) {
        // The button is read once at registration, so setButtons must have stored at least three
        // buttons first, and a later setButtons call does not change which button the FAB reports.
        val button = customButtons[bookFlightIndex]
        fabView.setOnClickListener {
            selectBookFlightTab()
            onFabClick(button)
        }
    }

    fun setFabVisibility(intVisibility: Int) {
        fabView.visibility = intVisibility
    }

    fun setChecked(index: Int) {
        // getItem throws for an index outside the menu.
        if (!bottomNavigationView.menu.getItem(index).isChecked) {
            bottomNavigationView.menu.getItem(index).setChecked(true)
        }
    }

}
