/*
 * Runs a checkout screen whose data and events come from a shared CheckoutViewModel held by
 * CheckoutHolder. onCreate restores the saved UI flags and then calls initViews, which shows a
 * spinner, starts a connectivity poll that repeats every second, subscribes to the view model's
 * result, error, close and timer events, and calls loadPaymentPage. When the payment page arrives,
 * either the method selection fragment is shown or the preselected method goes straight to
 * showPaymentMethod, which builds the card and address forms, terms, footer and amount details.
 * The pay button and redirect results go back to the view model as dispatchAction strings.
 * Redirects open WebViewActivity, and onActivityResult picks up again on return. showLoading and
 * showDetailsSection swap the form and the spinner through formHidden and lastFocusedViewId, and
 * these two values survive recreation through the saved-state bundle.
 */
package com.dalrotia.amadeuscheckout.views

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.amadeuscheckout.AMAmountDetail
import com.dalrotia.amadeuscheckout.CheckoutHolder
import com.dalrotia.amadeuscheckout.CheckoutResult
import com.dalrotia.amadeuscheckout.ErrorType
import com.dalrotia.amadeuscheckout.PaymentMethodIcons
import com.dalrotia.amadeuscheckout.PaymentMethodType
import com.dalrotia.amadeuscheckout.ResColor
import com.dalrotia.amadeuscheckout.ResId
import com.dalrotia.amadeuscheckout.ResLayout
import com.dalrotia.amadeuscheckout.ResString
import com.dalrotia.amadeuscheckout.ResultStatus
import com.dalrotia.amadeuscheckout.datamodel.CardVendorData
import com.dalrotia.amadeuscheckout.datamodel.CreditCardPaymentMethodData
import com.dalrotia.amadeuscheckout.datamodel.PaymentMethod
import com.dalrotia.amadeuscheckout.datamodel.PaymentPageData
import com.dalrotia.amadeuscheckout.datamodel.RedirectData
import com.dalrotia.amadeuscheckout.util.AmountFormatter
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel
import com.dalrotia.amadeuscheckout.viewmodel.ViewModelFactory
import com.dalrotia.amadeuscheckout.views.a.FlightDetailsAdapter
import com.dalrotia.amadeuscheckout.views.a.PassengerDetailsAdapter
import com.dalrotia.amadeuscheckout.views.b.CheckoutDialogFragment
import com.dalrotia.amadeuscheckout.views.b.EmptyActionListener
import com.dalrotia.amadeuscheckout.views.b.ErrorDialogFragment
import com.dalrotia.amadeuscheckout.views.b.TermsDialogFragment
import com.dalrotia.amadeuscheckout.views.c.AmountDetailsFragment
import com.dalrotia.amadeuscheckout.views.c.BillingAddressFormFragment
import com.dalrotia.amadeuscheckout.views.c.CreditCardFormFragment
import com.dalrotia.amadeuscheckout.views.c.PaymentMethodSelectionFragment
import java.math.BigDecimal
import java.net.URLEncoder

/**
 * Acts as the listener for method selection, for CheckoutDialogFragment buttons and for empty
 * actions, so those fragments and dialogs report back here.
 */
