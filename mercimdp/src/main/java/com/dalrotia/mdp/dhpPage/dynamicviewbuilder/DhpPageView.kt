/*
 * Shows the home page as a vertical list with one slot per component of a DhpPage, in the page's
 * order. show stores the page, and redraw rebuilds every slot. Each slot is added at once and then
 * filled from the storage callbacks: the upcoming trip from DbStorage for "tripCard", and the
 * cached card JSON from CacheStorage, under DynamicViewBuilder.cardId, for the card types. Because
 * a slot is placed before its data arrives, cards keep the page order whenever their data comes.
 * The view registers with DynamicViewRefresher when it is created, so a refresh reruns redraw, and
 * every button or info-card tap goes through open onto the NavigationStack.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.androidCommon.mdpstorage.DbStorage
import com.dalrotia.mdp.dhpPage.dhptripcard.CustomDHPTripCard
import com.dalrotia.mdp.dhpPage.dhptripcard.SheetGroup
import com.dalrotia.mdp.reduxAppStore.models.customCards.DHPCustomCardObject
import com.dalrotia.mdp.reduxAppStore.models.infocard.InfoCardResponse
import com.dalrotia.mdp.reduxAppStore.models.lifestyleCards.DHPLifestyleCardObject
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mdp.uikit.customcard.CustomCard
import com.google.gson.JsonParseException
import logging.core.Logger
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The home page on screen: one slot per component of the page definition, filled from what is
 * stored (the upcoming trip, the cached card data). A card's button opens the route the card
 * names; a tap on an info card opens its action's target (a route, or the web page at its address).
 */
class DhpPageView(context: Context) : LinearLayout(context) {

    /**
     * The page starts empty, so a redraw before show draws nothing.
     */
    private var page = DhpPage()

    init {
        orientation = VERTICAL
        val pad = 12.dpToPx().toInt()
        setPadding(pad, pad, pad, pad)
        // Registering here lets DynamicViewBuilder.refresh redraw this view once new card data is
        // cached.
        DynamicViewRefresher.attach(this)
    }

    fun show(page: DhpPage) {
        this.page = page
        redraw()
    }

    fun redraw() {
        // Clearing first keeps a refresh from duplicating cards. A callback from an earlier redraw
        // fills a detached slot, which is then not shown.
        removeAllViews()
        for (component in page.components) {
            val slot = LinearLayout(context).apply { orientation = VERTICAL }
            addView(slot)
            // A component of any other type keeps an empty slot.
            when (component.type) {
                "tripCard" -> fillTrip(slot)
                "custom", "info", "lifestyle" -> CacheStorage.read(DynamicViewBuilder.cardId(component)) { cached ->
                    if (cached != null) fillCards(slot, component.type, cached)
                }
            }
        }
    }

    private fun fillTrip(slot: LinearLayout) {
        // The trip is stored as JSON text; a missing or unparsable value leaves the slot empty.
        DbStorage.read(DynamicViewBuilderHelper.UPCOMING_TRIP_KEY) { json ->
            val trip = try {
                json?.let { GsonHolder.defaultGson().fromJson(it, TripObject::class.java) }
            } catch (e: JsonParseException) {
                null
            } ?: return@read
            // A trip without segments shows nothing. With segments A→B and B→C, the card shows A
            // as the start and C as the end.
            val first = trip.segments.firstOrNull() ?: return@read
            val last = trip.segments.last()
            val card = CustomDHPTripCard(context, null)
            // The formatters are made for each fill and use the device locale, so the names of
            // months and days follow it.
            val time = SimpleDateFormat("HH:mm", Locale.getDefault())
            val date = SimpleDateFormat("dd MMM", Locale.getDefault())
            val day = SimpleDateFormat("EEE", Locale.getDefault())
            card.headerContent2.text = LocalizedStrings.getText("tx_merciapps_upcoming_trip")
            card.updateHeaderContent1(null, showImage = false, header1Shown = false)
            card.sourceAirportCodeText.text = first.departureAirportCode
            card.sourceCityNameText.text = first.departureCityName
            card.destAirportCodeText.text = last.arrivalAirportCode
            card.destCityNameText.text = last.arrivalCityName
            card.scheduledDepartureTimeText.text = time.format(Date(first.departureDateTime))
            card.scheduledArrivalTimeText.text = time.format(Date(last.arrivalDateTime))
            card.journeyStartDateText.text = date.format(Date(first.departureDateTime))
            card.journeyEndDateText.text = date.format(Date(last.arrivalDateTime))
            card.journeyStartDayText.text = day.format(Date(first.departureDateTime))
            card.journeyEndDayText.text = day.format(Date(last.arrivalDateTime))
            card.pnrTitle.text = LocalizedStrings.getText("tx_merciapps_booking_reference")
            card.pnrNumber.text = trip.bookingRef
            // A trip with more than one segment shows the localized stops text, or the stop count
            // if that text is empty; for example, three segments give "2". A direct trip gets
            // null.
            card.stops = if (trip.segments.size > 1) LocalizedStrings.getText("tx_merciapps_stops").ifEmpty { "${trip.segments.size - 1}" } else null
            card.bindTripObject(trip)
            slot.addView(card)
        }
    }

