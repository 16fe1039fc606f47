/*
 * Forwards user name and then URL to loadOtpVerificationWebpage; both are strings, so swapped
 * arguments would still compile.
 */
package com.dalrotia.mdp.viewProfilePage.ui

class LoadOtpVerificationWebpageFunction(private val activity: CustomViewProfileActivity) : (String, String) -> Unit {
  override fun invoke(userName: String, url: String) {
    activity.loadOtpVerificationWebpage(userName, url)
  }
}
