/*
 * Holds the settings of an autocomplete screen as plain mutable fields that views read when they
 * draw. Each field starts as 0, false or null.
 */
package com.dalrotia.mdp.uikit.autocomplete.model

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/** The look and the texts of an AutoCompleteView, from its layout attributes and its initialize call. */
class AutoCompleteModel {
    /**
     * Colour fields hold colour ints. NearestAirportsAdapter reads 0 in nearbyAirportTextColor as
     * unset and then keeps the layout's colour.
     */
    var tagTextColor = 0
    var tagTextHighlightColor = 0
    var tagTextColorChecked = 0
    var nearbyAirportHeaderColor = 0
    var nearbyAirportTextColor = 0
    var nearbyAirportDescTextColor = 0
    var nearbyAirportDistTextColor = 0
    var nearbyAirportTextHighlightColor = 0
    var nearbyAirportHighlightColor = 0
    var noSearchTextColor = 0
    var noSearchTextHighlightColor = 0
    var toolbarColor = 0
    var headerTypefaceStyle = 0
    var textTypefaceStyle = 0
    var textTypeface = 0
    var nearbyAirportHasDivider = false
    var backIcon: Drawable? = null
    var toolbarClearIcon: Drawable? = null
    var searchHintIcon: Drawable? = null
    var clearIcon: Drawable? = null
    var searchIconDrawable: Drawable? = null
    var backIconColor = 0
    var searchIconColor = 0
    var clearIconColor = 0
    var spinnerColor = 0
    /**
     * Starts at NO_ID, which is -1, the same value Android uses for View.NO_ID.
     */
    var currentLocationViewId = NO_ID
    var searchTypeface: Typeface? = null
    var searchTextSize = 0
    var titleTypeface: Typeface? = null
    var title: String? = null
    var emptyTitle: String? = null
    var emptyText: String? = null
    var recentsEnabled = false
    var favoritesEnabled = false
    var recentHeader: String? = null
    var favoritesHeader: String? = null
    var allAirportsHeader: String? = null
    var nearbyAirportsHeader: String? = null

    /**
     * Private, so NO_ID is visible only inside this class.
     */
    private companion object {
        const val NO_ID = -1
    }
}
