package com.dalrotia.amadeuscheckout.viewmodel

/**
 * Where the payment page is: baseUrl of its server (ending in "/"; its API is baseUrl + "api", its
 * landing page baseUrl + "land") and the payment page id (PPID) of the session.
 */
class CheckoutConfig(
    val baseUrl: String,
    val ppid: String
)
