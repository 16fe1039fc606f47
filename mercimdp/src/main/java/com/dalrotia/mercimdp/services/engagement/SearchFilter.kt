package com.dalrotia.mercimdp.services.engagement

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.normalizeTime
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Which recent searches a deals offer may be made for. */
object SearchFilter {

    /** A search whose first flight is today or later and whose deals were not offered yet (DealsSearchHelper.markShown). */
    fun isEligible(search: SearchData): Boolean {
        val firstDay = if (search.tripType == "M") {
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(search.multiCityList.firstOrNull()?.dateParamString ?: "")?.time ?: 0L
            } catch (e: ParseException) {
                0L
            }
        } else {
            search.departureTime
        }
        return firstDay != 0L && normalizeTime(firstDay) >= normalizeTime(System.currentTimeMillis()) && !DealsSearchHelper.wasShown(search)
    }
}
