/*
 * Hosts one web page in a WebView for many flows, chosen by the WV_TYPE extra (pageType) and the
 * WV_SOURCE extra (source). onCreate reads the extras, configures the view and its clients,
 * registers NativeBridge as a JavaScript interface, hands the extras to WebViewService and shows a
 * loading interstitial. WebViewClient events go to WebViewService and close the interstitial, and
 * taps on links are split between in-app handling and custom tabs using link lists read from
 * assets. NativeBridge lets page script reach navigation, tokens, printing, trips, calls and
 * chatbot plugins. File-input requests are answered through filePathCallback, cameraPhotoPath and
 * the request codes shared by onRequestPermissionsResult and onActivityResult.
 */
package com.dalrotia.mdp.webview

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.mobile.features.voice.calling.CallManager
import app.mobile.features.voice.phone.PhoneCaller
import shared.app.core.analytics.AnalyticsTracker as Analytics
import shared.app.core.bus.EventBusHolder as EventBus
import shared.app.core.data.config.LocalizedStrings
import shared.app.core.data.distil.DistilInitializer as DistilManager
import shared.app.modules.common.style.TextStyler
import shared.app.core.navigation.Navigator
import com.dalrotia.mdp.network.config.PushTokenManager
import app.shared.core.platform.config.rating.RatingSourceHolder
import com.app.common.firebase.FirebaseConfigManager as RemoteConfigReader
import app.shared.core.platform.events.pagedata.PageDataEvent
import app.shared.core.platform.fragments.listeners.FragmentEventListener
import app.shared.core.ui.interstitial.InterstitialFragment
import app.shared.core.ui.interstitial.InterstitialListener
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.applyTheme
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.formatArg as format
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.isTrueString as isTrue
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.openCustomTab
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.showErrorToast
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.toLocale
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AppInfo
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.BackHandler
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GsonHolder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.JsonObjectBuilder
import com.dalrotia.mdp.androidCommon.mdpstorage.preferences.PreferencesHolder
import com.dalrotia.mdp.androidCommon.stylekit.utilities.StyleColorUtils
import com.dalrotia.mdp.uiKitCommon.movablefloatingactionbutton.MovableFloatingActionButton
import com.dalrotia.mdp.uikit.pageheader.ViewCoVChecker as CallIndicator
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.webview.databinding.WebViewLayoutBinding
import com.dalrotia.mdp.webview.utilities.ChatReturnObject
import com.dalrotia.mdp.webview.utilities.ExtraHelper
import com.dalrotia.mdp.webview.utilities.LinkListParser
import com.dalrotia.mdp.webview.utilities.UrlBuilder
import com.mh.mobileapp.mhUtils.utils.ClipboardUtils
import platform.app.common.feature.flags.FeatureFlags
import com.mh.mobileapp.mhUtils.utils.TokenUtils
import com.mh.mobileapp.uiKit.CallOptionsFragment
import com.mh.mobileapp.uiKit.CallOptionsListener
import com.mh.mobileapp.uiKit.RatingDialog
import ext.intents.actions.composeMail
import ext.intents.actions.dial
import logging.core.Logger
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Silences deprecation warnings for the older APIs called below, such as the String-URL
 * WebViewClient callbacks, onActivityResult, Handler() and CookieSyncManager.
 */
