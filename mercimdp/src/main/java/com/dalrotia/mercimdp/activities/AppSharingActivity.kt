/*
 * Shows a screen that invites the user to share the app. An animation plays, and localized text
 * and colors are applied to the share button, the "later" link and the heading. Tapping share
 * builds a link carrying a referrer value. The GMS link builder is used when Google services are
 * available, HMS when only Huawei services are, and GMS otherwise. A non-empty link is handed to
 * ActionDispatcher as a SHARE_APP action event. Back and "later" both go to the home screen.
 */
package com.dalrotia.mercimdp.activities

import aero.sita.lab.resmobileweb.android.mh.R
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import logging.core.Logger
import com.airbnb.lottie.LottieDrawable
import com.dalrotia.mdp.androidCommon.activity.BaseActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.withReferrer
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mercimdp.databinding.ActivityAppSharingBinding
import com.dalrotia.mercimdp.util.AppStateChecker
import mdp.applink.lib.gms.GmsAppLinking
import mdp.applink.lib.hms.HmsAppLinking
import mdp.applink.lib.utils.services.MobileServicesChecker
import mdp.core.common.domain.model.actions.ActionEvent
import mdp.core.common.events.ActionDispatcher
import shared.app.core.navigation.Navigator
import shared.app.core.data.config.LocalizedStrings
import shared.app.modules.common.style.applyTextColor
import mdp.core.common.widgets.loader.LoadingDialog
import java.lang.ref.WeakReference

class AppSharingActivity : BaseActivity() {
    private lateinit var shareButton: ActionButton
    private lateinit var textLater: TextView
    private lateinit var textInvite: TextView
    /**
     * Created at the end of onCreate. Every use goes through a safe call, so a missing dialog
     * skips the show and dismiss steps instead of throwing.
     */
    private var loader: LoadingDialog? = null
    private lateinit var binding: ActivityAppSharingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppSharingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        shareButton = binding.shareButton
        textLater = binding.textLater
        textInvite = binding.textInvite
        startLottieAnimation()
        setupViews()
        loader = LoadingDialog(this)
    }

    private fun startLottieAnimation() {
        binding.lottieAnimation.apply {
            setAnimation(R.raw.app_share_lottie)
            repeatMode = LottieDrawable.RESTART
            // With RESTART, the count means three repeats after the first run, so the animation
            // plays four times and then stops.
            repeatCount = 3
            playAnimation()
        }
    }

    private fun setupViews() {

        shareButton.setText(LocalizedStrings.getText("label_app_share"))
        shareButton.applyTextColor("customBtn1PrimaryText", shareButton.context)
        shareButton.setOnClickListener { createDeepLink() }

        textLater.setText(LocalizedStrings.getText("tx_merciapps_Later"))
        textLater.applyTextColor("btn_later", textLater.context)
        textLater.setOnClickListener {
            AppStateChecker.trackEvent(
                "Later-Button-Click",
                "App-Share-Activity"
            )
            // Goes through the overridden onBackPressed, so "later" leads home rather than just
            // finishing this screen.
            onBackPressed()
        }

        textInvite.setText(LocalizedStrings.getText("label_app_share_heading"))
        textInvite.applyTextColor("share_app_headline", textInvite.context)
    }

    /**
     * Replaces the default back behaviour: the super method is not called, and
     * Navigator.navigateHome runs instead.
     */
    override fun onBackPressed() {
        Navigator.navigateHome(this)
    }

    private fun createDeepLink() {
        // The dialog is shown before the coroutine starts and dismissed in the finally block, so
        // it closes whether the link succeeds or fails.
        loader?.show(LocalizedStrings.getText("txt_please_weight"))
        // lifecycleScope cancels this work if the activity is destroyed.
        lifecycleScope.launch {
            try {
                withReferrer { referrer ->
                    val deepLink : Any =  if (MobileServicesChecker(this@AppSharingActivity).isGmsAvailable()) {
                        GmsAppLinking.createLink(
                            deeplinkParams = mapOf(
                                "referrer" to referrer,
                            )
                        )
                    } else if (MobileServicesChecker(this@AppSharingActivity).isHmsAvailable()) {
                        try {
                            HmsAppLinking.createLink(
                                deeplinkParams = mapOf(
                                    "referrer" to referrer,
                                )
                            )
                        } catch (e: Exception) {
                            // An HMS failure is logged and consumed here, so it never reaches the
                            // outer catch and no toast appears for it.
                            Logger.debug("HMS applinking error $e")
                        }
                    } else {
                        GmsAppLinking.createLink(
                            deeplinkParams = mapOf(
                                "referrer" to referrer,
                            )
                        )
                    }
                    // Compared against the empty string because deepLink is typed Any; the value
                    // is turned into a String only when it goes into the bundle.
                    if(deepLink != "") {
                        ActionDispatcher.getInstance().dispatch(
                            ActionEvent(
                                "APP_SHARE_ACTIVITY",

                                "SHARE_APP",
                                WeakReference<AppCompatActivity>(this@AppSharingActivity),
                                bundleOf("SHARE_DEEPLINK" to deepLink.toString())
                            )
                        )
                    }
                }
            }catch (e: Exception){
                // Covers exceptions from the referrer lookup, the GMS builder and the dispatch;
                // the user sees a short localized error toast.
                Toast.makeText(this@AppSharingActivity, LocalizedStrings.getText("tx_merciapps_unable_to_process"), Toast.LENGTH_SHORT).show()
            }finally {
                loader?.dismiss()
            }
        }
    }
}
