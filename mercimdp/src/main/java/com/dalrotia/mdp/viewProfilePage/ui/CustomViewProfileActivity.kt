/*
 * Shows the signed-in member's loyalty profile: greeting, loyalty card, tier boxes, miles
 * balances, expiring points, travel pass and a bottom-sheet menu that leads to the sub-pages.
 * onCreate binds the views, reads feature flags and remote config into the enabled flags,
 * registers listeners on ProfileService and styles the static views. onStart subscribes and calls
 * fetchProfile, and every profile delivered to applyPassenger is stored in the passenger field
 * before each section is redrawn from it. Menu entries start CustomProfileDataActivity with a
 * TARGET extra, ask ProfileService for data whose listener then opens the page, or open a web view
 * through Navigator with WV_ extras. Maintenance mode hides the account summary and several
 * sections, and it turns the toolbar menu button into a logout prompt.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.getDrawableByName
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.getDrawableCompat
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.isOnline
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.launchWithHandler
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.openCustomTab
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.rotateIfRtl
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.showMessage
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toBooleanOrFalse
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.isMaintenanceMode
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder as AppPreferences
import com.dalrotia.mdp.reduxAppStore.models.customProfile.ContactUsDetailsObject
import com.dalrotia.mdp.reduxAppStore.models.profile.EnrichExpiryPoint
import com.dalrotia.mdp.reduxAppStore.models.profile.PassengerObject
import com.dalrotia.mdp.reduxAppStore.models.profile.TravelPreferencesObject
import com.dalrotia.mdp.uiKitCommon.customSheet.BottomSheetMenuFragment
import com.dalrotia.mdp.uiKitCommon.customSheet.SheetItem
import com.dalrotia.mdp.uiKitCommon.customSheet.SheetSection
import com.dalrotia.mdp.uiKitCommon.enrichStatusButton.CustomProfileButton
import com.dalrotia.mdp.uiKitCommon.enrichStatusButton.EnrichStatusModel
import com.dalrotia.mdp.uiKitCommon.expiringPoints.ExpiringPointsHeader
import com.dalrotia.mdp.uiKitCommon.expiringPoints.ExpiringPointsItem
import com.dalrotia.mdp.uiKitCommon.expiringPoints.ExpiringPointsView
import com.dalrotia.mdp.uikit.pageheader.CallBanner
import com.dalrotia.mdp.webview.WebViewActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.mh.mobileapp.mhUtils.network.model.Consent
import com.mh.mobileapp.mhUtils.network.model.Interest
import com.mh.mobileapp.mhUtils.network.model.InterestAvailable
import com.mh.mobileapp.mhUtils.network.response.FormData
import com.mh.mobileapp.mhUtils.utils.DateUtils
import platform.app.common.feature.flags.FeatureFlags
import com.mh.mobileapp.mhUtils.utils.TokenUtils
import com.mh.mobileapp.mhUtils.utils.formatPoints
import com.mh.mobileapp.uiKit.CustomTravelPassBox
import com.mh.mobileapp.uiKit.getThemeColor
import com.mh.mobileapp.uiKit.profile.CustomTierBox
import com.mh.mobileapp.uiKit.profile.ProfileProgressBox
import com.mh.mobileapp.uiKit.profile.ProgressView
import kotlinx.coroutines.CoroutineExceptionHandler
import shared.app.core.analytics.AnalyticsTracker
import shared.app.core.data.config.LocalizedStrings
import com.mh.mobileapp.uiKit.ThemeColors
import shared.app.modules.common.style.applyBackgroundColor
import shared.app.modules.common.style.applyTextStyle
import shared.app.core.navigation.RouteRequest as NavigationRequest
import shared.app.core.navigation.Navigator
import mdp.app.core.profile.R
import mdp.app.core.profile.databinding.ProfileBinding
import mdp.app.core.profile.formatEmail
import mdp.app.core.profile.formatExpiryDate
import mdp.app.core.profile.generateQrCode
import mdp.app.core.profile.helper.ProfileHelper
import mdp.app.core.profile.service.ProfileService
import mdp.core.common.widgets.loader.LoadingDialog
import mdp.app.core.widgets.shape.ShapeBuilder
import mdp.shared.app.common.config.getRemoteConfig
import mdp.shared.app.common.config.getRemoteConfigValue
import mdp.shared.app.common.config.image.AuthImageLoader
import org.jetbrains.anko.intentFor
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.math.abs

/**
 * Implements ExpiringPointsCallback so that a tap on the months text of the expiring points header
 * reaches onClick, which opens the months popup. The header only gets this activity as its
 * callback once updateEliteProgress has shown the expiring points section.
 */
class CustomViewProfileActivity : BaseActivity(), ExpiringPointsHeader.ExpiringPointsCallback {

    /**
     * Tier codes compared with the passenger's text fields. freqLevelName is matched against BLUE,
     * SILV, GOLD and PLAT, while renewalCard and nextTier are matched against BLUE, SILVER, GOLD
     * and PLATINUM, so each field needs its own spelling.
     */
    val goldTier = "GOLD"
    val silvCode = "SILV"
    val silverTier = "SILVER"
    val blueTier = "BLUE"

    val platinumTier = "PLATINUM"
    val platTier = "PLAT"

    /**
     * Intent extra key and value read by handleBackNavigation. When SOURCE equals JOURNIFY, back
     * only finishes this activity. Any other value, or no extra at all, navigates home.
     */
    val sourceKey = "SOURCE"
    val journifyTier = "JOURNIFY"

    /**
     * Assigned first in onCreate. Every view field below is copied from it there, so none of them
     * may be touched before onCreate has run.
     */
    lateinit var binding: ProfileBinding
    private lateinit var profileService: ProfileService
    /**
     * Set to this activity in onCreate. It supplies the drawables and text styles used by the
     * toolbar, header and loyalty card code.
     */
    private lateinit var localContext: Context
    private lateinit var loyaltyCardLayout: LinearLayout
    private lateinit var eliteProgressBox: ProfileProgressBox
    private lateinit var expiringPointsView: ExpiringPointsView
    private lateinit var tierBox: CustomTierBox
    private lateinit var travelPassBox: CustomTravelPassBox
    private lateinit var topBackdrop: ImageView

    private lateinit var accountSummaryView: ConstraintLayout
    private lateinit var accountSummaryTitle: TextView
    private lateinit var enrichMilesLayout: ConstraintLayout
    private lateinit var enrichMilesBalanceTitle: TextView
    private lateinit var enrichMilesBalanceValue: TextView


    private lateinit var enrichLifetimeBalanceTitle: TextView
    private lateinit var enrichLifetimeBalanceValue: TextView
    private lateinit var enrichLifetimeBalanceLayout: ConstraintLayout


    private lateinit var bottomSheetMenu: BottomSheetMenuFragment
    private lateinit var bottomSheetEnrichStatus: EnrichStatusSheet
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var maintenanceView: ConstraintLayout
    private lateinit var maintenanceTitle: TextView
    private lateinit var maintenanceSubtitle: TextView

    /**
     * Extra that asks the screen to open a sub-page once the profile has loaded. onCreate copies
     * it into redirectPage, and handlePendingRedirect clears it after one use so that later
     * profile deliveries do not open the page again.
     */
    val redirectPageExtraKey = "REDIRECT_PAGE_AFTER_LOGIN"
    private var redirectPage: String = ""

    private lateinit var enrichStatusButton: CustomProfileButton
    private lateinit var enrichStatusProgress: EnrichStatusModel
    private lateinit var completenessView: ProgressView
    private lateinit var userTypeView: TextView
    private lateinit var enrolmentLabel: TextView
    private lateinit var enrolmentValue: TextView
    private lateinit var memberUntilLabel: TextView
    private lateinit var memberUntilValue: TextView
    private lateinit var headerTopIndicator: TextView

    /**
     * These start as true but are overwritten in onCreate from FeatureFlags or remote config
     * before any profile can arrive. buildBottomSheetMenu and the BUY_POINTS and completeness
     * actions read the overwritten values.
     */
    private var pointsServicesEnabled: Boolean = true
    private var mfaEnabled: Boolean = true
    private var nomineesEnabled: Boolean = true
    private var travelCoordinatorEnabled: Boolean = true
    private var referralCodeEnabled: Boolean = true
    private var accountDeletionEnabled: Boolean = true

    /**
     * Stays null until ProfileService delivers the first profile to applyPassenger. Until then,
     * every reader falls back to empty text, "-", or skipping the section.
     */
    private var passenger: PassengerObject? = null
    /**
     * Created in onCreate and driven by the ProfileService loading listener. onStop hides it so it
     * cannot outlive a visible screen.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Keeps the last logout prompt so that onStop and the cancel button can dismiss it.
     */
    private var logoutDialog: AlertDialog? = null
    /**
     * Holds the listener currently registered with CallBanner. It is removed before a new one is
     * added and again in onDestroy, so at most one listener from this activity stays registered.
     */
    private var callBannerListener: ((Boolean) -> Unit)? = null

