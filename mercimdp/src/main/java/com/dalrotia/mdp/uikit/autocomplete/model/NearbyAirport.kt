package com.dalrotia.mdp.uikit.autocomplete.model

/** An airport near the device: its name and code. */
data class NearbyAirport(var name: String? = null, var code: String? = null)
