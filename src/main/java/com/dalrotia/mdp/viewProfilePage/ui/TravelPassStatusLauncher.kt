package com.dalrotia.mdp.viewProfilePage.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TravelPassStatusLauncher(
  private val bearerToken: String,
  private val activity: CustomViewProfileActivity,
) {
  /** Launches the travel pass status request in the given scope. */
  fun launchIn(scope: CoroutineScope) {
    // The job is not kept, so only cancelling the scope stops it.
    scope.launch {
      TravelPassStatusFetcher(bearerToken, activity).fetch()
    }
  }
}
