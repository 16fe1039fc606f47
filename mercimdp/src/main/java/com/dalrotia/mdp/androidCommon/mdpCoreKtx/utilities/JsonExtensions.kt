package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import org.json.JSONArray
import org.json.JSONObject

/** The text as a JSON object; null or empty text gives an empty object, other bad text throws. */
fun String?.toJSON(): JSONObject = if (this.isNullOrEmpty()) JSONObject() else JSONObject(this)

/** A list as the pickers read it: {"array": list}. */
fun JSONArray.toJsonObject(): JSONObject = JSONObject().put("array", this)
