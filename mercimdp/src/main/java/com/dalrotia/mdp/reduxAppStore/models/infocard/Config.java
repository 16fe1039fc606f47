/*
 * Holds the name, template and type that come with an info card response, bound to JSON keys of
 * the same names for Gson and Moshi and carried between components as a Parcel. It has no getters:
 * its fields are read only by equals, hashCode, toString and writeToParcel.
 */
package com.dalrotia.mdp.reduxAppStore.models.infocard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Config implements Parcelable {
  @SerializedName("name")
  @Json(name = "name")
  private String name;
  @SerializedName("template")
  @Json(name = "template")
  private String template;
  @SerializedName("type")
  @Json(name = "type")
  private String type;
  
  @Override
  public final int describeContents() {
    return 0;
  }
  
  public Config(String name, String template, String type) {
    this.name = name;
    this.template = template;
    this.type = type;
  }

  @Override
  public final boolean equals(Object other) {
    return this == other || other instanceof Config && Intrinsics.areEqual(name, ((Config)other).name) && Intrinsics.areEqual(template, ((Config)other).template) && Intrinsics.areEqual(type, ((Config)other).type);
  }
  
  @Override
  public final int hashCode() {
    // Uses the same 31-multiplier fold as Action over name, template and type, with nulls counting
    // as 0. If only type is set, to "a", the result is "a".hashCode(), which is 97.
    return ((name == null ? 0 : name.hashCode()) * 31 + (template == null ? 0 : template.hashCode())) * 31 + (type == null ? 0 : type.hashCode());
  }
  
  @Override
  public final String toString() {
    return "Config(name=" + name + ", template=" + this.template + ", type=" + this.type + ")";
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeString(name);
    out.writeString(template);
    out.writeString(type);
  }

  public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
    @Override
    public Config createFromParcel(Parcel in) {
      // Reads three strings in the order writeToParcel writes them. InfoCardResponse reads a
      // Config last, after all cards, so this must consume exactly what writeToParcel produced.
      return new Config(in.readString(), in.readString(), in.readString());
    }

    @Override
    public Config[] newArray(int size) {
      return new Config[size];
    }
  };
}
