package shared.app.core.services.search.requests

import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A flight search: from, to (empty: anywhere), the day (yyyy-MM-dd), passengers (adults, children, infants) and cabin. */
data class SearchRequest(
    val origin: String,
    val destination: String,
    val date: String,
    val adults: Int,
    val cabin: String,
    val children: Int = 0,
    val infants: Int = 0
) {
    fun toJson(): JSONObject = JSONObject()
        .put("origin", origin)
        .put("destination", destination)
        .put("date", date)
        .put("adults", adults)
        .put("cabin", cabin)
        .put("children", children)
        .put("infants", infants)
}

/** The search the app starts with: from the site's home airport, tomorrow, one adult, economy. */
class SearchRequestFactory {

    fun build(): SearchRequest {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        return SearchRequest(
            origin = LocalizedStrings.get("defaultOrigin"),
            destination = "",
            date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.time),
            adults = 1,
            cabin = LocalizedStrings.get("defaultCabin").ifEmpty { "ECONOMY" }
        )
    }
}
