package com.dalrotia.mdp.uiKitCommon.customSheet

import android.graphics.drawable.Drawable

/** One entry of a sheet menu: its label, icon and the action the screen routes on (null: nothing happens). */
data class SheetItem(
    val title: String,
    val icon: Drawable?,
    val selected: Boolean = false,
    val action: String? = null
)

/** A titled group of sheet entries. */
data class SheetSection(val title: String, val items: ArrayList<SheetItem>)
