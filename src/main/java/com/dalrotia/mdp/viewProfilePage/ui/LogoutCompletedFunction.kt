/*
 * Zero-argument callback that tells the activity logout has completed.
 */
package com.dalrotia.mdp.viewProfilePage.ui

class LogoutCompletedFunction(private val activity: CustomViewProfileActivity) : () -> Unit {
  override fun invoke() {
    activity.logoutCompleted()
  }
}
