/*
 * Builds the header and views, then starts one fetch as the view is created. Network callbacks
 * post their view work to the main looper. load parses the answer, flattens the subscriptions of
 * every group and hands them, filtered by category, to show, which rebuilds all rows. Tapping a
 * row's unsubscribe area sends its tag, and load runs again whether that request succeeds or
 * fails, as long as the fragment is still added.
 */
package com.dalrotia.mdp.uiKitCommon.notificationSubscription.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import app.shared.common.uikit.R
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.mh.mobileapp.mhUtils.network.request.NotificationRegisterRequest
import com.mh.mobileapp.mhUtils.network.response.NotificationSubscriptionResponse
import com.mh.mobileapp.mhUtils.network.response.NotificationSubscriptions
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import logging.core.Logger
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings
import java.io.IOException

/**
 * The device's notification subscriptions (site parameter "URL_NOTIFICATION_SUBSCRIPTIONS", by
 * push token): one SubscriptionItem a subscription, of the category the extras name
 * ("subscription_category", a tag's part before the first ':') unless "has_multiple_categories",
 * which also shows each one's category. The unsubscribe area behind a row unsubscribes it
 * ("URL_NOTIFICATION_UNSUBSCRIBE") and the list is fetched again. "DISPLAY_BACK" shows the back
 * icon of the header.
 */
class SubscriptionListFragment : Fragment() {

    /**
     * One Moshi instance both parses the list answer and serialises the unsubscribe body.
     */
    private val moshi = Moshi.Builder().build()
    /**
     * Callbacks post their view updates through this handler, so views are only touched on the
     * main thread.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreateView before the first load, because show writes to both views.
     */
    private lateinit var list: LinearLayout
    private lateinit var emptyText: TextView

    /**
     * Read from the arguments on every access. With no arguments or no key it is empty, which
     * matches only tags with nothing before their first ':'.
     */
    private val category: String
        get() = arguments?.getString("subscription_category") ?: ""

