/*
 * Runs as background work that decides whether to show a trip rating notification. doWork checks a
 * remote feature flag and decodes the trip from the work input JSON into the trip field. When the
 * config is not loaded yet, or the app is in the foreground, it posts a trip refresh request with
 * this worker as listener. onSuccess reads the same trip field, parses the returned trip list and,
 * on a match, enqueues RatingNotificationService with the trip attached. Every return from doWork
 * is a success, so the job is not marked for retry.
 */
package com.dalrotia.mercimdp.services.localnotifications

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import mdp.applink.lib.utils.services.MobileServicesChecker as PlatformChecker

import shared.app.core.data.network.NetworkRequest
import shared.app.core.data.network.RequestListener
import shared.app.core.requests.trips.builders.RequestFactory

import platform.mdp.core.trips.TripListParser
import shared.app.core.data.config.LocalizedStrings
import com.app.common.firebase.FirebaseConfigManager as PrimaryRemoteConfig
import com.app.common.firebase.FirebaseConfigManager as AlternateRemoteConfig
import logging.core.Logger
import com.dalrotia.mercimdp.util.AppStateChecker

import kotlinx.coroutines.Dispatchers

class RatingNotificationScheduler(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), RequestListener {

    /**
     * Set by doWork before the request is sent, then read by onSuccess and startRatingService when
     * the network callback arrives.
     */
    private var trip: RatingNotificationTripObject? = null

    override suspend fun doWork(): Result {
        try {
            // The feature flag is read from the remote config of the available provider
            val isFeatureDisabled =
                if (PlatformChecker(applicationContext).isGmsAvailable()) !PrimaryRemoteConfig.getValue("feature_flag_rating_notification").asBoolean()
                else if (PlatformChecker(applicationContext).isHmsAvailable()) !AlternateRemoteConfig.getBoolean("feature_flag_rating_notification")
                else !PrimaryRemoteConfig.getValue("feature_flag_rating_notification").asBoolean()

            if (isFeatureDisabled) return Result.success()

            val inputData = inputData.keyValueMap
            if (inputData.containsKey("RATING_TRIP_DATA") && inputData["RATING_TRIP_DATA"] is String) {
                val tripString = inputData["RATING_TRIP_DATA"] as String
                // RatingTripTypeToken gives Gson the nullable trip type; a JSON null leaves trip
                // null and the job stops at the next check.
                trip = Gson().fromJson<RatingNotificationTripObject?>(tripString, RatingTripTypeToken().type)
            } else {
                return Result.success()
            }
            val trip = trip ?: return Result.success()
            val bookingRef = trip.bookingRef ?: return Result.success()
            val lastName = this.trip?.lastName ?: return Result.success()

            // Without loaded config the refresh is sent whatever the app state; once loaded, it is
            // sent only while the app is in the foreground.
            if (!LocalizedStrings.isConfigLoaded()) {
                sendTripRefreshRequest(bookingRef, lastName)
                return Result.success()
            }

            val isInForeground = AppStateChecker.isAppForeground(applicationContext)
            if (isInForeground) sendTripRefreshRequest(bookingRef, lastName)
        } catch (e: Exception) {
            // Exceptions, including a missing URL or params key in sendTripRefreshRequest, are
            // only logged, and the job still reports success.
            Logger.error(e)
        }

        return Result.success()
    }

    private fun sendTripRefreshRequest(bookingRef: String, lastName: String) {
        val map = RequestFactory.buildRequest(
            applicationContext, bookingRef, lastName, NetworkRequest.defaultConfig()
        )
        Logger.info(map["REQ_URL"].toString())

        // The result arrives in onSuccess or onError with the TRIP_REFRESH_REQ tag; a missing map
        // key throws at the force-unwraps above this send.
        NetworkRequest.execute(
            mapOf(
                NetworkRequest.Param.TYPE to "FORM",
                NetworkRequest.Param.METHOD to "POST",
                NetworkRequest.Param.URL to map["REQ_URL"]!!,
                NetworkRequest.Param.POST_PARAM to map["REQ_PARAMS"]!!,
                NetworkRequest.Param.REQ_TAG to "TRIP_REFRESH_REQ"
            ), this
        )
    }

    private fun startRatingService() {
        val intent = Intent(applicationContext, RatingNotificationService::class.java)
        intent.action = RatingNotificationService.ACTION_START_SERVICE
        intent.putExtra(RatingNotificationService.extraUpcomingTrip, trip)
        // Job id 109 identifies this work for JobIntentService; the service reads the trip back
        // from extraUpcomingTrip as a Parcelable.
        JobIntentService.enqueueWork(
            applicationContext, RatingNotificationService::class.java, 109, intent
        )
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<NetworkRequest.Param, Any>) {
        Logger.info(error)
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<NetworkRequest.Param, Any>) {
        val trip = trip ?: return
        val bookingRef = trip.bookingRef ?: return
        // Matching depends on tripType. For R, any parsed trip with the same booking ref matches.
        // For O, the trip must also be past. Otherwise the cities must match too: a trip with ref
        // ABC123 from KUL to LHR matches only a past trip with ref ABC123, departure KUL and
        // arrival LHR.
        TripListParser.fetchTrips(bookingRef, data) { isFetched, response ->
            if (isFetched) {
                // response is force-unwrapped, so a fetched result with a null response throws
                // here.
                val upComingTrips = TripListParser.parseTrips(response!!)
                if (this.trip?.tripType == "R") {
                    val isReturnTripAvailable =
                        upComingTrips.any { it.bookingRef == this.trip?.bookingRef }
                    if (isReturnTripAvailable) startRatingService()
                } else if (this.trip?.tripType == "O") {
                    val isOutBoundTripAvailable =
                        upComingTrips.any { it.bookingRef == this.trip?.bookingRef && it.pastTrip }
                    if (isOutBoundTripAvailable) startRatingService()
                } else {
                    val isOneWayTripAvailable = upComingTrips.any {
                        it.bookingRef == this.trip?.bookingRef
                                && it.depCity == this.trip?.depCity
                                && it.arrCity == this.trip?.arrCity
                                && it.pastTrip
                    }
                    if (isOneWayTripAvailable) startRatingService()
                }
            }
        }
    }

    /**
     * Makes doWork run on the IO dispatcher instead of CoroutineWorker's default one.
     */
    override val coroutineContext = Dispatchers.IO
}
