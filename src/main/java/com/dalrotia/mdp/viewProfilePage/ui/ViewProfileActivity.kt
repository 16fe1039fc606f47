/*
 * Builds and drives the screen that shows the signed-in passenger's profile: a name header, an
 * optional loyalty card with QR code, a tier and miles box, an expiring-miles notice, and a column
 * of settings-gated tiles. onCreate inflates the binding, creates the ProfileService and the
 * expiring-miles worker, and registers the service callbacks. onStart then subscribes and fetches,
 * and the passenger callback fills every view through bindPassengerData. The passenger field is
 * the state shared by all handlers: it is set once per callback and read again whenever a tile,
 * card or button is tapped. Every exit from the screen goes either to the home destination or to
 * ProfileDataActivity with a target string.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf

import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.ContextColorResolver
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.drawableByName
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.formatPlaceholders
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.rotateIfRtl
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toBooleanFlag
import com.dalrotia.mdp.androidCommon.mdpstorage.MdpStorage
import com.dalrotia.mdp.reduxAppStore.models.profile.PassengerObject
import com.dalrotia.mdp.reduxAppStore.models.search.SearchData
import com.dalrotia.mdp.webview.utilities.WebViewLauncher
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import core.app.shared.analytics.AnalyticsTracker
import core.app.shared.common.strings.LocalizedStrings
import core.app.shared.common.styling.TextStyler
import core.app.shared.dialogs.loading.LoadingDialog
import core.app.shared.navigation.AppNavigator
import core.app.shared.profile.MonthModel
import core.app.shared.profile.QrCodeHelper
import core.app.shared.profile.databinding.ActivityViewProfileBinding
import core.app.shared.profile.implementation.ExpiringTierMilesWorkerImpl
import core.app.shared.profile.services.ProfileService
import core.app.shared.profile.workers.ExpiringTierMilesWorker
import core.app.shared.redux.EventBus
import core.app.shared.store.actions.events.ExpiringMilesMessageEvent
import core.app.shared.store.actions.events.NavigationEvent
import core.app.shared.store.helpers.PushTokenManager
import core.app.shared.store.helpers.config.RemoteConfigReader
import core.app.shared.store.helpers.loyalty.ExpiringMilesParser

import org.jetbrains.anko.intentFor

import timber.log.Timber

import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Every bind step after onCreate depends on binding, profileService and expiringTierMilesWorker
 * being assigned first, because they are lateinit.
 */
class ViewProfileActivity: BaseActivity() {
    /**
     * Set to the activity itself in onCreate and passed to helpers that need a Context.
     */
    private lateinit var localContext: Context
    lateinit var binding: ActivityViewProfileBinding
    /**
     * Points at the same view as binding.profileLoyaltyCard, so a change made through either name
     * shows on the same card.
     */
    private lateinit var loyaltyCard: LinearLayout
    /**
     * Stays null until the first passenger callback, so every read uses safe calls; click handlers
     * read it at tap time and pick up the latest passenger.
     */
    private var passenger: PassengerObject? = null
    private lateinit var profileService: ProfileService
    private var loadingDialog: LoadingDialog? = null
    private lateinit var expiringTierMilesWorker: ExpiringTierMilesWorker
    /**
     * Kept so a later bind can remove the previous listener before adding a new one.
     */
    private var toolbarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Holds a strong reference to the Picasso target while the image loads, since Picasso keeps
     * only a weak reference to a Target.
     */
    private var loyaltyImageTarget: Target? = null

    /**
     * Callbacks are registered here, before onStart fetches, so the first profile result already
     * has a handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        profileService = ProfileService()
        loyaltyCard = binding.profileLoyaltyCard

        setSupportActionBar(binding.mainToolbar)
        localContext = this
        window
        supportActionBar?.u(false)
//        Initialize the ExpiringTierMilesWorker
        expiringTierMilesWorker = ExpiringTierMilesWorkerImpl(localContext)
        setupProfileService()
    }

    /**
     * Subscribes and fetches on every start, so returning to the screen rebinds it with fresh
     * data.
     */
    override fun onStart() {
        super.onStart()
        profileService.subscribe()
        profileService.fetchProfile()
    }

