package com.dalrotia.amadeuscheckout.viewmodel

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dalrotia.amadeuscheckout.AMAmountDetail
import com.dalrotia.amadeuscheckout.CheckoutResult
import com.dalrotia.amadeuscheckout.ErrorType
import com.dalrotia.amadeuscheckout.ResultStatus
import com.dalrotia.amadeuscheckout.datamodel.AddressConfig
import com.dalrotia.amadeuscheckout.datamodel.AddressData
import com.dalrotia.amadeuscheckout.datamodel.AmopData
import com.dalrotia.amadeuscheckout.datamodel.BookingDetails
import com.dalrotia.amadeuscheckout.datamodel.CardVendorData
import com.dalrotia.amadeuscheckout.datamodel.CreditCardPaymentMethodData
import com.dalrotia.amadeuscheckout.datamodel.PaymentMethod
import com.dalrotia.amadeuscheckout.datamodel.PaymentMethodData
import com.dalrotia.amadeuscheckout.datamodel.PaymentPageData
import com.dalrotia.amadeuscheckout.datamodel.PaymentPageDataModelAdapters
import com.dalrotia.amadeuscheckout.datamodel.PaymentPageRequestBody
import com.dalrotia.amadeuscheckout.datamodel.PaymentPageResponse
import com.dalrotia.amadeuscheckout.datamodel.PaymentRequestData
import com.dalrotia.amadeuscheckout.datamodel.RedirectData
import com.dalrotia.amadeuscheckout.datamodel.ResponseData
import com.dalrotia.amadeuscheckout.datamodel.TermsLink
import com.dalrotia.amadeuscheckout.util.Event
import com.squareup.moshi.Moshi
import java.io.IOException
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * One payment session on the payment page (config.ppid), shared by the checkout's activities: the
 * app that starts the checkout makes it and puts it in CheckoutHolder.
 *
 * Each action is a JSON POST of PaymentPageRequestBody to config.baseUrl + "api"; its answer
 * (PaymentPageResponse) is turned into the LiveData below. The session ends expires_in seconds after
 * the page is loaded: the timer warns in its last minute and ends the checkout when it runs out.
 * Redirects (3-D Secure, alternative methods) open the web view; the redirect counts as done once a
 * network check confirms it (redirectionState).
 */
