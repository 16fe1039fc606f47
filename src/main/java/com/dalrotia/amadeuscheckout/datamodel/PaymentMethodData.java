package com.dalrotia.amadeuscheckout.datamodel;

import androidx.annotation.Keep;

/**
 * Shared accessor pair for an identifier that implementations both expose and let callers replace.
 */
@Keep
public interface PaymentMethodData {
  String getIdentifier();

  void setIdentifier(String identifier);
}
