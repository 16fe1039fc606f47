/*
 * The shape Moshi reads a payment method into before mopFromJson in PaymentPageDataModelAdapters
 * turns it into a PaymentMethod. The Json annotation maps the JSON key "id" to identifier. The
 * constructor requires name and identifier, while config may be null.
 */
package com.dalrotia.amadeuscheckout.datamodel;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PaymentMethodJson {
  private final String name;
  @com.squareup.moshi.Json(name = "id") private final String identifier;
  private final com.dalrotia.amadeuscheckout.datamodel.PaymentMethodConfig config;

  public final String getName() {
    return this.name;
  }

  public final com.dalrotia.amadeuscheckout.datamodel.PaymentMethodConfig getConfig() {
    return this.config;
  }

  public final String getIdentifier() {
    return this.identifier;
  }

  public PaymentMethodJson(String name, String identifier, com.dalrotia.amadeuscheckout.datamodel.PaymentMethodConfig config) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(identifier, "identifier");
    this.name = name;
    this.identifier = identifier;
    this.config = config;
  }
}
