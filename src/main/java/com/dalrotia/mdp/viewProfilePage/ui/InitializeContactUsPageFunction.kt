/*
 * Single-argument callback that forwards the contact-us details object to the activity's
 * initializeContactUsPage without inspecting or changing it.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import com.dalrotia.mdp.reduxAppStore.models.customProfile.ContactUsDetailsObject

class InitializeContactUsPageFunction(private val activity: CustomViewProfileActivity) : (ContactUsDetailsObject) -> Unit {
  override fun invoke(contactUsDetails: ContactUsDetailsObject) {
    activity.initializeContactUsPage(contactUsDetails)
  }
}
