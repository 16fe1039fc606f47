package com.dalrotia.mdp.searchpage.calendar

import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.reduxAppStore.models.holidayCalendar.HolidayData
import com.google.gson.JsonParseException
import com.mh.mobileapp.mhUtils.network.response.LowFareOneWayResponse
import com.mh.mobileapp.mhUtils.network.response.LowFareReturnDepartResponse
import com.mh.mobileapp.mhUtils.network.response.LowFareReturnResponse
import logging.core.Logger
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * What the calendar shows besides the days: the public holidays of a country and year (site
 * parameter "publicHolidayUrl") and the low fares per day of a route (site parameter
 * "lowFareUrl"). Callbacks run on a network thread and get null when the call failed.
 */
object CalendarRepository {

    fun holidays(country: String, year: Int, callback: (List<HolidayData>?) -> Unit) {
        val params = JSONObject().put("country", country).put("year", year)
        send("publicHolidayUrl", "GET", params, "CALENDAR_HOLIDAYS") { data ->
            callback(data?.let { parse(it, Array<HolidayData>::class.java)?.toList() })
        }
    }

    /** One way: the fares of each departure day from..to (yyyy-MM-dd). */
    fun oneWayFares(origin: String, destination: String, from: String, to: String, callback: (List<LowFareOneWayResponse>?) -> Unit) {
        val params = route(origin, destination, "O", from, to)
        send("lowFareUrl", "POST", params, "CALENDAR_LOW_FARES") { data ->
            callback(data?.let { parse(it, Array<LowFareOneWayResponse>::class.java)?.toList() })
        }
    }

    /** Return trip: the outbound fare of each departure day from..to. */
    fun returnDepartFares(origin: String, destination: String, from: String, to: String, callback: (List<LowFareReturnDepartResponse>?) -> Unit) {
        val params = route(origin, destination, "R", from, to)
        send("lowFareUrl", "POST", params, "CALENDAR_LOW_FARES") { data ->
            callback(data?.let { parse(it, Array<LowFareReturnDepartResponse>::class.java)?.toList() })
        }
    }

    /** Return trip from a departure day: the fares of the return days after it, to..to (returnDetail). */
    fun returnFares(origin: String, destination: String, departureDate: String, to: String, callback: (List<LowFareReturnResponse>?) -> Unit) {
        val params = route(origin, destination, "R", departureDate, to).put("departureDate", departureDate)
        send("lowFareUrl", "POST", params, "CALENDAR_RETURN_FARES") { data ->
            callback(data?.let { parse(it, Array<LowFareReturnResponse>::class.java)?.toList() })
        }
    }

    private fun route(origin: String, destination: String, tripType: String, from: String, to: String) =
        JSONObject().put("origin", origin).put("destination", destination).put("tripType", tripType).put("from", from).put("to", to)

    private fun <T> parse(data: String, type: Class<T>): T? = try {
        GsonHolder.defaultGson().fromJson(data, type)
    } catch (e: JsonParseException) {
        Logger.error("calendar: $e")
        null
    }

    private fun send(urlKey: String, method: String, params: JSONObject, tag: String, callback: (String?) -> Unit) {
        val url = LocalizedStrings.get(urlKey)
        if (url.isEmpty()) {
            callback(null)
            return
        }
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to method,
                NetworkManager.RequestParam.URL to url,
                NetworkManager.RequestParam.JSON_PARAM to params,
                NetworkManager.RequestParam.REQ_TAG to tag
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) = callback(data)

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("calendar: $error")
                    callback(null)
                }
            })
    }
}
