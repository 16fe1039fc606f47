/*
 * Runs as a background WorkManager job that turns a recent search into a deals notification. It
 * loads recent searches, picks the first eligible one and fetches the dynamic page. It then posts
 * the page's custom card request and caches the response, and finally posts a big-picture
 * notification that opens LaunchActivity on the deals screen. Each callback-based step (page
 * fetch, network request, cache save) is bridged into the coroutine with suspendCoroutine, so the
 * steps run strictly one after another. The chosen search is kept in a field between the request
 * and the notification step, and its hashCode serves as both the PendingIntent request code and
 * the notification id.
 */
package com.dalrotia.mercimdp.services.engagement

import aero.sita.lab.resmobileweb.android.mh.R
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.toBitmap
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DhpPage
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicViewBuilder
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.services.prepareCardData
import com.dalrotia.mdp.reduxAppStore.models.customCards.DHPCustomCardObject
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import com.dalrotia.mercimdp.activities.LaunchActivity
import com.dalrotia.mercimdp.util.AppStateChecker
import com.dalrotia.mercimdp.services.fcm.NotificationIconProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.core.common.data.network.NetworkResponseListener
import app.core.common.data.network.NetworkManager
import app.core.common.data.network.NetworkManager.RequestParam as Key
import shared.app.core.data.config.LocalizedStrings
import app.core.common.util.json.validation.DealsResponseValidator
import com.dalrotia.mdp.androidCommon.mdpstorage.CacheStorage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import androidx.core.os.bundleOf
import timber.log.Timber

class DealsEngagementNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Assigned at the start of triggerDealsEngagementWork; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recentSearchForNotification: Set<SearchData>
    /**
     * Stays null unless an eligible search is found; initializeNotification reads it later and
     * does nothing while it is null.
     */
    private var notificationSearch: SearchData? = null

    /**
     * Runs doWork and everything it suspends into on the IO dispatcher.
     */
    override val coroutineContext: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * Every path returns success, so WorkManager never retries, even when no notification is
     * posted or the request fails.
     */
    override suspend fun doWork(): Result {
        // When the feature flag is off, the work runs at once without waiting for app readiness.
        if (!LocalizedStrings.isFeatureEnabled()) {
            triggerDealsEngagementWork()
            return Result.success()
        }

        AppStateChecker.initialize(applicationContext)

        // initialize must come first; if awaitReady returns false, nothing runs.
        if (AppStateChecker.awaitReady(applicationContext)) {
            triggerDealsEngagementWork()
        }

        return Result.success()
    }

    private suspend fun triggerDealsEngagementWork() {
        recentSearchForNotification = RecentSearchRepository.load()
        // An empty set ends the run before any network call.
        if (recentSearchForNotification.isEmpty()) return

        // Takes the first search, in the set's iteration order, that SearchFilter.isEligible
        // accepts.
        notificationSearch =
            recentSearchForNotification.firstOrNull { SearchFilter.isEligible(it) }
        if (notificationSearch == null) return

        prepareDealsDataAndInitializeNotification()
    }

    private suspend fun prepareDealsDataAndInitializeNotification() {
        val page = fetchDealsCards()
        // Only the first component whose type is "custom" is used. The "customCard" setting must
        // read "true" (any letter case) for the run to go on.
        val dealsSeeAllCard = page.components.firstOrNull { it.type == "custom" }
        if (dealsSeeAllCard == null || !LocalizedStrings.getSetting("customCard").toBoolean()) return

        val cardUrl = dealsSeeAllCard.url
        // With an empty URL, no request is sent and no notification is shown.
        if (cardUrl.isNotEmpty()) {
            val deviceParams = DynamicViewBuilder.parseParams(dealsSeeAllCard.params)
            val cardId = DynamicViewBuilder.buildCardId(dealsSeeAllCard.idTemplate, cardUrl)
            val success = sendDealsRequest(cardUrl, cardId, deviceParams)
            if (success) initializeNotification()
        }
    }

    /**
     * The coroutine resumes only when fetchPage invokes its callback with the page.
     */
    private suspend fun fetchDealsCards() = suspendCoroutine<DhpPage> { cont ->
        DynamicViewBuilder.fetchPage(callback = { page -> cont.resume(page) })
    }

    /**
     * Resumes with false on a request error, and with true only after saveCustomCard finishes.
     */
    private suspend fun sendDealsRequest(
        cardUrl: String,
        cardId: String,
        deviceParams: Map<String, String>,
    ) = suspendCoroutine<Boolean> { cont ->
        if (cardUrl.isEmpty()) return@suspendCoroutine

        // The URL is passed through unchanged. The device params map becomes the JSON body, so
        // {"os":"android"} is sent as {"os":"android"}.
        val (url, postBody) = buildRequestPayload(cardUrl, deviceParams)
        Timber.d(url)
        // BODY_PARAM carries the card id, URL and params so that onSuccess can read them back from
        // originalRequest in saveCustomCard.
        NetworkManager.sendRequest(mapOf(
            Key.TYPE to "JSON",
            Key.METHOD to "POST",
            Key.URL to url,
            Key.JSON_PARAM to postBody,
            Key.REQ_TAG to "DHP_DEAL_REQ",
            Key.BODY_PARAM to createCardParams(cardId, cardUrl, deviceParams),
        ), object : NetworkResponseListener {
            override fun onError(
                reqTag: String,
                error: String,
                originalRequest: Map<Key, Any>,
            ) {
                // Logs only when Timber.treeCount() is non-zero.
                if (Timber.treeCount() != 0) {
                    Timber.e("Deals engagement API error")
                }
                // A failed request resumes with false, so
                // prepareDealsDataAndInitializeNotification skips the notification.
                cont.resume(false)
            }

            override fun onSuccess(
                reqTag: String,
                data: String,
                originalRequest: Map<Key, Any>,
            ) {
                if (Timber.treeCount() != 0) {
                    Timber.e("Deals engagement API success")
                }
                // The coroutine resumes only once saveCustomCard calls onComplete.
                saveCustomCard(originalRequest, data) { cont.resume(true) }
            }
        })
    }

    private fun buildRequestPayload(cardUrl: String, basefactsMap: Map<String, String>) =
        Pair(cardUrl, JSONObject(basefactsMap))

    /**
     * These keys are read back by name in saveCustomCard, so a rename must change both places.
     */
    private fun createCardParams(
        cardId: String,
        cardUrl: String,
        basefactsMap: Map<String, String>,
    ) = mapOf(
        "CARD_ID" to cardId,
        "CARD_URL" to cardUrl,
        "BASEFACTS_MAP" to basefactsMap,
    )

    private fun saveCustomCard(
        originalRequest: Map<Key, Any>,
        responseString: String,
        onComplete: () -> Unit,
    ) {
        // The casts rely on the BODY_PARAM map built by createCardParams in sendDealsRequest.
        @Suppress("UNCHECKED_CAST")
        val bodyParams = originalRequest[Key.BODY_PARAM] as Map<String, Any>
        val cardId = bodyParams["CARD_ID"] as String
        val cardUrl = bodyParams["CARD_URL"] as String
        @Suppress("UNCHECKED_CAST")
        val basefactsMap = bodyParams["BASEFACTS_MAP"] as Map<String, String>

        // An invalid response or empty input still calls onComplete. sendDealsRequest then resumes
        // with true, so initializeNotification runs even when nothing was stored.
        if (!DealsResponseValidator.isValid(responseString) || cardUrl.isEmpty() || cardId.isEmpty() || basefactsMap.isEmpty()) {
            onComplete()
            return
        }

        val customCardDetails = prepareCardData(cardUrl, basefactsMap, responseString)
        val userPreferences = PreferencesHolder.preferences()

        // Copied, as the set returned by SharedPreferences must not be modified in place.
        val existingCards =
            HashSet(userPreferences.getStringSet("storedDHPCustomCard", HashSet<String>()) ?: HashSet())
        existingCards.add(cardId)
        // commit = true writes the id synchronously before the cache saves start.
        userPreferences.edit(commit = true) {
            putStringSet("storedDHPCustomCard", existingCards)
        }

        // The same card data is stored under its card id and under a fixed deals key. Completion
        // is tied only to the second save's callback.
        CacheStorage.save(cardId, customCardDetails) { }
        CacheStorage.save("deals_see_all_custom_card", customCardDetails, onSaved = {
            if (Timber.treeCount() != 0) {
                Timber.e("Deals engagement API response saved successfully for deals page")
            }
            onComplete()
        })
    }

    private suspend fun initializeNotification() {
        val search = notificationSearch ?: return
        // matchCustomCard gives a pair: the flag decides whether to notify, and the card, which
        // may be null, picks the image.
        val matched = DealsSearchHelper.matchCustomCard(search) ?: return
        if (matched.first) {
            createAndShowNotification(search, matched.second)
            // With a custom card, the notification is posted later from the image callback, so
            // markShown can run before it appears.
            DealsSearchHelper.markShown(search)
        }
    }

    private fun createAndShowNotification(
        selectedSearch: SearchData,
        customCard: DHPCustomCardObject?,
    ) {
        // destination becomes the title, and searchLabel is inserted into the localized content
        // text.
        val (destination, searchLabel) = DealsSearchHelper.searchKeys(selectedSearch)
        val dealFilterObject = bundleOf("dealData" to DealsSearchHelper.dealDataJson(selectedSearch))
        val intent = Intent(applicationContext, LaunchActivity::class.java).apply {
            putExtra("intent_key_destination", "DEALS")
            putExtra("dealFilterObject", dealFilterObject)
            putExtra("SOURCE", "DEAL_NOTIFICATION_ABANDONED_SEARCH")
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        val contentText = DealsSearchHelper.formatLabel(
            LocalizedStrings.getString("ui_label_deals_content_text"), searchLabel
        )
        // The request code is selectedSearch.hashCode(), which matches the notification id in
        // postNotification. A repeat for the same search therefore replaces the earlier
        // notification.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext, selectedSearch.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // The channel is not created here; on Android 8 and later, a notification on a channel
        // that doesn't exist is not shown.
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, "channel_default_id")

        if (customCard != null) {
            // The image is loaded asynchronously and the notification is posted from Glide's
            // callback.
            loadBitmap(DealsSearchHelper.imageUrl(customCard)) { bitmap ->
                postNotification(
                    buildNotification(
                        notificationBuilder, destination, contentText, pendingIntent, bitmap
                    ), selectedSearch
                )
            }
        } else {
            // Without a card, the bundled default image is used and the notification is posted
            // synchronously.
            val bitmap = BitmapFactory.decodeResource(
                applicationContext.resources, R.drawable.img_bp_default_destination
            )
            postNotification(
                buildNotification(
                    notificationBuilder, destination, contentText, pendingIntent, bitmap
                ), selectedSearch
            )
        }
    }

    /**
     * A CustomTarget created without a size asks Glide for the image at its original size.
     */
    private fun loadBitmap(url: String, callback: (Bitmap) -> Unit) {
        Glide.with(applicationContext)
            .asBitmap()
            .load(url)
            .placeholder(R.drawable.img_bp_default_destination)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The callback gets either the loaded bitmap or, on failure, the bundled
                    // default image.
                    callback(resource)
                }

                // No error drawable is set on this request, so errorDrawable is normally null and
                // the default image is decoded instead.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callback(
                        errorDrawable?.toBitmap() ?: BitmapFactory.decodeResource(
                            applicationContext.resources, R.drawable.img_bp_default_destination
                        )
                    )
                }

                // The bitmap is handed straight to the callback and not kept, so there is nothing
                // to release here.
                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
    }

    private fun buildNotification(
        builder: NotificationCompat.Builder,
        destination: String,
        contentText: String,
        pendingIntent: PendingIntent,
        bitmap: Bitmap,
    ): Notification {
        // The accent color is resolved on each build and tints the small icon and accents.
        val activityPrimaryColor = ContextColorResolver.resolveColor(
            applicationContext, R.color.colorAccent
        )

        return builder.apply {
            setSmallIcon(
                NotificationIconProvider(applicationContext).resolveIcon(
                    R.drawable.img_app_icon_notification
                )
            )
            setContentTitle(destination)
            // The collapsed notification shows this fixed deal icon; the loaded bitmap appears
            // only in the expanded style.
            setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources, R.drawable.img_deal_large_notification_icon
                )
            )
            setContentText(contentText)
            color = activityPrimaryColor
            setTicker(contentText)
            // Tapping the notification dismisses it and fires the one-shot PendingIntent.
            setAutoCancel(true)
            setStyle(buildBigPictureStyle(destination, contentText, bitmap))
            setContentIntent(pendingIntent)
        }.build()
    }

    private fun buildBigPictureStyle(
        destination: String,
        contentText: String,
        bitmap: Bitmap,
    ): NotificationCompat.BigPictureStyle {
        // with, not apply: the style's own member apply(builder) would be chosen
        return with(NotificationCompat.BigPictureStyle()) {
            setBigContentTitle(destination)
            setSummaryText(contentText)
            // Sets the large icon shown in the expanded state to the same deal icon as the
            // collapsed view.
            bigLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources, R.drawable.img_deal_large_notification_icon
                )
            )
            bigPicture(bitmap)
            // Returning this makes with yield the configured style.
            this
        }
    }

    private fun postNotification(notification: Notification, data: SearchData) {
        val manager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id comes from hashCode, so two searches with equal hashes share one notification
        // slot.
        manager.notify(data.hashCode(), notification)
    }
}
