package shared.app.core.requests.trips.builders

import android.content.Context
import shared.app.core.data.config.LocalizedStrings

/** The trip refresh request of one booking: its URL (site parameter "tripRefreshUrl") and fields. */
object RequestFactory {

    fun buildRequest(context: Context, bookingRef: String, lastName: String, config: Map<String, String>): Map<String, Any> = mapOf(
        "REQ_URL" to LocalizedStrings.get("tripRefreshUrl"),
        "REQ_PARAMS" to mapOf("bookingRef" to bookingRef, "lastName" to lastName)
    )
}
