package mdp.core.common.navigation

import android.app.Activity
import shared.common.core.navigation.createDestination
import shared.common.core.navigation.navigateTo

/** The route a screen leaves to when it has nowhere else to go: the home screen. */
fun defaultRoute(): String = "MainActivity"

/** Opens the route's screen and closes the activity that leaves. */
fun navigate(route: String, activity: Activity) = navigateTo(createDestination(route), activity)
