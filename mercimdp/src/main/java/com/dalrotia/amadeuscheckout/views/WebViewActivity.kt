/*
 * Hosts a WebView for a checkout redirection and reports the outcome to the calling activity
 * through setResult and finish. It takes the start URL, HTTP method and POST body from intent
 * extras. It watches navigation and resource loads for the checkout landing URL or the app's own
 * scheme and host. It gets a CheckoutViewModel from CheckoutHolder and observes its events: retry,
 * session timeout, error and final result. Each of these ends in finishWithResult or in a
 * CheckoutDialogFragment, whose button callbacks below decide the outcome.
 */
package com.dalrotia.amadeuscheckout.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalrotia.amadeuscheckout.BindingLayoutIds
import com.dalrotia.amadeuscheckout.CheckoutHolder
import com.dalrotia.amadeuscheckout.CheckoutResult
import com.dalrotia.amadeuscheckout.ErrorType
import com.dalrotia.amadeuscheckout.ResId
import com.dalrotia.amadeuscheckout.ResString
import com.dalrotia.amadeuscheckout.ResultStatus
import com.dalrotia.amadeuscheckout.util.LiveDataUtils
import com.dalrotia.amadeuscheckout.viewmodel.CheckoutViewModel
import com.dalrotia.amadeuscheckout.viewmodel.ViewModelFactory
import com.dalrotia.amadeuscheckout.views.b.CheckoutDialogFragment

internal class WebViewActivity : AppCompatActivity(), CheckoutDialogFragment.DialogListener {
    private lateinit var checkoutViewModel: CheckoutViewModel
    private val urlExtraKey = "URL"
    private val methodExtraKey = "Method"
    private val postDataExtraKey = "PostData"
    private var pendingResult: CheckoutResult? = null
    /**
     * Calls findViewById on every access, so it only works after setContentView in onCreate.
     */
    private val redirection_webView: WebView get() = findViewById(ResId.redirection_webView)

    companion object {
        // Lives in the companion object, so every instance of this activity shares one dialog
        // fragment.
        val sessionTimeoutDialog = CheckoutDialogFragment.newInstance(
                dialogKey = "sessionTimeout",
                titleId = ResString.am_session_timeout_title,
                defaultText = "",
                positiveButton = ResString.am_session_timeout_button
        )
    }

    private fun finishWithResult(result: CheckoutResult) {
        val intent = Intent().apply {
            putExtra("status", result.status.name)
            putExtra("error", result.error?.name ?: "")
        }
        // The result code comes from the result itself. The status and error names go back as
        // string extras.
        setResult(result.resultCode, intent)
        finish()
    }

    // Finishes with success once the view model confirms the redirection
    private fun observeRedirection() {
        // Both handleUrl and onLoadResource can call this more than once. Finishing needs the
        // state to be true and tryAcquire("redirection") to return true as well.
        checkoutViewModel.tryAcquire("redirection")
        checkoutViewModel.redirectionState.observe(this, object : Observer<Boolean?> {
            override fun onChanged(value: Boolean?) {
                if (value == true && checkoutViewModel.tryAcquire("redirection")) {
                    this@WebViewActivity.finishWithResult(CheckoutResult(ResultStatus.SUCCESS))
                    // Removes the observer after finishing, so a later true value cannot finish
                    // the activity a second time.
                    checkoutViewModel.redirectionState.removeObserver(this)
                }
            }
        })
    }

    // A redirect is either the landing page of the checkout or the app's own scheme and host
    private fun isRedirectUrl(url: String?): Boolean {
        // For example, with baseUrl B, any URL that starts with B followed by "land" counts, query
        // strings included. The scheme and host check needs an exact match, so an added path or
        // trailing slash fails it.
        return if (url.isNullOrEmpty()) {
            false
        } else if (url.startsWith("${checkoutViewModel.config.baseUrl}land")) {
            true
        } else url == "${checkoutViewModel.scheme}://${checkoutViewModel.host}"
    }

