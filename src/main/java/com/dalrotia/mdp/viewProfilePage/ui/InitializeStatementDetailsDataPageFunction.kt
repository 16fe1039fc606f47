/*
 * Callback that passes token and then locale to the activity's statement-details page initializer.
 */
package com.dalrotia.mdp.viewProfilePage.ui

class InitializeStatementDetailsDataPageFunction(private val activity: CustomViewProfileActivity) : (String, String) -> Unit {
  override fun invoke(token: String, locale: String) {
    activity.initializeStatementDetailsDataPage(token, locale)
  }
}
