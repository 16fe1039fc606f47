/*
 * Shows pictures in ImageViews without blocking the main thread: destination pictures come from
 * one PNG file per airport code under the app's files directory, and card pictures are downloaded
 * over HTTP. Both paths decode on the shared two-thread pool and hand the bitmap back through a
 * main-looper Handler, because views may only be changed on the main thread. A missing or
 * undecodable destination file shows the default trip-card drawable, while a failed download
 * leaves the view unchanged. It also builds the lists of airport codes whose pictures a trip or a
 * code needs.
 */
package com.dalrotia.mdp.dhpPage.dhptripcard

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.core.modules.dhp.R
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripSegment
import logging.core.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Images of the home page: destination pictures (downloaded by DestinationImageIntentService into
 * the app's files, one per airport code, from site parameter "destinationImageUrl") and card
 * pictures from the card data.
 */
object SheetGroup {

    /**
     * Two worker threads are shared by file decoding and downloads, and further tasks wait in the
     * pool's queue.
     */
    private val executor = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())
    private val client = OkHttpClient()

    /** The picture file of a destination airport. */
    @JvmStatic
    fun destinationFile(context: Context, code: String): File = File(File(context.filesDir, "destinations"), "$code.png")

    /** The destination pictures a trip needs (its final arrival). */
    @JvmStatic
    fun tripImageRequests(trip: TripObject): ArrayList<String> =
        trip.segments.lastOrNull()?.arrivalAirportCode?.let { arrayListOf(it) } ?: arrayListOf()

    /**
     * Gives a one-element list, or an empty list for null or an empty string; for example "LHR"
     * gives ["LHR"].
     */
    @JvmStatic
    fun codeImageRequests(code: String?): ArrayList<String> = if (code.isNullOrEmpty()) arrayListOf() else arrayListOf(code)

    /**
     * Uses the arrival airport of the last segment, so a trip without segments passes null and
     * gets the default picture.
     */
    @JvmStatic
    fun loadTripImage(view: ImageView, trip: TripObject, context: Context) =
        loadDestination(view, trip.segments.lastOrNull()?.arrivalAirportCode, context)

    /**
     * Falls back to the arrival city code when the segment has no airport code.
     */
    @JvmStatic
    fun loadSegmentImage(view: ImageView, segment: TripSegment, context: Context) =
        loadDestination(view, segment.arrivalAirportCode ?: segment.arrivalCityCode, context)

    private fun loadDestination(view: ImageView, code: String?, context: Context) {
        val file = code?.let { destinationFile(context, it) }
        // This check runs on the calling thread, so the default picture shows at once and no work
        // is queued.
        if (file == null || !file.exists()) {
            view.setImageResource(R.drawable.bg_trip_card_default)
            return
        }
        executor.execute {
            // decodeFile gives null for an unreadable or non-image file, which leads to the
            // default picture below.
            val bitmap = BitmapFactory.decodeFile(file.path)
            main.post { if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageResource(R.drawable.bg_trip_card_default) }
        }
    }

    /** Shows the picture at url in view once downloaded. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String) {
        executor.execute {
            val bitmap = try {
                // execute() blocks this pool thread until the answer arrives, and use closes the
                // response. A non-success status gives null.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) response.body()?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) } else null
                }
            } catch (e: IOException) {
                // Network and read failures are logged, and the picture is skipped.
                Logger.error("image $url: $e")
                null
            } catch (e: IllegalArgumentException) {
                // Request.Builder.url throws this for a malformed address, so a bad URL is logged
                // instead of ending the task.
                Logger.error("image $url: $e")
                null
            }
            // On failure nothing is posted, so the view keeps whatever it showed before.
            if (bitmap != null) main.post { view.setImageBitmap(bitmap) }
        }
    }
}