    private fun fillCards(slot: LinearLayout, type: String, cached: String) {
        val data = try {
            // Only the "data" field of the cached wrapper is used, and it holds the server's
            // answer as text. A malformed cache entry leaves the slot empty.
            JSONObject(cached).getString("data")
        } catch (e: JSONException) {
            return
        }
        try {
            when (type) {
                "custom" -> {
                    val card = GsonHolder.defaultGson().fromJson(data, DHPCustomCardObject::class.java)
                    val deal = card.deals.firstOrNull()
                    // With a deal, description "Fly", destination "Rome", currency "EUR" and price
                    // 49 give "Fly Rome EUR 49". Without a description, trim drops the leading
                    // space. Without deals, only the description shows.
                    val text = if (deal != null) "${card.description ?: ""} ${deal.destinationName} ${deal.currency} ${deal.price}".trim() else card.description
                    slot.addView(card(card.title, text, card.image, card.buttonLabel, "DealsDetailActivity"))
                }
                "info" -> {
                    val response = GsonHolder.defaultGson().fromJson(data, InfoCardResponse::class.java)
                    // Each info item becomes its own card in the same slot, and a null list adds
                    // none.
                    response.infoCard?.forEach { info ->
                        val card = card(info.display?.title, null, info.display?.banner, null, null)
                        val target = info.action?.target
                        // A card is tappable only with a target. "WebView" opens the webView route
                        // with the title and address in the bundle, and any other target is used
                        // as the route name.
                        if (!target.isNullOrEmpty()) card.setOnClickListener {
                            if (target == "WebView") open("webView", bundleOf("WV_TITLE" to info.display?.title, "WV_REQ_URL" to info.action?.targetUrl))
                            else open(target)
                        }
                        slot.addView(card)
                    }
                }
                "lifestyle" -> {
                    // Lifestyle data is a JSON array, and each product becomes a card.
                    val products = GsonHolder.defaultGson().fromJson(data, Array<DHPLifestyleCardObject>::class.java)
                    products.forEach { slot.addView(card(it.title, it.shortDescription, it.thumbImage, it.buttonLabel, "LifestyleListActivity")) }
                }
            }
        } catch (e: JsonParseException) {
            // Cards added before the parse error stay in the slot.
            Logger.error("home page card: $e")
        }
    }

    private fun card(title: String?, description: String?, image: String?, button: String?, route: String?): View {
        val card = CustomCard(context, null)
        card.title.text = title ?: ""
        card.description.text = description ?: ""
        // The image is loaded in the background by SheetGroup; an empty address hides the image
        // view.
        if (image.isNullOrEmpty()) card.image.visibility = View.GONE else SheetGroup.loadImage(card.image, image)
        // The button needs both a label and a route; info cards pass null for both, so they never
        // get one.
        if (button.isNullOrEmpty() || route.isNullOrEmpty()) {
            card.actionButton.visibility = View.GONE
        } else {
            card.actionButton.text = button
            card.actionButton.setOnClickListener { open(route) }
        }
        card.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = 12.dpToPx().toInt()
        }
        return card
    }

    /** Opens a route from the home page, the screen getting the bundle's extras. */
    private fun open(route: String, bundle: Bundle? = null) {
        // A context that is not an Activity makes taps do nothing. The request holds the activity
        // only weakly.
        val activity = context as? Activity ?: return
        val request = RouteRequest(WeakReference(activity))
        bundle?.let { request.params["bundle"] = it }
        // The route opens on top of MainActivity, with the bundle under the "bundle" parameter
        // when one is given.
        NavigationStack.push(arrayListOf("MainActivity", route), request)
    }
}
