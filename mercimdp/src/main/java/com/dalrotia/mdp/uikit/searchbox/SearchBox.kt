/*
 * Gives callers direct access to a search field's text box and its two icons, found once in the
 * inflated search_box layout.
 */
package com.dalrotia.mdp.uikit.searchbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import aero.sita.lab.resmobileweb.android.mh.R

/** A search field with a clear button and a current-location button. */
class SearchBox(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val searchText: EditText
    val clearSearch: ImageView
    val currentLocation: ImageView

    init {
        // Inflates into this LinearLayout, so the lookups below search its new children and must
        // come after this call.
        LayoutInflater.from(context).inflate(R.layout.search_box, this, true)
        searchText = findViewById(R.id.searchBoxText)
        clearSearch = findViewById(R.id.searchBoxClear)
        currentLocation = findViewById(R.id.searchBoxLocation)
    }
}
