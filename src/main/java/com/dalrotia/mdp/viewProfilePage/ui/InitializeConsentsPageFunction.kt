/*
 * Callback that hands the consents list straight to the activity's initializeConsentsPage, keeping
 * a reference to that activity.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import com.mh.mobileapp.mhUtils.network.model.Consent

class InitializeConsentsPageFunction(private val activity: CustomViewProfileActivity) : (ArrayList<Consent>) -> Unit {
  override fun invoke(consentsList: ArrayList<Consent>) {
    activity.initializeConsentsPage(consentsList)
  }
}
