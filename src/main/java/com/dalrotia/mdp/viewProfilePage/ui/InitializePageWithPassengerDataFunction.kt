/*
 * Callback that passes a passenger object to the activity's initializePageWithPassengerData, so
 * that method can be used where a (PassengerObject) -> Unit is expected.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import com.dalrotia.mdp.reduxAppStore.models.profile.PassengerObject

// Function adapters
class InitializePageWithPassengerDataFunction(private val activity: CustomViewProfileActivity) : (PassengerObject) -> Unit {
  override fun invoke(passengerObject: PassengerObject) {
    activity.initializePageWithPassengerData(passengerObject)
  }
}
