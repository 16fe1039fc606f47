package com.dalrotia.mercimdp.routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalrotia.mdp.appState.NavigationState
import com.dalrotia.mdp.loginpage.ui.LoginActivity
import com.dalrotia.mdp.uiKitCommon.notificationSubscription.ui.SubscriptionListActivity
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.CookiePreferenceActivity
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.activities.MainActivity
import logging.core.Logger

/**
 * Opens the screen of a pushed route: the last name of the newest entry names it. The screen gets
 * the extras, task flags and data of the request's "intent", and the request's "dataUri" as its data.
 */
class StoreSubscriber(private val context: Context) : org.rekotlin.StoreSubscriber<NavigationState> {

    private val screens: Map<String, Class<out Activity>> = mapOf(
        "LaunchActivity" to LaunchActivity::class.java,
        "MainActivity" to MainActivity::class.java,
        "CookiePreferenceActivity" to CookiePreferenceActivity::class.java,
        "LoginActivity" to LoginActivity::class.java,
        "subscriptionListActivityRoute" to SubscriptionListActivity::class.java
    )

    override fun newState(state: NavigationState) {
        if (!state.pushed) return
        val request = state.request ?: return
        val route = state.stack.lastOrNull()?.lastOrNull() ?: return
        val screen = screens[route]
        if (screen == null) {
            Logger.error("No screen for route $route")
            return
        }
        val origin = request.origin.get()
        val intent = Intent(origin ?: context, screen)
        (request.params["intent"] as? Intent)?.let { launch ->
            launch.extras?.let { intent.putExtras(it) }
            intent.addFlags(launch.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            launch.data?.let { intent.data = it }
        }
        (request.params["dataUri"] as? Uri)?.let { intent.data = it }
        if (origin == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (origin ?: context).startActivity(intent)
    }
}
