/*
 * Two-list callback that forwards the interest list and then the available list to the activity's
 * initializeInterestPage, passing both through unchanged.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import com.mh.mobileapp.mhUtils.network.model.Interest
import com.mh.mobileapp.mhUtils.network.model.InterestAvailable

class InitializeInterestPageFunction(private val activity: CustomViewProfileActivity) : (ArrayList<Interest>, ArrayList<InterestAvailable>) -> Unit {
  override fun invoke(interestList: ArrayList<Interest>, availableList: ArrayList<InterestAvailable>) {
    activity.initializeInterestPage(interestList, availableList)
  }
}
