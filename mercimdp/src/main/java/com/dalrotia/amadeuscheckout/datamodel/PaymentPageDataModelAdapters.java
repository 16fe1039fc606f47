package com.dalrotia.amadeuscheckout.datamodel;

import com.dalrotia.amadeuscheckout.utils.PaymentMethodResolver;

import g.m.a.u;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import k.c0.d.k_2;

public final class PaymentPageDataModelAdapters {
  @g.m.a.f_2
  public final PaymentMethod mopFromJson(PaymentMethodJson mopJson) {
    k_2.g(mopJson, "mopJson");
    // The name is used twice: together with the identifier to resolve the type, and again as the
    // display label.
    return new PaymentMethod(mopJson.getIdentifier(), PaymentMethodResolver.resolveType(mopJson.getName(), mopJson.getIdentifier()), mopJson.getConfig(), mopJson.getName());
  }

  @g.m.a.f_2
  public final ResponseData responseDataFromJson(ResponseDataJson responseJson) throws IOException {
    JsonConfig configFieldInfo = null;
    AddressConfig addressConfig;
    k_2.g(responseJson, "responseJson");
    Map addressConfigMap = responseJson.getAddressConfig();
    // The country list is carried as the content of the "country" entry in the default address config.
    if (addressConfigMap != null) {
      JsonConfig[] jsonConfigs = (JsonConfig[]) addressConfigMap.get("DEFAULT_CONFIG");
      if (jsonConfigs != null) {
        int length = jsonConfigs.length;
        for (int i = 0; i < length; i++) {
          JsonConfig jsonConfig = jsonConfigs[i];
          // Only the first entry whose field is "country" is used; any later match is ignored.
          if (k_2.a(jsonConfig.getField(), "country")) {
            configFieldInfo = jsonConfig;
            break;
          }
        }
      }
    }
    Country[] countries = null;
    // countries stays null when there is no address config, no DEFAULT_CONFIG entry or no country
    // field.
    if (configFieldInfo != null) {
      u moshi = new u.a_2().c();
      k_2.b(moshi, "Moshi.Builder().build()");
      String json = moshi.c(List.class).h(configFieldInfo.getContent());
      countries = (Country[]) moshi.c(Country[].class).c(json);
    }
    // An address config is built only when other fields are present; countries found without them
    // are dropped and addressConfig is null. Each key missing from the map is passed as null.
    if (responseJson.getOtherFields() != null) {
      DataField billAddressLine1 = (DataField) responseJson.getOtherFields().get("billAddressLine1");
      AddressFields addressFields = new AddressFields(billAddressLine1, (DataField) responseJson.getOtherFields().get("billAddressLine2"), (DataField) responseJson.getOtherFields().get("zipCode"), (DataField) responseJson.getOtherFields().get("city"), (DataField) responseJson.getOtherFields().get("country"));
      addressConfig = new AddressConfig(addressFields, countries);
    } else {
      addressConfig = null;
    }
    // All other response fields pass through unchanged.
    return new ResponseData(responseJson.getInitData(), responseJson.getTDSParameters(), responseJson.getAMOPParameters(), responseJson.getType(), responseJson.getUrl(), responseJson.getMethod(), addressConfig);
  }
}
