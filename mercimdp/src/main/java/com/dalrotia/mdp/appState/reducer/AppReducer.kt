/*
 * Reduces the app state by passing each action to the navigation reducer, and starts from defaults
 * when the state is null.
 */
package com.dalrotia.mdp.appState.reducer

import com.dalrotia.mdp.appState.AppState
import com.dalrotia.mdp.appState.NavigationState
import com.dalrotia.mdp.appState.PopRoute
import com.dalrotia.mdp.appState.PushRoute
import org.rekotlin.Action

fun appReducer(action: Action, state: AppState?): AppState {
    val current = state ?: AppState()
    return current.copy(navigationState = navigationReducer(action, current.navigationState))
}

private fun navigationReducer(action: Action, state: NavigationState): NavigationState = when (action) {
    is PushRoute -> NavigationState(state.stack + listOf(action.routes.toList()), action.request, true, state.sequence + 1)
    is PopRoute -> {
        // Removes the newest matching entry: popping [a] from [[a],[b],[a]] gives [[a],[b]]. An
        // entry that is not on the stack returns the same state, and sequence is not increased.
        val index = state.stack.lastIndexOf(action.entry)
        if (index < 0) state
        else NavigationState(state.stack.filterIndexed { i, _ -> i != index }, null, false, state.sequence + 1)
    }
    else -> state
}