    /**
     * Handles failures of the coroutine started in initTravelPass. A failure is only logged, so
     * the travel pass box keeps the description and buttons set in setupViews.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }

    /**
     * Builds the styled spans for one expiring points row as pairs of text and style key. A true
     * flag gives the three parts "part one, count, part two". A false flag gives only the count
     * followed by the points label. The caller passes true when the list holds a single entry, so
     * the current-month view reads as a sentence. For example, six rows of 250 each read as "250"
     * plus the points label.
     */
    private fun buildExpiringMessages(
        pointsCount: String,
        singlePlural: Boolean
    ): ArrayList<Pair<String, String>> {
        val messages = ArrayList<Pair<String, String>>()
        val partOne = Pair(LocalizedStrings.getLabel("ui_label_enrich_points_expiring_msg_part_one"), "profile_notificationMsg")
        val countMsg = Pair(pointsCount, "profile_notificationMsgMedium")
        val partTwo = Pair(LocalizedStrings.getLabel("ui_label_enrich_points_expiring_msg_part_two"), "profile_notificationMsg")
        val partThree = Pair(LocalizedStrings.getLabel("ui_label_points"), "profile_notificationMsg")

        if (singlePlural) {
            messages.addAll(arrayListOf(partOne, countMsg, partTwo))
        } else {
            messages.addAll(arrayListOf(countMsg, partThree))
        }

        return messages
    }

    /**
     * A null list returns before anything is cleared, so the previous rows stay. An empty list
     * clears the container and adds nothing. Otherwise each entry, null ones included, becomes one
     * ExpiringPointsItem in list order.
     */
    private fun populateExpiringPoints(items: List<EnrichExpiryPoint?>?) {
        if (items == null) return
        val container = expiringPointsView.listItems
        container.removeAllViews()
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (i in items.indices) {
            val itemView = ExpiringPointsItem(this)
            // A null entry, or an entry without expiringEnrichMiles, shows "0". A missing
            // milesExpiryDate leaves the date text as the item created it.
            val points = items[i]?.expiringEnrichMiles ?: "0"
            val messages = buildExpiringMessages(points, items.size == 1)
            itemView.pointsText.setSpans(messages)
            items[i]?.milesExpiryDate?.let { itemView.dateText.text = formatExpiryDate(it) }
            expiringPointsView.listItems.addView(itemView)
        }
    }

    /**
     * The label key is looked up in LocalizedStrings, and the icon is a drawable resource. The
     * action string is what onItemSelected matches, so it must be one of the names handled there.
     */
    private fun buildMenuItem(labelKey: String, iconRes: Int, action: String): SheetItem {
        return SheetItem(
            title = LocalizedStrings.getLabel(labelKey),
            icon = ContextCompat.getDrawable(this, iconRes),
            action = action
        )
    }

    /**
     * Called at the end of every applyPassenger. Each profile delivery therefore builds a new
     * fragment whose conditional entries follow the latest passenger and flags, and the new
     * fragment replaces the one the toolbar button shows. The sheet has four sections in a fixed
     * order, with the logout item kept separate.
     */
    private fun buildBottomSheetMenu() {
        val rewardsSection = SheetSection(
            title = LocalizedStrings.getLabel("label_title_profile_fly_pass_category"),
            items = arrayListOf(
                buildMenuItem("label_travel_pass_title", R.drawable.ic_profile_travel_pass, "TRAVEL_PASS")
            )
        )

        val erichSection = SheetSection(
            title = LocalizedStrings.getLabel("label_title_profile_erich_category"),
            items = ArrayList()
        )
        erichSection.items.apply {
            add(buildMenuItem("label_profile_transactions", R.drawable.ic_profile_transactions, "ACTIVITY"))
            add(buildMenuItem("label_title_profile_missing_points", R.drawable.ic_profile_missing_points, "CLAIM_MISSING_POINTS"))
            add(buildMenuItem("label_profile_buy_points", R.drawable.ic_profile_buy_points, "BUY_POINTS"))
        }

        val personalSection = SheetSection(
            title = LocalizedStrings.getLabel("label_title_profile_personal_category"),
            items = ArrayList()
        )
        personalSection.items.apply {
            add(buildMenuItem("label_profile_my_account", R.drawable.ic_profile_my_account, "CUSTOM_PERSONAL_INFORMATION"))
            // Contact information is listed only while MFA is enabled.
            if (mfaEnabled) {
                add(buildMenuItem("label_profile_contact_information", R.drawable.ic_profile_contact_information, "CUSTOM_CONTACT_INFORMATION"))
            }
            add(buildMenuItem("label_profile_login_in_details_lcp", R.drawable.ic_profile_login_details, "LOGIN_DETAILS"))
            add(buildMenuItem("label_profile_travellers_my", R.drawable.ic_profile_travellers, "TRAVEL_COMPANIONS"))
            add(buildMenuItem("label_title_profile_travel_preference", R.drawable.ic_profile_travel_preferences, "TRAVEL_PREFERENCES"))


            // The spouse entry needs isSpouseEnable to be exactly true. A false or null value
            // leaves it out.
            if (passenger?.isSpouseEnable == true) add(buildMenuItem("label_title_spouse_profile", R.drawable.ic_profile_spouse, "SPOUSE_PROFILE"))
            if (nomineesEnabled) add(buildMenuItem("ui_label_title_nominee", R.drawable.ic_profile_nominee, "NOMINEE"))
            if (travelCoordinatorEnabled) add(buildMenuItem("label_title_profile_travel_coor", R.drawable.ic_profile_travel_coordinator, "TRAVEL_COORDINATOR"))
            add(buildMenuItem("label_title_profile_consents", R.drawable.ic_profile_consents, "CONSENTS"))
            add(buildMenuItem("label_title_profile_interests", R.drawable.ic_profile_interests, "INTERESTS"))
            if (accountDeletionEnabled) add(buildMenuItem("ui_label_title_delete_account", R.drawable.ic_profile_delete_account, "DELETE_ACCOUNT"))
        }

        val othersSection = SheetSection(
            title = LocalizedStrings.getLabel("label_title_profile_others_category"),
            items = arrayListOf(
                buildMenuItem("title_activity_contact_us", R.drawable.ic_profile_contact_us, "CONTACT_US"),
                buildMenuItem("ui_label_enrich_tc_title", R.drawable.ic_profile_terms, "TERMS_AND_CONDITIONS"))
        )
        // The invite entry is appended after contact us and terms, so it is the last item of its
        // section when present.
        othersSection.items.apply {
            if (referralCodeEnabled) add(buildMenuItem("label_invite_earn_title", R.drawable.ic_profile_invite_earn, "INVITE_EARN"))
        }

        val sections = arrayListOf(rewardsSection, erichSection, personalSection, othersSection)
        val logoutItem = SheetItem(
            LocalizedStrings.getLabel("label_profile_log_out"),
            ContextCompat.getDrawable(this, R.drawable.ic_profile_logout),
            false,
            "LOGOUT"
        )
        // The logout item is passed apart from the sections, and its selection arrives through the
        // same listener with the LOGOUT action.
        val bottomSheet = BottomSheetMenuFragment(sections, logoutItem)

        bottomSheet.setOnItemSelectedListener(object : BottomSheetMenuFragment.OnItemSelectedListener {
            override fun onItemSelected(item: SheetItem) {
                // Items without an action are ignored. Each action either starts
                // CustomProfileDataActivity from the sheet with a TARGET extra (the passenger goes
                // along only where shown), or calls a ProfileService fetch whose registered
                // listener opens the page, or opens a web page from a remote config URL.
                val action = item.action ?: return
                when (action) {
                    "ACTIVITY" -> bottomSheet.startActivity(
                        intentFor<CustomProfileDataActivity>(
                            "TARGET" to "TRANSACTION",
                            "PROFILE_DATA" to passenger
                        )
                    )

                    "CUSTOM_PERSONAL_INFORMATION" -> profileService.fetchPersonalInformation()

                    "CUSTOM_CONTACT_INFORMATION" -> {
                        // This opens the contact page directly, without a ProfileService fetch.
                        openContactInfo()
                    }

                    "SPOUSE_PROFILE" -> bottomSheet.startActivity(
                        intentFor<CustomProfileDataActivity>(
                            "TARGET" to "SPOUSE_PROFILE",
                            "PROFILE_DATA" to passenger
                        )
                    )

                    "STATEMENT" -> profileService.fetchStatement()
                    "CONTACT_US" -> profileService.fetchContactUs()

                    "TRAVEL_COMPANIONS" -> bottomSheet.startActivity(
                        intentFor<CustomProfileDataActivity>(
                            "TARGET" to "CUSTOM_TRAVELLER",
                            "PROFILE_DATA" to passenger
                        )
                    )

                    "INVITE_EARN" -> bottomSheet.startActivity(
                        intentFor<CustomProfileDataActivity>("TARGET" to "INVITE_EARN")
                    )

                    "DELETE_ACCOUNT" -> bottomSheet.startActivity(
                        intentFor<CustomProfileDataActivity>("TARGET" to "DELETE_ACCOUNT")
                    )

                    "TRAVEL_COORDINATOR" -> bottomSheet.startActivity(
                        intentFor<CustomProfileDataActivity>("TARGET" to "TRAVEL_COORDINATOR")
                    )

                    "NOMINEE" -> bottomSheet.startActivity(
                        intentFor<CustomProfileDataActivity>("TARGET" to "NOMINEE")
                    )

                    "TRAVEL_PREFERENCES" -> profileService.fetchTravelPreferences()

                    "CONSENTS" -> profileService.fetchConsents()

                    "LOGIN_DETAILS" -> profileService.fetchLoginDetails()

                    "INTERESTS" -> profileService.fetchInterests()

                    "LOGOUT" -> showLogoutDialog()

                    "ONLINE_SERVICES" -> {}

                    // 🔹 Web pages
                    "TERMS_AND_CONDITIONS" -> openTermsAndConditions(this@CustomViewProfileActivity)
                    "TRAVEL_PASS" -> openWebPage(
                        getRemoteConfig()["URL_LCP_TRAVEL_PASS"] as String? ?: "",
                        "TRAVEL_PASS",
                        "label_travel_pass_title"
                    )
                    "BUY_POINTS" -> if (pointsServicesEnabled) {
                        // With points services enabled, BUY_POINTS opens the native page with the
                        // passenger. Otherwise it opens the configured web page, and a missing
                        // config value becomes "", which openWebPage only logs.
                        openPointsServices()
                    } else {
                        openWebPage(
                            getRemoteConfig()["URL_LCP_BUY_POINTS"] as String? ?: "",
                            "BUY_POINTS",
                            "label_profile_buy_points"
                        )
                    }
                    "CLAIM_MISSING_POINTS" -> openWebPage(
                        getRemoteConfig()["URL_LCP_CLAIM_MISSING_POINTS"] as String? ?: "",
                        "MISSING_POINTS",
                        "label_title_profile_missing_points"
                    )

                    else -> {}
                }
            }
        })

        // Stored so that the toolbar menu button shows this latest sheet.
        bottomSheetMenu = bottomSheet

    }

