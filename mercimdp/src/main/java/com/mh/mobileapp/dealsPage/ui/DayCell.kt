/*
 * Runs the deals page. onViewCreated wires the header, the location panel and the filter-clear
 * control, reads any start filter from the launching intent, and then calls load. load posts the
 * origin and destination to the deals service. Back on the main thread, onDeals replaces the deals
 * and every choice list, then refreshes the panel, the chips and the cards. Cabin, trip type and
 * price limit never reach the service: they live only in fields and are applied locally by filter
 * inside show, so changing them redraws without a new request.
 */
package com.mh.mobileapp.dealsPage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkManager.RequestParam
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.mh.mobileapp.dealsPage.R
import com.mh.mobileapp.uiKit.FilterChip
import com.mh.mobileapp.uiKit.deals.DealsDetailCard
import com.mh.mobileapp.uiKit.deals.DealsLocationFilterPanel
import com.mh.mobileapp.uiKit.deals.DealsSubcategorySelectedFilter
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.TextStyler

/**
 * The deals page: the deals from an origin (and to a destination) that the deals service answers,
 * narrowed on the page by cabin, trip type and a price limit. The start filter can come with the
 * launch (extra "dealFilterObject", a bundle whose "dealData" is JSON with "origin",
 * "destination", "cabin", "tripType").
 */
class DayCell : Fragment() {

    /** One deal of the deals service. */
    class Deal(
        val originCode: String, val originName: String, val destinationCode: String, val destinationName: String,
        val cabin: String, val tripType: String, val price: Int, val currency: String,
        val travelFrom: String, val travelTo: String, val image: String
    )

    /** One choice of a filter: the code sent or compared, the name shown. */
    class Choice(val code: String, val name: String)

    /**
     * These are the selected origin and destination codes; empty means none is chosen, and both
     * are sent on every load.
     */
    private var origin = ""
    private var destination = ""
    /**
     * These are compared with each Deal's cabin and trip type codes; empty matches any.
     */
    private var cabin = ""
    private var tripType = ""
    /**
     * Price limit in the deals' own price units; 0 or less means no limit. It is kept as an Int
     * while the price chips carry it as a String code.
     */
    private var maxPrice = 0
    /**
     * Last deals of the service; each answer or error replaces the whole list.
     */
    private var deals: List<Deal> = emptyList()
    /**
     * Choice lists from the answer's filters object, which feed the location pickers and the
     * chips. They stay empty until the first answer arrives, so before that the pickers open
     * nothing and no chips show.
     */
    private var origins: List<Choice> = emptyList()
    private var destinations: List<Choice> = emptyList()
    private var cabins: List<Choice> = emptyList()
    private var tripTypes: List<Choice> = emptyList()
    private var prices: List<Choice> = emptyList()

    /**
     * Bound in onViewCreated before any listener or load callback can reach them.
     */
    private lateinit var locationPanel: DealsLocationFilterPanel
    private lateinit var selectedFilter: DealsSubcategorySelectedFilter
    private lateinit var chips: LinearLayout
    private lateinit var list: LinearLayout
    private lateinit var emptyText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_deals_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = view.findViewById<PageHeader>(R.id.dealsPageHeader)
        header.getPageHeaderText().text = LocalizedStrings.getString("deals_page_title")
        TextStyler.applyTextStyle(header.getPageHeaderText(), "headerText", view.context)
        TextStyler.applyBackground(header.getPageHeaderLayout(), "homeHeaderBg")
        val back: ImageView = header.getPageHeaderIcon()
        back.visibility = View.VISIBLE
        back.setImageResource(R.drawable.ic_back)
        // Back goes through the activity's back handling, so it acts like the system back key.
        back.setOnClickListener { requireActivity().onBackPressed() }

        locationPanel = view.findViewById(R.id.dealsLocationPanel)
        selectedFilter = view.findViewById(R.id.dealsSelectedFilter)
        chips = view.findViewById(R.id.dealsFilterChips)
        list = view.findViewById(R.id.dealsList)
        emptyText = view.findViewById(R.id.dealsEmptyText)

        // A new origin drops the destination before reloading, so the request carries only the
        // origin and the answer supplies fresh destinations.
        locationPanel.getFromLocationContainer().setOnClickListener { choose(origins) { origin = it.code; destination = ""; load() } }
        locationPanel.getDestinationLocationConatiner().setOnClickListener { choose(destinations) { destination = it.code; load() } }
        // Clearing the origin also clears the destination. Both close icons reload instead of
        // filtering locally, because location is sent to the service.
        locationPanel.getFromCloseIcon().setOnClickListener { origin = ""; destination = ""; load() }
        locationPanel.getDestinationCloseIcon().setOnClickListener { destination = ""; load() }
        // Clearing the local filters redraws chips and cards from the deals already held; no
        // request is sent.
        selectedFilter.getClearIcon().setOnClickListener {
            cabin = ""; tripType = ""; maxPrice = 0
            showChips(); show()
        }

