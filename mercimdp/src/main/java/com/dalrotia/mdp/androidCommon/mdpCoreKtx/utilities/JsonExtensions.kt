package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import org.json.JSONObject

/** The text as a JSON object; null or empty text gives an empty object, other bad text throws. */
fun String?.toJSON(): JSONObject = if (this.isNullOrEmpty()) JSONObject() else JSONObject(this)