class CheckoutViewModel(
    val config: CheckoutConfig,
    val scheme: String,
    val host: String
) : ViewModel() {

    // Set by the app that starts the checkout
    var locale: Locale? = null
    var isAmountEnabled = true
    var isHomeAsUpEnabled: Boolean? = false
    var isSessionTimerActive = true
    var bookingDetails: BookingDetails? = null
    var billingAddress: AddressData? = null
    var termsLinks: List<TermsLink>? = null
    private var amountDetailList: Array<AMAmountDetail>? = null
    val amountDetails: Array<AMAmountDetail>?
        get() = amountDetailList

    fun setAmountDetails(amountDetails: Array<AMAmountDetail>) {
        amountDetailList = amountDetails
    }

    // From the payment page
    var amount: BigDecimal? = null
        private set
    var currency: String? = null
        private set
    var addressConfig: AddressConfig? = null
        private set
    /** The method chosen so far (none at first); a recreated checkout screen opens it again. */
    var initialPaymentMethod: PaymentMethod? = null
        private set
    var paymentMethodData: PaymentMethodData? = null
        private set

    val paymentPage = MutableLiveData<PaymentPageData>()
    val redirection = MutableLiveData<Event<RedirectData>>()
    val paymentResultEvent = MutableLiveData<Event<CheckoutResult>>()
    val networkErrorEvent = MutableLiveData<Event<CheckoutResult>>()
    val errorPopupEvent = MutableLiveData<Event<String>>()
    val closeEvent = MutableLiveData<Event<Boolean>>()
    val formValidity = MutableLiveData(false)
    val extraAmount = MutableLiveData<BigDecimal>()
    /** The card's vendor as the payment page finds it from the card number's first six digits. */
    val cardVendor = MutableLiveData<CardVendorData?>()
    /** (warn, remaining ms): warn once in the session's last minute, then ticks while the warning shows. */
    val sessionTimerEvent = MutableLiveData<Event<Pair<Boolean, Long>>>()
    val invalidFormEvent = MutableLiveData<Boolean>()
    /** True while an action runs; set to true to run the action that failed for want of network again. */
    val loadingState = MutableLiveData<Boolean>()

    // The web view's part
    /** Network lost while a redirect page is open. */
    val resultEvent = MutableLiveData<Event<CheckoutResult>>()
    /** The session ended while a redirect page is open. */
    val errorEvent = MutableLiveData<Event<CheckoutResult>>()
    /** Result brought back by the app's callback link (BackRedirectionActivity). */
    val resultLiveData = MutableLiveData<Event<CheckoutResult>>()
    private val acquired = HashSet<String>()
    /** While a redirect is open: whether the network check lets it complete; every new value frees "redirection". */
    val redirectionState: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>() {
        override fun setValue(value: Boolean?) {
            acquired.remove(REDIRECTION)
            super.setValue(value)
        }
    }

    private val moshi = Moshi.Builder().add(PaymentPageDataModelAdapters()).build()
    private val requestAdapter = moshi.adapter(PaymentPageRequestBody::class.java)
    private val responseAdapter = moshi.adapter(PaymentPageResponse::class.java)
    private val handler = Handler(Looper.getMainLooper())
    private val sections = HashMap<String, Boolean>()
    private var online = true
    private var redirecting = false
    private var retryAction: String? = null
    private var cardBin: String? = null
    private var deadline = 0L
    private var timerRunning = false
    private var warned = false
    private var warningShowing = false

    private val timerTick = object : Runnable {
        override fun run() {
            if (!timerRunning) {
                return
            }
            tick()
            if (timerRunning) {
                handler.postDelayed(this, TICK_MILLIS)
            }
        }
    }

    private val retryObserver = Observer<Boolean> { loading ->
        val action = retryAction
        if (loading == true && action != null) {
            dispatchAction(action)
        }
    }

    init {
        loadingState.observeForever(retryObserver)
    }

    /** Loads the payment page. */
    fun initialize() {
        dispatchAction(ACTION_LOAD)
    }

    /** Ends the checkout's background work (the timer and the retry watch). */
    fun clear() {
        timerRunning = false
        handler.removeCallbacks(timerTick)
        loadingState.removeObserver(retryObserver)
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        initialPaymentMethod = paymentMethod
        paymentMethodData = if (paymentMethod.type.isCard()) {
            CreditCardPaymentMethodData(identifier = paymentMethod.id)
        } else {
            AmopData(paymentMethod.id)
        }
        cardBin = null
    }

    /** The card number as typed (digits): a new first six digits asks the page for vendor and fees. */
    fun updateCardNumber(number: String) {
        val card = paymentMethodData as? CreditCardPaymentMethodData ?: return
        card.creditCardNumber = number
        val bin = if (number.length >= BIN_LENGTH) number.substring(0, BIN_LENGTH) else null
        if (bin == cardBin) {
            return
        }
        cardBin = bin
        if (bin == null) {
            card.vendor = ""
            cardVendor.value = null
            extraAmount.value = BigDecimal.ZERO
        } else {
            dispatchAction(ACTION_FEES)
        }
    }

    /** One part of the form (card, billing address) tells whether its fields are all valid. */
    fun setFormSectionValid(section: String, valid: Boolean) {
        sections[section] = valid
        formValidity.value = sections.values.all { it }
    }

    fun dispatchAction(action: String) {
        retryAction = null
        if (action == ACTION_LOAD || action == ACTION_LOAD_AFTER_REDIRECTION || action == ACTION_AUTO_CANCEL) {
            redirecting = false
        }
        if (!online) {
            networkFailed(action)
            return
        }
        val json = requestAdapter.toJson(PaymentPageRequestBody(action, config.ppid, requestData(action)))
        val bin = cardBin
        loadingState.value = true
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val answer = try {
                post(json)
            } catch (e: IOException) {
                null
            }
            handler.post {
                loadingState.value = false
                if (action == ACTION_FEES && bin != cardBin) {
                    return@post
                }
                if (answer == null) {
                    networkFailed(action)
                } else {
                    onAnswer(action, answer)
                }
            }
        }
    }

    private fun requestData(action: String): PaymentRequestData? {
        val method = initialPaymentMethod ?: return null
        val callback = "$scheme://$host"
        return when (action) {
            ACTION_ADD -> {
                val card = paymentMethodData as CreditCardPaymentMethodData
                card.address = if (method.config?.hasBillingAddress() == true) billingAddress else null
                PaymentRequestData(card.identifier, card, callback)
            }
            ACTION_ADD_AMOP -> PaymentRequestData(method.id, null, callback)
            ACTION_FEES -> PaymentRequestData(method.id, CreditCardPaymentMethodData(creditCardNumber = cardBin ?: ""))
            else -> null
        }
    }

    private fun post(json: String): String {
        val connection = URL(config.baseUrl + "api").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP " + connection.responseCode)
            }
            return connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private fun networkFailed(action: String) {
        retryAction = action
        networkErrorEvent.value = Event(CheckoutResult(ResultStatus.FAILURE, ErrorType.NETWORK))
    }

    private fun onAnswer(action: String, text: String) {
        val response = try {
            responseAdapter.fromJson(text)
        } catch (e: Exception) {
            null
        }
        when {
            response == null -> errorPopupEvent.value = Event("")
            response.status == STATUS_EXPIRED -> endSession()
            response.hasErrors() -> errorPopupEvent.value = Event(response.getError())
            action == ACTION_LOAD -> showPage(response.data)
            action == ACTION_FEES -> showFees(response)
            action == ACTION_AUTO_CANCEL -> closeEvent.value = Event(true)
            response.status == STATUS_PAID -> paymentResultEvent.value = Event(CheckoutResult(ResultStatus.SUCCESS))
            response.status == STATUS_CANCELLED -> paymentResultEvent.value = Event(CheckoutResult(ResultStatus.CANCEL))
            response.status == STATUS_REDIRECT && response.data?.url != null -> redirect(response.data)
            else -> errorPopupEvent.value = Event("")
        }
    }

    private fun showPage(data: ResponseData?) {
        val page = data?.initData
        if (page == null) {
            errorPopupEvent.value = Event("")
            return
        }
        amount = page.amount.toBigDecimal()
        currency = page.currency
        addressConfig = data.addressConfig
        if (addressConfig != null && billingAddress == null) {
            billingAddress = AddressData()
        }
        page.expires_in?.let { deadline = SystemClock.elapsedRealtime() + it * 1000L }
        paymentPage.value = page
    }

    private fun showFees(response: PaymentPageResponse) {
        val card = paymentMethodData as? CreditCardPaymentMethodData ?: return
        val vendor = initialPaymentMethod?.config?.cardVendors?.firstOrNull { it.id == response.vendor }
        card.vendor = vendor?.id ?: ""
        card.displayVendor = vendor?.displayName ?: ""
        cardVendor.value = vendor
        extraAmount.value = response.obfees_amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    private fun redirect(data: ResponseData) {
        redirecting = true
        redirection.value = Event(RedirectData(data.url!!, data.method, data.tdsParameters, data.amopParameters))
    }

    // Session timer

    fun startTimer() {
        if (!timerRunning) {
            timerRunning = true
            handler.postDelayed(timerTick, TICK_MILLIS)
        }
    }

    private fun tick() {
        if (deadline == 0L) {
            return
        }
        val remaining = deadline - SystemClock.elapsedRealtime()
        if (remaining <= 0) {
            endSession()
        } else if (!warned && remaining <= WARNING_MILLIS) {
            warned = true
            sessionTimerEvent.value = Event(Pair(true, remaining))
        } else if (warningShowing) {
            sessionTimerEvent.value = Event(Pair(false, remaining))
        }
    }

    private fun endSession() {
        timerRunning = false
        handler.removeCallbacks(timerTick)
        val result = CheckoutResult(ResultStatus.FAILURE, ErrorType.SESSION_TIMEOUT)
        if (redirecting) {
            errorEvent.value = Event(result)
        }
        paymentResultEvent.value = Event(result)
    }

    /** The session-timeout warning is showing (true) or not. */
    fun setSessionExpired(expired: Boolean) {
        warningShowing = expired
    }

    /** The payer continues after the warning; warnAgain lets the warning come once more. */
    fun setSessionContinue(warnAgain: Boolean) {
        warningShowing = false
        warned = !warnAgain
    }

    // Network and redirects

    fun setNetworkAvailable(available: Boolean) {
        online = available
        if (redirecting) {
            if (!available && redirectionState.value != false) {
                resultEvent.value = Event(CheckoutResult(ResultStatus.FAILURE, ErrorType.NETWORK))
            }
            redirectionState.value = available
        }
    }

    /** Takes key unless it is taken; "redirection" is freed by each new value of redirectionState. */
    fun tryAcquire(key: String): Boolean {
        return acquired.add(key)
    }

    companion object {
        private const val REDIRECTION = "redirection"
        private const val ACTION_LOAD = "load"
        private const val ACTION_ADD = "add"
        private const val ACTION_ADD_AMOP = "addAMOP"
        private const val ACTION_FEES = "calculateOBFee"
        private const val ACTION_LOAD_AFTER_REDIRECTION = "loadAfterRedirection"
        private const val ACTION_AUTO_CANCEL = "autoCancel"
        private const val STATUS_PAID = "paid"
        private const val STATUS_REDIRECT = "redirect"
        private const val STATUS_CANCELLED = "cancelled"
        private const val STATUS_EXPIRED = "expired"
        private const val BIN_LENGTH = 6
        private const val TICK_MILLIS = 1000L
        private const val WARNING_MILLIS = 60_000L
    }
}
