/*
 * Shows the lifestyle products stored under the cache key "lifestyleSeeAll" as a vertical list of
 * cards, and routes a tapped product to its details screen. When the view is created, the header
 * gets its localized title and a back icon. CacheStorage.read then hands the cached JSON to fill,
 * which parses its "data" member into DHPLifestyleCardObject entries and builds one CustomCard per
 * entry. The card and its button both call open, which wraps the product in an Intent extra and
 * pushes a two-screen route onto NavigationStack.
 */
package com.mh.mobileapp.lifestyle.ui.lifestylelist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.client.mobile.lifestyle.R
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import com.dalrotia.mdp.dhpPage.dhptripcard.SheetGroup
import com.dalrotia.mdp.reduxAppStore.models.lifestyleCards.DHPLifestyleCardObject
import com.dalrotia.mdp.uikit.customcard.CustomCard
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.google.gson.JsonParseException
import logging.core.Logger
import org.json.JSONException
import org.json.JSONObject
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import java.lang.ref.WeakReference

/**
 * All lifestyle products of the home page's lifestyle card (the see-all copy the card's fetch
 * caches); a product opens its details.
 */
class LifestyleListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_lifestyle_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<PageHeader>(R.id.lifestylePageHeader)
        header.getPageHeaderText().text = LocalizedStrings.getText("tx_merciapps_lifestyle_title")
        header.getPageHeaderIcon().visibility = View.VISIBLE
        header.getPageHeaderIcon().setOnClickListener { activity?.onBackPressed() }
        val list = view.findViewById<LinearLayout>(R.id.lifestyleCards)
        // The read answers through a callback, so the fragment may already be detached when it
        // runs. isAdded keeps fill from calling requireContext on a detached fragment. A missing
        // cache entry leaves the list empty.
        CacheStorage.read(SEE_ALL) { cached -> if (cached != null && isAdded) fill(list, cached) }
    }

    private fun fill(list: LinearLayout, cached: String) {
        // getString hands the "data" member to Gson as text. A missing member or malformed JSON on
        // either side is logged, and the method returns before the list is cleared.
        val products = try {
            GsonHolder.defaultGson().fromJson(JSONObject(cached).getString("data"), Array<DHPLifestyleCardObject>::class.java)
        } catch (e: JSONException) {
            Logger.error("lifestyle list: $e")
            return
        } catch (e: JsonParseException) {
            Logger.error("lifestyle list: $e")
            return
        }
        // Runs only after parsing succeeded, so a bad cache entry keeps whatever the list already
        // showed.
        list.removeAllViews()
        for (product in products) {
            val card = CustomCard(requireContext(), null)
            card.title.text = product.title ?: ""
            card.description.text = product.shortDescription ?: ""
            // A null or empty thumbnail hides the image view instead of leaving an empty slot.
            if (product.thumbImage.isNullOrEmpty()) card.image.visibility = View.GONE else SheetGroup.loadImage(card.image, product.thumbImage)
            // A product without its own button label falls back to the localized details text.
            card.actionButton.text = product.buttonLabel ?: LocalizedStrings.getText("tx_merciapps_lifestyle_details")
            card.actionButton.setOnClickListener { open(product) }
            card.setOnClickListener { open(product) }
            // Leaves a 12 dp gap below each card; toInt drops any fraction of the pixel value.
            card.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply { bottomMargin = 12.dpToPx().toInt() }
            list.addView(card)
        }
    }

    private fun open(product: DHPLifestyleCardObject) {
        // A tap that arrives after the fragment has left its activity does nothing.
        val activity = activity ?: return
        // The route request holds the activity through a WeakReference, so a pending navigation
        // does not keep a destroyed activity reachable.
        val request = RouteRequest(WeakReference(activity))
        request.params["intent"] = Intent().putExtra("lifestyle_info", product)
        // The route names the list screen followed by the details screen. The product travels as
        // the "lifestyle_info" extra of the Intent stored under the "intent" parameter.
        NavigationStack.push(arrayListOf("LifestyleListActivity", "LifestyleDetailsActivity"), request)
    }

    companion object {
        /**
         * Key of the cached see-all copy; the list can only show what was stored under exactly
         * this key.
         */
        private const val SEE_ALL = "lifestyleSeeAll"

        @JvmStatic
        fun newInstance() = LifestyleListFragment()
    }
}
