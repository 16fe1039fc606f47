/*
 * Shows the splash, fetches the site data and then hands control to the caller through the
 * callbacks given to create. Once the view exists it calls onStart and asks SiteDataLoader for the
 * site from PushTokenManager.siteCode. On success it loads the shipped app data asset for that
 * site, records the guidance version and sets the splash title before calling onNext. A failed
 * load calls onError and skips all of these steps.
 */
package com.dalrotia.mdp.splashscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrotia.mdp.network.config.PushTokenManager
import mdp.app.common.sync.app.site.SiteDataLoader
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAsset
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.theme.ThemeManager

/**
 * The start screen: shows the splash while the site data comes in (SiteDataLoader, then the
 * shipped app data), then hands over to onNext; onError when no site data could be had.
 */
class SplashScreen : Fragment() {

    private var onStart: () -> Unit = {}
    private var onNext: () -> Unit = {}
    private var onError: () -> Unit = {}
    private var splashView: SplashScreenView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built in code with no attribute set; its background colour comes from the
        // theme, falling back to white.
        val view = SplashScreenView(requireContext(), null)
        view.mainBackGround.setBackgroundColor(ThemeManager.getColor("splashBg", android.R.color.white))
        splashView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onStart()
        // The application context is used because the fetch callback may run after the fragment's
        // own context is gone.
        val context = requireContext().applicationContext
        val site = PushTokenManager.siteCode()
        SiteDataLoader.fetch(context, site) { loaded ->
            if (!loaded) {
                onError()
                return@fetch
            }
            // A missing asset gives null, and then only the fetched site data is available to
            // LocalizedStrings.
            readAsset(context, "www/custom/json/${site}_appdata.json")?.let { LocalizedStrings.loadAppData(it) }
            // An empty or missing "appGuidanceVersion" is stored as "0".
            PushTokenManager.appGuidanceVersion = LocalizedStrings.get("appGuidanceVersion").ifEmpty { "0" }
            // splashView is null once the view is destroyed, so a fetch that ends after that point
            // sets no title.
            splashView?.mainTextView?.text = LocalizedStrings.getText("tx_merciapps_splash_title")
            // onNext runs only while the fragment is still attached.
            if (isAdded) onNext()
        }
    }

    override fun onDestroyView() {
        // Drops the view reference so the fragment does not keep the destroyed view alive.
        splashView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun create(onStart: () -> Unit, onNext: () -> Unit, onError: () -> Unit): SplashScreen =
            SplashScreen().also {
                it.onStart = onStart
                it.onNext = onNext
                it.onError = onError
            }
    }
}
