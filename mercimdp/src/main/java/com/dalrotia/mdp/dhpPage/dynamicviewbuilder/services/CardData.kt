package com.dalrotia.mdp.dhpPage.dynamicviewbuilder.services

import org.json.JSONObject

/**
 * What is cached for a home page card: the card's URL, the facts it was asked with, and the
 * server's answer (an object or an array, kept as it came).
 */
fun prepareCardData(cardUrl: String, baseFacts: Map<String, String>?, data: String): String =
    JSONObject()
        .put("cardUrl", cardUrl)
        .put("baseFacts", JSONObject(baseFacts ?: emptyMap<String, String>()))
        .put("data", data)
        .toString()
