/*
 * Callback that forwards an error message string to the activity's showError.
 */
package com.dalrotia.mdp.viewProfilePage.ui

class ShowErrorFunction(private val activity: CustomViewProfileActivity) : (String) -> Unit {
  override fun invoke(message: String) {
    activity.showError(message)
  }
}
