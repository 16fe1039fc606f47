/*
 * Four-string callback that forwards email, phone code, phone number and mobile number, in that
 * positional order, to initializeLoginDetailsDataPage.
 */
package com.dalrotia.mdp.viewProfilePage.ui

class InitializeLoginDetailsDataPageFunction(private val activity: CustomViewProfileActivity) : (String, String, String, String) -> Unit {
  override fun invoke(email: String, phoneCode: String, phoneNumber: String, mobileNumber: String) {
    activity.initializeLoginDetailsDataPage(email, phoneCode, phoneNumber, mobileNumber)
  }
}
