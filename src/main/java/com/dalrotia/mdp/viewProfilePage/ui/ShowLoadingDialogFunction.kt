/*
 * Zero-argument callback that calls showLoadingDialog on the held activity.
 */
package com.dalrotia.mdp.viewProfilePage.ui

class ShowLoadingDialogFunction(private val activity: CustomViewProfileActivity) : Function0<Unit> {
  override fun invoke() {
    activity.showLoadingDialog()
  }
}
