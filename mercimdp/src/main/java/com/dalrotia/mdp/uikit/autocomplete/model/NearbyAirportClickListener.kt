package com.dalrotia.mdp.uikit.autocomplete.model

import com.dalrotia.mdp.reduxAppStore.models.autocomplete.ListObject

/** A tap on a nearby airport, or on a row of the list (its item, or only its position). */
interface NearbyAirportClickListener {
    fun onAirportClick(nearbyAirport: NearbyAirport)

    fun onListItemClick(item: ListObject?, pos: Int)
}
