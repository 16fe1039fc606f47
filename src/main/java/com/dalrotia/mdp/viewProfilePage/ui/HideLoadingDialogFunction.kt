/*
 * Zero-argument callback that forwards each call to the activity's hideLoadingDialog.
 */
package com.dalrotia.mdp.viewProfilePage.ui

class HideLoadingDialogFunction(private val activity: CustomViewProfileActivity) : Function0<Unit> {
  override fun invoke() {
    activity.hideLoadingDialog()
  }
}