        // The start filter is read before the first load, so its origin and destination go into
        // that request and its cabin and trip type apply to the first cards drawn.
        readStartFilter()
        load()
    }

    private fun readStartFilter() {
        // Without the extra or its dealData string the method returns, and all filters stay empty.
        val data = activity?.intent?.getBundleExtra("dealFilterObject")?.getString("dealData") ?: return
        try {
            val json = JSONObject(data)
            origin = json.optString("origin")
            destination = json.optString("destination")
            cabin = json.optString("cabin")
            tripType = json.optString("tripType")
        } catch (e: JSONException) {
            logging.core.Logger.error("deal filter: $e")
        }
    }

    private fun choose(choices: List<Choice>, picked: (Choice) -> Unit) {
        // With no choices yet (before any answer, or when the service lists none) the tap does
        // nothing.
        if (choices.isEmpty()) return
        // The names array is built from choices in order, so the tapped index maps back to the
        // same Choice.
        AlertDialog.Builder(requireContext())
            .setItems(choices.map { it.name }.toTypedArray()) { _, which -> picked(choices[which]) }
            .show()
    }

    /** Asks the deals service for the deals of the chosen origin and destination. */
    private fun load() {
        val request = HashMap<RequestParam, Any>()
        request[RequestParam.URL] = LocalizedStrings.get("URL_DEALS")
        request[RequestParam.METHOD] = "POST"
        request[RequestParam.TYPE] = "JSON"
        request[RequestParam.REQ_TAG] = "DEALS_PAGE"
        // Only origin, destination and the configured country are sent; either code may be empty.
        request[RequestParam.JSON_PARAM] = JSONObject()
            .put("origin", origin)
            .put("destination", destination)
            .put("country", LocalizedStrings.get("defaultCountryCode"))
        // Callbacks are re-posted to the main looper, so the view work below runs on the UI thread
        // whatever thread the network layer answers on.
        val main = Handler(Looper.getMainLooper())
        NetworkManager.sendRequest(request, object : NetworkResponseListener {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
                // isAdded skips an answer that arrives after the fragment has left its activity,
                // when requireContext would throw.
                main.post { if (isAdded) onDeals(data) }
            }

            // A failed request empties the deals but keeps the old choice lists and selections, so
            // chips and panel still offer the previous answer's options.
            override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
                main.post {
                    if (!isAdded) return@post
                    deals = emptyList()
                    show()
                }
            }
        })
    }

    private fun onDeals(data: String) {
        try {
            val json = JSONObject(data)
            // The answer's origin replaces the selected one; a missing key makes it empty.
            origin = json.optString("origin")
            // optJSONArray gives null for a missing key. The fallbacks turn that into an empty
            // array here, and choices() turns it into an empty list, so a sparse answer yields no
            // deals or choices instead of an error.
            deals = parseDeals(json.optJSONArray("deals") ?: JSONArray())
            val filters = json.optJSONObject("filters") ?: JSONObject()
            origins = choices(filters.optJSONArray("origins"))
            destinations = choices(filters.optJSONArray("destinations"))
            cabins = choices(filters.optJSONArray("cabins"))
            tripTypes = choices(filters.optJSONArray("tripTypes"))
            prices = choices(filters.optJSONArray("prices"))
        } catch (e: JSONException) {
            logging.core.Logger.error("deals: $e")
            deals = emptyList()
        }
        // The panel shows the name of the selected code, and a code absent from the choices resets
        // the field. For example, destination "ABC" with no destinations entry "ABC" shows as
        // unselected, yet "ABC" is still sent on the next load.
        val from = origins.firstOrNull { it.code == origin }
        if (from == null) locationPanel.resetOriginSelection() else locationPanel.setOriginSelectedValues(from.name)
        val to = destinations.firstOrNull { it.code == destination }
        if (to == null) locationPanel.resetDestinationSelection() else locationPanel.setDestinationSelectedValues(to.name)
        // Chips are rebuilt before the cards, so both reflect the new choice lists.
        showChips()
        show()
    }

    /** The cabin, trip type and price chips; each row allows one checked chip. */
    private fun showChips() {
        // The chips are rebuilt from the fields on every change; this is how one click unchecks
        // the other chips of its row.
        chips.removeAllViews()
        addChips(cabins, { cabin }) { cabin = it }
        addChips(tripTypes, { tripType }) { tripType = it }
        // The price row maps the Int limit to and from its chip code. A limit of 500 checks the
        // chip with code "500", and a non-numeric code parses to 0, meaning no limit.
        addChips(prices, { if (maxPrice > 0) maxPrice.toString() else "" }) { maxPrice = it.toIntOrNull() ?: 0 }
    }

    private fun addChips(choices: List<Choice>, current: () -> String, set: (String) -> Unit) {
        for (choice in choices) {
            val chip = FilterChip(requireContext(), null)
            chip.text = choice.name
            chip.isCheckable = true
            // The checked state comes from the field, not from the chip's own toggle, because the
            // row is redrawn right after each click.
            chip.isChecked = current() == choice.code
            chip.setOnClickListener {
                set(if (current() == choice.code) "" else choice.code)
                showChips()
                show()
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The 4 dp gap is converted to pixels for the device's density.
            params.marginEnd = 4.dpToPx().toInt()
            chips.addView(chip, params)
        }
    }

    /** The deals that pass the page's filters, as cards. */
    private fun show() {
        // Maps a code to its display name; an empty or unlisted code shows the localized "all"
        // label.
        val name = { choices: List<Choice>, code: String -> choices.firstOrNull { it.code == code }?.name ?: LocalizedStrings.getString("filter_type_all") }
        // The selected-filter bar shows only while at least one local filter is set.
        selectedFilter.visibility = if (cabin.isEmpty() && tripType.isEmpty() && maxPrice == 0) View.GONE else View.VISIBLE
        selectedFilter.getCabinSelectedText().text = name(cabins, cabin)
        selectedFilter.getTripSelectedText().text = name(tripTypes, tripType)
        // The limit is looked up as a price chip code, so a limit matching no listed chip shows as
        // "all".
        selectedFilter.getPriceSelectedText().text = name(prices, if (maxPrice > 0) maxPrice.toString() else "")

        list.removeAllViews()
        // Deals are filtered on every draw and never stored filtered, so clearing a filter brings
        // the rest back without a reload.
        val shown = filter(deals, cabin, tripType, maxPrice)
        emptyText.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        emptyText.text = LocalizedStrings.getString("deals_no_result")
        for (deal in shown) {
            val card = DealsDetailCard(requireContext(), null)
            card.getDestinationCityTextView().text = "${deal.originName} - ${deal.destinationName}"
            // Trip type and cabin show by their choice names and fall back to the raw code when
            // the answer listed no such choice.
            card.getTripTypeTextView().text = tripTypes.firstOrNull { it.code == deal.tripType }?.name ?: deal.tripType
            card.getClassTypeTextView().text = cabins.firstOrNull { it.code == deal.cabin }?.name ?: deal.cabin
            card.getPriceTextView().text = "${deal.currency} ${deal.price}"
            card.getDateTextView().text = "${deal.travelFrom} - ${deal.travelTo}"
            card.setDestinationImage(deal.image)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = 8.dpToPx().toInt()
            list.addView(card, params)
        }
    }

    /**
     * filter and parseDeals use no fragment state and are JvmStatic, so Java can call them without
     * an instance.
     */
    companion object {
        @JvmStatic
        fun newInstance(): DayCell = DayCell()

        /** The deals of the cabin and trip type (any when empty) at or under the price limit (none when 0). */
        @JvmStatic
        fun filter(deals: List<Deal>, cabin: String, tripType: String, maxPrice: Int): List<Deal> = deals.filter {
            (cabin.isEmpty() || it.cabin == cabin) &&
                (tripType.isEmpty() || it.tripType == tripType) &&
                (maxPrice <= 0 || it.price <= maxPrice)
        }

        /**
         * getJSONObject throws JSONException for any element that is not an object, and onDeals
         * catches it and drops the whole list. Missing fields become empty strings, and a missing
         * or non-numeric price becomes 0.
         */
        @JvmStatic
        fun parseDeals(array: JSONArray): List<Deal> = (0 until array.length()).map {
            val d = array.getJSONObject(it)
            Deal(
                d.optString("originCode"), d.optString("originName"), d.optString("destinationCode"),
                d.optString("destinationName"), d.optString("cabin"), d.optString("tripType"), d.optInt("price"),
                d.optString("currency"), d.optString("travelFrom"), d.optString("travelTo"), d.optString("image")
            )
        }

        /**
         * A null array (missing key) gives no choices. Each element must be an object, and a
         * missing code or name becomes empty.
         */
        private fun choices(array: JSONArray?): List<Choice> {
            if (array == null) return emptyList()
            return (0 until array.length()).map { Choice(array.getJSONObject(it).optString("code"), array.getJSONObject(it).optString("name")) }
        }
    }
}
