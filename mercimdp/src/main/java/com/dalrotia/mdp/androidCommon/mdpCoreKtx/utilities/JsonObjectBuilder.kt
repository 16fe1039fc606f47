package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import org.json.JSONObject

/** A JSON object made by the block's put calls. */
fun JsonObjectBuilder(build: JSONObject.() -> Unit): JSONObject = JSONObject().apply(build)