    /**
     * False when there are no arguments, so by default the rows are limited to one category and
     * the category label is hidden.
     */
    private val multipleCategories: Boolean
        get() = arguments?.getBoolean("has_multiple_categories", false) ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_subscription_list, container, false)
        val header = root.findViewById<PageHeader>(R.id.subscriptionHeader)
        header.getPageHeaderText().text = LocalizedStrings.getText("tx_merciapps_subscriptions_title")
        listOf(header.getPageHeaderIcon1(), header.getPageHeaderIcon2(), header.getPageHeaderIcon3(),
            header.getPageHeaderLogo()).forEach { it.visibility = View.GONE }
        val back = header.getPageHeaderIcon()
        // Only an explicit true keeps the back icon; without arguments it is hidden.
        if (arguments?.getBoolean("DISPLAY_BACK", false) == true) {
            back.setOnClickListener { activity?.onBackPressed() }
        } else {
            back.visibility = View.GONE
        }
        list = root.findViewById(R.id.subscriptionList)
        emptyText = root.findViewById(R.id.subscriptionEmpty)
        emptyText.text = LocalizedStrings.getText("tx_merciapps_subscriptions_empty")
        // The fetch starts only after list and emptyText are bound, since its answer ends in show.
        load()
        return root
    }

    /**
     * Falls back to the device id when the push token is empty, so the list request and the
     * unsubscribe body send the same identifier.
     */
    private fun deviceToken(): String = PushTokenManager.token().ifEmpty { PushTokenManager.getDeviceId() }

    private fun load() {
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "GET",
                NetworkManager.RequestParam.URL to LocalizedStrings.get("URL_NOTIFICATION_SUBSCRIPTIONS"),
                NetworkManager.RequestParam.JSON_PARAM to JSONObject().put("deviceToken", deviceToken()),
                NetworkManager.RequestParam.REQ_TAG to "SUBSCRIPTIONS_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    // A malformed body or a wrong JSON shape gives null instead of an exception,
                    // and then shows as an empty list.
                    val response = try {
                        moshi.adapter(NotificationSubscriptionResponse::class.java).fromJson(data)
                    } catch (e: IOException) {
                        null
                    } catch (e: JsonDataException) {
                        null
                    }
                    // Joins the subscriptions of every data group. For example, groups of 2 and 3
                    // give 5 entries before filtering. A null response, group list or subscription
                    // list adds nothing.
                    val subscriptions = response?.data?.flatMap { it.subscriptions ?: emptyList() } ?: emptyList()
                    // The filter runs inside the posted block. With category "FLIGHT", a tag
                    // "FLIGHT:MH1" is kept and "GATE:MH1" is dropped. In multi-category mode
                    // nothing is dropped.
                    main.post { show(subscriptions.filter { multipleCategories || categoryOf(it) == category }) }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("subscriptions: $error")
                    // A failed request shows the empty state instead of leaving old rows.
                    main.post { show(emptyList()) }
                }
            })
    }

    /**
     * The text before the first ':'. A tag with no ':' is its own category, and a null tag gives
     * an empty one.
     */
    private fun categoryOf(subscription: NotificationSubscriptions): String = (subscription.tag ?: "").substringBefore(':')

    private fun show(subscriptions: List<NotificationSubscriptions>) {
        // Posted work can run after the fragment is removed; returning here keeps requireContext
        // from throwing.
        if (!isAdded) return
        // Rows are rebuilt from scratch, so repeated loads never duplicate them.
        list.removeAllViews()
        emptyText.visibility = if (subscriptions.isEmpty()) View.VISIBLE else View.GONE
        for (subscription in subscriptions) {
            val item = SubscriptionItem(requireContext(), null)
            val details = subscription.details
            item.lineOneText.text = details?.flightNumber ?: ""
            // With no details, all three lines are blank.
            item.lineTwoText.text = if (details == null) "" else "${details.origin} - ${details.destination}"
            item.lineThreeText.text = details?.stad ?: ""
            if (multipleCategories) {
                // The category picks the localized key: tag "FLIGHT:MH1" reads
                // tx_merciapps_subscription_category_FLIGHT.
                item.categoryText.text = LocalizedStrings.getText("tx_merciapps_subscription_category_${categoryOf(subscription)}")
            } else {
                item.categoryText.visibility = View.GONE
            }
            // Each row captures its own subscription's tag. A null tag is sent as an empty string.
            item.unsubscribeLayout.setOnClickListener { unsubscribe(subscription.tag ?: "") }
            list.addView(item)
        }
    }

    private fun unsubscribe(tag: String) {
        // The body carries the same device identifier used by load, the platform "ANDROID" and the
        // row's tag.
        val request = NotificationRegisterRequest(deviceToken(), "ANDROID", tag)
        NetworkManager.sendRequest(
            mapOf(
                NetworkManager.RequestParam.TYPE to "JSON",
                NetworkManager.RequestParam.METHOD to "POST",
                NetworkManager.RequestParam.URL to LocalizedStrings.get("URL_NOTIFICATION_UNSUBSCRIBE"),
                NetworkManager.RequestParam.JSON_PARAM to JSONObject(moshi.adapter(NotificationRegisterRequest::class.java).toJson(request)),
                NetworkManager.RequestParam.REQ_TAG to "UNSUBSCRIBE_REQ"
            ),
            object : NetworkResponseListener {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    // The list is reloaded only if the fragment is still added, since load's
                    // answer ends in show.
                    main.post { if (isAdded) load() }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                    Logger.error("unsubscribe: $error")
                    // A failed unsubscribe also reloads, so the list shows what the server now
                    // returns.
                    main.post { if (isAdded) load() }
                }
            })
    }

    companion object {
        /**
         * The extras become the arguments, which are the only source of the category, the
         * multi-category flag and the back flag. Null extras give the defaults.
         */
        fun newInstance(extras: Bundle?): SubscriptionListFragment =
            SubscriptionListFragment().apply { arguments = extras }
    }
}
