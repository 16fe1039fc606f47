package com.dalrotia.mdp.appState

import org.rekotlin.Action
import org.rekotlin.StateType
import shared.app.core.navigation.RouteRequest

/** The app's store state. */
data class AppState(val navigationState: NavigationState = NavigationState()) : StateType

/**
 * The navigation back stack: one entry (a list of route names, the last one the screen) per push.
 * pushed tells a push from a pop, request is the pushing screen and its params, and sequence makes
 * every change a new state.
 */
data class NavigationState(
    val stack: List<List<String>> = emptyList(),
    val request: RouteRequest? = null,
    val pushed: Boolean = false,
    val sequence: Int = 0
)

class PushRoute(val routes: List<String>, val request: RouteRequest?) : Action

class PopRoute(val entry: List<String>) : Action
