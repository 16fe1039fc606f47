/*
 * Requests the travel pass status using a bearer token and a configured URL, then shows or hides
 * the activity's travel pass box. fetch builds the headers and observes the repository result with
 * the activity as owner, and each emitted Resource goes to updateTravelPassBox.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.view.View

import com.mh.mobileapp.mhUtils.network.response.TravelPassStatus
import com.mh.mobileapp.mhUtils.utils.TokenUtils

import shared.base.core.content.labels.LocalizedStrings
import shared.app.core.utils.network.ConfigValues
import shared.app.core.utils.network.model.Resource
import shared.app.core.utils.network.model.ResourceStatus
import shared.app.core.utils.network.repository.TravelPassRepository

internal class TravelPassStatusFetcher(
  private val bearerToken: String,
  private val activity: CustomViewProfileActivity,
) {
  suspend fun fetch() {
    // When the URL_LCP_TRAVEL_PASS_STATUS key is missing, an empty URL is still passed to the
    // repository.
    val url      = ConfigValues.getValues()["URL_LCP_TRAVEL_PASS_STATUS"] ?: ""
    val headers  = mapOf(
      "Ocp-Apim-Subscription-Key" to TokenUtils.resolveMembershipKey(),
      "Authorization"             to "Bearer $bearerToken",
    )

    TravelPassRepository.fetchStatus(url, headers)
      .observe(activity) { resource ->
        updateTravelPassBox(activity, resource)
      }
  }

  companion object {
    /** Shows or hides the travel pass box according to the fetched status. */
    private fun updateTravelPassBox(
      activity: CustomViewProfileActivity,
      resource: Resource,
    ) {
      // Any status other than SUCCESS hides the whole box.
      if (resource.status == ResourceStatus.SUCCESS) {
        activity.travelPassBox.visibility = View.VISIBLE
        activity.travelPassBox.apply {
          // Only a tpStatus of exactly "active" fills the count text and shows the second button.
          // Null data or any other status hides the button and leaves the text as it was.
          val status = resource.data as TravelPassStatus?
          if (status?.tpStatus == "active") {
            travelInfoTV.text = buildString {
              append(LocalizedStrings.getString("label_travel_pass_count_description_front"))
              append(' ')
              // A null activeCount is appended as the text null.
              append((resource.data as TravelPassStatus?)?.activeCount)
              append(' ')
              append(LocalizedStrings.getString("label_travel_pass_count_description_back"))
            }
            secondButton.visibility = View.VISIBLE
          } else {
            secondButton.visibility = View.GONE
          }
        }
      } else {
        activity.travelPassBox.visibility = View.GONE
      }
    }
  }
}
