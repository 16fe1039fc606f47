/*
 * Callback that forwards the form data and the isUpdation flag, both unchanged, to the activity's
 * personal-info page initializer.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import com.mh.mobileapp.mhUtils.network.response.FormData

class InitializePersonalInfoDataPageFunction(private val activity: CustomViewProfileActivity) : (FormData, Boolean) -> Unit {
  override fun invoke(formData: FormData, isUpdation: Boolean) {
    activity.initializePersonalInfoDataPage(formData, isUpdation)
  }
}
