/*
 * Callback that forwards a travel preferences object to initializeTravelPreferencesPage on the
 * held activity, adapting that method to the (TravelPreferencesObject) -> Unit type.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import com.dalrotia.mdp.reduxAppStore.models.profile.TravelPreferencesObject

class InitializeTravelPreferencesPageFunction(private val activity: CustomViewProfileActivity) : (TravelPreferencesObject) -> Unit {
  override fun invoke(travelPreferences: TravelPreferencesObject) {
    activity.initializeTravelPreferencesPage(travelPreferences)
  }
}