    /**
     * Unsubscribing here pairs with the subscribe in onStart, so callbacks stop arriving while the
     * screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        profileService.unsubscribe()
        loadingDialog?.dismiss()
    }

    /**
     * Back does not finish through super; it always routes to the home destination.
     */
    override fun onBackPressed() {
        navigateToHome()
    }

    /**
     * Wires the three ProfileService callbacks to this activity's handlers through method
     * references.
     */
    private fun setupProfileService() {
        profileService.setOnPassengerData(::initializePageWithPassengerData)
        profileService.setOnLoadingStarted(::showLoadingDialog)
        profileService.setOnLoadingFinished(::hideLoadingDialog)
    }

    /**
     * Only the first passenger of the list is shown; an empty list throws
     * IndexOutOfBoundsException at index 0.
     */
    private fun initializePageWithPassengerData(passengerList: List<PassengerObject>) {
        passenger = passengerList[0]
        bindPassengerData()
    }

    /**
     * Can run more than once, once per passenger callback, so each step must tolerate being
     * applied again to the same views.
     */
    private fun bindPassengerData() {
        // Load expiring miles if freqNumber is not null
        passenger?.freqNumber?.let { loadExpiringMiles(it) }

        // Setup loyalty & miles components
        setupLoyaltyCard()
        // Runs after setupLoyaltyCard on purpose: it checks the card's visibility to decide on the
        // spacing changes.
        setupMilesBox()
        setupRedeemButton()

        // Setup tiles
        setupTiles()

        val logoutButton = binding.logoutButton
        logoutButton.background = BorderDrawable("btnSecondaryBorder", 4, "btnSecondaryBg")
        TextStyler.applyStyle(logoutButton, "btnSecondaryText", logoutButton.context)
        logoutButton.text = LocalizedStrings.getString("tx_merciapps_label_logout")
        logoutButton.setOnClickListener {
            logout()
        }

        val toolbarNavIcon = binding.toolbarNavIcon
        rotateIfRtl(toolbarNavIcon, localContext)
        binding.toolbarNavIcon.setOnClickListener {
            navigateToHome()
        }

        val profileTitle = binding.profileTitle
        profileTitle.text = "${passenger?.firstName} ${passenger?.lastName}"
        TextStyler.applyStyle(profileTitle, "profileTitle1", localContext)

        val profileContent = binding.profileContent
        profileContent.text = passenger?.emailId
        TextStyler.applyStyle(profileContent, "profileContent1", localContext)

        val editProfileBackground = BorderDrawable("customBtnBorder", 1, "customBtnBg", "color12", "TR,TL,BR,BL")
        editProfileBackground.setStrokeWidth(2f)
        editProfileBackground.setCornerRadius(2f)

        // The edit button is only labelled, styled and made clickable when a non-blank
        // editProfileUrl setting exists; otherwise it keeps its layout defaults.
        if (!LocalizedStrings.getSetting("editProfileUrl").isBlank()) {
            val editButton = binding.editButton
            editButton.text = LocalizedStrings.getString("tx_merciapps_edit")
            editButton.background = editProfileBackground
            TextStyler.applyStyle(editButton, "customBtnText", localContext)
            editButton.setOnClickListener {
                openEditProfile(editButton)
            }
        }
        // The toolbar listener reads the passenger field, so it is installed last, after the
        // passenger is bound.
        setupToolbar()
    }

