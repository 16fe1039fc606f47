/*
 * Coroutine exception handler, registered under the key passed in, that logs the message of each
 * uncaught exception at Timber error level.
 */
package com.dalrotia.mdp.viewProfilePage.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

// create a minimal CoroutineExceptionHandler to print uncaught errors
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    if (Timber.treeCount() != 0) {
      // A null message is concatenated as the text null.
      Timber.e("EXCEPTION --->" + exception.message)
    }
  }
}
