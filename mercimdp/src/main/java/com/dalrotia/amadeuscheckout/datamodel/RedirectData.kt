package com.dalrotia.amadeuscheckout.datamodel

/** A page to open in the web view: 3-D Secure (tdsParameters) or an alternative method (amopParameters). */
class RedirectData(
    val url: String,
    val method: String?,
    val tdsParameters: TDSParameters?,
    val amopParameters: Array<AMOPParameter>?
)