    /**
     * The box is hidden on a failed fetch or on a parsed result with an empty tier; otherwise it
     * is shown with the localized message.
     */
    private fun loadExpiringMiles(freqNumber: String) {
        expiringTierMilesWorker.fetchExpiringMiles(freqNumber) { success: Boolean, result: String ->
            if (success) {
                val (tierWhenMilesExpire, dateWhenMilesExpire) = ExpiringMilesParser.parse(result)
                // An empty tier from the parser means there is nothing to announce, so the box is
                // hidden and the callback returns early.
                if (tierWhenMilesExpire.isEmpty()) {
                    binding.expiringMilesBox.visibility = View.GONE
                    return@fetchExpiringMiles
                }

                binding.expiringMilesBox.visibility = View.VISIBLE
                // The date is joined with spaces in day, month, year order; for example day 5,
                // month MAR and year 2025 give "5 MAR 2025".
                val expiringDate = "${dateWhenMilesExpire.day} ${dateWhenMilesExpire.month} ${dateWhenMilesExpire.year}"

                // The tier fills the first placeholder of the localized template and the date
                // string fills the second.
                val message = formatPlaceholders(
                    LocalizedStrings.getString("tx_merciapps_loyalty_expiring_miles_message"),
                    listOf(tierWhenMilesExpire, expiringDate)
                )
                binding.expiringMilesBox.getExpiringMilesMessage().text = message
                // The same message text is also wrapped in an ExpiringMilesMessageEvent.
                EventBus.store().c(ExpiringMilesMessageEvent(message))
            } else {
                binding.expiringMilesBox.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the passenger name in the toolbar only while the app bar is fully collapsed.
     */
    private fun setupToolbar() {
        val toolbarText = binding.toolbarText
        TextStyler.applyStyle(toolbarText, "headerText", localContext)
        val appBarLayout = binding.appBarLayout
        // Removing the old listener first keeps repeated binds from stacking several listeners on
        // the same app bar.
        toolbarOffsetListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if ((abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0)) {
                binding.toolbarText.text = "${passenger?.firstName} ${passenger?.lastName}"
            } else {
                binding.toolbarText.text = ""
            }
        }
        toolbarOffsetListener = offsetListener
        appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * The card needs both a loyalty level and the appsShowProfileBanner flag; without both, the
     * header space is hidden.
     */
    private fun setupLoyaltyCard() {
        val showProfileBanner = toBooleanFlag(LocalizedStrings.getSetting("appsShowProfileBanner"))
        val hasFreqLevel = passenger?.freqLevel != null
        // If there is no loyalty level assigned, no banner will be displayed.
        if (hasFreqLevel && showProfileBanner) {
            // The frequent flyer card background image will be a remote configuration
            val backgroundImageUrl = RemoteConfigReader.getValue(localContext, "MC_PROFILE_IMG_URL")

            // With no remote image URL the card image comes from a bundled drawable; otherwise it
            // is downloaded.
            if (backgroundImageUrl.isNullOrEmpty()) {
                // The level is lowercased into the drawable name; for example level "Gold" looks
                // up img_loyalty_card_gold.
                val loyaltyCardImage = "img_loyalty_card_${passenger?.freqLevel?.toLowerCase()}"
                val loyaltyBitmap = drawableByName(loyaltyCardImage, localContext)

                // In this branch the card is made visible only when the drawable exists; a missing
                // drawable hides the header space and leaves the card untouched.
                if (loyaltyBitmap != null) {
                    binding.profileLoyaltyCard.visibility = View.VISIBLE
                    binding.profileLoyaltyCard.background = loyaltyBitmap

                    val loyaltyCardTitle = binding.loyaltyCardTitle
                    loyaltyCardTitle.text = "${passenger?.firstName} ${passenger?.lastName}"
                    TextStyler.applyStyle(loyaltyCardTitle, "loyaltyCardTitle", loyaltyCardTitle.context)

                    val loyaltyCardContent = binding.loyaltyCardContent
                    loyaltyCardContent.text = "${passenger?.freqProgram ?: "-"} ${passenger?.freqNumber ?: "-"}"
                    TextStyler.applyStyle(loyaltyCardContent, "loyaltyCardContent", loyaltyCardContent.context)

                    // The QR code and the card's click handler are only set when a frequent flyer
                    // number exists, so a card without a number is not clickable.
                    if (passenger?.freqNumber.isNullOrEmpty().not()) {
                        QrCodeHelper.showQrCode(passenger?.freqNumber ?: "-", binding.qrCode, 60)

                        loyaltyCard.setOnClickListener {
                            openLoyaltyBarcodeDetails()
                        }
                    }
                } else {
                    binding.headerSpace.visibility = View.GONE
                }
            } else {
                // The URL is the remote base plus the lowercased level plus ".png"; for example a
                // base ending in "cards/" and level "GOLD" give "cards/gold.png". The card becomes
                // visible only once the bitmap arrives.
                loadLoyaltyImage("${backgroundImageUrl}${passenger?.freqLevel?.toLowerCase()}.png")

                // Text and QR code are set right away, even while the remote image is still
                // loading.
                val loyaltyCardTitle = binding.loyaltyCardTitle
                loyaltyCardTitle.text = "${passenger?.firstName} ${passenger?.lastName}"
                TextStyler.applyStyle(loyaltyCardTitle, "loyaltyCardTitle", loyaltyCardTitle.context)

                val loyaltyCardContent = binding.loyaltyCardContent
                loyaltyCardContent.text = "${passenger?.freqProgram ?: "-"} ${passenger?.freqNumber ?: "-"}"
                TextStyler.applyStyle(loyaltyCardContent, "loyaltyCardContent", loyaltyCardContent.context)

                if (passenger?.freqNumber.isNullOrEmpty().not()) {
                    QrCodeHelper.showQrCode(passenger?.freqNumber ?: "-", binding.qrCode, 60)

                    loyaltyCard.setOnClickListener {
                        openBarcodeDetails()
                    }
                }
            }
        } else {
            binding.headerSpace.visibility = View.GONE
        }
    }

    /**
     * Hides the tier and miles box only when both values are null or empty; if either one is
     * present the box is shown.
     */
    private fun setupMilesBox() {
        val milesBox = binding.milesBox

        // If tier and miles are empty, display no box.
        if (passenger?.freqLevelName.isNullOrEmpty() && passenger?.freqMiles.isNullOrEmpty()) {
            milesBox.visibility = View.GONE
            // The casts below assume specific layout param types; a mismatch throws, is only
            // logged, and leaves the layout as it was.
            try {
                // If loyalty card isn't displayed, adjust spacing
                if (binding.profileLoyaltyCard.visibility != View.VISIBLE) {
                    val layoutParams = binding.scrollingContent.layoutParams as CoordinatorLayout.LayoutParams
                    val scrollingViewBehavior = layoutParams.behavior as AppBarLayout.ScrollingViewBehavior?
                    scrollingViewBehavior?.O(0)

                    val appBarParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                    // Fixes the app bar at 225 dp, converted to pixels, when neither the card nor
                    // the miles box is shown.
                    appBarParams.height = dpToPx(225).toInt()

                    val expiringSpaceParams = binding.cardContainer.layoutParams as LinearLayout.LayoutParams
                    expiringSpaceParams.setMargins(0, 0, 0, 0)
                }
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
            return
        }
        milesBox.getTierHeader().text = LocalizedStrings.getString("tx_merciapps_tier")
        milesBox.getMilesHeader().text = LocalizedStrings.getString("tx_merciapps_total_miles")
        milesBox.getTierValue().text = passenger?.freqLevelName ?: "-"
        milesBox.getMilesValue().text = passenger?.freqMiles ?: "-"
    }

    /**
     * The redeem button inside the expiring-miles box leads to the same miles search as the redeem
     * tile.
     */
    private fun setupRedeemButton() {
        val redeemButton = binding.expiringMilesBox.redeemButton
        redeemButton.text = LocalizedStrings.getString("tx_merci_loyalty_sidebar_redeem")

        redeemButton.setOnClickListener {
            showMilesSearch()
        }
    }

    /**
     * Each tile is shown only when its own setting parses as true through toBooleanFlag; all tiles
     * receive the same caret drawable instance.
     */
    private fun setupTiles() {
        val arrowHead = ContextColorResolver.getDrawable(this, MonthModel.icCaret)

        // Personal Information tile
        if (toBooleanFlag(LocalizedStrings.getSetting("enablePersonalDetail")))
            showPersonalInformationTile(arrowHead)

        // Contact Details tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowContactSection")))
            showContactDetailsTile(arrowHead)

        // Preferences tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowPreferencesSection")))
            showPreferencesTile(arrowHead)

        // Passport Details tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowPassportSection")))
            showPassportDetailsTile(arrowHead)

        // Travel Companions tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowTravelCompanionSection")))
            showTravelCompanionsTile(arrowHead)

        // Account Information tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowAccountInformationSection")))
            showAccountInformationTile(arrowHead)

        // Miles Activities tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowMilesActivitySection")))
            showMilesActivitiesTile(arrowHead)

        // Claim Missing Miles tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowClaimMissingMilesSection")))
            showClaimMissingMilesTile(arrowHead)

        // Redeem Miles tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowRedeemMilesSection")))
            showRedeemMilesTile(arrowHead)

        // Vouchers tile
        if (toBooleanFlag(LocalizedStrings.getSetting("appsShowVoucherSection")))
            showVouchersTile(arrowHead)
    }

    /**
     * Every show*Tile method follows the same pattern: make the tile visible, set a localized
     * title, caret and icon, then attach a click action.
     */
    private fun showPersonalInformationTile(caretDrawable: Drawable?) {
        binding.personalInformationTile.visibility = View.VISIBLE
        val personalInfoTile = binding.personalInformationTile

        // Set up title
        personalInfoTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_personal_information")

        personalInfoTile.getCaret().setImageDrawable(caretDrawable)

        // Set up icon
        val personInfoIcon = ContextColorResolver.getDrawable(this, MonthModel.icPersonalInformation)
        personalInfoTile.getIcon().setImageDrawable(personInfoIcon)

        // Set click listener
        personalInfoTile.setOnClickListener {
            // The target string tells ProfileDataActivity which section to open.
            openProfileData("PERSONAL_INFORMATION")
        }
    }

    private fun showContactDetailsTile(caretDrawable: Drawable?) {
        binding.contactDetailsTile.visibility = View.VISIBLE
        val contactTile = binding.contactDetailsTile

        contactTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_contact_details")

        contactTile.getCaret().setImageDrawable(caretDrawable)

        val contactIcon = ContextColorResolver.getDrawable(this, MonthModel.icContactDetails)
        contactTile.getIcon().setImageDrawable(contactIcon)

        contactTile.setOnClickListener {
            openProfileData("CONTACT_DETAILS")
        }
    }

    private fun showPreferencesTile(caretDrawable: Drawable?) {
        binding.preferencesTile.visibility = View.VISIBLE
        val preferencesTile = binding.preferencesTile

        preferencesTile.getTitle().text = LocalizedStrings.getString("tx_merci_loyalty_passport_title")

        preferencesTile.getCaret().setImageDrawable(caretDrawable)

        val preferencesIcon = ContextColorResolver.getDrawable(this, MonthModel.icPreferences)
        preferencesTile.getIcon().setImageDrawable(preferencesIcon)

        preferencesTile.setOnClickListener {
            openProfileData("PREFERENCES")
        }
    }

    private fun showPassportDetailsTile(caretDrawable: Drawable?) {
        binding.passportDetailsTile.visibility = View.VISIBLE
        val passportTile = binding.passportDetailsTile

        passportTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_passport_details")

        passportTile.getCaret().setImageDrawable(caretDrawable)

        val passportIcon = ContextColorResolver.getDrawable(this, MonthModel.icPassportDetails)
        passportTile.getIcon().setImageDrawable(passportIcon)

        // Set click listener
        passportTile.setOnClickListener {
            openProfileData("PASSPORT_DETAILS")
        }
    }

    private fun showTravelCompanionsTile(caretDrawable: Drawable?) {
        binding.travelCompanionsTile.visibility = View.VISIBLE
        val travelCompanionsTile = binding.travelCompanionsTile

        travelCompanionsTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_travel_companion")

        travelCompanionsTile.getCaret().setImageDrawable(caretDrawable)

        val companionsIcon = ContextColorResolver.getDrawable(this, MonthModel.icTravelCompanions)
        travelCompanionsTile.getIcon().setImageDrawable(companionsIcon)

        travelCompanionsTile.setOnClickListener {
            openProfileData("TRAVEL_COMPANIONS")
        }
    }

    private fun showAccountInformationTile(caretDrawable: Drawable?) {
        binding.accountInformationTile.visibility = View.VISIBLE
        val accountInfoTile = binding.accountInformationTile

        accountInfoTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_loyalty_account_information")

        accountInfoTile.getCaret().setImageDrawable(caretDrawable)

        val accountIcon = ContextColorResolver.getDrawable(this, MonthModel.icAccountInformation)
        accountInfoTile.getIcon().setImageDrawable(accountIcon)

        accountInfoTile.setOnClickListener {
            openProfileData("ACCOUNT_INFORMATION")
        }
    }

    private fun showMilesActivitiesTile(caretDrawable: Drawable?) {
        binding.milesActivitiesTile.visibility = View.VISIBLE
        val milesActivitiesTile = binding.milesActivitiesTile

        milesActivitiesTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_loyalty_miles_activities")

        milesActivitiesTile.getCaret().setImageDrawable(caretDrawable)

        val milesActivitiesIcon = ContextColorResolver.getDrawable(this, MonthModel.icMilesActivities)
        milesActivitiesTile.getIcon().setImageDrawable(milesActivitiesIcon)

        milesActivitiesTile.setOnClickListener {
            openProfileData("MILES_ACTIVITIES")
        }
    }

    private fun showClaimMissingMilesTile(caretDrawable: Drawable?) {
        binding.claimMissingMilesTile.visibility = View.VISIBLE
        val claimMissingMilesTile = binding.claimMissingMilesTile

        claimMissingMilesTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_loyalty_claim_missing_miles")

        claimMissingMilesTile.getCaret().setImageDrawable(caretDrawable)

        val claimMilesIcon = ContextColorResolver.getDrawable(this, MonthModel.icClaimMissingMiles)
        claimMissingMilesTile.getIcon().setImageDrawable(claimMilesIcon)

        // Set click listener
        claimMissingMilesTile.setOnClickListener {
            // Unlike the other tiles, this one opens RetroClaimMilesActivity and passes no
            // passenger data.
            val intent = intentFor<RetroClaimMilesActivity>()
            startActivity(intent)

        }
    }

    private fun showRedeemMilesTile(caretDrawable: Drawable?) {
        binding.redeemMilesTile.visibility = View.VISIBLE
        val redeemMilesTile = binding.redeemMilesTile

        redeemMilesTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_loyalty_redeem_miles")

        redeemMilesTile.getCaret().setImageDrawable(caretDrawable)

        val redeemMilesIcon = ContextColorResolver.getDrawable(this, MonthModel.icRedeemMiles)
        redeemMilesTile.getIcon().setImageDrawable(redeemMilesIcon)

        // Set click listener
        redeemMilesTile.setOnClickListener {
            // Redeem shares showMilesSearch with the expiring-miles redeem button instead of
            // opening a profile section.
            showMilesSearch()
        }
    }

    private fun showVouchersTile(caretDrawable: Drawable?) {
        binding.vouchersTile.visibility = View.VISIBLE
        val vouchersTile = binding.vouchersTile

        vouchersTile.getTitle().text = LocalizedStrings.getString("tx_merciapps_loyalty_vouchers")

        vouchersTile.getCaret().setImageDrawable(caretDrawable)

        val vouchersIcon = ContextColorResolver.getDrawable(this, MonthModel.icVouchers)
        vouchersTile.getIcon().setImageDrawable(vouchersIcon)

        // Set click listener
        vouchersTile.setOnClickListener {
            openProfileData("VOUCHERS")
        }
    }

    /**
     * Navigates home first and then emits a NavigationEvent naming this activity as the source and
     * MILES_SEARCH as the destination.
     */
    private fun showMilesSearch() {
        AppNavigator.navigate(AppNavigator.homeDestination(), this)

        val searchData = SearchData(
            showReturn = true
        )
        // SearchData with showReturn set to true travels in the bundle under the key
        // milesSearchData.
        val bundle = bundleOf("milesSearchData" to searchData)
        // The activity is wrapped in a WeakReference so the event does not keep the activity from
        // being garbage-collected.
        EventBus.store().c(NavigationEvent(
            this@ViewProfileActivity::class.java.simpleName,
            "MILES_SEARCH",
                WeakReference(this),
            bundle
        ))
    }

    private fun navigateToHome() {
        AppNavigator.navigate(AppNavigator.homeDestination(), this)
    }

    /**
     * Clears login state before the analytics update, so the login property reports the value just
     * set rather than the old one.
     */
    private fun logout() {
        PushTokenManager.setLoggedIn(false)
        PushTokenManager.setLoginToken("")
        // Reads the flag back from PushTokenManager instead of hard-coding it.
        AnalyticsTracker.setUserProperty("login", PushTokenManager.isLoggedIn().toString())
        AnalyticsTracker.setUserProperty("loyaltyTier", "")
        val clearUserProfiles: () -> Unit = {}
        val clearUserProfilesResponse: () -> Unit = {}
        // Both stored profile entries are deleted with empty completion callbacks, and navigation
        // does not wait on them.
        MdpStorage.delete("DB_USERPROFILES", clearUserProfiles)
        MdpStorage.delete("DB_USERPROFILES_RESPONSE", clearUserProfilesResponse)
        navigateToHome()
    }

    /**
     * The load is posted to the Handler instead of running inline, so it starts after the current
     * bind pass finishes.
     */
    private fun loadLoyaltyImage(url: String) {
        // Handler() uses the looper of the calling thread.
        Handler().post {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    binding.profileLoyaltyCard.visibility = View.VISIBLE
                    loyaltyCard.background = BitmapDrawable(localContext.resources, bitmap)
                }

                override fun onPrepareLoad(errorDrawable: Drawable?) {}

                // A failed load hides both the card and the header space, so no empty card frame
                // is left on screen.
                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    Timber.e("Failed to load Loyalty card$e")
                    loyaltyCard.visibility = View.GONE
                    binding.headerSpace.visibility = View.GONE
                }
            }
            // Stored in the field before load is called, so the target stays reachable until
            // Picasso calls back.
            loyaltyImageTarget = target
            Picasso.get().load(url).into(target)
        }
    }

    /**
     * Passes the current passenger along with the target key, so the details screen gets the same
     * object this screen shows.
     */
    private fun openProfileData(target: String) {
        val intent = intentFor<ProfileDataActivity>(
            "TARGET" to target,
            "PROFILE_DATA" to passenger
        )
        startActivity(intent)
    }

    private fun openBarcodeDetails() {
        val intent = intentFor<ProfileDataActivity>(
            "TARGET" to "BARCODE_DETAILS",
            "PROFILE_DATA" to passenger
        )
        startActivity(intent)
    }

    /**
     * Builds the same BARCODE_DETAILS intent as openBarcodeDetails; the bundled-image branch of
     * the card uses this one, the remote-image branch uses the other.
     */
    private fun openLoyaltyBarcodeDetails() {
        val intent = intentFor<ProfileDataActivity>(
            "TARGET" to "BARCODE_DETAILS",
            "PROFILE_DATA" to passenger
        )
        startActivity(intent)
    }

    /**
     * Only the URL key is passed; WebViewLauncher resolves editProfileUrl itself. The anchor view
     * is used only for its context.
     */
    private fun openEditProfile(anchor: TextView) {
        val viewId = LocalizedStrings.getString("tx_merci_dl_myProfile")
        WebViewLauncher.openUrl(
            anchor.context,
            urlKey = "editProfileUrl",
            viewId = viewId,
            fallbackUrl = "",
            flowName = "Profile",
            isInternal = true
        )
    }

    private fun showLoadingDialog() {
        loadingDialog?.let { it.show(LocalizedStrings.getString("tx_ssci_loading_processing")) }
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
