package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

/**
 * The home page definition the server sends: its components in order. A component has a type
 * ("tripCard", "custom", "info", "lifestyle"), the URL of its card data, the facts it sends
 * ("name={fact}&..."), and the template of its card id ("{url}" stands for the URL).
 */
data class DhpPage(val components: List<DhpComponent> = emptyList())

data class DhpComponent(
    val type: String = "",
    val url: String = "",
    val params: String = "",
    val idTemplate: String = ""
)