    private fun isExternalUrl(url: String?): Boolean {
        return (!url.isNullOrEmpty() && !url.startsWith("http://") && !url.startsWith("https://"))
    }

    /**
     * Back navigation reports CANCEL with a status extra but no error extra.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("status", ResultStatus.CANCEL.name)
        }
        setResult(ResultStatus.CANCEL.resultCode, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val config = CheckoutHolder.viewModel
        // Without a shared view model there is nothing to drive the checkout, so the activity
        // finishes at once with UNKNOWN and UNEXPECTED.
        if (config === null) {
            val intent = Intent().apply {
                putExtra("status", ResultStatus.UNKNOWN.name)
                putExtra("error", ErrorType.UNEXPECTED.name)
            }
            setResult(ResultStatus.UNKNOWN.resultCode, intent)
            finish()
            return
        }

        // The factory lambda hands over CheckoutHolder.viewModel. ViewModelProviders keeps the
        // same instance across configuration changes.
        checkoutViewModel = ViewModelProviders.of(this, ViewModelFactory({
            CheckoutHolder.viewModel
        })).get(CheckoutViewModel::class.java)

        val url = intent.getStringExtra(urlExtraKey)
        val method = intent.getStringExtra(methodExtraKey)
        val postData = intent.getStringExtra(postDataExtraKey)
        // finish() only schedules the close, so the setup below still runs. The null check before
        // loading keeps a missing URL from reaching the WebView.
        if (url.isNullOrEmpty()) {
            finishWithResult(CheckoutResult(ResultStatus.CANCEL))
        }

        setContentView(BindingLayoutIds.activity_web_view)

        redirection_webView.settings.javaScriptEnabled = true
        redirection_webView.settings.builtInZoomControls = true
        redirection_webView.settings.domStorageEnabled = true
        redirection_webView.settings.databaseEnabled = true

        supportActionBar?.title = getString(ResString.am_redirection_title)
        // A null flag leaves the up button hidden.
        supportActionBar?.setDisplayHomeAsUpEnabled(checkoutViewModel.isHomeAsUpEnabled ?: false)

        val webViewClient = object : WebViewClient() {
            private fun handleUrl(url: String): Boolean {
                Log.d("WebViewActivity", "Caught redirection with url: $url in handleUrl")
                // Returning true stops the WebView from loading the URL itself. Returning false
                // lets normal http(s) navigation go ahead.
                return when {
                    isRedirectUrl(url) -> {
                        observeRedirection()
                        true
                    }
                    isExternalUrl(url) -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (intent.resolveActivity(packageManager) == null) {
                            intent.data = Uri.parse(url)
                        }
                        // When no app can open the URL, the failure is only logged. The branch
                        // still returns true, so the WebView never tries to load a non-http URL.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.d("WebViewActivity", "No app handles $url")
                        }
                        true
                    }
                    else -> false
                }
            }

            // Checks every loaded resource, not just top-level navigations, so the landing URL is
            // caught even when it never passes through shouldOverrideUrlLoading.
            override fun onLoadResource(view: WebView?, url: String?) {
                Log.d("WebViewActivity", "Caught redirection with url: $url in onLoadResource")
                if (isRedirectUrl(url)) {
                    observeRedirection()
                }
                super.onLoadResource(view, url)
            }

            // Older String overload. The !! throws if the WebView passes a null URL.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrl(url!!)
            }

            override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
                return handleUrl(webResourceRequest.url.toString())
            }
        }

        // Keeps the delivered result for onDialogNegativeClick and offers a retry dialog instead
        // of finishing right away.
        checkoutViewModel.resultEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                pendingResult = it
                CheckoutDialogFragment.newInstance("retry", ResString.am_retry_title, getString(ResString.am_error_unreachable_network), ResString.am_retry_button).show(supportFragmentManager, "RetryPopup")
            }
        })

        if (checkoutViewModel.isSessionTimerActive) {
            // When push.first is true, the timeout dialog is shown and the session is marked
            // expired. Otherwise an open dialog just gets its countdown text refreshed.
            checkoutViewModel.sessionTimerEvent.observe(this, Observer { event ->
                event.getContentIfNotHandled()?.let {push ->
                    var minutes: String = if (push.second / 60000 < 10) {
                        "0" + push.second / 60000
                    } else {
                        (push.second / 60000).toString()
                    }
                    // push.second is split as milliseconds. For example, 125000 gives 125000/60000
                    // = 2, shown as "02", and 125000/1000 % 60 = 5, shown as "05", which makes
                    // "02:05". Minutes are not capped at 59.
                    var seconds: String = if (push.second / 1000 % 60 < 10) {
                        "0" + (push.second / 1000) % 60
                    } else {
                        ((push.second / 1000) % 60).toString()
                    }
                    val time: String = getString(ResString.am_error_session_timeout, "$minutes:$seconds")
                    if (push.first) {
                        sessionTimeoutDialog.setMessage(time)
                        sessionTimeoutDialog.show(supportFragmentManager, "SessionTimeout")
                        checkoutViewModel.setSessionExpired(true)
                    } else if (sessionTimeoutDialog.isAdded) {
                        sessionTimeoutDialog.view!!.findViewById<TextView>(ResId.dialog_message).text = time
                    }
                }
            })
        }

        // An error event ends the activity immediately with the delivered result.
        checkoutViewModel.errorEvent.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                this@WebViewActivity.finishWithResult(it)
            }
        })

        val webChromeClient = WebViewConsoleClient()
        redirection_webView.webViewClient = webViewClient
        redirection_webView.webChromeClient = webChromeClient

        // After recreation, the page comes from onRestoreInstanceState instead of being loaded
        // again. A POST sends the body as UTF-8 bytes, or an empty body when there is none.
        if (savedInstanceState == null && url != null) {
            if (method == "POST") {
                redirection_webView.postUrl(url, postData?.toByteArray() ?: ByteArray(0))
            } else {
                redirection_webView.loadUrl(url)
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Pairs with saveState in onSaveInstanceState, so WebView history and the current page
        // survive recreation.
        redirection_webView.restoreState(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)

    }

    override fun onResume() {
        // The observer is registered in onResume. A result not yet handled finishes the activity
        // with it.
        LiveDataUtils.observeEvent(checkoutViewModel.resultLiveData, this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                this@WebViewActivity.finishWithResult(it)
            }
        })
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        redirection_webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // onBackPressed has already set CANCEL and finished before the superclass runs.
        return super.onSupportNavigateUp()
    }

    private class WebViewConsoleClient : WebChromeClient() {
        /**
         * Returning true marks the console message as handled once it is logged.
         */
        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            Log.d("WebViewClient", message.toString())
            return true
        }
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {
        // Dismissing the timeout dialog cancels with SESSION_TIMEOUT. Declining the retry dialog
        // clears the redirection state and returns the result kept by the resultEvent observer.
        // The !! throws if no such result was stored.
        if ((dialog as CheckoutDialogFragment).key == "sessionTimeout") {
            finishWithResult(CheckoutResult(ResultStatus.CANCEL, ErrorType.SESSION_TIMEOUT))
        } else {
            checkoutViewModel.redirectionState.value = false
            finishWithResult(pendingResult!!)
        }
    }

    override fun onDialogPositiveClick(dialog: DialogFragment) {
        // Continuing after the timeout calls setSessionContinue(false). Retrying sets
        // redirectionState to true on the shared view model, which the redirection observer reacts
        // to if it is registered.
        if ((dialog as CheckoutDialogFragment).key == "sessionTimeout") {
            checkoutViewModel.setSessionContinue(false)
        } else {
            CheckoutHolder.viewModel?.redirectionState?.value = true
        }
        // Cancels the underlying dialog after either choice.
        dialog.dialog!!.cancel()
    }
}
