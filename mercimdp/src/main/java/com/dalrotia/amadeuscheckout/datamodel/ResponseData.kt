package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

/** The data part of a payment page answer, as PaymentPageDataModelAdapters builds it. */
@Keep
class ResponseData(
    val initData: PaymentPageData?,
    val tdsParameters: TDSParameters?,
    val amopParameters: Array<AMOPParameter>?,
    val type: String?,
    val url: String?,
    val method: String?,
    val addressConfig: AddressConfig?
)
