package app.core.common.util.json.validation

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** A deals card answer: an object with at least one deal. */
object DealsResponseValidator {
    fun isValid(data: String?): Boolean = try {
        (JSONObject(data ?: "").optJSONArray("deals")?.length() ?: 0) > 0
    } catch (e: JSONException) {
        false
    }
}

/** A lifestyle card answer: an array of products, each with a title. */
object LifestyleResponseValidator {
    fun isValid(data: String?): Boolean = try {
        val products = JSONArray(data ?: "")
        products.length() > 0 && (0 until products.length()).all { products.optJSONObject(it)?.optString("title")?.isNotEmpty() == true }
    } catch (e: JSONException) {
        false
    }
}
