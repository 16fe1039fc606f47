/*
 * Data of the payer's chosen payment method, which card and alternative methods share.
 */
package com.dalrotia.amadeuscheckout.datamodel

import androidx.annotation.Keep

@Keep
interface PaymentMethodData {
  /**
   * The chosen method's id, which the card's add request sends.
   */
  var identifier: String
}