@Suppress("OverridingDeprecatedMember", "DEPRECATION")
class WebViewActivity : BaseActivity(),
    InterstitialListener,
    FragmentEventListener {

    /**
     * Created in onCreate. handleBack registers the back action on it, and only this class can
     * replace it.
     */
    var backHandler: BackHandler? = null
        private set

    /**
     * The page's pending file-input callback. Each new chooser request first answers the previous
     * callback with null so the earlier input is not left waiting; onActivityResult delivers the
     * picked URI and clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Re-read from remote config each time showInterstitial runs. The call options dialog offers
     * internet calling only while this is true.
     */
    private var btCallEnabled = false

    private lateinit var pageHeader: PageHeader
    private lateinit var webView: WebView
    private lateinit var movableFab: MovableFloatingActionButton

    /**
     * Created in onCreate with a weak reference to this activity. Page events, bridge calls,
     * header clicks and lifecycle steps all go through it, so it must exist before setupWebView
     * attaches the view.
     */
    lateinit var webViewService: WebViewService

    private var alertDialog: AlertDialog? = null

    private var interstitialFragment: InterstitialFragment? = null
    /**
     * Tracks this activity's own show and hide, so hide is called at most once for each show even
     * if the fragment still reports itself visible.
     */
    private var interstitialShown = false

    /**
     * Patterns from www/externalLinks.json and www/internalLinks.json, matched by isUrlInSet. They
     * must be assigned before any navigation callback reads them.
     */
    private lateinit var externalUrls: HashSet<String>
    private lateinit var internalUrls: HashSet<String>

    /**
     * Posted by showInterstitial after the configured delay and removed in onStop. If it fires
     * while the interstitial is still up, it replaces the message with the low-network text.
     */
    private var timeoutRunnable: Runnable? = Runnable { showLowNetworkMessage() }

    /**
     * When true, shouldInterceptRequest skips WebViewService and returns null, so every request
     * loads normally. It is set from the extra, for the app's own package in setupWebView, and
     * when the travel pass flow opens.
     */
    private var customLink: Boolean = false

    /**
     * Decides the header icons, the user agent, the loading message, cookie handling in loadUrl
     * and OAUTH analytics. openTravelPass changes it to "DX" while the page is running.
     */
    var pageType: String = ""
    /**
     * Where the page was opened from. It decides whether handleExit finishes or goes home, which
     * loading message shows, and whether click-to-call analytics are sent.
     */
    var source: String = ""
    var userEmail: String = ""
    var userId: String = ""
    var userToken: String = ""
    var ffId: String = ""
    var redirectPage: String = ""

    /**
     * Text stored by showInterstitial and applied in onInterstitialShown once the fragment reports
     * that it is showing.
     */
    private var interstitialMessage = ""

    /**
     * Created while the activity is constructed on the main thread, so the timeout runnable it
     * posts runs on the UI thread.
     */
    private val handler = Handler()

    private var pageTitle: String = ""

    /**
     * Filled from WV_LIST_OF_PLUGINS. Each plugin receives every chatbotDataTransfer call and can
     * write into the shared return object.
     */
    private var plugins: ArrayList<FunctionPlugin> = ArrayList()

    /**
     * Path of the file the camera apps are asked to write, set by createCameraChooserIntent;
     * onActivityResult falls back to it when the result carries no data string.
     */
    private var cameraPhotoPath: String = ""

    /**
     * Order matters here: the extras are read before setupWebView because the settings and header
     * depend on pageType and source, and WebViewService exists before the view is attached to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding    = WebViewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageHeader = binding.webViewHeader
        webView    = binding.webview
        movableFab = binding.wvMFAB
        movableFab.visibility = View.VISIBLE

        // Theme and locale follow the app language before any translated text is read below.
        applyTheme(PushTokenManager.language())
        applyLocale(PushTokenManager.language())

        webViewService = WebViewService(WeakReference(this))
        // Cookies are cleared on every creation of this screen, before any page loads, so an
        // earlier session's cookies do not carry over.
        clearCookies(this)
        backHandler = BackHandler(this)

        intent?.extras?.let { args ->
            pageTitle = args.getString("WV_TITLE") ?: ""
            pageType = args.getString("WV_TYPE") ?: ""
            source = args.getString("WV_SOURCE") ?: ""
            userEmail = args.getString("USER_EMAIL") ?: ""
            userId = args.getString("USER_ID") ?: ""
            userToken = args.getString("USER_TOKEN") ?: ""
            ffId = args.getString("FF_ID") ?: ""
            redirectPage = args.getString("REDIRECT_PAGE_AFTER_LOGIN") ?: ""
            // getBoolean returns false when the extra is missing; setupWebView can still turn it
            // on for the app's own package.
            customLink = args.getBoolean("WV_IS_CUSTOM_LINK")
            // The empty default list stays in place when the extra is missing, so
            // chatbotDataTransfer then returns an empty result object.
            args.getParcelableArrayList<FunctionPlugin>("WV_LIST_OF_PLUGINS")?.let { plugins = it }
        }

        setupWebView()
        // Exposes each @JavascriptInterface method of NativeBridge to page script as
        // window.NativeBridge.
        webView.addJavascriptInterface(NativeBridge(), "NativeBridge")
        // WebViewService receives the same extras after setupWebView has attached the view to it.
        this.intent?.extras?.let { webViewService.init(it) }
        // Shows the interstitial with a message chosen by source and pageType; it stays up until a
        // page finishes, fails, is cancelled or sends header data.
        updateLoadingMessage()
        externalUrls = LinkListParser.parse(GsonHolder.readAsset(this, "www/externalLinks.json"))
        internalUrls = LinkListParser.parse(GsonHolder.readAsset(this, "www/internalLinks.json"))
        // Records a Login page view only for OAUTH pages.
        trackLoginPageView()
    }

    private fun setupWebView() {
        val wv = webView

        wv.configureWebSettings()
        wv.setupDownloadListener()
        // Pages of the app's own package count as custom links, so their requests are never
        // intercepted.
        if (packageName == PushTokenManager.appPackage()) {
            customLink = true
        }
        wv.setupWebViewClient()
        wv.setupChromeClient()
        webViewService.attachWebView(wv)
        // Remote debugging of page content is turned on only when the app is built debuggable.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // The listed types show the right icon and a back icon; an empty pageType gets only the
        // back icon; any other type hides the left icon.
        when (pageType) {
            "BUY_POINTS",
            "ACTIVITY_DETAILS",
            "STATEMENT_DETAILS",
            "LOGIN_DETAILS",
            "MH_MALL",
            "TRAVEL_PASS" -> {
                pageHeader.getPageHeaderIcon3().visibility = View.VISIBLE
                setBackIcon()
            }
            "" -> setBackIcon()
            else -> pageHeader.getPageHeaderIcon().visibility = View.GONE
        }

        // When the left icon is hidden, the right icon becomes a close button. For example,
        // pageType "VIEW_PROFILE" hides the left icon and shows close on the right, while
        // "BUY_POINTS" keeps the right icon's existing drawable.
        if (pageHeader.getPageHeaderIcon().visibility != View.VISIBLE) setCloseIcon()
    }

    private fun WebView.setupWebViewClient() {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only these types close the interstitial when a page finishes. Others, such as
                // "SMARTVEL", keep it until an error, a cancel or sendHeaderData closes it.
                when (pageType) {
                    "BUY_POINTS",
                    "MISSING_POINTS",
                    "ACTIVITY_DETAILS",
                    "VIEW_PROFILE",
                    "STATEMENT_DETAILS",
                    "JOURNIFY_WEB",
                    "",
                    "DDS",
                    "MFA",
                    "SSCI",
                    "OAUTH",
                    "LOGIN_DETAILS",
                    "MH_MALL",
                    "TRAVEL_PASS" -> {
                        hideInterstitialIfShown()}
                }
                // Both page start and page finish report the same pageType, so the service sees
                // each transition.
                webViewService.onPageState(pageType)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webViewService.onPageState(pageType)
            }

            // The legacy and the request-based error callbacks both close the interstitial, so a
            // failed load does not leave the loader on screen.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                hideInterstitialIfShown()
            }

            override fun onReceivedError(view: WebView?, req: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, req, error)
                hideInterstitialIfShown()
            }

            // Every sub-resource load also reports the current pageType to the service.
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                webViewService.onResourceLoad(pageType)
            }

            // A URL that is not in the external list and either matches the internal list or meets
            // an empty internal list goes to handleExternalUrl. Its false result lets the WebView
            // load the URL itself. Any other URL opens in a custom tab and returns true, so the
            // WebView does not load it. For example, with an empty internal list, a URL containing
            // "/mbp" is handled by handleExternalUrl and opened in a custom tab.
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                return if (url == null) super.shouldOverrideUrlLoading(webView, url as String?) else {
                    if (!isUrlInSet(externalUrls, url) && (internalUrls.isEmpty() || isUrlInSet(internalUrls, url))) {
                        handleExternalUrl(url, this@setupWebViewClient.context)
                    } else {
                        this@WebViewActivity.openCustomTab(url, StyleColorUtils.color("primaryColor"))
                        // Pages opened from INFO_CARD or LIFE_STYLE also leave this screen after
                        // handing the link to the custom tab.
                        if (source.isNotEmpty() && (source == "INFO_CARD" || source == "LIFE_STYLE")) {
                            handleExit()
                        }
                        true
                    }
                }
            }

            // Logs the method and URL of every request. When customLink is false, the response
            // from WebViewService is served for the request; a null response, including the one
            // after a logged IOException, makes the WebView fetch the request normally.
            override fun shouldInterceptRequest(view: WebView?, req: WebResourceRequest?): WebResourceResponse? {
                Logger.info(
                    "shouldInterceptRequest method: ${req?.method}" +
                            "\nURL: ${req?.url}"
                )
                return if (customLink) null
                else try {
                    webViewService.interceptResponse()
                } catch (e: IOException) {
                    Logger.error(e)
                    null
                }
            }

            // The older String-URL overload follows the same rule as the request-based one above.
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                Logger.info("shouldInterceptRequest URL: $url")
                return if (customLink) null
                else try {
                    webViewService.interceptResponse()
                } catch (e: IOException) {
                    Logger.error(e)
                    null
                }
            }
        }
    }

    private fun WebView.setupChromeClient() {
        webChromeClient = object : WebChromeClient() {
            // Confirms every beforeunload prompt without showing a dialog, so leaving a page is
            // never blocked.
            override fun onJsBeforeUnload(
                view: WebView?, url: String?, message: String?,
                result: JsResult?
            ): Boolean {
                result?.confirm()
                return true
            }

            // Both branches answer the previous callback with null and store the new one, and
            // return true so the WebView waits for this activity's answer. With storage and camera
            // granted, the chooser starts under request code 1; otherwise the permission request
            // leads to the request-code 2 handler, which opens a chooser in either case.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                return if (hasPermission(2) && hasPermission(3)) {
                    this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                    this@WebViewActivity.filePathCallback = filePathCallback
                    startActivityForResult(createCameraChooserIntent(), 1)
                    true
                } else {
                    this@WebViewActivity.filePathCallback?.onReceiveValue(null)
                    this@WebViewActivity.filePathCallback = filePathCallback
                    requestStoragePermissions()
                    true
                }
            }
        }
    }

    /**
     * Only download URLs ending in ".pdf" are opened, in a custom tab; any other download is
     * logged and dropped.
     */
    private fun WebView.setupDownloadListener() {
        setDownloadListener { url, _, _, _, _ ->
            Logger.info("Opening pdf : $url")
            if (url.endsWith(".pdf")) {
                try {
                    context.openCustomTab(url, StyleColorUtils.color("primaryColor"))
                } catch (e: ActivityNotFoundException) {
                    Logger.error(e)
                }
            }
        }
    }

    private fun WebView.configureWebSettings() {
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true

            // File and content access stay on, while the two false flags keep file URLs from
            // reading other files or other origins.
            allowFileAccess = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // Removes the substring "wv" from the user agent for OAUTH pages opened from OAUTH or
            // JOURNIFY, and for LOGIN_DETAILS pages opened from VIEWPROFILE. Every occurrence is
            // removed, so "...; wv) ..." becomes "...; ) ...".
            if (pageType.isNotEmpty() && source.isNotEmpty()) {
                if (pageType == "OAUTH") {
                    if (source == "OAUTH" || source == "JOURNIFY") {
                        userAgentString = userAgentString.replace("wv", "")
                    }
                } else if (pageType == "LOGIN_DETAILS" && source == "VIEWPROFILE") {
                    userAgentString = userAgentString.replace("wv", "")
                }
            }

        }
    }

    /**
     * Sets both the JVM default locale and this activity's resource configuration, so later string
     * and format lookups use the app language.
     */
    private fun applyLocale(language: String) {
        val locale = language.toLocale()
        Locale.setDefault(locale)
        resources.configuration.setLocale(locale)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }


    /** Back handling */
    fun handleBack() {
        // The login cancel event is logged on every back press on an OAUTH page, before it is
        // known whether the page goes back or exits.
        if (pageType == "OAUTH") {
            Analytics.trackEvent("user_login_cancel", hashMapOf("actionName" to "User Login Cancel"))
        }
        // The back action is registered on BackHandler rather than run here. When it runs, nothing
        // happens while the service suppresses back; otherwise the WebView goes back in its
        // history, and only an empty history exits the screen.
        backHandler?.setCallback {
            if (!webViewService.backSuppressed) {
                if (webView.canGoBack()) webView.goBack() else handleExit()
            }
        }
    }

    /** External URL helper */
    fun handleExternalUrl(url: String, context: Context): Boolean = try {
        // Returns true when the URL was handed to another app, and false so the WebView loads it
        // itself. If no app can take the intent, the ActivityNotFoundException is logged and the
        // result is false.
        when {
            url.startsWith("mailto:") -> {
                // Every "mailto:" occurrence is removed, and trim drops leading and trailing
                // characters at or below the space character before the mail screen opens.
                context.composeMail(
                    Regex("mailto:").replace(url, "").trim { it <= ' ' }
                )
                true
            }

            url.startsWith("tel:") -> {
                context.dial(url)
                true
            }

            url.endsWith(".pdf") -> {
                context.startActivity(Intent(Intent.ACTION_VIEW).apply { setDataAndType(Uri.parse(url), "application/pdf") })
                true
            }

            // Matches "/mbp" or "/bp" anywhere in the URL, query included, and opens those URLs in
            // a custom tab.
            url.contains("/mbp") || url.contains("/bp") -> {
                context.openCustomTab(url, StyleColorUtils.color("primaryColor"))
                true
            }

            else -> false
        }
    } catch (e: ActivityNotFoundException) {
        Logger.warn(e.toString())
        false
    }

    /** Public API */
    fun loadUrl(url: String) {
        // For the app's own package, the URL goes through UrlBuilder with a CHANNEL header, and a
        // page header event carries pageTitle. JSONObject.quote escapes quotes in the title so the
        // JSON stays well formed.
        if (packageName == PushTokenManager.appPackage()) {
            webView.loadUrl(UrlBuilder.build(url), mapOf("CHANNEL" to "MRCVA"))
            EventBus.instance().send(
                PageDataEvent(
                    "{\"pageData\":{\"header\":{\"title\":" + JSONObject.quote(pageTitle) +
                            ",\"id\":\"FDCT\",\"hamburgerForApp\":false,\"backButtonForApp\":true,\"cancelButtonForApp\":true,\"popupForApp\":true}}}"
                )
            )
        } else {
            // Every other load sends the Distil token header; the value may be null when no token
            // exists.
            val distil: Map<String, String?> = mapOf("X-D-Token" to DistilManager.token())
            when (pageType) {
                "BUY_POINTS",
                "MISSING_POINTS",
                "JOURNIFY_WEB",
                "TRAVEL_PASS" -> {
                    // For these types the load waits for the cookie fetch; a null cookie still
                    // loads the page, only without setting a cookie.
                    webViewService.fetchCookie(url) {
                        it?.let { webViewService.cookieManager().setCookie(url, it) }
                        webView.loadUrl(url, distil)
                    }
                }

                else -> {
                    // With cookie consent enabled, the load waits for fetchCookies and sets its
                    // result before loading.
                    if (LocalizedStrings.getConfig("enableCookieConsent").isTrue()) {
                        webViewService.fetchCookies(url) {
                            webViewService.cookieManager().setCookie(url, it)
                            webView.loadUrl(url, distil)
                        }
                    } else {
                        val isXToken = FeatureFlags.getBooleanFlag("feature_flag_refx_checkin")
                        if (pageType == "SSCI" && isXToken) {
                            // SSCI pages with the flag on also send trace and version headers; for
                            // example, version 5.1 with build 42 sends App-Version "5.1 (42)". The
                            // Distil header is merged in after them.
                            val headerR = mutableMapOf<String, String?>(
                                "App-Trace-Id" to AppInfo.traceId().toString(),
                                "App-Version" to "${AppInfo.versionName()} (${AppInfo.build()})"
                            )
                            headerR.putAll(distil)
                            webView.loadUrl(url, headerR)
                        } else {
                            webView.loadUrl(url, distil)
                        }
                    }
                    // For MH_MALL the cookie is fetched after the load has started, so it applies
                    // to later requests rather than the first one.
                    if (pageType == "MH_MALL") {
                        webViewService.fetchCookie(url) {
                            webViewService.cookieManager().setCookie(url, it)
                        }
                    }
                }
            }
        }
    }

    fun postUrl(url: String, postData: String) {
        // The form body is sent as UTF-8 bytes.
        webView.postUrl(url, postData.toByteArray(Charsets.UTF_8))
    }

    private fun setHomeIcon() {
        pageHeader.getPageHeaderIcon3().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home))
    }

    private fun setCloseIcon() {
        pageHeader.getPageHeaderIcon3().setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close))
    }

    private fun setBackIcon() {
        pageHeader.getPageHeaderIcon().apply {
            visibility = View.VISIBLE
            setImageDrawable(ContextCompat.getDrawable(this@WebViewActivity, R.drawable.ic_back))
        }
    }


    fun setHeader(
        title: String? = null,
        leftIcon: String = "",
        rightIcon: String = ""
    ) {
        // Posted to the view's thread because bridge calls arrive off the UI thread. A null title
        // leaves the current title; any leftIcon other than "BACK" makes the left icon invisible,
        // and "BACK" is ignored on DX and OAUTH pages; an unknown rightIcon keeps the current
        // icon.
        webView.post {
            title?.let {
                pageHeader.getPageHeaderText().text = it
                TextStyler.applyStyle(pageHeader.getPageHeaderText(), "headerText", this)
            }
            if (leftIcon == "BACK") {
                if (pageType != "DX" && pageType != "OAUTH") setBackIcon()
            } else {
                pageHeader.getPageHeaderIcon().visibility = View.INVISIBLE
            }
            when (rightIcon) {
                "HOME_NAV" -> setHomeIcon()
                "CLOSE" -> setCloseIcon()
                else -> Unit
            }
        }
    }

    fun showExitDialog() {
        // MFA pages ask a different confirmation question. The dialog is kept in alertDialog so
        // that Cancel and onStop can dismiss it.
        AlertDialog.Builder(this).apply {
            setMessage(
                if (pageType == "MFA")
                    LocalizedStrings.translate("tx_merciapps_are_you_sure")
                else LocalizedStrings.translate("tx_merci_discardFlow")
            )
            setPositiveButton(LocalizedStrings.translate("tx_merci_awd_ok")) { _, _ -> handleExit() }
            setNegativeButton(LocalizedStrings.translate("tx_merciapps_cancel")) { _, _ -> alertDialog?.dismiss() }
            alertDialog = show()
        }
    }

    fun handleExit() {
        if (pageType == "OAUTH") {
            Analytics.trackEvent("user_login_cancel", hashMapOf("actionName" to "User Login Cancel"))
        }
        // Flows opened from PROFILE_MFA, JOURNIFY or CONTACT_INFO_MFA return to their caller; all
        // others go to the home screen.
        when (source) {
            "PROFILE_MFA",
            "JOURNIFY",
            "CONTACT_INFO_MFA" -> finish()

            else -> Navigator.navigateHome(this)
        }
    }

    private fun trackLoginPageView() {
        if (pageType == "OAUTH") {
            val userData = HashMap<String, String>()
            userData["pageName"] = "Login"
            userData["actionName"] = "pageView"
            Analytics.trackPage("Login", userData)
        }
    }

    /**
     * Builds one explicit intent for each camera app, each given the output file, and one for each
     * gallery app. The last intent, or the documents UI when one is present, becomes the chooser's
     * main intent, and the rest are offered as extra initial intents. At least one camera or
     * gallery activity must resolve, because the main intent is taken by index from the list.
     */
    fun createCameraChooserIntent(): Intent {
        val imageUri = createImageUri()
        // Stored so onActivityResult can return the camera's file when the result carries no data
        // string.
        cameraPhotoPath = imageUri?.path.toString()

        val chooserIntents = ArrayList<Intent>()
        val packageManager = packageManager
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val camIntentResolves = packageManager.queryIntentActivities(captureIntent, 0)
        for (resInfo in camIntentResolves) {
            val intent = Intent(captureIntent).apply {
                component = ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name)
                setPackage(resInfo.activityInfo.packageName)
                imageUri?.let { putExtra(MediaStore.EXTRA_OUTPUT, it) }
            }
            chooserIntents.add(intent)
        }

        val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        val galIntentResolves = packageManager.queryIntentActivities(pickImageIntent, 0)
        for (resInfo in galIntentResolves) {
            val intent = Intent(pickImageIntent).apply {
                component = ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name)
                setPackage(resInfo.activityInfo.packageName)
            }
            chooserIntents.add(intent)
        }

        // For example, two camera apps and one gallery app give three intents, and the gallery one
        // is the main intent unless the documents UI appears. The main intent is removed from the
        // list so it is not offered twice.
        var mainIntent = chooserIntents[chooserIntents.size - 1]
        chooserIntents.find { it.component!!.className == "com.android.documentsui.DocumentsActivity" }?.let {
            mainIntent = it
        }
        chooserIntents.remove(mainIntent)

        return Intent.createChooser(mainIntent, "Select source").apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, chooserIntents.toTypedArray())
        }
    }

    /**
     * Requests only what is missing, always under request code 2, so that the result handler opens
     * either the chooser or a plain gallery picker. For example, with storage granted and the
     * camera denied, only CAMERA is requested.
     */
    fun requestStoragePermissions() {
        val perms = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        when {
            !hasPermission(2) && !hasPermission(3) ->
                ActivityCompat.requestPermissions(this, perms, 2)

            !hasPermission(2) ->
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    2
                )

            !hasPermission(3) ->
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    2
                )
        }
    }

    /**
     * Code 2 checks only WRITE_EXTERNAL_STORAGE and code 3 only CAMERA; any other code returns
     * false.
     */
    fun hasPermission(requestCode: Int): Boolean =
        when (requestCode) {
            2 -> ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            3 -> ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

            else -> false
        }

    // True when the URL (query string ignored) contains any entry of the set.
    private fun isUrlInSet(set: HashSet<String>, url: String): Boolean =
        set.any { allowed ->
            if (url.contains("?")) url.split("?")[0].contains(allowed)
            else url.contains(allowed)
        }

    private fun showInterstitial(key: String) {
        // Every call creates and shows a new fragment; the stored message is applied later by
        // onInterstitialShown.
        interstitialFragment = InterstitialFragment.newInstance(this)
        interstitialFragment?.show(supportFragmentManager, "interstitial")

        interstitialMessage = key
        interstitialShown = true

        // Reads the delay from the responseTimeInMilliSeconds config: "8000" gives 8000 ms, an
        // empty value gives 5000 ms, and a non-numeric value makes toLong throw.
        val delayMillis = LocalizedStrings.getConfig("responseTimeInMilliSeconds").let {
            if (it.isNotEmpty()) it.toLong() else 5000L
        }

        timeoutRunnable?.let { handler.postDelayed(it, delayMillis) }

        btCallEnabled = RemoteConfigReader.read(this, "ENABLE_BT_CALL_2_CLICK").toBoolean()
        // The floating button is hidden while loading; when remote config enables it, a connection
        // check for calling also starts.
        movableFab.visibility = View.GONE
        if (btCallEnabled) checkInternetForCall()
    }

    private fun hideInterstitialIfShown() {
        interstitialFragment?.let {
            // Hides the fragment only when it is both visible and marked shown by this activity,
            // then clears the mark so later hide attempts do nothing.
            if (it.isVisibleNow() && interstitialShown) {
                it.hide()
                interstitialShown = false
            }
        }
    }

    private fun showLowNetworkMessage() {
        // The low-network text replaces the message only while the interstitial is still marked
        // shown.
        if (interstitialShown) {
            interstitialFragment?.getMessageView()?.text = LocalizedStrings.translate("tx_merciapps_low_network")
        }
    }

    /**
     * Picks the loading text by source, then by pageType for JOURNIFY and VIEWPROFILE. OAUTH
     * logins fall back to the fixed English text when the translation is empty. Any other source
     * uses the page title when there is one: pageTitle "Offers" gives the txt_loading text
     * followed by " Offers ...".
     */
    private fun updateLoadingMessage() {
        val unknownPage = "Loading login page\u2026"

        when (source) {
            "CHECK-IN" -> {
                interstitialMessageOf("tx_merciapps_loading_checkin")
            }

            "SEARCH" -> {
                interstitialMessageOf("tx_merciapps_loading_availability")
            }

            "TIMETABLE" -> {
                interstitialMessageOf("tx_merciapps_loading_timetable_results")
            }

            "JOURNIFY" -> {
                when {
                    pageType == "MH_MALL" ->
                        showInterstitial(LocalizedStrings.translate("label_journify_shop_loading"))

                    pageType == "OAUTH" -> {
                        val loginMsg = LocalizedStrings.translate("tx_merciapps_ssologin_loader")
                        showInterstitial(if (loginMsg.isNotEmpty()) loginMsg else unknownPage)
                    }

                    else ->
                        showInterstitial(LocalizedStrings.translate("tx_merciapps_loading"))
                }
            }

            "TRIP-DETAILS" -> {
                interstitialMessageOf("tx_merciapps_loading_trip_details")
            }

            "OAUTH" -> {
                val loginMsg = LocalizedStrings.translate("tx_merciapps_ssologin_loader")
                showInterstitial(if (loginMsg.isNotEmpty()) loginMsg else unknownPage)
            }

            "VIEWPROFILE" -> {
                when (pageType) {
                    "BUY_POINTS" ->
                        showInterstitial(LocalizedStrings.translate("label_buy_points_loading"))

                    "MISSING_POINTS" ->
                        showInterstitial(LocalizedStrings.translate("label_missing_points_loading"))

                    "ACTIVITY_DETAILS" ->
                        showInterstitial(LocalizedStrings.translate("label_profile_transactions_loading"))

                    "STATEMENT_DETAILS" ->
                        showInterstitial(LocalizedStrings.translate("label_profile_statement_loading"))

                    "SMARTVEL" ->
                        showInterstitial(LocalizedStrings.translate("label_smartvel_loading"))

                    "LOGIN_DETAILS" ->
                        showInterstitial(LocalizedStrings.translate("label_profile_login_details_loading"))

                    "MH_MALL" ->
                        showInterstitial(LocalizedStrings.translate("label_journify_shop_loading"))

                    "TRAVEL_PASS" ->
                        showInterstitial(LocalizedStrings.translate("label_travel_pass_loading"))

                    else ->
                        showInterstitial(LocalizedStrings.translate("tx_merciapps_loading_profile"))
                }
            }

            "FLIGHT-STATUS" -> {
                interstitialMessageOf("tx_merciapps_loading_flightstatus_results")
            }

            else -> {
                if (pageTitle.isEmpty()) {
                    showInterstitial(LocalizedStrings.translate("tx_merciapps_loading"))
                } else {
                    showInterstitial("${LocalizedStrings.translate("txt_loading")} $pageTitle ...")
                }
            }
        }
    }

    private fun interstitialMessageOf(key: String) {
        showInterstitial(LocalizedStrings.translate(key))
    }

    /**
     * Starts a connection check for calling. Every error except CALL_IN_PROGRESS shows a toast,
     * and a connection is logged to analytics only for the SEARCH source.
     */
    private fun checkInternetForCall() {
        CallManager.startCall(
            this,
            TokenUtils.INSTANCE.resolveBtClick2CallKey(),
            "",
            4,
            object : CallManager.CallListener {
                override fun onError(error: CallManager.CallError) {
                    if (error != CallManager.CallError.CALL_IN_PROGRESS) {
                        this@WebViewActivity.showErrorToast(errorMessage = error.toString())
                    }
                }

                override fun onConnected() {
                    if (source == "SEARCH")
                        trackAnalytics("BookFlight_Start", "click_2_call_internet_connected")
                }

                override fun onCallStarted() {}
                override fun onCallEnded() {}
                override fun onCallCancelled() {}
            }
        )
    }

    /**
     * The dialog cannot be cancelled, so the user must pick an option. For the internet option, an
     * IDLE manager is reset, any active call state shows the call indicator, and other states do
     * nothing. For the phone option, PhoneCaller dials. Each step is logged to analytics only for
     * the SEARCH source.
     */
    private fun showCallOptionsDialog() {
        val callOptionsDialog = CallOptionsFragment(
            object : CallOptionsListener {
                override fun onOptionSelected(type: String) {
                    if (type == "INTERNET_TYPE") {
                        if (source == "SEARCH")
                            trackAnalytics("BookFlight_Start", "click_2_call_internet")
                        if (btCallEnabled)
                            when (CallManager.state()) {
                                CallManager.CallState.IDLE -> {
                                    CallManager.reset()
                                }

                                CallManager.CallState.START_CALLING,
                                CallManager.CallState.CONNECTING,
                                CallManager.CallState.IN_CALL -> {
                                    CallIndicator.show(supportFragmentManager)
                                }

                                else -> {}
                            }
                        else this@WebViewActivity.showErrorToast(errorMessage = LocalizedStrings.translate("tx_error_service_not_available"))
                    } else if (type == "PHONE_TYPE") {
                        if (source == "SEARCH") trackAnalytics(
                            "BookFlight_Start",
                            "click_2_call_phone"
                        )
                        val phoneCaller = PhoneCaller(this@WebViewActivity)
                        phoneCaller.call("+15550100100")
                    }
                }
            }
        )
        callOptionsDialog.isCancelable = false
        if (source == "SEARCH") trackAnalytics("BookFlight_Start", "click_2_call_click")
        callOptionsDialog.show(supportFragmentManager, "call_options")
    }

    inner class NativeBridge {
        @JavascriptInterface
        fun boardingPassesTabList(boardingPassData: String) {
            webViewService.sendBoardingPass(boardingPassData, "REFX")
            Logger.info(boardingPassData)
        }

        @JavascriptInterface
        fun chatbotDataTransfer(type: String, data: String): String {
            Logger.debug("From Chatbot $data")
            val returnObj = ChatReturnObject()
            if (plugins.isNotEmpty()) plugins.forEach {
                it.execute(type, data, returnObj, this@WebViewActivity)
            }
            return GsonHolder.gson().toJson(returnObj)
        }

        @JavascriptInterface
        fun checkedInTravellerList(checkinList: String) {
            webViewService.sendCheckedInTravellers(checkinList)
            Logger.info(checkinList)
        }

        @JavascriptInterface
        fun clickToCall() {
            showCallOptionsDialog()
        }

        @JavascriptInterface
        fun getDeviceAppInfo(): String {
            // Builds a JSON object of app and device details, including the current pageType as
            // embeddedWeb.
            return JsonObjectBuilder {
                put("appLanguage", PushTokenManager.language())
                put("appCountry", PushTokenManager.country())
                put("appName", LocalizedStrings.translate("tx_merciapps_company"))
                put("appVersion", PushTokenManager.version())
                put("deviceModel", Build.MODEL)
                put("deviceOSName", "Android")
                put("deviceOSVersion", Build.VERSION.RELEASE)
                put("embeddedWeb", pageType)
                put("appInstallID", AppInfo.installId())
                put("appInstanceID", AppInfo.instanceId())
            }.toString()
        }

        @JavascriptInterface
        fun getDistilToken(): String = DistilManager.token() ?: ""

        @JavascriptInterface
        fun getProfileData(): String = webViewService.profileData()


        @JavascriptInterface
        fun getUserDetailsData(): String = JsonObjectBuilder {
            put("email", userEmail)
            put("userId", userId)
            put("token", userToken)
            put("language", PushTokenManager.language())
            put("enrichID", ffId)
        }.toString()

        @JavascriptInterface
        fun logout() {
            webViewService.logout()
        }

        @JavascriptInterface
        fun navigateTo(data: String) {
            webViewService.navigate(data)
            Logger.info(data)
        }

        @JavascriptInterface
        fun navigateToHome() {
            webViewService.navigateHome()
        }

        @JavascriptInterface
        fun openHyperlink(hyperLinkData: String) {
            webViewService.openHyperlink(hyperLinkData)
            Logger.info(hyperLinkData)
        }

        @JavascriptInterface
        fun openTravelPassFlow(data: String) {
            webView.post {
                openTravelPass(this@WebViewActivity, data)
            }
        }

        private fun openTravelPass(activity: WebViewActivity, data: String) {
            // Switches this screen into travel pass mode. customLink stops request interception,
            // pageType "DX" keeps setHeader from showing a back icon, and the header shows a title
            // with a close icon.
            with(activity) {
                customLink = true
                pageType = "DX"
                webView.loadUrl(data, mapOf("CHANNEL" to "MRCVA"))
                setHeader(
                    title = LocalizedStrings.translate("label_travel_pass_title"),
                    leftIcon = "",
                    rightIcon = "CLOSE"
                )
                webViewService.isTravelPass = true
            }
        }

        @JavascriptInterface
        fun print() {
            webView.post { printPage(this@WebViewActivity) }
        }

        private fun printPage(activity: WebViewActivity) {
            with(activity) {
                // Printing needs KitKat or later. From Lollipop on, the adapter is named after the
                // job, for example "<app name> Document"; the print job returned by PrintManager
                // is logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    (getSystemService(Context.PRINT_SERVICE) as? PrintManager)
                        ?.let { pm ->
                            val jobName = "${getString(R.string.app_name)} Document"
                            val printAdapter =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    webView.createPrintDocumentAdapter(jobName)
                                else webView.createPrintDocumentAdapter()
                            printAdapter?.let { adapter ->
                                Logger.info(pm.print(jobName, adapter, PrintAttributes.Builder().build()).toString())
                            }
                        }
                }
            }
        }

        private fun applyHeaderData(activity: WebViewActivity, data: String) {
            with(activity) {
                try {
                    // Replaces the page's window.print with a call to NativeBridge.print, so
                    // printing from the page goes through printPage. Then the payload goes to the
                    // service and the loader closes; any exception is logged.
                    webView.loadUrl("javascript:window.print = function() {NativeBridge.print();}")
                    webViewService.sendPrintPayload(data)
                    hideInterstitialIfShown()
                } catch (e: Exception) {
                    Logger.warn(e.toString())
                }
            }
        }

        @JavascriptInterface
        fun sendAccessToken(data: String) {
            webViewService.setAccessToken(data)
        }

        @JavascriptInterface
        fun sendAnalyticsData(data: String) {
            webViewService.trackAnalytics("click_2_call_prompt")
        }

        @JavascriptInterface
        fun sendAnalyticsEvent(data: String) {
            // Only pages opened from SEARCH log analytics, using the script's string as the event
            // name with pageName BookFlight_Start.
            if (source == "SEARCH")
                trackAnalytics("BookFlight_Start", data)
        }

        @JavascriptInterface
        fun sendHeaderData(data: String) {
            Logger.info(data)
            // Posted because WebView.loadUrl must run on the UI thread.
            webView.post {
                applyHeaderData(this@WebViewActivity, data)
            }
        }

        @JavascriptInterface
        fun sendMBPData(mbpData: String) {
            webViewService.sendBoardingPass(mbpData, "")
            Logger.info(mbpData)
        }

        @JavascriptInterface
        fun sendRefxHeaderData(data: String) {
            EventBus.instance().send(PageDataEvent(data))
        }

        @JavascriptInterface
        fun sendRefxTripData(data: String) {
            webViewService.sendRefxTrip(data)
        }

        @JavascriptInterface
        fun sendTripData(tripData: String) {
            Logger.info(tripData)
            try {
                // The trip is always saved; the calendar entry is added only when
                // enableCalendarSync is true. Failures are logged and never reach the script.
                webViewService.saveTripData(tripData)
                if (LocalizedStrings.getConfig("enableCalendarSync").isTrue())
                    webViewService.addToCalendar(tripData, this@WebViewActivity)
            } catch (e: Exception) {
                Logger.warn(e.toString())
            }
        }

        @JavascriptInterface
        fun updateProfile() {
            webViewService.updateProfile()
        }


        @JavascriptInterface
        fun verifyMFA(data: String) {
            webViewService.verifyMfa(data)
        }
    }

    override fun onInterstitialShown() {
        // Applies the message stored by showInterstitial now that the fragment is showing.
        interstitialFragment?.setMessage(interstitialMessage)
    }

    override fun onInterstitialCancelled() {
        // Cancelling the loader leaves the screen by the same path as the exit dialog.
        hideInterstitialIfShown()
        handleExit()
    }

    override fun onInterstitialClosed() {
    }

    /**
     * Names the file after the current time in the form yyyyMMdd_HHmmss with a ".jpg" ending,
     * inside the app's external "images" folder, and returns a file: URI. Nothing is created here;
     * the camera app writes the file. The result is null when that folder is unavailable.
     */
    private fun createImageUri(): Uri? {
        val storageDir = getExternalFilesDir("images")
        var uri: Uri? = null
        if (storageDir != null) {
            val parent = storageDir.path
            val tmpFile = File(parent, "${SimpleDateFormat("yyyyMMdd_HHmmss", ClipboardUtils.locale()).format(Date())}.jpg")
            uri = Uri.fromFile(tmpFile)
        }
        val date = Date(storageDir?.lastModified() ?: 0)
        println("File last modified @ : $date ${uri?.path}")

        return uri
    }

    override fun onNegativeAction(tag: String) {
    }

    override fun onPositiveAction(tag: String) {
    }

    private fun trackAnalytics(pageName: String, event: String) {
        val userData = HashMap<String, String>()
        userData["pageName"] = pageName
        Analytics.trackEvent(event, userData)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Branches are checked in order, so PhoneCaller's request code takes precedence over any
        // numbered case with the same value.
        when (requestCode) {
            PhoneCaller.requestCode() -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val phoneCaller = PhoneCaller(this)
                    phoneCaller.call("+15550100100")
                } else {
                    Toast.makeText(
                        this,
                        LocalizedStrings.translate("label_perms_phone_call"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            4 -> {
                // When every permission is granted the call manager is reset. Otherwise denied
                // microphone and location permissions are collected as labels, and both location
                // permissions share one label.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    CallManager.reset()
                    return
                }
                val deniedTypes = HashSet<String>()
                permissions.forEachIndexed { index, permission ->
                    if (grantResults.size > index && grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        when (permission) {
                            Manifest.permission.RECORD_AUDIO ->
                                deniedTypes.add(LocalizedStrings.translate("label_perms_type_mic"))

                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION ->
                                deniedTypes.add(LocalizedStrings.translate("label_perms_type_location"))
                        }
                    }
                }
                // One label gives the single-type message and two give the two-type message, with
                // their order following HashSet iteration. For example, denied RECORD_AUDIO and
                // ACCESS_FINE_LOCATION give the two-type message with the microphone and location
                // labels; any other count shows the generic text.
                when (deniedTypes.size) {
                    1 -> Toast.makeText(
                        this,
                        format(
                            LocalizedStrings.translate("label_perms_c2c_deny_single"),
                            listOf(deniedTypes.first())
                        ),
                        Toast.LENGTH_SHORT
                    ).show()

                    2 -> Toast.makeText(
                        this,
                        format(
                            LocalizedStrings.translate("label_perms_c2c_deny_dual"),
                            listOf(deniedTypes.first(), deniedTypes.last())
                        ),
                        Toast.LENGTH_SHORT
                    ).show()

                    else -> Toast.makeText(
                        this,
                        LocalizedStrings.translate("label_perms_deny"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> {
                // Stores the calendar decision in preferences; only a grant goes on to request
                // calendar access.
                val sharedPref = PreferencesHolder.preferences()
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sharedPref.edit { putBoolean("allow_access_calendar", true) }
                    ExtraHelper.requestCalendar(this)
                } else {
                    sharedPref.edit { putBoolean("allow_access_calendar", false) }
                    Logger.info("Permission Not Granted")
                }
            }

            2 -> {
                // grantResults[0] is for whichever permission was requested first
                // (WRITE_EXTERNAL_STORAGE, or CAMERA when only the camera was missing). A denial
                // still opens a plain gallery picker under request code 1, so the pending file
                // input gets an answer.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(createCameraChooserIntent(), 1)
                } else {
                    Logger.info("Permission Not Granted")
                    val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
                    startActivityForResult(pickImageIntent, 1)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // With RESULT_OK, a data string becomes the single chosen URI, and without one the
                // camera file is used when a path was stored. A cancel or no result sends null,
                // which resets the page's file input.
                val results: Array<Uri>? = if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.dataString != null) {
                        val dataString = data.dataString
                        if (dataString != null) arrayOf(Uri.parse(dataString))
                        else arrayOf(Uri.parse(copyFileFromUri(data.data)))
                    } else if (cameraPhotoPath != "") {
                        println("File last modified @ : ${Date(File(cameraPhotoPath).lastModified())} $cameraPhotoPath")
                        arrayOf(Uri.fromFile(File(cameraPhotoPath)))
                    } else null
                } else null

                filePathCallback?.onReceiveValue(results)
                // Cleared so the next chooser request starts without an outstanding callback.
                filePathCallback = null
            }

            2 -> {
                // A result under request code 2 that carries an authAccount extra is saved as
                // tripData.
                val tripData = data?.extras?.get("authAccount")
                if (tripData != null) {
                    ExtraHelper.saveExtra(this, "tripData", tripData.toString())
                }
            }
        }
    }

    /**
     * Copies the content behind the URI into a file in the app's data folder, named after the
     * current time in milliseconds, and returns its path. It returns null when the URI is null,
     * cannot be opened, or an IOException occurs.
     */
    fun copyFileFromUri(uri: Uri?): String? {
        val context = contentResolver ?: return null
        val filePath = applicationInfo.dataDir + File.separator + System.currentTimeMillis()
        val file = File(filePath)
        try {
            val inputStream = uri?.let { context.openInputStream(it) } ?: return null
            inputStream.use { _ ->
                val outputStream: OutputStream = FileOutputStream(file)
                outputStream.use { _ ->
                    val buf = ByteArray(1024)
                    var len: Int
                    // Copies 1024 bytes at a time until read returns 0 or -1.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                }
            }
        } catch (ignore: IOException) {
            return null
        }
        return file.absolutePath
    }

    override fun onStart() {
        super.onStart()
        webViewService.resume()
        // Click listeners are set again on every start: the right icon goes to the service and the
        // left icon to handleBack.
        pageHeader.getPageHeaderIcon3().setOnClickListener { webViewService.onRightIconClick() }
        pageHeader.getPageHeaderIcon().setOnClickListener { handleBack() }
    }

    /**
     * The system back press takes the same path as the header back icon.
     */
    override fun onBackPressed() = handleBack()


    override fun onStop() {
        webViewService.pause()
        alertDialog?.let { if (it.isShowing) it.dismiss() }
        // Removes any pending timeout so the low-network text is not applied while the screen is
        // stopped.
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        super.onStop()
    }

    fun evaluateJs(expression: String?) {
        // A null expression is ignored, and the script's result is discarded.
        expression?.let { webView.evaluateJavascript(it, null) }
    }

    fun showRatingDialog(pageId: String) {
        // The rating dialog shows only while the activity is not finishing and the pageId appears
        // in the pipe-separated siteAppRatingPopUp config; for example, "A|B" shows it for "B".
        // The dialog always receives BOOKING_CONFIRMATION_PAGE, whatever pageId is.
        if (!this.isFinishing && shouldShowRating(pageId)) {
            RatingDialog.create("BOOKING_CONFIRMATION_PAGE", RatingSourceHolder.current())
                .show(supportFragmentManager, "RATING_DIALOG")
        }
    }

    private fun shouldShowRating(pageId: String): Boolean =
        LocalizedStrings.getConfig("siteAppRatingPopUp")
            .split("|")
            .contains(pageId)

    /**
     * Below API 22, the old CookieSyncManager wraps the removal and syncs afterwards; from API 22,
     * removeAllCookies runs and flush writes the empty store. Any exception is logged.
     */
    private fun clearCookies(context: Context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                Logger.info("Using clearCookies code for API < ${Build.VERSION_CODES.LOLLIPOP_MR1}")
                val cookieSyncMngr = CookieSyncManager.createInstance(context)
                cookieSyncMngr.startSync()
                CookieManager.getInstance().apply {
                    removeAllCookie()
                    removeSessionCookie()
                }.also {
                    cookieSyncMngr.stopSync()
                    cookieSyncMngr.sync()
                }
            } else {
                Logger.info("Using clearCookies code for API >= ${Build.VERSION_CODES.LOLLIPOP_MR1}")
                CookieManager.getInstance().apply {
                    removeAllCookies(null)
                    flush()
                }
            }
        } catch (e: Exception) {
            Logger.warn(e.message)
        }
    }
}