    /**
     * Opens a popup below the months text with three ranges. Each choice relabels the header and
     * repopulates the rows from enrichExpiryPoints. With twelve entries, for example, "current"
     * shows index 0, "next six" shows indices 1 to 6, and "next eleven" shows indices 1 to 11.
     */
    private fun showMonthsMenu() {
        val enrichCurrentMonth = LocalizedStrings.getLabel("ui_label_current_month")
        val enrichNextSixMonths = LocalizedStrings.getLabel("ui_label_next_six_months")
        val enrichNextElevenMonths = LocalizedStrings.getLabel("ui_label_next_eleven_months")
        // Local ids tie each added popup item to its branch in the click listener. Their order
        // values keep the list in this sequence.
        val currentMonthId = 1
        val nextSixMonthsId = 2
        val nextElevenMonthsId = 3
        val themedContext = ContextThemeWrapper(this, R.style.PopupMenuStyle)

        val menu = PopupMenu(themedContext, expiringPointsView.header.monthsViewText)
        menu.menu.add(0, currentMonthId, 1, enrichCurrentMonth)
        menu.menu.add(0, nextSixMonthsId, 2, enrichNextSixMonths)
        menu.menu.add(0, nextElevenMonthsId, 3, enrichNextElevenMonths)
        menu.show()

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                currentMonthId -> {
                    expiringPointsView.header.setMonthsViewText(enrichCurrentMonth)
                    val currentPoints = passenger?.enrichExpiryPoints
                    if (!currentPoints.isNullOrEmpty()) {
                        populateExpiringPoints(currentPoints.take(1))
                    }
                }

                nextSixMonthsId -> {
                    expiringPointsView.header.setMonthsViewText(enrichNextSixMonths)
                    // The six-month view needs at least seven entries, because slice(1..6) reads
                    // up to index 6. With fewer entries only the header text changes, and the rows
                    // shown before stay.
                    val maxSixMonth = passenger?.enrichExpiryPoints?.let { it.size > 6 } ?: false
                    if (maxSixMonth) {
                        val sixMonthPoints = passenger?.enrichExpiryPoints?.slice(1..6)
                        populateExpiringPoints(sixMonthPoints)
                    }
                }

                nextElevenMonthsId -> {
                    expiringPointsView.header.setMonthsViewText(enrichNextElevenMonths)
                    // The eleven-month view needs at least twelve entries. takeLast(11) then drops
                    // the first entry, which is the current month, when there are exactly twelve.
                    val maxElevenMonth = passenger?.enrichExpiryPoints?.let { it.size > 11 } ?: false
                    if (maxElevenMonth) {
                        val elevenMonthPoints = passenger?.enrichExpiryPoints?.takeLast(11)
                        populateExpiringPoints(elevenMonthPoints)
                    }
                }
            }

