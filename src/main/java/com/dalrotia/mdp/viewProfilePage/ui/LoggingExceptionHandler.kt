package com.dalrotia.mdp.viewProfilePage.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import r.a.a

// create a minimal CoroutineExceptionHandler to print uncaught errors
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  /**
   * Uncaught coroutine failures are logged only when a.i() is non-zero; otherwise nothing happens.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    if (a.i() != 0) {
      a.a("EXCEPTION --->" + exception.message)
    }
  }
}
