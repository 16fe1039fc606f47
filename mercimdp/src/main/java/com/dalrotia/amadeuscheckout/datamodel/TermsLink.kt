package com.dalrotia.amadeuscheckout.datamodel

import android.net.Uri

/** One document the payer accepts by ticking the terms box: its name and where it is. */
class TermsLink(
    val name: String,
    val uri: Uri
)