            // Returning true marks the click as handled.
            true
        }
    }

    /**
     * Switches the toolbar between a collapsed look and an expanded look as the app bar scrolls.
     * Collapsed shows the greeting, the bottom strip, the headerBg colour and the plain back and
     * menu icons. Expanded uses color20, the expanded icons, an empty title, and no strip.
     */
    private fun setupCollapsingToolbar() {
        val toolbarText = binding.toolbarText
        applyTextStyle(toolbarText, "headerText2", localContext)
        // Starts as null so that the first offset callback always applies one of the two looks.
        var shownCollapsed: Boolean? = null
        binding.mainAppbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Zero means the app bar is fully collapsed
            val scrollRange = abs(verticalOffset) - appBarLayout.totalScrollRange
            // Every layout reports the offset: restyle only on a change, or the restyling lays out again without end
            if (shownCollapsed == (scrollRange == 0)) return@OnOffsetChangedListener
            shownCollapsed = scrollRange == 0
            // For example, with a total scroll range of 300 an offset of -300 gives 0 and the
            // collapsed look, while -120 gives -180 and the expanded look.
            when {
                scrollRange == 0 -> {
                    // The greeting is rebuilt from the current passenger on each switch, so it
                    // shows the latest first name.
                    binding.toolbarText.text =
                        LocalizedStrings.getLabel("label_greeting_hi") + ' ' + (passenger?.firstName ?: "")
                    binding.toolbarBottomStrip.visibility = View.VISIBLE
                    applyBackgroundColor(binding.mainToolbar, "headerBg")
                    binding.toolbarNavIcon.setImageDrawable(
                        localContext.getDrawableCompat(R.drawable.ic_nav_back)
                    )
                    // In maintenance mode the menu button shows a logout icon in both looks,
                    // matching its click action in setupToolbar.
                    binding.toolbarMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        localContext.getDrawableCompat(
                            if (isMaintenanceMode()) R.drawable.ic_toolbar_logout
                            else R.drawable.ic_toolbar_menu
                        ), null, null, null
                    )
                }

                else -> {
                    applyBackgroundColor(binding.mainToolbar, "color20")
                    binding.toolbarMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        localContext.getDrawableCompat(
                            if (isMaintenanceMode()) R.drawable.ic_toolbar_logout_expanded
                            else R.drawable.ic_toolbar_menu_expanded
                        ), null, null, null
                    )
                    binding.toolbarNavIcon.setImageDrawable(
                        localContext.getDrawableCompat(R.drawable.ic_nav_back_expanded)
                    )
                    binding.toolbarText.text = ""

                    binding.toolbarBottomStrip.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Each setter hands ProfileService a method of this class. Profiles go to applyPassenger,
     * loading state goes to the dialog, messages go to showToast, and the page-opening methods
     * receive the data, tokens and ids they pass on. Runs in onCreate, before onStart subscribes
     * and fetches.
     */
    private fun registerProfileCallbacks() {
        // A true value shows the loading dialog, and a false value hides it.
        profileService.setLoadingListener { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        profileService.setContactUsListener(::openContactUs)

        profileService.setActivityDetailsListener(::openActivityDetails)

        profileService.setConsentsListener(::showConsents)

        profileService.setInterestsListener(::showInterests)

        profileService.setMessageListener(::showToast)

        profileService.setTravelPreferencesListener(::openTravelPreferences)

        profileService.setProfileListener(::applyPassenger)

        profileService.setLoginDetailsListener(::openLoginDetails)

        profileService.setMfaVerificationListener(::openMfaVerify)
        profileService.setPersonalInformationListener(::openPersonalInfo)
        // Back navigation requested by the service takes the same path as the toolbar back icon.
        profileService.setBackNavigationListener(::navigateBackNow)

        profileService.setStatementListener(::openStatement)

        profileService.setContactInformationListener(::openContactInfo)
    }

    /**
     * A GOM label appears only when isGOM is true. "Member since" shows only the year of
     * enrolmentDate, converted from yyyy-MM-dd. BLUE members get no "valid until" line. Others see
     * validityEndDate as MM/yyyy.
     */
    private fun updateMembershipInfo() {
        val userTypeView = userTypeView
        applyTextStyle(userTypeView, "profile_EnrichGomMember", userTypeView.context)
        val isGom = passenger?.isGOM == true
        userTypeView.visibility = if (isGom) View.VISIBLE else View.GONE
        userTypeView.text = LocalizedStrings.getLabel("label_profile_user_type_gom")
        val memberLabel = enrolmentLabel
        applyTextStyle(memberLabel, "profile_EnrichMemberTxt", memberLabel.context)
        memberLabel.text = LocalizedStrings.getLabel("label_profile_member_since")

        // Without an enrolment date, the year view keeps whatever text it had before.
        passenger?.enrolmentDate?.let { enrolmentDate ->
            val memberYear = enrolmentValue
            applyTextStyle(memberYear, "profile_EnrichMemberYear", memberYear.context)
            memberYear.text = DateUtils.convertFormat(
                enrolmentDate,
                "yyyy-MM-dd",
                "yyyy"
            )
        }
        if (passenger?.freqLevelName == blueTier) {
            memberUntilLabel.visibility = View.GONE
            memberUntilValue.visibility = View.GONE
        } else {
            val membershipLabel = memberUntilLabel
            membershipLabel.visibility = View.VISIBLE
            applyTextStyle(membershipLabel, "profile_EnrichMemberTxt", membershipLabel.context)
            membershipLabel.text = LocalizedStrings.getLabel("label_profile_valid_until")
            val membershipValue = memberUntilValue
            membershipValue.visibility = View.VISIBLE
            applyTextStyle(membershipValue, "profile_EnrichMemberYear", membershipValue.context)
            // The label is shown even when validityEndDate is null, and the value then keeps its
            // previous text.
            passenger?.validityEndDate?.let { validityEndDate ->
                membershipValue.text = DateUtils.convertFormat(
                    validityEndDate,
                    "yyyy-MM-dd",
                    "MM/yyyy"
                )
            }
        }
    }

    /**
     * Installs the binding toolbar as the action bar and mirrors the back icon for right-to-left
     * layouts. It sets the starting icons to their expanded variants to match an expanded app bar,
     * and it wires both toolbar buttons.
     */
    private fun setupToolbar() {
        val toolbar = binding.mainToolbar
        setSupportActionBar(toolbar)
        val navIcon = binding.toolbarNavIcon
        navIcon.rotateIfRtl(localContext)

        binding.toolbarNavIcon.setOnClickListener {
            handleBackNavigation()
        }

        binding.toolbarNavIcon.setImageDrawable(
            localContext.getDrawableCompat(R.drawable.ic_nav_back)
        )

        binding.toolbarMenu.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isMaintenanceMode())
                R.drawable.ic_toolbar_logout_expanded
            else
                R.drawable.ic_toolbar_menu_expanded,
            0,
            0,
            0
        )
        // Maintenance mode is checked on each tap rather than at setup, so the button follows the
        // current mode.
        binding.toolbarMenu.setOnClickListener {
            if (isMaintenanceMode()) {
                showLogoutDialog()
            } else {
                // Guarding against bottom menu state errors
                if (::bottomSheetMenu.isInitialized) {
                    // The isAdded check stops a second tap from adding the same fragment while it
                    // is already showing.
                    if (!bottomSheetMenu.isAdded) {
                        try {
                            bottomSheetMenu.show(supportFragmentManager, "bottom_sheet_menu")
                        } catch (e: IllegalStateException) {
                            Timber.e("Bottom Sheet Menu - " + e.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts "Hi" plus the first name into both the toolbar text and the large title, using an empty
     * name while none is known. The email is formatted only when the passenger has one.
     */
    private fun populateHeaderGreeting() {
        val header1 = binding.toolbarText
        val greeting =
            "${LocalizedStrings.getLabel("label_greeting_hi")} ${passenger?.firstName ?: ""}"
        header1.text = greeting
        val header2 = binding.profileTitle
        header2.text = "${LocalizedStrings.getLabel("label_greeting_hi")} ${passenger?.firstName ?: ""}"
        applyTextStyle(header2, "profileTitle1", localContext)
        val emailView = binding.email
        passenger?.emailId?.let { emailView.text = formatEmail(it) }
        applyTextStyle(emailView, "profileContent1", localContext)
        ShapeBuilder("customBtnBorder", 1, "customBtnBg", "color12", "TR,TL,BR,BL").apply {
            setRadius(2f)
            setBorderWidth(2f)
        }
    }

    /**
     * Runs only with the travel pass feature flag on. It decrypts the stored token, fetches the
     * active pass in a coroutine, and on a pass replaces the description with its validTill text
     * and hides the learn more link and both buttons. With no pass, the box keeps its setupViews
     * content. Each non-maintenance profile delivery runs it again.
     */
    private fun initTravelPass() {
        if (FeatureFlags.getBooleanFlag("feature_flag_travel_pass")) {
            TokenUtils.INSTANCE.decryptStoredToken(localContext) { authToken ->
                launchWithHandler(exceptionHandler) {
                    val activePass = profileService.fetchTravelPass(authToken)
                    if (activePass != null) {
                        travelPassBox.travelInfoTV.text = activePass.validTill
                        travelPassBox.travelInfoTV.visibility = View.VISIBLE
                        travelPassBox.learnMoreTV.visibility = View.GONE
                        travelPassBox.firstButton.visibility = View.GONE
                        travelPassBox.secondButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Styles and labels every view that does not depend on profile data, and it sets placeholders
     * such as "-" for the tier and empty elite progress. Runs once from onCreate after the view
     * fields are bound, so a first profile delivery only fills in values.
     */
    private fun setupViews() {
        setupToolbar()
        setupCollapsingToolbar()
        applyTextStyle(maintenanceTitle, "maintenance_title", this)
        maintenanceTitle.text = LocalizedStrings.getLabel("label_maintenance_title")
        applyTextStyle(maintenanceSubtitle, "maintenance_text", this)
        maintenanceSubtitle.text = LocalizedStrings.getLabel("label_maintenance_desc")
        applyBackgroundColor(collapsingToolbarLayout, "profile_backgroundColor")
        applyBackgroundColor(topBackdrop, "profile_backgroundColor")

        applyBackgroundColor(tierBox, "profile_backgroundColor")
        tierBox.enrichHeader.text = LocalizedStrings.getLabel("label_profile_enrich_tier")
        tierBox.enrichValue.text = "-"
        applyBackgroundColor(travelPassBox, "profile_backgroundColor")
        travelPassBox.travelHeader.text = LocalizedStrings.getLabel("label_travel_pass_title")
        travelPassBox.recommendedTV.visibility = View.GONE
        travelPassBox.learnMoreTV.text = LocalizedStrings.getLabel("label_travel_pass_learn_more")
        travelPassBox.travelInfoTV.text = LocalizedStrings.getLabel("label_travel_pass_description")
        travelPassBox.firstButton.text = LocalizedStrings.getLabel("label_travel_pass_buy_now")
        travelPassBox.secondButton.text = LocalizedStrings.getLabel("label_travel_pass_book_flights")
        // The buy button opens the shop URL from remote config, with MH_MALL as the web view type.
        travelPassBox.firstButton.setOnClickListener {
            openWebPage(
                getRemoteConfig()["URL_JOURNIFY_SHOP"] as String? ?: "",
                "MH_MALL",
                "label_journify_shop_title"
            )
        }
        travelPassBox.secondButton.setOnClickListener {
            openWebPage(
                getRemoteConfig()["URL_LCP_TRAVEL_PASS"] as String? ?: "",
                "TRAVEL_PASS",
                "label_travel_pass_title"
            )
        }

        // A missing config value ends the click without action. Otherwise a custom tab opens in
        // the themed primary colour, with R.color.primary as the fallback.
        travelPassBox.learnMoreTV.setOnClickListener {
            val webPageBaseUrl =
                getRemoteConfigValue(this, "URL_TRAVEL_PASS_FIND_MORE")
                    ?: return@setOnClickListener
            openCustomTab(
                webPageBaseUrl,
                getThemeColor(
                    "primaryColor",
                    ContextCompat.getColor(
                        this,
                        R.color.primary
                    )
                )
            )
        }
        applyBackgroundColor(accountSummaryView, "color3")
        applyTextStyle(accountSummaryTitle, "profile_h1Txt", this)
        applyTextStyle(enrichMilesBalanceTitle, "profile_h2Txt", this)
        applyTextStyle(enrichLifetimeBalanceTitle, "profile_h2Txt", this)
        applyTextStyle(enrichMilesBalanceValue, "profile_enrichMilesBalance", this)
        applyTextStyle(enrichLifetimeBalanceValue, "profile_enrichMilesBalance", this)


        accountSummaryTitle.text = LocalizedStrings.getLabel("label_profile_title_account_summary")
        enrichMilesBalanceTitle.text = LocalizedStrings.getLabel("label_profile_enrich_title_balance")
        enrichLifetimeBalanceTitle.text = LocalizedStrings.getLabel("label_profile_lifetime_title_balance")

        eliteProgressBox.setTitle(LocalizedStrings.getLabel("label_profile_enrich_title_elite_miles"))
        // Null max and total leave the bar without values until updateEliteProgress sets them from
        // the passenger.
        eliteProgressBox.setMax(null)
        eliteProgressBox.setMin(0)
        eliteProgressBox.setTotal(null)
        val enrichStatusSurface = enrichStatusButton
        enrichStatusSurface.optionDescription.text =
            LocalizedStrings.getLabel("label_enrich_status_title")
        // enrichStatusProgress is a lateinit that only updateEnrichStatus assigns: a tap before a
        // non-maintenance profile load has run that method does nothing.
        enrichStatusSurface.setOnClickListener {
            if (!::enrichStatusProgress.isInitialized) return@setOnClickListener
            // A new sheet is built on each tap from the latest model. Its close listener dismisses
            // the sheet held in the field, which is the one just shown.
            bottomSheetEnrichStatus = EnrichStatusSheet(enrichStatusProgress, object :
                EnrichStatusSheet.OnCloseListener {
                override fun onClose() {
                    bottomSheetEnrichStatus.dismiss()
                }
            })
            bottomSheetEnrichStatus.show(
                this@CustomViewProfileActivity.supportFragmentManager,
                "bottom_sheet_menu"
            )
        }
    }


    /**
     * Makes room for the call banner strip. The toolbar height comes from the theme's
     * actionBarSize, or 50dp when the attribute does not resolve. While CallBanner is active, the
     * strip is visible, the frame gets a 50dp top margin, and the toolbar grows by 40dp. For
     * example, a 56dp bar at density 2 is 112px and becomes 192px with a 100px margin.
     * applyPassenger calls it on each delivery.
     */
    private fun setupHeaderTopIndicator(textView: TextView, toolbar: Toolbar, layout: FrameLayout) {
        val toolbarSize = TypedValue()
        var toolbarHeight = 50.dpToPx().toInt()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, toolbarSize, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(
                toolbarSize.data,
                resources.displayMetrics
            )
        }

        applyTextStyle(textView, "tapToReturnCallText", textView.context)
        textView.visibility = if (CallBanner.isActive()) View.VISIBLE else View.GONE
        textView.text = LocalizedStrings.getLabel("label_c2c_top_title")
        textView.setBackgroundColor(
            ThemeColors.getColor(
                "color40",
                ContextCompat.getColor(
                    textView.context,
                    android.R.color.holo_green_light
                )
            )
        )
        // Tapping the strip reopens the active call.
        textView.setOnClickListener {
            CallBanner.openCall(supportFragmentManager)
        }
        textView.visibility = if (CallBanner.isActive()) View.VISIBLE else View.GONE

        val params = layout.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, if (CallBanner.isActive()) 50.dpToPx().toInt() else 0, 0, 0)
        layout.layoutParams = params

        toolbar.layoutParams.height =
            toolbarHeight + if (CallBanner.isActive()) 40.dpToPx().toInt() else 0

        // The banner state can change while this screen is open. The listener reapplies the same
        // sizes from the toolbarHeight captured above; it replaces the one of the previous delivery.
        callBannerListener?.let(CallBanner::removeListener)
        callBannerListener = { isActive: Boolean ->
            textView.visibility = if (isActive) View.VISIBLE else View.GONE

            val activeParams = layout.layoutParams as FrameLayout.LayoutParams
            activeParams.setMargins(0, if (isActive) 50.dpToPx().toInt() else 0, 0, 0)
            layout.layoutParams = activeParams

            toolbar.layoutParams.height =
                toolbarHeight + if (isActive) 40.dpToPx().toInt() else 0
        }.also(CallBanner::addListener)
    }

    /**
     * The details go under contact_us_data, with the CONTACT_US target.
     */
    private fun openContactUs(contactUsDetails: ContactUsDetailsObject) {
        startActivity(
            intentFor<CustomProfileDataActivity>(
                "contact_us_data" to contactUsDetails,
                "TARGET" to "CONTACT_US"
            )
        )
    }

    /**
     * Null messages are dropped without showing anything.
     */
    private fun showToast(message: String?) {
        if (message != null) {
            showMessage(message = message)
        }
    }

    private fun showLoading() {
        loadingDialog?.show(LocalizedStrings.getLabel("tx_ssci_loading_processing"))
    }

    /**
     * hide keeps the dialog instance so that the next loading state can show it again.
     */
    private fun dismissLoading() {
        loadingDialog?.hide()
    }

    /**
     * Shared by the toolbar back icon, the system back button and the ProfileService back
     * listener. Coming from JOURNIFY, the activity only finishes. In every other case
     * Navigator.navigateHome takes over and this method returns after that call.
     */
    private fun handleBackNavigation() {
        intent?.extras?.getString(sourceKey, null)?.let {
            if (it == journifyTier) {
                finish()
                return
            }
        }

        Navigator.navigateHome(this)
    }

    private fun navigateBackNow() {
        handleBackNavigation()
    }

    /**
     * Loads the remote card image with the subscription key header and uses it as the card
     * background. The stored refresh time is read before it is overwritten. Online, the Glide
     * signature is the current time, so the image is fetched again and cached under that key, and
     * the time is saved. Offline, the previously saved time is reused.
     */
    private fun loadLoyaltyCardImage(url: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val preferences = AppPreferences
        // When no refresh time has been stored yet, the current time is the default, so a first
        // offline load gets a key that matches nothing cached.
        val lastRefresh = preferences.getPreferences().getLong("REFRESH_IMG_PROFILE", currentTimeMillis)
        if (isOnline()) {
            preferences.getPreferences().edit().putLong("REFRESH_IMG_PROFILE", currentTimeMillis).commit()
        }
        AuthImageLoader.load(
            this,
            url,
            "Ocp-Apim-Subscription-Key",
            TokenUtils.INSTANCE.resolveMembershipKey()
        )
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            // Offline, the last refresh time keeps the cached card image valid
            .signature(ObjectKey((if (!isOnline()) lastRefresh else currentTimeMillis).toString()))
            .into(object : CustomTarget<Drawable>() {
                // The card becomes visible only once the image is ready, so a failed load leaves
                // it hidden.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.profileLoyaltyCard.visibility = View.VISIBLE
                    loyaltyCardLayout.background = resource
                }

                // Nothing is reset when Glide clears the target, so the background keeps the last
                // drawable.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Opens the MFA verification web page with userId and token as query parameters. It is started
     * for a result with request code 100, which onActivityResult matches.
     */
    private fun openMfaVerify(token: String, userId: String) {
        val baseUrl = getRemoteConfig()["URL_LCP_MFA_VERIFY_MOBILE"] as String?
        val url = "${baseUrl ?: ""}?userId=$userId&token=$token"
        val intent = intentFor<WebViewActivity>()
        intent.putExtras(
            bundleOf(
                "WV_TITLE" to LocalizedStrings.getLabel("label_profile_my_account"),
                "WV_REQ_URL" to url,
                "WV_TYPE" to "MFA",
                "WV_SOURCE" to "PROFILE_MFA"
            )
        )
        startActivityForResult(intent, 100)
    }

    /**
     * Only request code 100 with RESULT_OK and data is handled. A true status extra shows the
     * success message and then loads the editable personal information. A false or absent status
     * shows the failure message. Cancelled or empty results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val isVerified = data.getBooleanExtra("status", false)
            if (isVerified) {
                showToast(LocalizedStrings.getLabel("ui_label_verify_contact_info_success"))
                profileService.fetchEditablePersonalInformation(true)
            } else {
                showToast(LocalizedStrings.getLabel("ui_label_verify_contact_info_failed"))
            }
        }
    }

    /**
     * Runs at the end of applyPassenger, so the passenger and menu already exist for targets such
     * as TRAVELLER. Unknown page names are consumed without action. Clearing the field afterwards
     * makes each redirect happen once, even though every onStart delivers a new profile.
     */
    private fun handlePendingRedirect() {
        if (!redirectPage.isNullOrEmpty()) {
            when (redirectPage) {
                "ACTIVITY" -> profileService.fetchActivity()
                "PERSONALINFO" -> profileService.fetchPersonalInformation()
                "LOGINDETAILS" -> profileService.fetchLoginDetails()
                "STATEMENT" -> profileService.fetchStatement()
                "POINTSERVICES" -> openPointsServices()

                "INVITE_EARN" -> startActivity(
                    intentFor<CustomProfileDataActivity>("TARGET" to "INVITE_EARN")
                )

                "TRAVELLER" -> startActivity(
                    intentFor<CustomProfileDataActivity>(
                        "TARGET" to "CUSTOM_TRAVELLER",
                        "PROFILE_DATA" to passenger
                    )
                )

                else -> {}
            }
            redirectPage = ""
        }
    }

    /**
     * The native points services page, opened with the current passenger.
     */
    private fun openPointsServices() {
        startActivity(
            intentFor<CustomProfileDataActivity>(
                "TARGET" to "POINT_SERVICES",
                "PROFILE_DATA" to passenger
            )
        )
    }

    /**
     * isEdit chooses between the editable and the read-only personal information target. Both
     * carry the form data and the passenger.
     */
    private fun openPersonalInfo(formData: FormData, isEdit: Boolean) {
        startActivity(
            intentFor<CustomProfileDataActivity>(
                "FORM_DATA" to formData,
                "PROFILE_DATA" to passenger,
                "TARGET" to if (isEdit) "CUSTOM_EDIT_PERSONAL_INFORMATION" else "CUSTOM_PERSONAL_INFORMATION"
            )
        )
    }

    /**
     * Takes no arguments, so it serves both the menu entry and the ProfileService contact
     * information listener.
     */
    private fun openContactInfo() {
        startActivity(
            intentFor<CustomProfileDataActivity>(
                "PROFILE_DATA" to passenger,
                "TARGET" to "CUSTOM_CONTACT_INFORMATION"
            )
        )
    }

    private fun openTravelPreferences(travelPreferences: TravelPreferencesObject) {
        startActivity(
            intentFor<CustomProfileDataActivity>(
                "TRAVEL_PREFERENCES_DATA" to travelPreferences,
                "TARGET" to "TRAVEL_PREFERENCES"
            )
        )
    }

    /**
     * With no passenger, nothing changes. A completeness value that is set and not 100 shows the
     * progress bar in place of the email. For example, 70 fills a 0 to 100 bar at 70, and the
     * title is the localized format filled with 70. A null value or 100 shows the email and hides
     * the bar.
     */
    private fun updateCompleteness() {
        val currentPassenger = passenger ?: return
        if (currentPassenger.profileCompleteness != null && currentPassenger.profileCompleteness != 100) {
            completenessView.apply {
                setTitle(
                    String.format(
                        LocalizedStrings.getLabel("label_completeness_progress"),
                        currentPassenger.profileCompleteness
                    )
                )
                // With MFA on, the button asks for verification first. The web page that
                // openMfaVerify starts then reports back through request code 100 before editing
                // opens. Without MFA, editing opens directly.
                ctaBtn.setOnClickListener {
                    if (mfaEnabled) {
                        profileService.requestMfaVerification()
                    } else {
                        profileService.fetchEditablePersonalInformation(true)
                    }
                }
                setMin(0)
                setMax(100)
                setTotal(currentPassenger.profileCompleteness)
                visibility = View.VISIBLE
            }
            binding.email.visibility = View.GONE

        } else {
            binding.email.visibility = View.VISIBLE
            completenessView.visibility = View.GONE
        }
    }

    /**
     * Redraws the elite miles bar, the expiring points section, the oneworld tier and the Enrich
     * tier from the passenger. PLAT members and maintenance mode hide the bar and the expiring
     * points. Null or empty capEliteMiles and eliteMiles become null values, and other strings are
     * parsed with toInt.
     */
    private fun updateEliteProgress() {
        passenger?.let { passenger ->
            val eliteProgress = eliteProgressBox
            val shouldHideEliteProgress =
                passenger.freqLevelName == platTier || isMaintenanceMode()

            if (shouldHideEliteProgress) {
                eliteProgress.visibility = View.GONE
            } else {
                eliteProgress.apply {
                    setTitle(LocalizedStrings.getLabel("label_profile_enrich_title_elite_miles"))
                    val capEliteMiles = passenger.capEliteMiles
                    setMax(if (!capEliteMiles.isNullOrEmpty()) capEliteMiles.toInt() else null)
                    setMin(0)
                    val eliteMiles = passenger.eliteMiles
                    setTotal(if (!eliteMiles.isNullOrEmpty()) eliteMiles.toInt() else null)
                    visibility = View.VISIBLE
                }
            }

            val expiringPoints = expiringPointsView

            var isExpiringPointsEnabled = false

            if (passenger.freqLevelName == platTier || isMaintenanceMode()) {
                isExpiringPointsEnabled = false
            } else {
                isExpiringPointsEnabled = true
                // The section starts on the current month, which is the first entry only, with the
                // header label to match.
                populateExpiringPoints(passenger.enrichExpiryPoints?.take(1))

                // Makes the months text tap call back into onClick.
                expiringPointsView.header.setCallback(this)
                expiringPointsView.header.setHeaderText(LocalizedStrings.getLabel("ui_label_enrich_points_expiring"))
                expiringPointsView.header.setMonthsViewText(LocalizedStrings.getLabel("ui_label_current_month"))
            }

            expiringPoints.visibility = if (isExpiringPointsEnabled) View.VISIBLE else View.GONE
            val tierGraphic = tierBox
            // Case is ignored. An unknown or null oneworld tier still draws the sapphire graphic,
            // but the text below is empty and is hidden.
            tierGraphic.setOneworldTeir(
                when (passenger.oneWorldTier?.lowercase(Locale.getDefault())) {
                    "sapphire" -> {
                        CustomTierBox.OneWorldTier.SAPPHIRE
                    }
                    "ruby" -> {
                        CustomTierBox.OneWorldTier.RUBY
                    }
                    "emerald" -> {
                        CustomTierBox.OneWorldTier.EMERALD
                    }
                    else -> {
                        CustomTierBox.OneWorldTier.SAPPHIRE
                    }
                }
            )

            tierGraphic.tierValue.text = when (passenger.oneWorldTier?.lowercase(Locale.getDefault())) {
                "sapphire" -> LocalizedStrings.getLabel("label_profile_enrich_oneworld_sapphire")
                "ruby" -> LocalizedStrings.getLabel("label_profile_enrich_oneworld_ruby")
                "emerald" -> LocalizedStrings.getLabel("label_profile_enrich_oneworld_emerald")
                else -> ""
            }

            if (tierGraphic.tierValue.text == "") {
                // INVISIBLE rather than GONE keeps the space of the tier text, so the box layout
                // stays the same when there is no oneworld tier.
                tierGraphic.tierValue.visibility = View.INVISIBLE
                tierGraphic.tierHeader.visibility = View.INVISIBLE
            } else {
                tierGraphic.tierValue.visibility = View.VISIBLE
                tierGraphic.tierHeader.visibility = View.VISIBLE
            }

            // Any non-empty complementaryFfTier raises BLUE, SILV and GOLD to the platinum label.
            // For example, SILV with a complementary tier reads as platinum. Other codes give an
            // empty label, which is then hidden.
            tierGraphic.enrichValue.text = when (passenger.freqLevelName) {
                blueTier -> {
                    LocalizedStrings.getLabel(if (passenger.complementaryFfTier.isNullOrEmpty()) "label_profile_enrich_tier_blue" else "label_profile_enrich_tier_platinum")
                }

                silvCode -> {
                    LocalizedStrings.getLabel(if (passenger.complementaryFfTier.isNullOrEmpty()) "label_profile_enrich_tier_silver" else "label_profile_enrich_tier_platinum")
                }

                goldTier -> {
                    LocalizedStrings.getLabel(if (passenger.complementaryFfTier.isNullOrEmpty()) "label_profile_enrich_tier_gold" else "label_profile_enrich_tier_platinum")
                }

                platTier -> {
                    LocalizedStrings.getLabel("label_profile_enrich_tier_platinum")
                }
                else -> {
                    ""
                }
            }

            // The graphic follows the same upgrade rule as the label. Unknown codes still draw
            // BLUE, or PLATINUM with a complementary tier, even though their label is empty.
            tierGraphic.setEnrichTier(
                when (passenger.freqLevelName) {
                    blueTier -> {
                        if (passenger.complementaryFfTier.isNullOrEmpty())
                            CustomTierBox.EnrichTier.BLUE
                        else
                            CustomTierBox.EnrichTier.PLATINUM
                    }
                    silvCode -> {
                        if (passenger.complementaryFfTier.isNullOrEmpty())
                            CustomTierBox.EnrichTier.SILVER
                        else
                            CustomTierBox.EnrichTier.PLATINUM
                    }
                    goldTier -> {
                        if (passenger.complementaryFfTier.isNullOrEmpty())
                            CustomTierBox.EnrichTier.GOLD
                        else
                            CustomTierBox.EnrichTier.PLATINUM
                    }
                    platTier -> {
                        CustomTierBox.EnrichTier.PLATINUM
                    }
                    else -> {
                        if (passenger.complementaryFfTier.isNullOrEmpty())
                            CustomTierBox.EnrichTier.BLUE
                        else
                            CustomTierBox.EnrichTier.PLATINUM
                    }
                }
            )

            if (tierGraphic.enrichValue.text == "") {
                tierGraphic.enrichValue.visibility = View.INVISIBLE
                tierGraphic.enrichHeader.visibility = View.INVISIBLE

            } else {
                tierGraphic.enrichValue.visibility = View.VISIBLE
                tierGraphic.enrichHeader.visibility = View.VISIBLE
            }


        }
    }

    /**
     * The Enrich miles figure is set only for a non-blank freqMiles. Otherwise the layout keeps
     * its previous visibility and text. The lifetime row is hidden first and shown again only for
     * a non-blank value other than "0".
     */
    private fun updateMilesBalances() {
        val currentPassenger = passenger
        currentPassenger?.let { passenger ->
            val freqMiles = passenger.freqMiles
            if (freqMiles != null && !freqMiles.isBlank()) {
                enrichMilesBalanceValue.text = formatPoints(freqMiles)
                enrichMilesLayout.visibility = View.VISIBLE
            }

        }
        enrichLifetimeBalanceLayout.visibility = View.GONE

        currentPassenger?.let { passenger ->
            val lifetimePoints = passenger.lifetimePoints
            if (lifetimePoints != null && !lifetimePoints.isBlank() && lifetimePoints.trim().toString() != "0") {
                enrichLifetimeBalanceLayout.visibility = View.VISIBLE
                enrichLifetimeBalanceValue.text = formatPoints(lifetimePoints)
                // When the lifetime title wraps, the miles title gets the same number of lines, so
                // the two columns stay level.
                if (enrichLifetimeBalanceTitle.lineCount > 1) {
                    enrichMilesBalanceTitle.setLines(enrichLifetimeBalanceTitle.lineCount)
                }
            }

        }
    }

    /**
     * The card needs a freqLevel and the appsShowProfileBanner value. Without them, the header
     * space is removed. loadProfileImage answers at once. A configured base URL loads the remote
     * image, and otherwise a local drawable named from the level is used. The card text is first
     * name, last name and number, with "-" for each missing part.
     */
    private fun setupLoyaltyCard() {
        val showProfileBanner = LocalizedStrings.getValue("appsShowProfileBanner").toBooleanOrFalse()
        if (passenger?.freqLevel != null && showProfileBanner) {
            passenger?.let { currentPassenger ->
                loadProfileImage(currentPassenger) { hasImageUrl, url ->
                    if (hasImageUrl) {
                        loadLoyaltyCardImage(url)
                        binding.cardNumber.apply {
                            text = "${passenger?.firstName ?: "-"} ${passenger?.lastName ?: "-"} ${passenger?.freqNumber ?: "-"}"
                            applyTextStyle(this, "profile_EnrichCardNo", context)
                        }
                        // The QR code and the tap to barcode details exist only when there is a
                        // card number.
                        if (!passenger?.freqNumber.isNullOrEmpty()) {
                            generateQrCode(passenger?.freqNumber ?: "-", binding.qrCode, 60)
                            loyaltyCardLayout.setOnClickListener {
                                startActivity(
                                    intentFor<CustomProfileDataActivity>(
                                        "TARGET" to "BARCODE_DETAILS",
                                        "PROFILE_DATA" to passenger
                                    )
                                )
                            }
                        }
                    } else {
                        // For example, a level "ABC" with isGOM true looks up
                        // "img_loyalty_card_abc_gom". When no such drawable exists, the header
                        // space is removed.
                        val cardImageName = "img_loyalty_card_" + passenger?.freqLevel?.lowercase() +
                            if (passenger?.isGOM == true) "_gom" else ""
                        val cardDrawable = cardImageName.getDrawableByName(localContext)
                        if (cardDrawable != null) {
                            binding.profileLoyaltyCard.visibility = View.VISIBLE
                            binding.profileLoyaltyCard.background = cardDrawable
                            binding.cardNumber.apply {
                                text = "${passenger?.firstName ?: "-"} ${passenger?.lastName ?: "-"} ${passenger?.freqNumber ?: "-"}"
                                applyTextStyle(this, "loyaltyCardContent", context)
                            }
                            if (!passenger?.freqNumber.isNullOrEmpty()) {
                                generateQrCode(passenger?.freqNumber ?: "-", binding.qrCode, 60)
                                loyaltyCardLayout.setOnClickListener {
                                    startActivity(
                                        intentFor<CustomProfileDataActivity>(
                                            "TARGET" to "BARCODE_DETAILS",
                                            "PROFILE_DATA" to passenger
                                        )
                                    )
                                }
                            }
                        } else {
                            binding.headerSpace.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            binding.headerSpace.visibility = View.GONE
        }
    }

    /**
     * Builds the card image URL as base, tier name, optional "_gom" and ".png". For example,
     * "SILV" becomes "silver.png" after the base. The complementary tier, read from the passenger
     * field, takes precedence over freqLevel. The callback flag is true only when the base URL is
     * non-empty, so a URL built from a missing base is not used.
     */
    private fun loadProfileImage(
        passenger: PassengerObject,
        callback: (Boolean, String) -> Unit
    ) {
        val baseUrl = getRemoteConfig()["MC_PROFILE_IMG_URL"] as String?
        val isGom = passenger.isGOM ?: false
        val gomSuffix = if (isGom) "_gom" else ""
        val imageUrl = if (this.passenger?.complementaryFfTier.isNullOrEmpty()) {
            "$baseUrl${toTierName(passenger.freqLevel?.lowercase())}$gomSuffix.png"
        } else {
            "$baseUrl${toTierName(this.passenger?.complementaryFfTier?.lowercase())}$gomSuffix.png"
        }
        callback(!baseUrl.isNullOrEmpty(), imageUrl)
    }

    /**
     * Maps the lower-cased tier codes to the names used in image URLs. Any other code, null
     * included, gives "", which leaves only the suffix after the base.
     */
    private fun toTierName(code: String?): String {
        return when (code) {
            "silv" -> "silver"
            "plat" -> "platinum"
            "blu" -> "blue"
            "gld" -> "gold"
            else -> ""
        }
    }

    /**
     * The consents go to CustomProfileDataActivity under CONSENTS_DATA.
     */
    private fun showConsents(list: ArrayList<Consent>) {
        startActivity(
            intentFor<CustomProfileDataActivity>(
                "CONSENTS_DATA" to list,
                "TARGET" to "CONSENTS"
            )
        )
    }

    /**
     * The member's interests and the available interests go to CustomProfileDataActivity as two
     * separate extras.
     */
    private fun showInterests(list: ArrayList<Interest>, list2: ArrayList<InterestAvailable>) {
        startActivity(
            intentFor<CustomProfileDataActivity>(
                "INTERESTS_DATA" to list,
                "INTERESTS_AVAILABLE_DATA" to list2,
                "TARGET" to "INTERESTS"
            )
        )
    }

    /**
     * Receives every profile delivery and redraws the screen from it. The field is set first
     * because each helper reads it. Maintenance mode shows its notice, hides the account summary,
     * and skips the balances, Enrich status, travel pass and completeness. After either branch,
     * the menu is rebuilt, the call banner space is applied, and any pending redirect runs last.
     */
    private fun applyPassenger(passenger: PassengerObject) {
        this.passenger = passenger
        populateHeaderGreeting()

        if (isMaintenanceMode()) {
            maintenanceView.visibility = View.VISIBLE
            accountSummaryView.visibility = View.GONE
            setupLoyaltyCard()
            updateEliteProgress()

            updateMembershipInfo()

        } else {

            updateMembershipInfo()
            updateMilesBalances()
            setupLoyaltyCard()
            updateEliteProgress()
            updateEnrichStatus()
            initTravelPass()
            updateCompleteness()
        }
        buildBottomSheetMenu()
        headerTopIndicator.let {
            setupHeaderTopIndicator(it, binding.mainToolbar, binding.mainCollapsingFrame)
        }
        handlePendingRedirect()
    }

    /**
     * Opens the terms in a custom tab only when the URL is configured and non-empty and an
     * activity is given. Otherwise it does nothing.
     */
    private fun openTermsAndConditions(activity: AppCompatActivity?) {
        val termsUrl = getRemoteConfig()["URL_ENRICH_TC"] as String?
        if (termsUrl != null && termsUrl.isNotEmpty() && activity != null) {
            activity.openCustomTab(
                termsUrl,
                ThemeColors.getColor("primaryColor", ContextCompat.getColor(this, R.color.primary))
            )
        }
    }

    /**
     * The second argument becomes WV_TYPE, and the third is the label key for WV_TITLE. Pages are
     * marked as custom links from VIEWPROFILE. An empty URL only logs, which is what callers get
     * when a remote config key is missing.
     */
    private fun openWebPage(baseUrl: String, source: String, type: String) {
        if (baseUrl.isNotEmpty()) {
            // The request holds this activity through a WeakReference.
            val navigationRequest = NavigationRequest(WeakReference(this))
            navigationRequest.params["bundle"] = bundleOf(
                "WV_TITLE" to LocalizedStrings.getLabel(type),
                "WV_REQ_URL" to baseUrl,
                "WV_SOURCE" to "VIEWPROFILE",
                "WV_TYPE" to source,
                "WV_IS_CUSTOM_LINK" to true
            )
            Navigator.navigate("webView", navigationRequest)
        } else {
            Timber.e("Config property not set for web page")
        }
    }

    /**
     * Builds the model that the Enrich status sheet shows. Empty strings become null, renewalCard
     * and nextTier become localized labels (unknown values give ""), and eliteMiles is parsed to
     * an Int. The arguments are positional, so their order must match the EnrichStatusModel
     * constructor. Until this runs, taps on the button do nothing.
     */
    private fun updateEnrichStatus() {
        val currentPassenger = passenger ?: return

        val enrichStatusButton = enrichStatusButton

        if (isMaintenanceMode()) {
            enrichStatusButton.visibility = View.GONE
        } else {
            enrichStatusButton.visibility = View.VISIBLE

            val currentDate = if (!currentPassenger.currentDate.isNullOrEmpty()) currentPassenger.currentDate.toString() else null
            val upgradeTargetDate = if (!currentPassenger.upgradeTargetDate.isNullOrEmpty()) currentPassenger.upgradeTargetDate.toString() else null
            val complementaryFfTier = if (!currentPassenger.complementaryFfTier.isNullOrEmpty()) currentPassenger.complementaryFfTier.toString() else null
            val compOneWorldTier = if (!currentPassenger.compOneWorldTier.isNullOrEmpty()) currentPassenger.compOneWorldTier.toString() else null
            val compPrefAirFreqLevel = if (!currentPassenger.compPrefAirFreqLevel1_1.isNullOrEmpty()) currentPassenger.compPrefAirFreqLevel1_1.toString() else null
            val compPrefAirFreqLevelName = if (!currentPassenger.compPrefAirFreqLevelName1_1.isNullOrEmpty()) currentPassenger.compPrefAirFreqLevelName1_1.toString() else null
            val complementaryFreqLevel = if (!currentPassenger.complementaryFfTier.isNullOrEmpty()) currentPassenger.complementaryFfTier.toString() else null
            val maxCapUpgradeEliteMiles = if (!currentPassenger.maxCapUpgradeEliteMiles.isNullOrEmpty()) currentPassenger.maxCapUpgradeEliteMiles.toString() else null
            val renewalCardLabel = when (currentPassenger.renewalCard) {
                blueTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_blue")
                silverTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_silver")
                goldTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_gold")
                platinumTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_platinum")
                else -> ""
            }
            val nextCard = if (!currentPassenger.nextCard.isNullOrEmpty()) currentPassenger.nextCard else null
            val renewalTargetDate = if (!currentPassenger.renewalTargetDate.isNullOrEmpty()) currentPassenger.renewalTargetDate else null
            val eliteMiles = currentPassenger.eliteMiles
            val eliteMilesValue = if (!eliteMiles.isNullOrEmpty()) eliteMiles.toInt() else null
            val barValue = currentPassenger.barValue
            val freqLevelName = if (!currentPassenger.freqLevelName.isNullOrEmpty()) currentPassenger.freqLevelName.toString() else null
            val nextTierLabel = when (currentPassenger.nextTier) {
                blueTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_blue")
                silverTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_silver")
                goldTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_gold")
                platinumTier -> LocalizedStrings.getLabel("label_profile_enrich_tier_platinum")
                else -> ""
            }
            val isPrinciple = currentPassenger.isPrinciple
            val isSpouseLinked = currentPassenger.isSpouseNominated
            val cardExpiryDate = if (!currentPassenger.cardExpiryDate.isNullOrEmpty()) currentPassenger.cardExpiryDate else null
            val validityEndDate = if (!currentPassenger.validityEndDate.isNullOrEmpty()) currentPassenger.validityEndDate else null
            val isSpouse = currentPassenger.isSpouse

            enrichStatusProgress = EnrichStatusModel(
                currentDate,
                upgradeTargetDate,
                complementaryFfTier,
                compOneWorldTier,
                compPrefAirFreqLevel,
                compPrefAirFreqLevelName,
                complementaryFreqLevel,
                maxCapUpgradeEliteMiles,
                renewalCardLabel,
                nextCard,
                renewalTargetDate,
                barValue,
                freqLevelName,
                eliteMilesValue,
                nextTierLabel,
                isSpouse,
                isPrinciple,
                isSpouseLinked,
                validityEndDate,
                cardExpiryDate
            )
        }
    }

    /**
     * Opens the transactions web page with the token as USER_TOKEN. Unlike openWebPage, a missing
     * URL is still passed on as "".
     */
    private fun openActivityDetails(token: String, ffId: String) {
        val navigationRequest = NavigationRequest(WeakReference(this))
        navigationRequest.params["bundle"] = bundleOf(
            "WV_TITLE" to LocalizedStrings.getLabel("label_profile_transactions"),
            "WV_REQ_URL" to (getRemoteConfig()["URL_LCP_ACTIVITY_DETAILS_WEB"] as String? ?: ""),
            "USER_TOKEN" to token,
            "WV_SOURCE" to "VIEWPROFILE",
            "WV_TYPE" to "ACTIVITY_DETAILS"
        )
        Navigator.navigate("webView", navigationRequest)
    }

    /**
     * Like the activity page, but it also passes the member id as FF_ID.
     */
    private fun openStatement(token: String, ffId: String) {
        val navigationRequest = NavigationRequest(WeakReference(this))
        navigationRequest.params["bundle"] = bundleOf(
            "WV_TITLE" to LocalizedStrings.getLabel("label_profile_statement_my_title"),
            "WV_REQ_URL" to (getRemoteConfig()["URL_LCP_STATEMENT_DETAILS_WEB"] as String? ?: ""),
            "USER_TOKEN" to token,
            "FF_ID" to ffId,
            "WV_SOURCE" to "VIEWPROFILE",
            "WV_TYPE" to "STATEMENT_DETAILS"
        )
        Navigator.navigate("webView", navigationRequest)
    }

    /**
     * Every value may be null and is put into the bundle as it is.
     */
    private fun openLoginDetails(
        token: String?,
        userEmail: String?,
        userId: String?,
        ffId: String?
    ) {
        val navigationRequest = NavigationRequest(WeakReference(this))
        navigationRequest.params["bundle"] = bundleOf(
            "WV_TITLE" to LocalizedStrings.getLabel("label_profile_login_in_details_lcp"),
            "WV_REQ_URL" to (getRemoteConfig()["URL_LCP_LOGIN_DETAILS_WEB"] as String? ?: ""),
            "USER_ID" to userId,
            "USER_EMAIL" to userEmail,
            "USER_TOKEN" to token,
            "FF_ID" to ffId,
            "WV_SOURCE" to "VIEWPROFILE",
            "WV_TYPE" to "LOGIN_DETAILS"
        )
        Navigator.navigate("webView", navigationRequest)
    }

    /**
     * Back always goes through handleBackNavigation, so it either finishes for JOURNIFY or
     * navigates home.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    /**
     * The order matters: binding, content view, service, and then the view fields, which later
     * steps read. The flags are read before the service is wired, and setupViews runs last once
     * every lateinit view exists. No profile is requested until onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        profileService = ProfileService(this)
        binding.apply {
            loyaltyCardLayout = profileLoyaltyCard
            eliteProgressBox = ppbAccountSummaryProgressElite
            // The explicit receiver is needed because the binding has a property with the same
            // name as this field.
            this@CustomViewProfileActivity.expiringPointsView = this.expiringPointsView
            tierBox = ctbAccountSummaryTierBox
            travelPassBox = ctbTravelPassBox
            topBackdrop = mainBackdrop
            accountSummaryView = clAccountSummary
            accountSummaryTitle = tvAccountSummaryTitle
            enrichMilesLayout = clEnrichPoints
            enrichMilesBalanceTitle = tvAccountSummaryEnrichTitle
            enrichMilesBalanceValue = tvAccountSummaryEnrichValue
            enrichLifetimeBalanceTitle = tvAccountSummaryLifetimeTitle
            enrichLifetimeBalanceValue = tvAccountSummaryLifetimeValue
            enrichLifetimeBalanceLayout = clLifetimePoints
            collapsingToolbarLayout = mainCollapsing
            maintenanceView = clMaintenanceView
            maintenanceTitle = tvMaintenanceTitle
            maintenanceSubtitle = tvMaintenanceSubtitle
            enrichStatusButton = tvAccountSummaryEnrichStatus
            completenessView = pvProfileCompleteness
            userTypeView = cardUserType
            enrolmentLabel = cardEnrollmentDateLabel
            enrolmentValue = cardEnrollmentDate
            memberUntilLabel = cardExpiryLabel
            memberUntilValue = cardExpiry
            headerTopIndicator = headerTopIndicatorToolbar
        }
        this.localContext = this
        window
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        ProfileHelper(localContext)
        loadingDialog = LoadingDialog(this)
        intent?.extras?.let {
            // getString with a default gives "" when the extra is missing, so redirectPage is
            // never null.
            redirectPage = it.getString(redirectPageExtraKey, "")
        }
        pointsServicesEnabled = FeatureFlags.getBooleanFlag("enable_flag_points_services")
        mfaEnabled = FeatureFlags.getBooleanFlag("ENABLE_MFA")
        nomineesEnabled = FeatureFlags.getBooleanFlag("feature_flag_nominees_sponsors")
        getRemoteConfigValue(this, "ENABLE_PROFILE_TRANSACTION").toBoolean()
        // The travel coordinator entry follows remote config rather than a feature flag, and it is
        // off unless the value reads as true.
        travelCoordinatorEnabled = getRemoteConfigValue(applicationContext, "ENABLE_TRAVEL_COORDINATOR").toBooleanOrFalse()
        referralCodeEnabled = FeatureFlags.getBooleanFlag("feature_flag_referral_code")
        accountDeletionEnabled = FeatureFlags.getBooleanFlag("feature_flag_account_deletion")

        registerProfileCallbacks()
        setupViews()
    }

    /**
     * Each start subscribes again and fetches a fresh profile. Returning from a sub-page therefore
     * runs applyPassenger again and rebuilds the menu.
     */
    override fun onStart() {
        super.onStart()
        profileService.subscribe()
        profileService.fetchProfile()

    }

    /**
     * Unsubscribing stops deliveries while the screen is hidden. The dialogs are closed so that
     * none stays on screen after stop.
     */
    override fun onStop() {
        super.onStop()
        profileService.unsubscribe()

        loadingDialog?.hide()
        logoutDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener captures this activity's views, so it is removed when the activity is
        // destroyed.
        callBannerListener?.let(CallBanner::removeListener)
    }

    /**
     * Confirming logs a user_logout analytics event and then asks ProfileService to log out. The
     * dialog is stored so that cancel and onStop can dismiss it.
     */
    fun showLogoutDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(LocalizedStrings.getLabel("label_profile_enrich_logout_confirmation"))
        builder.setPositiveButton(LocalizedStrings.getLabel("tx_merci_awd_ok")) { _, _ ->
            AnalyticsTracker.logEvent("user_logout", bundleOf("actionName" to "User Logout"))
            profileService.logout()

        }
        builder.setNegativeButton(LocalizedStrings.getLabel("tx_merciapps_cancel")) { _, _ ->
            logoutDialog?.dismiss()
        }
        logoutDialog = builder.show()
    }

    /**
     * Called by the expiring points header when its months text is tapped.
     */
    override fun onClick() {
        showMonthsMenu()
    }

}
