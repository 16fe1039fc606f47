package com.mh.mobileapp.flightStatus

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.mh.mobileapp.mhUtils.network.response.FlightStatusInfoResponse

/**
 * One page per date tab: the flights of the date's answer (answers are in tab order; a tab with
 * no answer gets an empty page).
 */
class FlightStatusPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabCount: Int,
    private val isFlightNumber: String?,
    private val flightNumber: String?,
    private val fromName: String?,
    private val fromCode: String?,
    private val toName: String?,
    private val toCode: String?,
    private val infos: List<FlightStatusInfoResponse>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabCount

    override fun getItem(position: Int): Fragment =
        FlightStatusPageFragment.newInstance(infos.getOrNull(position), isFlightNumber, flightNumber, fromCode, toCode)
}
