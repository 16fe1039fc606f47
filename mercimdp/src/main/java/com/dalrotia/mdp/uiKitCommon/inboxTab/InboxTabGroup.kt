package com.dalrotia.mdp.uiKitCommon.inboxTab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dimension
import com.dalrotia.mdp.uiKitCommon.R

/**
 * A class that manages multiple inbox tab buttons
 */
class InboxTabGroup(context: Context, attribute: AttributeSet?): ConstraintLayout(context, attribute),
    View.OnClickListener {
    var mainView: ConstraintLayout
    var selectionListener: SelectionListener? = null
    var selectedKey:String? = null
    var initialized:Boolean = false
    /**
     * Keyed by tab key. Each value holds title, icon resource and selected style, in that order.
     * Insertion order sets the left-to-right order of the tabs.
     */
    var buttonData = LinkedHashMap<String, Triple<String, Int, String>>()
    var buttonViews = HashMap<String, InboxTab>()
    init {
        val inflater = LayoutInflater.from(context)
        mainView = inflater.inflate(R.layout.inboxtabgroup,this,true) as ConstraintLayout

        init()
    }
    private fun init(){

    }

    /**
     * Handles click events.
     * @param clickedView View that is clicked.
     */
    override fun onClick(clickedView: View?) {
        if (clickedView != null && clickedView is InboxTab) {
            val key = clickedView.tag
            if(key != null) {
                setButtonSelect(key.toString())
            }
        }
    }
    /**
     * This function is used to add the tab buttons.
     * @param dataList Data about the tab buttons.
     */
    fun setButtonList(dataList: LinkedHashMap<String, Triple<String, Int, String>>) {

        //remove previously set buttons
        this.removeAllViewsInLayout()
        // Clears the old map before swapping in the new one, so views, data and ids from an
        // earlier list don't carry over.
        this.buttonData.clear()
        this.buttonViews.clear()
        initialized = false

        this.buttonData = LinkedHashMap(dataList)

        // Tabs are built only after a layout pass, because measuredWidth is needed to size them.
        // The listener removes itself, so each call builds the tabs once.
        mainView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val availableWidth =
                    mainView.measuredWidth      //get raw width available in the group
                layoutButtons(
                    availableWidth,
                    2.dimension.toInt()
                ) //layout the tabs with a gap of 2 dp
                // Until this point setButtonSelect only records the key. The checked state is
                // applied when each tab is created.
                initialized = true
                mainView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
    /**
     * This function lays out the buttons in constraints.
     * @param availableWidth Available space to draw buttons.
     * @param gap Gap between each button
     */
    private fun layoutButtons(availableWidth: Int, gap: Int) {
        val buttonSize =
            this.buttonData.size
        val buttonWidth = if (buttonSize > 0) {
            (availableWidth - (gap * (buttonSize - 1))) / buttonSize
        } else {
            0
        }
        var lastButton: Int? = null
        this.buttonData.forEach { (k, v) ->

            //create a button for the corresponding data
            val button = InboxTab(context, null).apply {
                applySelectedStyle(v.third)
                applyIcon(v.second)
                applyTitle(v.first)
                // Restores a selection made before the tabs existed.
                checked = (this@InboxTabGroup.selectedKey != null && this@InboxTabGroup.selectedKey == k)
                // Ids are set before addView because ConstraintSet.clone needs every child of the
                // layout to have an id.
                id = View.generateViewId()
                // The key is stored as the tag so onClick can map a tap back to its entry.
                tag = k
                layoutParams = LinearLayout.LayoutParams(buttonWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                setOnClickListener(this@InboxTabGroup)
            }

            addView(button)

            //handle the button alignment using constraints
            this.buttonViews[k] = button

            // buttonViews was cleared in setButtonList, so this is the 1-based position of the tab
            // being placed.
            val currentButton: Int = buttonViews.size
            if (currentButton == 1) {

                // The first tab is pinned to both sides of the group, so a single tab is centred.
                // A later tab frees its right side.
                ConstraintSet().run {
                    // Cloning keeps the constraints already applied to earlier tabs.
                    clone(this@InboxTabGroup)
                    connect(button.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT)
                    connect(button.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT)
                    applyTo(this@InboxTabGroup)
                }

            } else if (currentButton == buttonSize) {

                // Last tab, reached only when there are at least 2. It is linked to the previous
                // tab through a spacer gap px wide, and its right side is pinned to the group.
                val space = View(context).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(gap, 1)
                }

                addView(space)

                ConstraintSet().run {
                    clone(this@InboxTabGroup)
                    lastButton?.let { prev ->
                        clear((prev), ConstraintSet.RIGHT)
                        connect((prev), ConstraintSet.RIGHT, space.id, ConstraintSet.LEFT)
                        connect(space.id, ConstraintSet.LEFT, (prev), ConstraintSet.RIGHT)
                        connect(space.id, ConstraintSet.RIGHT, button.id, ConstraintSet.LEFT)
                        connect(button.id, ConstraintSet.LEFT, space.id, ConstraintSet.RIGHT)
                        connect(button.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT)
                        applyTo(this@InboxTabGroup)
                    }
                }

            } else if (currentButton != 0) {
                // Middle tab. It is linked after the previous one through a spacer, and its right
                // side stays open until the next tab attaches.
                lastButton?.let { prev ->

                    val space = View(context).apply {
                        id = View.generateViewId()
                        layoutParams = ConstraintLayout.LayoutParams(gap, 1)
                    }

                    addView(space)

                    ConstraintSet().run {
                        clone(this@InboxTabGroup)
                        // Only the first tab has a right constraint to drop (to the group). Later
                        // tabs get none until this step.
                        clear((prev), ConstraintSet.RIGHT)
                        connect((prev), ConstraintSet.RIGHT, space.id, ConstraintSet.LEFT)
                        connect(space.id, ConstraintSet.LEFT, (prev), ConstraintSet.RIGHT)
                        connect(space.id, ConstraintSet.RIGHT, button.id, ConstraintSet.LEFT)
                        connect(button.id, ConstraintSet.LEFT, space.id, ConstraintSet.RIGHT)
                        applyTo(this@InboxTabGroup)
                    }
                }
            }

            lastButton = button.id
        }
    }

    /**
     * This is used to handle button select/deselect.
     * @param key The key of newly selected button.
     */
    fun setButtonSelect(key: String?) {
        // Only acts after layout and only on a change, so tapping the selected tab does nothing.
        // The listener is called with true for any non-null key, even one with no tab. A null key
        // unchecks the current tab without calling the listener.
        if(initialized && this.selectedKey != key){
            if(key != null) {
                if (this.buttonData.get(key) != null) {
                    (this.buttonViews.get(key) as InboxTab).checked = true
                }
                this@InboxTabGroup.selectionListener?.onSelected(key, true)
            }
            if(selectedKey != null) {
                if (this.buttonData.get(selectedKey!!) != null) {
                    (this.buttonViews.get(selectedKey!!) as InboxTab).checked = false
                }
            }
        }

        // Stored even before layout, so layoutButtons can check the right tab.
        this.selectedKey = key
    }

    /**
     * Listener notified when a tab gets selected.
     */
    interface SelectionListener {
        /**
         * Called when a tab is selected.
         *
         * @param key the key of the selected tab.
         */
        fun onSelected(key: String, boolean: Boolean)
    }

    /**
     * This function is used to show a button's title.
     * @receiver The tab to update.
     * @param title Title of the button.
     */
    private fun InboxTab.applyTitle(title: String) {
        this.title.text = title
    }

    /**
     * This function is used to apply a button's icon.
     * @receiver The tab to update.
     * @param icon The icon to apply to the button.
     */
    private fun InboxTab.applyIcon(@DrawableRes icon: Int) {
        this.icon.setImageResource(icon)
    }

    /**
     * This function is used to apply Selected Style.
     * @receiver The tab to update.
     * @param style The selected style to apply.
     */
    private fun InboxTab.applySelectedStyle(style: String) {
        selectedStyle = style
    }
}
