/*
 * Builds a trip card view from an inflated binding split into top, middle and bottom sections, and
 * copies each child view into a public field so callers can fill in texts and icons directly. The
 * init block wires the views, collapses the middle section and hooks a layout listener that sizes
 * the upgrade button from the action button's visibility. It then applies styles, which also hides
 * the optional status, stops, duration and upgrade views through their setters. The expand button
 * flips cardExpanded, swaps its icon and resizes the middle section, and each toggle re-runs the
 * last trip bind, remembered in tripData, so the background load and destination image requests
 * are repeated.
 */
package com.dalrotia.mdp.dhpPage.dhptripcard

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.RecyclerView

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.dpToPx
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripObject
import com.dalrotia.mdp.reduxAppStore.models.triplist.TripSegment
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import com.joooonho.SelectableRoundedImageView

import androidx.core.view.ViewCompat

import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.applyStyle
import shared.app.modules.uikit.drawable.BorderDrawable
import app.core.modules.dhp.R
import app.core.modules.dhp.databinding.CustomDhpTripCardBinding

import logging.core.Logger

/**
 * Takes the two-argument constructor so it can be inflated from XML with attributes; the card's
 * own layout is attached as children of this ConstraintLayout.
 */
class CustomDHPTripCard constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Assigned first in init because every view field below is read from it.
     */
    private lateinit var binding: CustomDhpTripCardBinding
    lateinit var dhpTripCardContainer: ConstraintLayout
    lateinit var dhpTripCardTopContainer: View
    /**
     * Its height is switched between one pixel and WRAP_CONTENT to collapse and expand the card;
     * it starts collapsed.
     */
    lateinit var dhpTripCardMiddleContainer: View
    lateinit var dhpTripCardBottomContainer: View

    // Top Card views
    lateinit var mainView: ConstraintLayout
    lateinit var headerContentLayout: ConstraintLayout
    lateinit var headerContent1Layout: ConstraintLayout
    lateinit var headerContent2Layout: ConstraintLayout
    lateinit var headerContent1Icon: ImageView
    lateinit var headerContent2Icon: ImageView
    lateinit var headerContent1: TextView
    lateinit var headerContent2: TextView
    /**
     * Its click handler, set in init, calls toggleExpand; its icon is set back to the expand
     * drawable by resetCard.
     */
    lateinit var expandButton: ImageButton
    lateinit var sourceAirportCodeText: TextView
    lateinit var destAirportCodeText: TextView
    lateinit var sourceCityNameText: TextView
    lateinit var destCityNameText: TextView
    lateinit var scheduledDepartureTimeText: TextView
    lateinit var scheduledArrivalTimeText: TextView
    lateinit var changedDepartureTimeText: TextView
    lateinit var changedArrivalTimeText: TextView
    lateinit var depatureExtraDayBadge: TextView
    lateinit var arrivalExtraDayBadge: TextView
    lateinit var journeyStartDateText: TextView
    lateinit var journeyEndDateText: TextView
    lateinit var journeyStartDayText: TextView
    lateinit var journeyEndDayText: TextView
    lateinit var tripDurationText: TextView
    lateinit var flightStatusText: TextView
    /**
     * Private, unlike its neighbours: it is changed through the stops property, which keeps its
     * text and visibility in step.
     */
    private lateinit var stopsText: TextView
    lateinit var tripDurationIcon: ImageView
    lateinit var flightStatusLayout: LinearLayout

    //  Middle Card views
    lateinit var pnrTitle: TextView
    lateinit var pnrNumber: TextView
    lateinit var airlineInfos: RecyclerView
    lateinit var paxCount: TextView
    lateinit var upgradeStatus: TextView
    lateinit var upgradeStatusIcon: ImageView

    //  Bottom Card views
    lateinit var checkinLayout: ConstraintLayout
    lateinit var checkinRowSmallText: LinearLayout
    lateinit var checkinTextSml: TextView
    lateinit var checkinTimeSml: TextView
    lateinit var checkinRowLargeText: LinearLayout
    lateinit var checkinTextLarge: TextView
    lateinit var checkinTimeLarge: TextView

    /**
     * Shown or hidden by setUpgradeShown; its width, margins and side padding are set by the
     * layout listener in init.
     */
    lateinit var upgradeButton: ActionButton
    /**
     * Hidden by applyStyles; once a caller makes it visible, the next layout pass widens the
     * upgrade button to share its row.
     */
    lateinit var bottomLayerButton: ActionButton

    lateinit var buttonContainer: ConstraintLayout

    //  Background views
    lateinit var overlayImageFilter: View
    lateinit var upcomingTripBg: SelectableRoundedImageView
    lateinit var bottomSpace: Space

    // Optional custom properties
    private var cornerTopRight: Float =0f
    private var cornerBottomLeft: Float =0f
    private var cornerTopLeft: Float=0f
    private var cornerBottomRight: Float=0f



    /**
     * True while the middle section is expanded; flipped by toggleExpand and forced false by
     * resetCard.
     */
    var cardExpanded = false

    /**
     * Comma-separated corner codes read from LocalizedStrings in applyStyles; passed to every
     * BorderDrawable and parsed for the image radii.
     */
    var cornerType: String =""

    /**
     * While true, toggleExpand ignores taps; nothing in this class sets it to true, so a caller
     * running an animation has to set and clear it.
     */
    var animating = false
    var animationListener: MyAnimationListener? = null
    var frameHeight = 0
    var expandedHeight = 0
    var expandedWidth =0


    /**
     * Last TripObject or TripSegment bound, typed Any so refreshUpcomingTripBg can choose the
     * matching bind method by type; null until a bind call.
     */
    private var tripData: Any? = null

    init {
        // Passing this with attach set to true puts the inflated layout inside this view.
        binding = CustomDhpTripCardBinding.inflate(LayoutInflater.from(context), this, true)
        dhpTripCardContainer = binding.dhpTripCard
        dhpTripCardTopContainer = binding.topLayout.root
        dhpTripCardMiddleContainer = binding.middleLayout.root
        dhpTripCardBottomContainer = binding.bottomLayout.root
        //  Top Card
        mainView = binding.clCustomDhpTripCardContainer
        headerContentLayout = binding.topLayout.clHeader
        headerContent1Layout = binding.topLayout.clHeaderLayout1
        headerContent2Layout = binding.topLayout.clHeaderLayout2
        headerContent1Icon = binding.topLayout.ivHeaderIcon1
        headerContent2Icon = binding.topLayout.ivHeaderIcon2
        headerContent1 = binding.topLayout.tvHeader1
        headerContent2 = binding.topLayout.tvHeader2
        expandButton = binding.topLayout.ibExpandCard
        sourceAirportCodeText = binding.topLayout.tvDepartCode
        destAirportCodeText = binding.topLayout.tvArrivalCode
        sourceCityNameText = binding.topLayout.tvDepartCity
        destCityNameText = binding.topLayout.tvArrivalCity
        scheduledDepartureTimeText = binding.topLayout.tvDepartOriginalTime
        scheduledArrivalTimeText = binding.topLayout.tvArrivalOriginalTime
        changedDepartureTimeText = binding.topLayout.tvDepartCorrectedTime
        changedArrivalTimeText = binding.topLayout.tvArrivalCorrectedTime
        depatureExtraDayBadge = binding.topLayout.tvDepartExtraTime
        arrivalExtraDayBadge = binding.topLayout.tvArrivalExtraTime
        journeyStartDateText = binding.topLayout.tvDepartDate
        journeyEndDateText = binding.topLayout.tvArrivalDate
        journeyStartDayText = binding.topLayout.tvDepartDay
        journeyEndDayText = binding.topLayout.tvArrivalDay
        tripDurationText = binding.topLayout.tvFlightDuration
        flightStatusText = binding.topLayout.tvFlightStatus
        stopsText = binding.topLayout.tvFlightStops
        tripDurationIcon = binding.topLayout.ivFlightDuration
        flightStatusLayout = binding.topLayout.llFlightDurationStatus

        //  Middle card

        airlineInfos           = binding.middleLayout.rvAirlines
        pnrTitle               = binding.middleLayout.tvTitleBooking
        pnrNumber              = binding.middleLayout.tvBookingNumber
        paxCount               = binding.middleLayout.tvPassengerNumber
        upgradeStatus          = binding.middleLayout.tvUpgradeStatus
        upgradeStatusIcon      = binding.middleLayout.ivUpgradeStatus


        //  Bottom Card
        checkinLayout           =binding.bottomLayout.clCheckInLayout
        checkinRowSmallText     =binding.bottomLayout.checkinTextRowSmall
        checkinTextSml          =binding.bottomLayout.checkinText
        checkinTimeSml          =binding.bottomLayout.checkinTime
        checkinRowLargeText     =binding.bottomLayout.checkinTextRowLrg
        checkinTextLarge        =binding.bottomLayout.checkinTextLrg
        checkinTimeLarge        =binding.bottomLayout.checkinTimeLrg
        upgradeButton           =binding.bottomLayout.blayerUpgradeButton
        bottomLayerButton       =binding.bottomLayout.blayerActionButton


        buttonContainer         =binding.bottomLayout.clBottomActionButtons

        // Background images
        upcomingTripBg          =binding.upcomingTripCardBg
        overlayImageFilter        = binding.overlayView

        //bottom space
        bottomSpace=binding.bottomSpace

        expandedHeight = 150.dpToPx().toInt()

        // Expand card on button click
        expandButton.setOnClickListener {
            toggleExpand(it)
        }

        // Runs before applyStyles and the layout listener, so the card first lays out collapsed
        // with the expand icon.
        resetCard()

        // Lay out the upgrade button depending on whether the action button is shown
        bottomLayerButton.viewTreeObserver.addOnGlobalLayoutListener {
            // The cast needs the upgrade button's parent to be a ConstraintLayout. With the action
            // button visible the upgrade button gets a 20dp left margin, 5dp top margin,
            // MATCH_CONSTRAINT width and no side padding; with it hidden, only the 5dp top margin,
            // WRAP_CONTENT width and 15dp side padding.
            val layoutParams = upgradeButton.layoutParams as LayoutParams
            // Runs on every global layout pass of the tree, not once, so the upgrade button always
            // follows the action button's current visibility.
            // Re-applied only when the width must change: applying layout params asks for another
            // layout, and so another pass of this listener.
            if (bottomLayerButton.visibility ==View.VISIBLE && layoutParams.width != LayoutParams.MATCH_CONSTRAINT){
                // Share the row with the action button
                layoutParams.setMargins(
                    20.dpToPx().toInt(),
                    5.dpToPx().toInt(),
                    0,
                    0
                ) // Set margins
                layoutParams.width = LayoutParams.MATCH_CONSTRAINT
                upgradeButton.setPadding(0, upgradeButton.paddingTop, 0, upgradeButton.paddingBottom)
                upgradeButton.layoutParams = layoutParams // Apply changes
            }else if (bottomLayerButton.visibility !=View.VISIBLE && layoutParams.width != LayoutParams.WRAP_CONTENT){
                // Wrap the button to its own content
                layoutParams.setMargins(0, 5.dpToPx().toInt(), 0, 0) // Set margins
                layoutParams.width = LayoutParams.WRAP_CONTENT
                upgradeButton.setPadding(15.dpToPx().toInt(), upgradeButton.paddingTop, 15.dpToPx().toInt(), upgradeButton.paddingBottom)
                upgradeButton.layoutParams = layoutParams // Apply changes
            }

        }

        // Airlines in list
        ViewCompat.setNestedScrollingEnabled(airlineInfos, true)

        // Apply stylings
        applyStyles()

        // Called last in init, after styles have set which optional views are shown.
        syncMainViewHeight()

    }

    /**
     * Null and empty are treated alike: the text is cleared and both the label and its icon go
     * GONE, so the row takes no space; any other value shows both.
     */
    var upgrade: String? = ""
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                upgradeStatus.text = ""
                upgradeStatus.visibility = View.GONE
                upgradeStatusIcon.visibility = View.GONE
            } else {
                upgradeStatus.text = value
                upgradeStatus.visibility = View.VISIBLE
                upgradeStatusIcon.visibility = View.VISIBLE
            }
        }

    /**
     * Same rule for the stops badge: null or empty hides it with GONE, anything else shows the
     * text.
     */
    var stops: String? = ""
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                stopsText.text = ""
                stopsText.visibility = View.GONE
            } else {
                stopsText.text = value
                stopsText.visibility = View.VISIBLE
            }
        }

    /**
     * Only text and visibility change here; the badge colour is set separately by
     * setStatusSeverityHigh.
     */
    var status: String? = ""
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                flightStatusText.text = ""
                flightStatusText.visibility = View.GONE
            } else {
                flightStatusText.text = value
                flightStatusText.visibility = View.VISIBLE
            }
        }

    /**
     * Hides or shows the duration text and its icon together, so through this setter the icon and
     * label appear and vanish as a pair.
     */
    var tripDuration: String? = ""
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                tripDurationText.text = ""
                tripDurationText.visibility = View.GONE
                tripDurationIcon.visibility = View.GONE
            } else {
                tripDurationText.text = value
                tripDurationText.visibility = View.VISIBLE
                tripDurationIcon.visibility = View.VISIBLE
            }
        }

    /**
     * Ignores the tap while animating is true; otherwise flips cardExpanded and then picks the
     * icon for the new state, so an expanded card shows the collapse icon.
     */
    private fun toggleExpand(view: View) {
        if (animating) {
            return
        }

        cardExpanded = !cardExpanded

        if (cardExpanded){
            expandButton.setImageResource(R.drawable.ic_button_layer_collapse)
        } else {
            expandButton.setImageResource(R.drawable.ic_button_layer_expand)
        }

        // Receives the already flipped state, so a tap on a collapsed card expands it.
        updateMiddleContainer(cardExpanded)
    }

    /*Expand or collapse the middle container and resync the main card height*/
    private fun updateMiddleContainer(expand: Boolean) {
        dhpTripCardMiddleContainer.apply {
            if (expand) {
                // Middle expand it
                layoutParams.height = LayoutParams.WRAP_CONTENT
                requestLayout()       // when height changes
                syncMainViewHeight()

            } else {
                // Middle collapse it
                layoutParams.height = 1
                requestLayout()
                syncMainViewHeight()
            }
        }
        // Re-binds the last trip, which re-queues destination image requests and reloads the
        // background on every expand or collapse.
        refreshUpcomingTripBg()  // Refresh the background layout
    }

    /*Card collapsed state*/
    fun resetCard() {
        cardExpanded = false

        dhpTripCardMiddleContainer.apply {
            layoutParams.height = 1
            requestLayout()
        }

        expandButton.setImageResource(R.drawable.ic_button_layer_expand)
    }



    /**
     * Sends the requests built from the trip to the image service first, then stores the trip for
     * later replay and loads the background through SheetGroup.
     */
    fun bindTripObject(trip: TripObject) {

        // Implement logic to display Destination Images
        val imagesRequest: ArrayList<String> = SheetGroup.tripImageRequests(trip)
        requestDestinationImages(imagesRequest)
        tripData = trip
        SheetGroup.loadTripImage(upcomingTripBg, trip, context)
    }

    fun bindTripSegment(tripSegment: TripSegment) {

        // Implement logic to display Destination Images
        val endpoint: String? = tripSegment.arrivalAirportCode
        if (endpoint != null) {
            val imagesRequest: ArrayList<String> = SheetGroup.codeImageRequests(endpoint)
            requestDestinationImages(imagesRequest)
        } else {
            val imagesRequest: ArrayList<String> = SheetGroup.codeImageRequests(tripSegment.arrivalCityCode)
            requestDestinationImages(imagesRequest)
        }
        tripData = tripSegment
        SheetGroup.loadSegmentImage(upcomingTripBg, tripSegment, context)
    }

    /*Apply all text and background styles for inflated view*/
    fun applyStyles() {
        cornerType = LocalizedStrings.getString("cardCornerType")
        //  Top view
        headerContent1.applyStyle("dhpTripCardNotifMsg", context)
        headerContent2.applyStyle("dhpTripCardNotifMsg", context)
        sourceAirportCodeText.applyStyle("dhpTripCardAirportName", context)
        destAirportCodeText.applyStyle("dhpTripCardAirportName", context)
        sourceCityNameText.applyStyle("dhpTripCardLocation", context)
        destCityNameText.applyStyle("dhpTripCardLocation", context)
        scheduledDepartureTimeText.applyStyle("dhpTripCardWeekTime", context)
        scheduledArrivalTimeText.applyStyle("dhpTripCardWeekTime", context)
        changedDepartureTimeText.applyStyle("dhpTripCardNewTime", context)
        changedArrivalTimeText.applyStyle("dhpTripCardNewTime", context)
        depatureExtraDayBadge.applyStyle("dhpTripCardNewTime2", context)
        arrivalExtraDayBadge.applyStyle("dhpTripCardNewTime2", context)
        journeyStartDateText.applyStyle("dhpTripCardDate", context)
        journeyEndDateText.applyStyle("dhpTripCardDate", context)
        journeyStartDayText.applyStyle("dhpTripCardWeekTime", context)
        journeyEndDayText.applyStyle("dhpTripCardWeekTime", context)

        tripDurationText.applyStyle("dhpTripCardDuration", context)
        tripDurationIcon.setImageResource(R.drawable.ic_flight_duration)
        flightStatusText.applyStyle("dhpCardStatusSeverityText", context)
        status = null
        setStatusSeverityHigh("low") // Color change of status box
        stops = null
        tripDuration = null
        upgrade = null
        // Hides the upgrade button and ties the action button's right edge to its container.
        setUpgradeShown(false)
        stopsText.applyStyle("dhpCardStatusSeverityText", context)
        stopsText.background =
            BorderDrawable("dhpCardStatusSeverityLowBg", 2, cornerType = cornerType)
        //  Middle view
        pnrTitle.applyStyle("dhpTripCardBookingTitle", context)
        pnrNumber.applyStyle("dhpTripCardBookingBc", context)
        paxCount.applyStyle("dhpTripCardPassenger", context)
        upgradeStatus.applyStyle("dhpTripCardSeatBc", context)
        //  Bottom view and Button layer

        checkinTextSml.applyStyle("dhpTripCardNotifMsg2", context)
        checkinTimeSml.applyStyle("dhpTripCardNotifMsg2", context)
        checkinTextLarge.applyStyle("dhpTripCardNotifMsg2", context)
        checkinTimeLarge.applyStyle("dhpTripCardNotifMsg2", context)
        upgradeButton.applyStyle("dhpTripCardButtonWhiteText", context)
        upgradeButton.background = BorderDrawable("dhpTripCardButtonGoldbg", 5, cornerType = cornerType)
        bottomLayerButton.applyStyle("dhpTripCardButtonBlueText", context)
        bottomLayerButton.background = BorderDrawable("dhpTripCardButtonWhitebg", 5, cornerType = cornerType)

        // Action button hidden by default
        bottomLayerButton.visibility = View.GONE

        headerContent1Icon.setImageResource(R.drawable.ic_header_alert)
        
       //  Corner details
         if (cornerType.isNotEmpty())
         {
             // Split on commas with spaces trimmed; codes are matched case-sensitively and unknown
             // ones are ignored. For "TL, BR" the radii become top-left 10, top-right 0,
             // bottom-left 0, bottom-right 10, as long as no earlier call set the others.
             val cornerTypes = cornerType.split(",")
             for (corner in cornerTypes) {
                 val trimmedCorner = corner.trim() // Remove any surrounding spaces
                 // Handle each corner case
                 when (trimmedCorner) {
                     "TL" ->{
                         cornerTopLeft =10f
                     }
                     "TR"->{
                         cornerTopRight =10f
                     }
                     "BL"->{
                         cornerBottomLeft=10f
                     }
                     "BR" -> cornerBottomRight=10f
                 }
             }

         }
         // Arguments are passed in the order top-left, top-right, bottom-left, bottom-right.
         upcomingTripBg.setCornerRadiiDP(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight)

        //Implement background from corner type
        upcomingTripBg.background= BorderDrawable("color23",2,cornerType = cornerType)
        overlayImageFilter.background= BorderDrawable("dhpTripCardOverlayBg",2,cornerType = cornerType)
    }


    /**
     * Replays the last bind call by type; with nothing bound, or with any other type, it clears
     * the current image and shows the default card background.
     */
    fun refreshUpcomingTripBg() {
        // Reapply the background image dynamically
        tripData?.let {
            when (it) {
                is TripObject -> bindTripObject(it)
                is TripSegment -> bindTripSegment(it)
                else -> {
                    upcomingTripBg.setImageDrawable(null)
                    upcomingTripBg.setImageResource(R.drawable.bg_trip_card_default)
                }
            }
        } ?: run {
            upcomingTripBg.setImageDrawable(null)
            upcomingTripBg.setImageResource(R.drawable.bg_trip_card_default)
        }
    }


    /**
     * First lets the main view wrap its content, then on the next global layout pass fixes its
     * height to the measured value, so later content changes don't resize it until this is called
     * again.
     */
    fun syncMainViewHeight() {
        mainView.layoutParams.height = LayoutParams.WRAP_CONTENT
        // Then wait for onGlobalLayout to get the actual measured height
        mainView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mainView.layoutParams.height = mainView.measuredHeight
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }


    /**
     * A null message shows empty text. showImage controls only the icon and header1Shown the whole
     * row; for example (msg, false) shows the message without an icon, while header1Shown false
     * hides the row whatever else is passed.
     */
    fun updateHeaderContent1(errorMessage: String?, showImage: Boolean = true, header1Shown: Boolean = true) {

        headerContent1Icon.visibility = if (showImage) View.VISIBLE else View.GONE
        headerContent1.text = errorMessage ?: ""
        headerContent1Layout.visibility = if (header1Shown) View.VISIBLE else View.GONE
    }

    /**
     * Same contract as updateHeaderContent1, applied to the second header row.
     */
    fun updateHeaderContent2(errorMessage: String?, showImage: Boolean = true, header2Shown: Boolean = true) {

        headerContent2Icon.visibility = if (showImage) View.VISIBLE else View.GONE
        headerContent2.text = errorMessage ?: ""
        headerContent2Layout.visibility = if (header2Shown) View.VISIBLE else View.GONE
    }

    /**
     * An empty list sends nothing; otherwise the whole list goes in one intent under the extra key
     * imagesRequested and is logged.
     */
    fun requestDestinationImages(imageRequest: ArrayList<String>) {
        if (imageRequest.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra("imagesRequested", imageRequest)
            // JobIntentService expects one job ID for all work enqueued to a given service class,
            // so this number has to match other enqueue calls for that service.
            JobIntentService.enqueueWork(
                context,
                DestinationImageIntentService::class.java, // Class to be notified
                654, // Request Code
                intent // Intent with data
            )
            Logger.log("Destination images $imageRequest")
        }
    }

    /**
     * Accepts "low", "high" or "warn" and sets the matching border background on the status badge;
     * any other string leaves the current background in place.
     */
    fun setStatusSeverityHigh(value: String) {
        when (value) {
            "low" -> { flightStatusText.background = BorderDrawable(
                "dhpCardStatusSeverityLowBg",
                5,
                cornerType = cornerType
            )}
            "high" -> {
                flightStatusText.background = BorderDrawable(
                    "dhpCardStatusSeverityHighBg",
                    5,
                    cornerType = cornerType
                )}
            "warn" -> {
                flightStatusText.background = BorderDrawable(
                    "dhpCardStatusSeverityWarningBg",
                    5,
                    cornerType = cornerType
                )}
        }


    }


    /**
     * Edits a clone of buttonContainer's constraints and applies them back. Showing frees the
     * action button's right edge; hiding ties it to the container's right with no margin. The
     * upgrade button's own width and margins are left to the layout listener in init.
     */
    fun setUpgradeShown(show: Boolean)
    {
        if (show)
        {
            val constraintSet = ConstraintSet()
            constraintSet.clone(buttonContainer)

            // Release the action button's right edge so the upgrade button fits beside it
            constraintSet.clear(bottomLayerButton.id, ConstraintSet.RIGHT)

            constraintSet.applyTo(buttonContainer)

            upgradeButton.visibility = View.VISIBLE

        }
        else
        {
            val constraintSet = ConstraintSet()
            constraintSet.clone(buttonContainer)

            constraintSet.connect(bottomLayerButton.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)

            constraintSet.applyTo(buttonContainer)

            upgradeButton.visibility = View.GONE
        }
    }
}
