/*
 * Fetches the plans for the device's country from the URL in the "fixPlanUrl" setting and lists
 * them as cards; a card's button opens the plan's link. onViewCreated sets up the header and sends
 * one GET request tagged "FIX_PLAN". Both outcomes are posted to the main-looper handler: success
 * goes to show, failure to message. show reads the "plans" array and builds one CustomCard per
 * plan, and it falls back to message when the body is not the expected JSON. The handler is the
 * only state kept between calls.
 */
package com.mh.mobileapp.mhFixPlan.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.client.mobile.fixplan.ui.R
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkResponseListener
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.network.config.PushTokenManager
import com.dalrotia.mdp.uikit.customcard.CustomCard
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings

/**
 * The fix plans offered in the app's country (site parameter "fixPlanUrl"): each plan's name,
 * what it covers and its price; its button opens the plan's page.
 */
class FixPlanFragment : Fragment() {

    /**
     * Handler on the main looper, so network callbacks touch views only on the UI thread, whatever
     * thread they arrive on.
     */
    private val main = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fix_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeader>(R.id.fixPlanHeader)
        header.getPageHeaderText().text = LocalizedStrings.getText("tx_merciapps_fix_plan_title")
        header.getPageHeaderIcon().visibility = View.VISIBLE
        header.getPageHeaderIcon().setOnClickListener { activity?.onBackPressed() }
        // The country is passed as a JSON parameter map. How that map is placed into a GET request
        // is left to NetworkManager.
        val request = mapOf(
            NetworkManager.RequestParam.URL to LocalizedStrings.get("fixPlanUrl"),
            NetworkManager.RequestParam.METHOD to "GET",
            NetworkManager.RequestParam.TYPE to "JSON",
            NetworkManager.RequestParam.JSON_PARAM to mapOf("country" to PushTokenManager.country),
            NetworkManager.RequestParam.REQ_TAG to "FIX_PLAN"
        )
        NetworkManager.sendRequest(request, object : NetworkResponseListener {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                // isAdded is checked when the posted block runs, not when the answer arrives, so a
                // fragment closed in between ignores the result.
                main.post { if (isAdded) show(data) }
            }

            override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkManager.RequestParam, Any>) {
                main.post { if (isAdded) message(LocalizedStrings.getText("txt_something_wrong")) }
            }
        })
    }

    private fun message(text: String) {
        // Returns quietly once the view is gone. In this class the message view is only ever made
        // visible, never hidden again.
        val view = view?.findViewById<TextView>(R.id.fixPlanMessage) ?: return
        view.text = text
        view.visibility = View.VISIBLE
    }

    private fun show(data: String) {
        val list = view?.findViewById<LinearLayout>(R.id.fixPlanList) ?: return
        val plans = try {
            JSONObject(data).getJSONArray("plans")
        } catch (e: JSONException) {
            message(LocalizedStrings.getText("txt_something_wrong"))
            return
        }
        // Removes earlier cards, so the list shows only the plans from this answer.
        list.removeAllViews()
        for (i in 0 until plans.length()) {
            val plan = plans.getJSONObject(i)
            val card = CustomCard(requireContext(), null)
            card.title.text = plan.optString("title")
            // Missing fields read as empty strings through optString, and trim drops the leftover
            // line break and space. A plan with description "Basic" and no currency or price shows
            // just "Basic". Adding currency "EUR" and price "9.99" gives a second line, "EUR
            // 9.99".
            card.description.text = "${plan.optString("description")}\n${plan.optString("currency")} ${plan.optString("price")}".trim()
            card.image.visibility = View.GONE
            val link = plan.optString("link")
            // A plan without a link gets no button, since the button would have nowhere to go.
            if (link.isEmpty()) {
                card.actionButton.visibility = View.GONE
            } else {
                card.actionButton.text = LocalizedStrings.getText("tx_merciapps_fix_plan_more")
                card.actionButton.setOnClickListener {
                    try {
                        // ACTION_VIEW lets the system pick an app for the link. When no app can
                        // handle it, the catch below swallows the error and the tap does nothing.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    } catch (e: ActivityNotFoundException) {
                        // no browser
                    }
                }
            }
            card.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { bottomMargin = 12.dpToPx().toInt() }
            list.addView(card)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FixPlanFragment()
    }
}
