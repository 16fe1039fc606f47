/*
 * Keeps the tabs and the selected tab itself. addTab places each tab's view with equal weight and
 * makes a tap call selectTab, which moves the selection and tells the listeners. onDraw paints the
 * indicator under the selected tab's custom view. Only selectTab notifies listeners; addTab,
 * clearTabs, resetTabs and removeAllTabs change the selection silently.
 */
package com.dalrotia.mdp.uikit.tabview.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of tabs of equal width, each showing a custom view, with a line under the selected one.
 * A disabled tab can't be selected. The first tab added is selected.
 */
class CustomTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)

        fun onTabUnselected(tab: Tab)

        fun onTabReselected(tab: Tab)
    }

    /** A tab as the screens that page through tabs see it. */
    open inner class TabItem {
        /**
         * Only a Tab may call this; on any other TabItem subclass the cast throws
         * ClassCastException.
         */
        fun select() = selectTab(this as Tab)
    }

    inner class Tab : TabItem() {
        private var view: View? = null
        private var disabled = false

        fun setCustomView(customView: View?): Tab {
            view = customView
            return this
        }

        fun getCustomView(): View? = view

        fun setDisabled(isDisabled: Boolean) {
            disabled = isDisabled
            // Dims a view only if one is already set, so setCustomView must come first. Disabling
            // the selected tab leaves it selected.
            view?.alpha = if (isDisabled) 0.4f else 1f
        }

        fun isDisabled(): Boolean = disabled
    }

    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    private val indicatorPaint = Paint().apply { color = Color.DKGRAY }
    private var indicatorHeight = 0
    private var indicatorWidth = 0
    private var selected: Tab? = null

    init {
        orientation = HORIZONTAL
        // A LinearLayout skips onDraw by default; this call turns drawing on so the indicator is
        // painted.
        setWillNotDraw(false)
    }

    fun newTab(): Tab = Tab()

    fun addTab(tab: Tab) {
        tabs.add(tab)
        // A tab without a custom view gets a blank placeholder that the tab never stores, so no
        // indicator is drawn under it.
        val view = tab.getCustomView() ?: View(context)
        // A width of 0 with weight 1 splits the row equally among the tabs.
        addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        view.setOnClickListener { selectTab(tab) }
        // The first enabled tab added becomes selected. For example, adding a disabled tab and
        // then an enabled one selects the second.
        if (selected == null && !tab.isDisabled()) selected = tab
        invalidate()
    }

    fun removeAllTabs() {
        tabs.clear()
        removeAllViews()
        selected = null
    }

    /** No tab selected. */
    fun clearTabs() {
        selected = null
        invalidate()
    }

    /** The first tab selected again, as after adding the tabs. */
    fun resetTabs() {
        selected = tabs.firstOrNull { !it.isDisabled() }
        invalidate()
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun getTabCount(): Int = tabs.size

    /**
     * Returns -1 when nothing is selected.
     */
    fun getSelectedTabPosition(): Int = tabs.indexOf(selected)

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun removeOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.remove(listener)
    }

    fun setSelectedTabIndicatorHeight(height: Int) {
        indicatorHeight = height
        invalidate()
    }

    /** The indicator's width; 0 spans the whole tab. */
    fun setSelectedTabIndicatorWidth(width: Int) {
        indicatorWidth = width
        invalidate()
    }

    fun setSelectedTabIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    private fun selectTab(tab: Tab) {
        if (tab.isDisabled()) return
        val old = selected
        if (old === tab) {
            // Listeners are told from a copy of the list, so a listener may remove itself while
            // being notified.
            listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        selected = tab
        invalidate()
        // The old tab is reported as unselected before the new one is reported as selected.
        old?.let { o -> listeners.toList().forEach { it.onTabUnselected(o) } }
        listeners.toList().forEach { it.onTabSelected(tab) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val view = selected?.getCustomView() ?: return
        if (indicatorHeight <= 0) return
        // For example, a tab view at left 100 that is 200 wide, with an indicator width of 80,
        // gets an indicator drawn from 160 to 240. An indicator width of 300 is capped at 200.
        val width = if (indicatorWidth > 0) minOf(indicatorWidth, view.width) else view.width
        val left = view.left + (view.width - width) / 2f
        canvas.drawRect(left, (height - indicatorHeight).toFloat(), left + width, height.toFloat(), indicatorPaint)
    }
}
