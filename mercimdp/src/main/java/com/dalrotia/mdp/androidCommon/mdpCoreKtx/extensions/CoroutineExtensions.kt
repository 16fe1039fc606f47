package com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs the block in the owner's lifecycle scope; a failure goes to the handler. */
fun LifecycleOwner.launchWithHandler(handler: CoroutineExceptionHandler, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(handler, block = block)
