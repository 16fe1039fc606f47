package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import android.content.Context
import android.widget.Toast

/** A short toast of the message. */
fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** Shows a short message to the user. */
fun Context.showMessage(message: String) = showToast(message)