class CheckoutActivity : AppCompatActivity(),
    PaymentMethodSelectionFragment.Listener,
    CheckoutDialogFragment.DialogListener, EmptyActionListener {
    /**
     * Assigned in onCreate before initViews. The timer runnable and every observer read it, so
     * none of them may run earlier.
     */
    private lateinit var viewModel: CheckoutViewModel
    /**
     * Either built in showPaymentMethod or found again by the tag "creditCardFom" after
     * recreation.
     */
    private var creditCardFragment: CreditCardFormFragment? = null
    private var amountDetailsFragment: AmountDetailsFragment? = null
    /**
     * Formatted copy of viewModel.amountDetails for display. observeAmount adds or removes a fees
     * row here and then pushes the list to amountDetailsFragment.
     */
    private var amountDetailsList: ArrayList<AMAmountDetail>? = null
    private var paymentMethodSelectionFragment: PaymentMethodSelectionFragment? = null
    private var billingAddressFragment: BillingAddressFormFragment? = null
    /**
     * Seeded from viewModel.initialPaymentMethod in onCreate. When it is non-null, loadPaymentPage
     * skips the selection list and shows this method directly.
     */
    private var selectedPaymentMethod: PaymentMethod? = null
    /**
     * The method the current card form was built for. showPaymentMethod compares against it to
     * decide whether to rebuild the fragment.
     */
    private var cardFormMethod: PaymentMethod? = null
    private var paymentResult: CheckoutResult? = null
    /**
     * Mirrors viewModel.formValidity so the pay button can check it synchronously.
     */
    private var formValid = false
    /**
     * True while the spinner replaces the form. It is saved as "hiddenForm", so after recreation
     * showPaymentMethod hides the form again.
     */
    private var formHidden = false
    /**
     * Id of the view that had focus when showLoading ran. showDetailsSection requests focus on it
     * again.
     */
    private var lastFocusedViewId: Int? = null
    /**
     * Set only in onActivityResult on a cancel. The closeEvent observer reads it to decide between
     * finishing and showing the form again.
     */
    private var shouldFinishActivity = false
    private var cardVendors = emptyList<CardVendorData>()
    private var paymentMethods = emptyList<PaymentMethod>()

    // Network Checker
    private val timerIntervalMillis = 1000L
    /**
     * The no-argument Handler uses the looper of the constructing thread, which is the main thread
     * when the activity is instantiated, so the runnable can touch viewModel there.
     */
    private val handler = Handler()
    private val timerRunnable = object : Runnable {
        override fun run() {
            // Check network status
            val isNetConnected = isNetworkAvailable()
            // Pushes the connectivity state on every tick, whether or not it has changed since the
            // last one.
            viewModel.setNetworkAvailable(isNetConnected)
            // Repeat the timer
            handler.postDelayed(this, timerIntervalMillis)
        }
    }

    /**
     * getContentIfNotHandled hands out each redirect event's data only once, so a given event
     * opens the web view at most once.
     */
    private fun showPaymentMethod(method: PaymentMethod) {
        viewModel.redirection.observe(this) { event ->
            event.getContentIfNotHandled()?.let { redirectData ->
                openWebView(
                    redirectData
                )
            }
        }

        // The card form needs a PAYMENT_CARD type and a non-empty vendor list, and the !! calls
        // throw if config or its vendor list is null. A method whose isCard() is true but fails
        // this test reaches neither branch, so only the loading check below runs for it.
        if (method.type == PaymentMethodType.PAYMENT_CARD && method.config!!.cardVendors!!.isNotEmpty()) {
            findViewById<NestedScrollView>(ResId.details_section)?.visibility = View.VISIBLE
            creditCardFragment?.setFormVisibility(View.VISIBLE)
            findViewById<LinearLayout>(ResId.credit_card_form_container)?.visibility = View.VISIBLE
            findViewById<ProgressBar>(ResId.progressBar).visibility = View.GONE
            cardVendors = method.config!!.cardVendors!!

            // Builds a new form when no fragment is registered under the tag, or when one exists
            // but was built for a different method. Otherwise the existing fragment is reused, for
            // example one the FragmentManager restored after recreation while creditCardFragment
            // was still null.
            if (supportFragmentManager.findFragmentByTag("creditCardFom") == null ||
                (creditCardFragment != null && cardFormMethod != method)
            ) {
                val listOfCardVendors = ArrayList(cardVendors)
                creditCardFragment = CreditCardFormFragment.newInstance(listOfCardVendors, method)
                cardFormMethod = method

                // Registering under the tag is what lets the lookup above find this fragment on
                // later calls.
                supportFragmentManager.beginTransaction()
                    .replace(
                        ResId.credit_card_form_container,
                        creditCardFragment!!,
                        "creditCardFom"
                    )
                    .commit()
            } else {
                // Reattaches the reference to the restored or existing fragment. The cast throws
                // if something else holds that tag.
                creditCardFragment =
                    supportFragmentManager.findFragmentByTag("creditCardFom") as CreditCardFormFragment
                cardFormMethod = method
            }

            // The address form is shown only when the method's config asks for it and the view
            // model also has a billingAddress.
            if (method.config!!.hasBillingAddress()) {
                viewModel.billingAddress?.let {
                    findViewById<LinearLayout>(ResId.address_view).visibility = View.VISIBLE

                    if (supportFragmentManager.findFragmentByTag("addressForm") == null) {
                        billingAddressFragment = BillingAddressFormFragment()

                        supportFragmentManager.beginTransaction()
                            .replace(
                                ResId.address_form_container,
                                billingAddressFragment!!,
                                "addressForm"
                            )
                            .commit()
                    } else {
                        billingAddressFragment =
                            supportFragmentManager.findFragmentByTag("addressForm") as BillingAddressFormFragment
                    }
                }
            }

            viewModel.termsLinks?.let { setupTermsLink() }

            // setupFooter also wires the amount details, so amount details are set up only on this
            // card path.
            setupFooter()
            linkFocusChain()
        } else if (!method.type.isCard()) {
            // Non-card methods are registered without showing a form
            viewModel.dispatchAction("addAMOP")
        }

        // Keeps the spinner in place when formHidden was restored as true, because the lines above
        // have just made the form visible.
        if (formHidden) {
            showLoading()
        }
    }

    /**
     * If the view model has no amount details but the amount is enabled, seeds one base-price row
     * holding amount.toString(). Every row's amount string then goes through toBigDecimal, which
     * throws NumberFormatException on a non-numeric string. For example, an amount of 120.5
     * becomes the row "120.5" and is then formatted for the currency and locale.
     */
    private fun setupAmountDetails() {
        if (viewModel.amountDetails == null) {
            if (viewModel.isAmountEnabled) {

                val amountDetails: Array<AMAmountDetail> = arrayOf(
                    AMAmountDetail(
                        getString(ResString.am_base_price),
                        viewModel.amount!!.toString()
                    )
                )
                viewModel.setAmountDetails(amountDetails)
            }
        }

        // Rebuilt on every call, so repeated calls do not stack duplicate rows.
        amountDetailsList = arrayListOf()
        viewModel.amountDetails?.forEach { amountDetail ->
            amountDetailsList!!.add(
                AMAmountDetail(
                    amountDetail.label,
                    AmountFormatter.format(
                        amountDetail.amount.toBigDecimal(),
                        viewModel.currency,
                        viewModel.locale
                    )
                )
            )
        }

        // An added fragment here is on screen, for example one restored in onCreate. So the fade
        // background is shown again to match.
        if (amountDetailsFragment?.isAdded == true) {
            showFadeBackground()
        } else {
            // An empty list leaves amountDetailsFragment unassigned, so no details fragment exists
            // to toggle.
            if (amountDetailsList!!.size >= 1) {
                amountDetailsFragment = AmountDetailsFragment(amountDetailsList!!.toTypedArray())
            }
        }

        // With no details, the button is disabled and its drawables are cleared, since a resource
        // id of 0 means no drawable. With details, the button toggles the panel and tapping the
        // fade background closes it.
        if (viewModel.amountDetails == null) {
            findViewById<AppCompatButton>(ResId.amount_details_button).apply {
                isEnabled = false
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            findViewById<AppCompatButton>(ResId.amount_details_button).setOnClickListener {
                toggleAmountDetails()
            }
            findViewById<View>(ResId.fadeBackground).setOnClickListener {
                hideAmountDetails()
            }
            observeAmount()
        }
    }

    /**
     * Runs only when bookingDetails is non-null, because initViews checks that first. That check
     * is why the !! below holds.
     */
    private fun setupDetailsLists() {
        // The Details layout should be shown despite having empty lists
        findViewById<LinearLayout>(ResId.booking_details_view).visibility = View.VISIBLE

        val bookingDetails = viewModel.bookingDetails!!
        // Each list starts GONE. Its button flips the list's visibility and swaps the expand and
        // collapse icons to match.
        if (!bookingDetails.flights.isNullOrEmpty()) {
            val flightLayoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(ResId.flight_details).apply {
                layoutManager = flightLayoutManager
                adapter = FlightDetailsAdapter(bookingDetails.flights!!.toList())
                visibility = View.GONE
            }

            findViewById<AppCompatButton>(ResId.flight_details_btn).setOnClickListener {
                if (findViewById<ViewGroup>(ResId.flight_details).visibility == View.VISIBLE) {
                    findViewById<ViewGroup>(ResId.flight_details).visibility = View.GONE
                    findViewById<AppCompatButton>(ResId.flight_details_btn).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        PaymentMethodIcons.ic_expand,
                        0
                    )
                } else {
                    findViewById<AppCompatButton>(ResId.flight_details_btn).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        PaymentMethodIcons.ic_collapse,
                        0
                    )
                    findViewById<ViewGroup>(ResId.flight_details).visibility = View.VISIBLE
                }
            }
        } else {
            // With no flights, the toggle button is removed so it cannot expand an empty list.
            findViewById<AppCompatButton>(ResId.flight_details_btn).visibility = View.GONE
        }

        if (!bookingDetails.passengers.isNullOrEmpty()) {
            val passengerLayoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(ResId.passenger_details).apply {
                layoutManager = passengerLayoutManager
                adapter = PassengerDetailsAdapter(bookingDetails.passengers!!.toList())
                visibility = View.GONE
            }

            findViewById<AppCompatButton>(ResId.passenger_details_btn).setOnClickListener {
                if (findViewById<ViewGroup>(ResId.passenger_details).visibility == View.VISIBLE) {
                    findViewById<ViewGroup>(ResId.passenger_details).visibility = View.GONE
                    findViewById<AppCompatButton>(ResId.passenger_details_btn).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        PaymentMethodIcons.ic_expand,
                        0
                    )
                } else {
                    findViewById<AppCompatButton>(ResId.passenger_details_btn).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        PaymentMethodIcons.ic_collapse,
                        0
                    )
                    findViewById<ViewGroup>(ResId.passenger_details).visibility = View.VISIBLE
                }
            }
        } else {
            // Same as for flights: no passengers means no toggle button.
            findViewById<AppCompatButton>(ResId.passenger_details_btn).visibility = View.GONE
        }
    }

    /**
     * Chains card-form fields first and then address fields, giving each view the next one's id as
     * nextFocusDownId. This lets downward focus move across the boundary between the two
     * fragments. For views [A, B, C], A goes to B, B goes to C and C is left unchanged. An empty
     * list changes nothing.
     */
    private fun linkFocusChain() {
        val allViews = arrayListOf<View>().apply {
            addAll(creditCardFragment?.focusableViews ?: emptyList())
            addAll(billingAddressFragment?.focusableViews ?: emptyList())
        }

        var lastView: View? = null
        allViews.forEach { view ->
            lastView?.nextFocusDownId = view.id
            lastView = view
        }
    }

    private fun setupFooter() {
        findViewById<RelativeLayout>(ResId.footer).visibility = View.VISIBLE
        val footerButton = findViewById<Button>(ResId.payButton)
        footerButton.isEnabled = true

        // The observer only stores the value. Validation happens in the fragments that feed
        // formValidity.
        viewModel.formValidity.observe(this) { isValid ->
            formValid = isValid
        }

        footerButton.setOnClickListener {
            var termsNotChecked = false

            // The checkbox counts only while the terms layout is visible, and setupTermsLink is
            // what makes it visible.
            if (findViewById<RelativeLayout>(ResId.terms_conditions_layout).visibility != View.GONE) {
                termsNotChecked = !findViewById<CheckBox>(ResId.terms_conditions_checkbox).isChecked
            }

            // submitCard dispatches "add", and showLoading then hides the form until a result or
            // error event calls showDetailsSection.
            if (formValid && !termsNotChecked) {
                submitCard()
                showLoading()
            } else {
                // When both checks fail, the invalid-form message wins, because formValid is
                // tested first.
                ErrorDialogFragment(if (!formValid) ResString.am_error_invalid_form else ResString.am_error_terms_not_accepted)
                    .show(supportFragmentManager, "InvalidFormPopup")
                if (!formValid) {
                    // Raised only for an invalid form, not when only the terms are unticked.
                    viewModel.invalidFormEvent.value = true
                }
            }

        }
        setupAmountDetails()
    }

    /**
     * Turns the first bracketed span of the terms text into coloured text and opens
     * TermsDialogFragment on tap. The user's choice comes back through onTermsLinkClicked.
     */
    private fun setupTermsLink() {
        findViewById<RelativeLayout>(ResId.terms_conditions_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(ResId.terms_conditions_view).visibility = View.VISIBLE

        val textViewReference = findViewById<TextView>(ResId.terms_conditions_text)
        var partialText = textViewReference.text

        if (partialText.contains("[") && partialText.contains("]")) {
            // The mask drops the alpha byte so the hex string has six digits. For example, a
            // colour of 0xFF1A73E8 becomes "#1A73E8".
            val hexColor = String.format("#%06X", 0xFFFFFF and resources.getColor(ResColor.am_link_color))
            val linkStartPosition = partialText.indexOf("[")
            partialText = partialText.replaceRange(linkStartPosition, linkStartPosition + 1, "<font color='$hexColor'>")
            val linkEndPosition = partialText.indexOf("]")
            partialText = partialText.replaceRange(linkEndPosition, linkEndPosition + 1, "</font>")

            findViewById<TextView>(ResId.terms_conditions_text).text = Html.fromHtml(partialText.toString())
        }

        findViewById<TextView>(ResId.terms_conditions_text)?.setOnClickListener {
            // The dialog gets only the link names. onTermsLinkClicked maps the chosen name back to
            // its uri.
            TermsDialogFragment(viewModel.termsLinks!!.mapTo(ArrayList()) { it.name }).show(
                supportFragmentManager,
                "termsAndConditions"
            )
        }
    }

    /**
     * Reverses showLoading. It does nothing unless formHidden is set, so repeated calls from the
     * result and error observers are harmless.
     */
    private fun showDetailsSection() {
        if (formHidden) {
            findViewById<ProgressBar>(ResId.progressBar).visibility = View.GONE
            findViewById<NestedScrollView>(ResId.details_section).visibility = View.VISIBLE
            lastFocusedViewId?.let { findViewById<View>(it)?.requestFocus() }
            findViewById<RelativeLayout>(ResId.footer).visibility = View.VISIBLE
            formHidden = false
        }
    }

    private fun toggleAmountDetails() {
        // Hides the soft keyboard first so it does not cover the sliding panel.
        val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0);

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
            androidx.appcompat.R.anim.abc_slide_in_top,
            androidx.appcompat.R.anim.abc_slide_out_top
        )
        // The tag lookup decides direction. If no fragment is shown, it slides in with the fade
        // background. If one is shown, hideAmountDetails removes it in its own transaction, and
        // this one is never committed.
        if (fragmentManager.findFragmentByTag("amountDetails") == null) {
            fragmentTransaction.replace(
                ResId.amount_details_container,
                amountDetailsFragment!!,
                "amountDetails"
            )

            fragmentTransaction.commit()
            showFadeBackground()

            findViewById<AppCompatButton>(ResId.amount_details_button).setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                PaymentMethodIcons.ic_amount_collapse,
                0
            )
        } else {
            hideAmountDetails()
        }
    }

    private fun observeAmount() {
        // Registered only when the amount is enabled and the selected method is a card, so fees
        // are tracked only on the card path.
        if (viewModel.isAmountEnabled && selectedPaymentMethod?.type?.isCard() == true) {
            viewModel.extraAmount.observe(this) { amount ->
                val amountButton = findViewById<AppCompatButton>(ResId.amount_details_button)
                // A positive extra amount is added to the base for the button. For example, a base
                // of 100 with 2.50 extra shows 102.50 formatted, plus a fees row of 2.50. The old
                // fees row is removed before the add, so at most one exists.
                if (amount > BigDecimal.ZERO) {
                    val totalAmount = viewModel.amount!!.add(amount)
                    amountButton.text = getString(
                        ResString.am_pay_amount,
                        AmountFormatter.format(
                            totalAmount,
                            viewModel.currency,
                            viewModel.locale
                        )
                    )

                    amountDetailsList?.removeAll { detail ->
                        detail.label == getString(ResString.am_label_fees)
                    }

                    amountDetailsList?.add(
                        AMAmountDetail(
                            getString(ResString.am_label_fees),
                            AmountFormatter.format(
                                amount,
                                viewModel.currency,
                                viewModel.locale
                            )
                        )
                    )

                } else {
                    // Zero or negative extra shows the base amount alone and drops any fees row.
                    amountButton.text = getString(
                        ResString.am_pay_amount,
                        AmountFormatter.format(
                            viewModel.amount!!,
                            viewModel.currency,
                            viewModel.locale
                        )
                    )
                    amountDetailsList?.removeAll { detail ->
                        detail.label == getString(ResString.am_label_fees)
                    }
                }

                // Pushes the updated rows so an open details panel reflects the new fees.
                amountDetailsFragment?.setAmountDetails(amountDetailsList!!.toTypedArray())
            }
        }
    }

    private fun hideFadeBackground() {
        // The view is hidden at once. The alpha animation only resets it to 0, so the fade to 0.5
        // in showFadeBackground starts from transparent.
        findViewById<View>(ResId.fadeBackground).apply {
            visibility = View.GONE
            animate().alpha(0F)
        }
    }

    /**
     * Builds a form-encoded body with the keys MD, PaReq and TermUrl, each value URL-encoded as
     * UTF-8. For example, an md of "a b" is sent as MD=a+b.
     */
    private fun buildThreeDsPostData(redirectData: RedirectData): String {
        val encodedMd: String = URLEncoder.encode(redirectData.tdsParameters?.md, "UTF-8")
        val encodedPaReq: String = URLEncoder.encode(redirectData.tdsParameters?.pareq, "UTF-8")
        val encodedTermUrl: String = URLEncoder.encode(redirectData.tdsParameters?.termUrl, "UTF-8")

        Log.d("AmadeusCheckout", "Post Data for 3DS prepared")

        return "MD=$encodedMd&PaReq=$encodedPaReq&TermUrl=$encodedTermUrl"
    }

    /**
     * Prefixes every encoded pair with "&" and then strips the leading one. For example, {a=1, b=x
     * y} gives "a=1&b=x+y". A null or empty map gives an empty body, and pair order follows the
     * map's iteration.
     */
    private fun buildAmopPostData(redirectData: RedirectData): String {
        var postData = ""

        redirectData.amopParameters?.forEach { param ->
            val encodedFieldName: String = URLEncoder.encode(param.key, "UTF-8")
            val encodedFieldValue: String = URLEncoder.encode(param.value, "UTF-8")

            postData += "&$encodedFieldName=$encodedFieldValue"
        }

        postData = postData.removePrefix("&")

        Log.d("AmadeusCheckout", "Post Data for AMOP prepared")

        return postData
    }

    /**
     * Returns the status name and the error name, or an empty string when there is no error, under
     * the result's own code. Calling finish also runs the overridden cleanup.
     */
    private fun sendResult(result: CheckoutResult) {
        val resultIntent = Intent()
        resultIntent.putExtra("status", result.status.name)
        resultIntent.putExtra("error", result.error?.name ?: "")
        setResult(result.resultCode, resultIntent)
        finish()
    }

    /**
     * Request code 3 marks a redirect with 3DS parameters and 2 marks any other redirect.
     * onActivityResult uses this code to choose its failure handling.
     */
    private fun openWebView(redirectData: RedirectData) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("URL", redirectData.url)
        intent.putExtra("Method", redirectData.method)

        val resultCode: Int

        if (redirectData.tdsParameters != null) {
            intent.putExtra("PostData", buildThreeDsPostData(redirectData))
            resultCode = 3
        } else {
            intent.putExtra("PostData", buildAmopPostData(redirectData))
            resultCode = 2
        }

        startActivityForResult(intent, resultCode)
    }

    private fun loadPaymentPage() {
        Log.d("AmadeusCheckoutActivity", "Payment load called")
        // The page data sets the method list and the button label, but the branch below runs even
        // when the data is null, using whatever paymentMethods already holds.
        viewModel.paymentPage.observe(this) { paymentPageData: PaymentPageData? ->
            Log.d("AmadeusCheckoutActivity", "Load data: $paymentPageData")

            paymentPageData?.let { paymentPage: PaymentPageData ->
                paymentMethods = paymentPage.available_mops
                findViewById<AppCompatButton>(ResId.amount_details_button).text =
                    getString(
                        ResString.am_pay_amount,
                        AmountFormatter.format(
                            paymentPage.amount.toBigDecimal(),
                            paymentPage.currency,
                            viewModel.locale
                        )
                    )
            }

            if (selectedPaymentMethod == null) {
                findViewById<NestedScrollView>(ResId.details_section)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(ResId.payment_methods_container)?.visibility = View.VISIBLE
                findViewById<ProgressBar>(ResId.progressBar).visibility = View.GONE

                Log.d("AmadeusCheckout", "Payment method List to show in adapter $paymentMethods")

                paymentMethodSelectionFragment = PaymentMethodSelectionFragment
                    .newInstance(
                        ArrayList(paymentMethods)
                    )

                // commitAllowingStateLoss lets the replace go through even if the observer fires
                // after the state was saved, at the cost of the transaction not being kept in that
                // saved state.
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        ResId.payment_methods_container,
                        paymentMethodSelectionFragment!!,
                        "paymentMethodSelection"
                    )
                    .commitAllowingStateLoss()
            } else {
                // A preselected method, or one restored in onCreate, skips the selection list
                // entirely.
                showPaymentMethod(
                    selectedPaymentMethod!!
                )
            }
        }
    }

    private fun showFadeBackground() {
        findViewById<View>(ResId.fadeBackground).apply {
            visibility = View.VISIBLE
            animate().alpha(0.5F)
        }
    }

    /**
     * Registers the observer before startTimer so the first timer event is not missed. Nothing
     * happens when the session timer is inactive.
     */
    private fun observeSessionTimer() {
        if (viewModel.isSessionTimerActive) {
            viewModel.sessionTimerEvent.observe(this) { event ->
                event.content?.let { timerInfo ->
                    val minutes = timerInfo.second / (1000 * 60)
                    var presentationValue: String =
                        if ((minutes) < 10) "0" + (minutes).toString()
                        else (minutes).toString()
                    val seconds = timerInfo.second / 1000 % 60
                    presentationValue += ":". plus(
                        if ((seconds) < 10) "0" + (seconds).toString()
                        else (seconds).toString()
                    )

                    var message = getString(ResString.am_error_session_timeout, presentationValue)

                    if (timerInfo.first) { // Session expired
                        // The message is set before show so the dialog opens with the current
                        // countdown. The view model is then marked expired.
                        SESSION_TIMEOUT_DIALOG.setMessage(message)
                        SESSION_TIMEOUT_DIALOG.show(
                            supportFragmentManager,
                            "SessionTimeout"
                        )

                        viewModel.setSessionExpired(true)
                    } else {
                        // Before expiry, the dialog is updated only if it is already showing. Both
                        // its stored message and the displayed TextView are set, so the visible
                        // countdown changes.
                        if (SESSION_TIMEOUT_DIALOG.isAdded) {
                            SESSION_TIMEOUT_DIALOG.setMessage(message)

                            SESSION_TIMEOUT_DIALOG.view!!.findViewById<TextView>(ResId.dialog_message).text =
                                message
                        }
                    }
                }
            }

            viewModel.startTimer()
        }
    }

    /**
     * Restores the expand icon after removing the fragment. commitAllowingStateLoss lets this also
     * run from onBackPressed late in the lifecycle.
     */
    private fun hideAmountDetails() {
        hideFadeBackground()

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.remove(amountDetailsFragment!!)
        fragmentTransaction.commitAllowingStateLoss()

        findViewById<AppCompatButton>(ResId.amount_details_button).setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            PaymentMethodIcons.ic_amount_expand,
            0
        )
    }

    private fun showLoading() {
        formHidden = true
        // Remembers focus from the card form first and falls back to the address form, so
        // showDetailsSection can restore it.
        lastFocusedViewId = creditCardFragment?.focusedViewId ?: billingAddressFragment?.focusedViewId
        findViewById<NestedScrollView>(ResId.details_section).visibility = View.GONE
        findViewById<RelativeLayout>(ResId.footer).visibility = View.GONE
        findViewById<ProgressBar>(ResId.progressBar).visibility = View.VISIBLE
    }

    /**
     * Hides everything behind the spinner, starts polling, subscribes to the view-model events,
     * then fills booking details, loads the payment page and finally starts the session timer.
     */
    private fun initViews() {
        Log.d("AmadeusCheckout", "Initializing views")

        supportActionBar?.title = getString(ResString.am_checkout_title)
        // A null isHomeAsUpEnabled is treated as false.
        supportActionBar?.setDisplayHomeAsUpEnabled(viewModel.isHomeAsUpEnabled ?: false)

        findViewById<ProgressBar>(ResId.progressBar).visibility = View.VISIBLE
        findViewById<NestedScrollView>(ResId.details_section)?.visibility = View.GONE
        findViewById<RelativeLayout>(ResId.footer).visibility = View.GONE

        // Runs the network check once right away. The runnable then reposts itself every
        // timerIntervalMillis until finish or onDestroy removes it.
        timerRunnable.run()

        // Observe result within activity life cycle
        viewModel.paymentResultEvent.observe(this) { event ->
            event.content?.let { result ->
                showDetailsSection()
                if (result.status != ResultStatus.SUCCESS) {
                    Log.d("AmadeusCheckoutActivity", "Payment Redirection Load returning error")
                }

                sendResult(result)
            }
        }

        viewModel.networkErrorEvent.observe(this) { event ->
            event.content?.let { result ->
                showDetailsSection()
                // Stored so that onDialogNegativeClick on the "retry" dialog can return this
                // result.
                paymentResult = result
                CheckoutDialogFragment.newInstance(
                    "retry",
                    ResString.am_retry_title,
                    getString(ResString.am_error_unreachable_network),
                    ResString.am_retry_button
                ).show(supportFragmentManager, "RetryPopup")
            }
        }

        viewModel.errorPopupEvent.observe(this) { event ->
            event.content?.let {
                showDetailsSection()
                ErrorDialogFragment(
                    ResString.am_error_generic
                ).show(supportFragmentManager, "ErrorPopup")
            }
        }

        // Finishes only when a cancel from a non-3DS redirect set shouldFinishActivity. Otherwise
        // the form comes back.
        viewModel.closeEvent.observe(this) { event ->
            event.content?.let {
                if (shouldFinishActivity) {
                    finish()
                } else {
                    showDetailsSection()
                }
            }
        }

        if (viewModel.bookingDetails != null) {
            setupDetailsLists()
        }

        loadPaymentPage()

        observeSessionTimer()
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which counts as offline.
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Splits expiryDate at the first "/". For example, "08/27" gives month "08" and year "27".
     * Without a "/", both substring calls return the whole string. The cast throws if the data is
     * not card data.
     */
    private fun submitCard() {
        with(viewModel.paymentMethodData as CreditCardPaymentMethodData) {
            expiryMonth = expiryDate.substringBefore("/")
            expiryYear = expiryDate.substringAfter("/")
        }

        viewModel.dispatchAction("add")
    }

    /**
     * Hides both the card and method containers behind the spinner. The paymentPage observer from
     * loadPaymentPage shows them again once "load" produces new data.
     */
    private fun reloadPaymentMethods() {
        creditCardFragment?.setFormVisibility(View.GONE)
        paymentMethodSelectionFragment?.setFormVisibility(View.VISIBLE)
        findViewById<LinearLayout>(ResId.credit_card_form_container)?.visibility = View.GONE
        findViewById<LinearLayout>(ResId.payment_methods_container)?.visibility = View.GONE
        findViewById<ProgressBar>(ResId.progressBar).visibility = View.VISIBLE

        viewModel.dispatchAction("load")
    }

    override fun onTermsLinkClicked(item: String) {
        // Takes the first link whose name matches. The !! throws if none matches or its uri is
        // null.
        val uri = viewModel.termsLinks!!.firstOrNull { term -> term.name == item }?.uri!!
        val builder = CustomTabsIntent.Builder().build()
        builder.launchUrl(this, uri)
    }

    /**
     * Every exit that goes through finish notifies CheckoutHolder's callback, stops the network
     * poll and clears the view model before the activity closes.
     */
    override fun finish() {
        CheckoutHolder.finishCallback.onFinish()
        handler.removeCallbacks(timerRunnable)
        viewModel.clear()

        super.finish()
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        Log.d("TAG", "$paymentMethod Selected")
        // Choosing the already selected method again, as judged by equals, is ignored, so the form
        // is not rebuilt.
        if (paymentMethod != selectedPaymentMethod) {
            selectedPaymentMethod = paymentMethod
            viewModel.selectPaymentMethod(selectedPaymentMethod!!)

            showPaymentMethod(
                selectedPaymentMethod!!
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // On success, both request codes show the spinner and dispatch "loadAfterRedirection".
        if (requestCode == 2 || requestCode == 3) {
            if (resultCode == ResultStatus.SUCCESS.resultCode) {
                showLoading()
                viewModel.dispatchAction("loadAfterRedirection")
            } else { // Any failure or cancellation
                val cancel = resultCode == ResultStatus.CANCEL.resultCode
                // For request code 3 a failure never sets a result here. A cancel dispatches
                // autoCancel and closeEvent then shows the form again, and any other failure shows
                // the form at once. For request code 2 the web view's result is passed on, and the
                // activity finishes either directly or after the autoCancel close event.
                val finishOnFailure = requestCode != 3

                if (finishOnFailure) {
                    setResult(resultCode, data)
                }

                if (cancel) {
                    showLoading()
                    viewModel.dispatchAction("autoCancel")
                    shouldFinishActivity = finishOnFailure
                } else {
                    if (finishOnFailure) {
                        finish()
                    } else {
                        showDetailsSection()
                    }
                }
            }
        } else {
            // Any request code other than 2 or 3 reloads the payment methods.
            reloadPaymentMethods()
        }
    }

    /**
     * An open amount-details panel is closed first. Otherwise back returns CANCEL with a status
     * extra but no error extra.
     */
    override fun onBackPressed() {
        if (amountDetailsFragment?.isAdded == true) {
            hideAmountDetails()
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("status", ResultStatus.CANCEL.name)
            setResult(ResultStatus.CANCEL.resultCode, resultIntent)

            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores state before setContentView. amountDetailsFragment comes back only if it was
        // added when the state was saved.
        if (savedInstanceState != null) {
            amountDetailsFragment =
                supportFragmentManager.getFragment(savedInstanceState, "amountDetails") as? AmountDetailsFragment
            formHidden = savedInstanceState.getBoolean("hiddenForm")

            // Checked with containsKey because getInt would return 0 for a missing key.
            if (savedInstanceState.containsKey("lastFocusedViewId")) {
                lastFocusedViewId = savedInstanceState.getInt("lastFocusedViewId")
            }
        }

        setContentView(ResLayout.activity_checkout)

        // The factory hands out CheckoutHolder.viewModel, and ViewModelProviders keeps that
        // instance across configuration changes.
        viewModel =
            ViewModelProviders.of(
                this,
                ViewModelFactory { CheckoutHolder.viewModel }
            )[CheckoutViewModel::class.java]

        viewModel.initialize()

        // Must be set before initViews, because loadPaymentPage reads it to choose between the
        // selection list and a direct method.
        selectedPaymentMethod = viewModel.initialPaymentMethod

        initViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("hiddenForm", formHidden)
        lastFocusedViewId?.let { outState.putInt("lastFocusedViewId", it) }

        // putFragment needs a fragment that is currently in the manager, hence the isAdded check.
        amountDetailsFragment?.let {
            if (it.isAdded) {
                supportFragmentManager.putFragment(
                    outState,
                    "amountDetails",
                    it
                )
            }
        }
    }

    override fun onDestroy() {
        // Without this, the runnable would keep reposting itself and holding this activity after
        // destruction.
        handler.removeCallbacks(timerRunnable)
        super.onDestroy()
    }

    /**
     * Up navigation follows the same path as back, including closing an open amount panel first.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()

        return super.onSupportNavigateUp()
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
        // Declining the session-timeout dialog ends with CANCEL. Declining the retry dialog clears
        // loading and returns the stored network result, falling back to FAILURE and NETWORK.
        if ((dialog as CheckoutDialogFragment).key == "sessionTimeout") {
            sendResult(CheckoutResult(ResultStatus.CANCEL))
        } else {
            viewModel.loadingState.value = false
            sendResult(
                CheckoutResult(
                    paymentResult?.status ?: ResultStatus.FAILURE,
                    paymentResult?.error ?: ErrorType.NETWORK
                )
            )
        }
    }

    override fun onDialogPositiveClick(dialog: DialogFragment) {
        dialog as CheckoutDialogFragment
        if (dialog.key == "sessionTimeout") {
            // Accepting the timeout dialog calls setSessionContinue(false). Accepting retry sets
            // loadingState true on CheckoutHolder's view model, and the dialog is closed
            // afterwards in both cases.
            viewModel.setSessionContinue(false)
        } else {
            CheckoutHolder.viewModel?.loadingState?.value = true
        }

        dialog.dialog!!.cancel()
    }

    override fun onEmptyAction() {
    }

    /**
     * Built once with the key "sessionTimeout", which both dialog callbacks test.
     * observeSessionTimer sets its message before showing or updating it.
     */
    companion object {
        @JvmField
        val SESSION_TIMEOUT_DIALOG = CheckoutDialogFragment.newInstance(
            "sessionTimeout",
            ResString.am_session_timeout_title,
            "",
            ResString.am_session_timeout_button
        )
    }
}
