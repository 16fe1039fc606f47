/*
 * Extension functions on View for hiding the soft keyboard with a follow-up action, making views
 * visible or hidden, mirroring views in right-to-left layouts, and showing themed Snackbars.
 * makeSnackbar is the shared builder. Each showSnackbar variant takes a themed snackbar from it,
 * may attach an action, then calls show. Two of those actions leave the app through Intents to the
 * system settings screen or this app's details page. Every colour comes from ThemeManager.resolve,
 * which gets a theme key plus a resource colour read from the view's context.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import design.ui.kit.core.R
import shared.app.modules.common.style.theme.ThemeManager
import logging.core.Logger

/**
 * Runs action after asking the input method to hide the keyboard for this view's window. While
 * text input is active, action normally waits for the result receiver. If hideSoftInputFromWindow
 * returns false, action is called directly instead.
 */
fun View.hideKeyboard(action: (() -> Unit)? = null) {
        try {
                val focusedView = this
                val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // When isAcceptingText is false there is nothing to hide, so action runs at once
                // in the else branch.
                if (inputManager.isAcceptingText) {
                        // The main-thread handler makes onReceiveResult, and so the action, run on
                        // the main thread whichever thread delivers the result.
                        val isKeyboardHided = inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0, object : ResultReceiver(Handler(Looper.getMainLooper())) {
                                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                                        super.onReceiveResult(resultCode, resultData)

                                        action?.invoke()
                                }
                         })
                        // A false return sends action through this direct call, so callers waiting
                        // on it still continue.
                        if (!isKeyboardHided && action != null) {
                                action.invoke()
                        }
                } else {
                        action?.invoke()
                }
        } catch (e: Exception) {
                Logger.log("Failed to hide the keyboard")
                Logger.log(e.toString())
                action?.invoke()
        }
}

fun View.show() {
        this.visibility = View.VISIBLE
}

fun View.rotateIfRtl(context: Context) {
        // Only an explicit true mirrors the view. Null or false leave rotationY as it was; it is
        // not reset to 0.
        if (context.isRtl() == true) {
                // A 180-degree turn around the Y axis flips the view horizontally, for example
                // mirroring an arrow icon.
                rotationY = 180.0f
        }
}

/**
 * Builds the snackbar without showing it, so callers can add an action first. Text, background and
 * action text each resolve a ThemeManager key against a resource colour.
 */
fun View.makeSnackbar(information: String): Snackbar {
        // duration in milliseconds
        val snackbar = Snackbar.make(this, information, 5000)
        with(snackbar) {
                setActionTextColor(
                        ThemeManager.resolve(
                                "snackBarActionText",
                                context.resolveColor(R.color.snack_bar_text)
                        )
                )
                view.setBackgroundColor(
                        ThemeManager.resolve(
                                "snackBarBg",
                                context.resolveColor(R.color.snack_bar_background)
                        )
                )
                setTextColor(
                        ThemeManager.resolve(
                                "snackBarText",
                                context.resolveColor(R.color.snack_bar_action_text)
                        )
                )
        }
        return snackbar
}

fun View.showSnackbar(information: String) {
        makeSnackbar(information).show()
}

fun View.showSnackbarWithAction(
    context: Context,
    snackbarMessage: String,
    actionMessage: String,
    actionLambda: () -> Unit
) {
        // The action lambda runs when the action text is tapped.
        makeSnackbar(snackbarMessage).setAction(actionMessage) {
                actionLambda()
        }.show()
}


fun View.showSnackbarWithSettingsAction(
    context: Context,
    information: String,
    action: String
) {
        val snackbar = makeSnackbar(information)
        // Tapping the action starts the general system settings screen with the given context.
        snackbar.setAction(action) {
                openSettings(context)
        }
        snackbar.show()
}

fun View.showSnackbarWithAppSettings(
    context: Context,
    information: String,
    action: String
) {
        val snackbar = makeSnackbar(information)
        // Tapping the action opens this app's own page in system settings.
        snackbar.setAction(action) {
                openAppDetails(context)
        }
        snackbar.show()
}

private fun openSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SETTINGS))
}

private fun openAppDetails(context: Context) {
        val appDetails = Intent()
        appDetails.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI built from context.packageName selects which app's details page opens.
        appDetails.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(appDetails)
}

fun List<View>.hideAll() {
        // GONE also frees the layout space, unlike INVISIBLE; an empty list does nothing.
        forEach { it.visibility = View.GONE }
}
