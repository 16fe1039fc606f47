/*
 * Moshi FromJson adapter methods that turn the raw JSON shapes into model types. mopFromJson maps
 * a PaymentMethodJson to a PaymentMethod and resolves its type from the name and id.
 * responseDataFromJson builds a ResponseData and derives an AddressConfig from the input field map
 * and the default address config. The JSON-side classes define the wire names, and these methods
 * define the conversion.
 */
package com.dalrotia.amadeuscheckout.datamodel;

import com.dalrotia.amadeuscheckout.utils.PaymentMethodResolver;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentPageDataModelAdapters {
  @com.squareup.moshi.FromJson
  public final PaymentMethod mopFromJson(PaymentMethodJson mopJson) {
    Intrinsics.checkNotNullParameter(mopJson, "mopJson");
    // The JSON name is used twice: with the id to resolve the type, and again as the display
    // label.
    return new PaymentMethod(mopJson.getIdentifier(), PaymentMethodResolver.resolveType(mopJson.getName(), mopJson.getIdentifier()), mopJson.getConfig(), mopJson.getName());
  }

  @com.squareup.moshi.FromJson
  public final ResponseData responseDataFromJson(ResponseDataJson responseJson) throws IOException {
    JsonConfig configFieldInfo = null;
    AddressConfig addressConfig;
    Intrinsics.checkNotNullParameter(responseJson, "responseJson");
    Map addressConfigMap = responseJson.getAddressConfig();
    // The country list is carried as the content of the "country" entry in the default address config.
    if (addressConfigMap != null) {
      // Only the DEFAULT_CONFIG entry is searched, and the first config whose field is "country"
      // wins.
      JsonConfig[] jsonConfigs = (JsonConfig[]) addressConfigMap.get("DEFAULT_CONFIG");
      if (jsonConfigs != null) {
        int length = jsonConfigs.length;
        for (int i = 0; i < length; i++) {
          JsonConfig jsonConfig = jsonConfigs[i];
          if (Intrinsics.areEqual(jsonConfig.getField(), "country")) {
            configFieldInfo = jsonConfig;
            break;
          }
        }
      }
    }
    Country[] countries = null;
    if (configFieldInfo != null) {
      // The content is serialised back to JSON with a plain List adapter, then parsed again as
      // Country[], which turns it into Country objects. Without a country entry, countries stays
      // null.
      Moshi moshi = new Moshi.Builder().build();
      Intrinsics.checkNotNullExpressionValue(moshi, "Moshi.Builder().build()");
      String json = moshi.adapter(List.class).toJson(configFieldInfo.getContent());
      countries = (Country[]) moshi.adapter(Country[].class).fromJson(json);
    }
    // An address config exists only when input_data_fields was present. Map.get returns null for a
    // missing key, so any of the five fields, and countries, may be null.
    if (responseJson.getOtherFields() != null) {
      DataField billAddressLine1 = (DataField) responseJson.getOtherFields().get("billAddressLine1");
      AddressFields addressFields = new AddressFields(billAddressLine1, (DataField) responseJson.getOtherFields().get("billAddressLine2"), (DataField) responseJson.getOtherFields().get("zipCode"), (DataField) responseJson.getOtherFields().get("city"), (DataField) responseJson.getOtherFields().get("country"));
      addressConfig = new AddressConfig(addressFields, countries);
    } else {
      addressConfig = null;
    }
    // Every other value is copied straight from the JSON object; addressConfig is the only derived
    // one.
    return new ResponseData(responseJson.getInitData(), responseJson.getTDSParameters(), responseJson.getAMOPParameters(), responseJson.getType(), responseJson.getUrl(), responseJson.getMethod(), addressConfig);
  }
}
