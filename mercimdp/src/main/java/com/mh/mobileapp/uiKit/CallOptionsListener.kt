package com.mh.mobileapp.uiKit

/** Told which way the user chose to call: "INTERNET_TYPE" (in-app internet call) or "PHONE_TYPE" (phone line). */
interface CallOptionsListener {
    fun onOptionSelected(type: String)
}
