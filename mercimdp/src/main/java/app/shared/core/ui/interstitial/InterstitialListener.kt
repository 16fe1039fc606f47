package app.shared.core.ui.interstitial

/** The screen behind an interstitial loader: told when it shows, is cancelled (back) or closes. */
interface InterstitialListener {
    fun onInterstitialShown()
    fun onInterstitialCancelled()
    fun onInterstitialClosed()
}
