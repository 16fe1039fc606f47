/*
 * Turns each navigation state from the rekotlin store into at most one activity start. The route
 * name is looked up in a fixed name-to-activity table, and one Intent is built from the request's
 * params. That Intent starts from the request's origin when it gives one, and otherwise from the
 * held context as a new task. Params are applied in a set order, so later ones win: launch-intent
 * extras, then "bundle" extras, then "dataUri", then the route extra.
 */
package com.dalrotia.mercimdp.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dalrotia.mdp.appState.NavigationState
import com.dalrotia.mdp.searchpage.SearchActivity
import com.dalrotia.mdp.triplistpage.BoardingPassActivity
import com.dalrotia.mdp.triplistpage.CheckinActivity
import com.dalrotia.mdp.triplistpage.MyTripsActivity
import com.dalrotia.mdp.loginpage.ui.LoginActivity
import com.dalrotia.mdp.uiKitCommon.notificationSubscription.ui.SubscriptionListActivity
import com.dalrotia.mdp.launchpage.LaunchPageActivity
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.activities.MainActivity
import com.mh.mobileapp.feedback.activity.OptionalScreenActivity
import com.mh.mobileapp.games.ui.GameMainActivity
import com.mh.mobileapp.inflightServices.ui.InflightSearchActivity
import com.mh.mobileapp.inflightServices.ui.MenuResultActivity
import com.mh.mobileapp.lifestyle.ui.lifestyledetails.LifestyleDetailsActivity
import com.mh.mobileapp.lifestyle.ui.lifestylelist.LifestyleListActivity
import com.mh.mobileapp.mhFixPlan.ui.FixPlanActivity
import com.mh.mobileapp.mhMagazine.ui.MagazineActivity
import logging.core.Logger
import shared.app.core.navigation.Navigator

/**
 * Opens the screen of a pushed route: the last name of the newest entry names it. The screen gets
 * the extras, task flags and data (a launch link carried on) of the request's "intent", and the
 * request's "dataUri" as its data.
 */
class StoreSubscriber(private val context: Context) : org.rekotlin.StoreSubscriber<NavigationState> {

    /**
     * Keys must equal route names exactly, case included, whatever their naming style. For
     * example, the route "webView" opens WebViewActivity. A route missing here is only logged in
     * newState, and nothing starts.
     */
    private val screens: Map<String, Class<out Activity>> = mapOf(
        "LaunchActivity" to LaunchActivity::class.java,
        "MainActivity" to MainActivity::class.java,
        "CookiePreferenceActivity" to CookiePreferenceActivity::class.java,
        "GameMainActivity" to GameMainActivity::class.java,
        "OptionalScreenActivity" to OptionalScreenActivity::class.java,
        "LifestyleListActivity" to LifestyleListActivity::class.java,
        "LifestyleDetailsActivity" to LifestyleDetailsActivity::class.java,
        "MagazineActivity" to MagazineActivity::class.java,
        "FixPlanActivity" to FixPlanActivity::class.java,
        "InflightSearchActivity" to InflightSearchActivity::class.java,
        "inflightMenuResultActivityRoute" to MenuResultActivity::class.java,
        "SearchScreen" to SearchActivity::class.java,
        "MyTripsScreen" to MyTripsActivity::class.java,
        "CheckinScreen" to CheckinActivity::class.java,
        "BoardingPassScreen" to BoardingPassActivity::class.java,
        "DealsDetailActivity" to com.mh.mobileapp.dealsPage.ui.DealsDetailActivity::class.java,
        "LoginActivity" to LoginActivity::class.java,
        "CustomViewProfileActivity" to com.dalrotia.mdp.viewProfilePage.ui.CustomViewProfileActivity::class.java,
        "subscriptionListActivityRoute" to SubscriptionListActivity::class.java,
        "LaunchPageScreen" to LaunchPageActivity::class.java,
        "FlightListActivity" to com.mh.mobileapp.flightStatus.FlightListActivity::class.java,
        "AppSharingActivity" to com.dalrotia.mercimdp.activities.AppSharingActivity::class.java,
        "NotificationDetailActivity" to com.mh.mobileapp.notificationCenter.ui.NotificationDetailActivity::class.java,
        "MHVoucherActivity" to com.mh.mobileapp.voucher.main.MHVoucherActivity::class.java,
        "webView" to com.dalrotia.mdp.webview.WebViewActivity::class.java
    )

    override fun newState(state: NavigationState) {
        // Only states flagged as pushed open a screen.
        if (!state.pushed) return
        val request = state.request ?: return
        // The stack holds entries that are lists of names. For [[MainActivity], [MainActivity,
        // SearchScreen]] the route is SearchScreen. An empty stack or an empty newest entry starts
        // nothing.
        val route = state.stack.lastOrNull()?.lastOrNull() ?: return
        val screen = screens[route]
        if (screen == null) {
            Logger.error("No screen for route $route")
            return
        }
        // Read once, so the same value picks the starting context and decides whether NEW_TASK is
        // added below.
        val origin = request.origin.get()
        val intent = Intent(origin ?: context, screen)
        (request.params["intent"] as? Intent)?.let { launch ->
            launch.extras?.let { intent.putExtras(it) }
            // Only NEW_TASK and CLEAR_TASK pass from the launch intent, so flags
            // NEW_TASK|SINGLE_TOP give NEW_TASK alone.
            intent.addFlags(launch.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            // Set before "dataUri" is applied, so a dataUri param replaces this link.
            launch.data?.let { intent.data = it }
        }
        (request.params["bundle"] as? Bundle)?.let { intent.putExtras(it) }
        (request.params["dataUri"] as? Uri)?.let { intent.data = it }
        // Put after all other extras, so it overrides a same-named key from the launch intent or
        // bundle.
        intent.putExtra(Navigator.ROUTE_EXTRA, route)
        // Starting from a non-Activity context needs NEW_TASK, and without an origin the held
        // context is used.
        if (origin == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (origin ?: context).startActivity(intent)
    }
}
