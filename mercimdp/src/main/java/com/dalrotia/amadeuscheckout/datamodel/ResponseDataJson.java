/*
 * The Moshi target for the payment page response. Json annotations map keys such as init_data,
 * params, amopParams, input_data_fields and address_config onto fields, while type, url and method
 * keep their own names. PaymentPageDataModelAdapters reads this object to build ResponseData and
 * takes the two maps apart there. The params and amopParams values, type, url and method have
 * setters, while initData and the two maps are fixed once constructed, and @Keep keeps the field
 * names intact for the mapping.
 */
package com.dalrotia.amadeuscheckout.datamodel;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public final class ResponseDataJson {
  @com.squareup.moshi.Json(name = "init_data") private final PaymentPageData initData;
  /**
   * Read from the key "params"; unlike initData it has a setter, so it can be replaced after
   * parsing.
   */
  @com.squareup.moshi.Json(name = "params") private com.dalrotia.amadeuscheckout.datamodel.TDSParameters tDSParameters;
  @com.squareup.moshi.Json(name = "amopParams") private AMOPParameter[] aMOPParameters;
  private String type;
  private String url;
  private String method;
  /**
   * Keyed by input field name; the adapter looks up billAddressLine1, billAddressLine2, zipCode,
   * city and country here.
   */
  @com.squareup.moshi.Json(name = "input_data_fields") private final Map<String, com.dalrotia.amadeuscheckout.datamodel.DataField> otherFields;
  /**
   * Keyed by config name; the adapter reads only DEFAULT_CONFIG and searches its array for the
   * "country" field.
   */
  @com.squareup.moshi.Json(name = "address_config") private final Map<String, JsonConfig[]> addressConfig;

  public final com.dalrotia.amadeuscheckout.datamodel.PaymentPageData getInitData() {
    return this.initData;
  }

  public final com.dalrotia.amadeuscheckout.datamodel.TDSParameters getTDSParameters() {
    return this.tDSParameters;
  }

  public final void setTDSParameters(com.dalrotia.amadeuscheckout.datamodel.TDSParameters tDSParameters) {
    this.tDSParameters = tDSParameters;
  }

  public final AMOPParameter[] getAMOPParameters() {
    return this.aMOPParameters;
  }

  public final void setAMOPParameters(AMOPParameter[] aMOPParameters) {
    this.aMOPParameters = aMOPParameters;
  }

  public final String getType() {
    return this.type;
  }

  public final void setType(String type) {
    this.type = type;
  }

  public final String getUrl() {
    return this.url;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final String getMethod() {
    return this.method;
  }

  public final void setMethod(String method) {
    this.method = method;
  }

  public final Map<String, com.dalrotia.amadeuscheckout.datamodel.DataField> getOtherFields() {
    return this.otherFields;
  }

  public final Map<String, JsonConfig[]> getAddressConfig() {
    return this.addressConfig;
  }

  /**
   * No argument is checked here, unlike the other model constructors, so any value may be null.
   * The adapter tests otherFields and addressConfig for null before using them.
   */
  public ResponseDataJson(com.dalrotia.amadeuscheckout.datamodel.PaymentPageData initData, com.dalrotia.amadeuscheckout.datamodel.TDSParameters tDSParameters,
      AMOPParameter[] aMOPParameters, String type, String url, String method, Map<String, com.dalrotia.amadeuscheckout.datamodel.DataField> otherFields,
      Map<String, JsonConfig[]> addressConfig) {
    this.initData = initData;
    this.tDSParameters = tDSParameters;
    this.aMOPParameters = aMOPParameters;
    this.type = type;
    this.url = url;
    this.method = method;
    this.otherFields = otherFields;
    this.addressConfig = addressConfig;
  }
}
