package app.base.common.presentation.search

import com.dalrotia.mdp.reduxAppStore.models.search.SearchData

/** What the search form's airports were picked for. */
object AirportSelectorListener {

    /** A multi-city search: its airports are those of its flights (multiCityList). */
    fun isMultiCityFlow(search: SearchData): Boolean = search.tripType == "M"
}
