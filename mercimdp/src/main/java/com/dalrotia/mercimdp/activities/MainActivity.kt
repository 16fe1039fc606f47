package com.dalrotia.mercimdp.activities

import aero.sita.lab.resmobileweb.android.mh.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.drawableByName
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJSON
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilder
import com.dalrotia.mdp.reduxAppStore.models.custombuttons.CustomButton
import com.dalrotia.mdp.uiKitCommon.customSheet.BottomSheetMenuFragment
import com.dalrotia.mdp.uiKitCommon.customSheet.SheetItem
import com.dalrotia.mdp.uiKitCommon.customSheet.SheetSection
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.JsonParseException
import logging.core.Logger
import shared.app.core.analytics.ScreenTracker
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.navigation.NavigationStack
import shared.app.core.navigation.RouteRequest
import java.lang.ref.WeakReference

/**
 * The main screen: the home page built from the server's page definition, the bottom navigation
 * of the site's custom buttons, and the way on to the screen a launch asked for
 * ("intent_key_destination", or the link in the route param "dataUri").
 */
class MainActivity : MainAppActivity() {

    private lateinit var bottomNavigation: BottomNavigationComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNavigation = findViewById<BottomNavigationComponent>(R.id.bottomNavigationComponent)!!
        setupBottomNavigation()
        DynamicViewBuilder.build(this, findViewById<ViewGroup>(R.id.homeContainer)!!)
        ScreenTracker.trackScreen("HomePage", this)
        if (savedInstanceState == null) routeDestination(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        routeDestination(intent)
    }

    private fun setupBottomNavigation() {
        val buttons = customButtons()
        if (buttons.isEmpty()) {
            bottomNavigation.visibility = View.GONE
            return
        }
        bottomNavigation.setButtons(buttons)
        bottomNavigation.setBottomTabListener { button -> openTab(button) }
        if (buttons.size > bottomNavigation.bookFlightIndex) {
            bottomNavigation.setFabClick { button -> openTab(button) }
        } else {
            bottomNavigation.setFabVisibility(View.GONE)
        }
    }

    /** The site's custom buttons (site parameter "customButtons") for this platform, by priority. */
    private fun customButtons(): List<CustomButton> = try {
        GsonHolder.defaultGson().fromJson(LocalizedStrings.get("customButtons").ifEmpty { "[]" }, Array<CustomButton>::class.java)
            .filter { it.buttonOSType.isNullOrEmpty() || it.buttonOSType.equals("ANDROID", ignoreCase = true) }
            .sortedBy { it.priority }
    } catch (e: JsonParseException) {
        Logger.error("custom buttons: $e")
        emptyList()
    }

    private fun openTab(button: CustomButton) {
        if (button.flowType == "MORE-N") return showMore(button)
        val route = TAB_ROUTES[button.flowType] ?: return
        openRoute(route, Bundle())
    }

    /** The site's buttons past the bar's first four, in a sheet under the More item; a pick opens its tab's screen. */
    private fun showMore(more: CustomButton) {
        val buttons = customButtons().drop(bottomNavigation.moreIndex)
        val items = buttons.mapTo(ArrayList()) {
            SheetItem(it.label ?: "", runCatching { drawableByName(it.actionData.toJSON().getString("image"), this) }.getOrNull(), action = it.flowType)
        }
        val sheet = BottomSheetMenuFragment(arrayListOf(SheetSection(more.label ?: "", items)), null)
        sheet.setOnItemSelectedListener(object : BottomSheetMenuFragment.OnItemSelectedListener {
            override fun onItemSelected(item: SheetItem) {
                bottomNavigation.selectMoreTab()
                buttons.firstOrNull { it.flowType == item.action }?.let { openTab(it) }
            }
        })
        sheet.show(supportFragmentManager, "more_sheet")
    }

    /**
     * The screen a launch asked for: the destination extra (with the extras it comes with), or
     * else the link of the launch, whose route is its "route" parameter or last path part.
     */
    private fun routeDestination(intent: Intent) {
        val destination = intent.getStringExtra("intent_key_destination")
        val route = DESTINATION_ROUTES[destination]
        if (route != null) {
            TAB_ROUTES.entries.firstOrNull { it.value == route }?.let { tab ->
                customButtons().firstOrNull { it.flowType == tab.key }?.let { bottomNavigation.setChecked(it) }
            }
            openRoute(route, intent.extras ?: Bundle())
            return
        }
        val link: Uri = intent.data ?: return
        val linkRoute = link.getQueryParameter("route") ?: link.lastPathSegment ?: return
        openRoute(linkRoute, intent.extras ?: Bundle(), link)
    }

    private fun openRoute(route: String, extras: Bundle, link: Uri? = null) {
        val request = RouteRequest(WeakReference(this))
        request.params["intent"] = Intent().putExtras(extras)
        link?.let { request.params["dataUri"] = it }
        NavigationStack.push(arrayListOf("MainActivity", route), request)
    }

    /** A Play update: downloaded (restart to install) or installed. */
    fun showUpdateSnackbar(appUpdateManager: AppUpdateManager, isUpdated: Boolean) {
        val root = findViewById<View>(R.id.mainLayout)!!
        if (isUpdated) {
            Snackbar.make(root, LocalizedStrings.getText("tx_merciapps_update_installed"), Snackbar.LENGTH_LONG).show()
        } else {
            Snackbar.make(root, LocalizedStrings.getText("tx_merciapps_update_downloaded"), Snackbar.LENGTH_INDEFINITE)
                .setAction(LocalizedStrings.getText("tx_merciapps_restart")) { appUpdateManager.completeUpdate() }
                .show()
        }
    }

    fun showInstallingUpdate() {
        Snackbar.make(findViewById<View>(R.id.mainLayout)!!, LocalizedStrings.getText("tx_merciapps_update_installing"), Snackbar.LENGTH_LONG).show()
    }

    companion object {
        /** The screens of the launch destinations. */
        val DESTINATION_ROUTES = mapOf(
            "SEARCH" to "SearchScreen",
            "MYTRIPS" to "MyTripsScreen",
            "BOARDINGPASS" to "BoardingPassScreen",
            "CHECKIN_HOME" to "CheckinScreen",
            "DEALS" to "DealsDetailActivity",
            "VOUCHER" to "MHVoucherActivity"
        )

        /** The screens of the bottom navigation's tabs (by flow type); the home tab stays here. */
        val TAB_ROUTES = mapOf(
            "BOOKFLIGHT-N" to "SearchScreen",
            "MYTRIPS-N" to "MyTripsScreen",
            "CHECKIN-N" to "CheckinScreen",
            "DEALS-N" to "DealsDetailActivity",
            "VOUCHER-N" to "MHVoucherActivity"
        )
    }
}
