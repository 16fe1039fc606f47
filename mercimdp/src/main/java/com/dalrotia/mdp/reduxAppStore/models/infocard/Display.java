/*
 * Holds the text shown on an info card: banner, card id, primary and secondary messages, priority
 * and title. Each is a nullable string bound to the JSON key of the same name for Gson and Moshi.
 * Getters exist only for banner, cardId, priority and title; the two messages are read only by
 * equals, hashCode, toString and the parcel code. Equality, hashing and parceling all walk the six
 * fields in declaration order.
 */
package com.dalrotia.mdp.reduxAppStore.models.infocard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Display implements Parcelable {
  @SerializedName("banner")
  @Json(name = "banner")
  private String banner;
  @SerializedName("cardId")
  @Json(name = "cardId")
  private String cardId;
  @SerializedName("primaryMessage")
  @Json(name = "primaryMessage")
  private String primaryMessage;
  @SerializedName("priority")
  @Json(name = "priority")
  private String priority;
  @SerializedName("secondaryMessage")
  @Json(name = "secondaryMessage")
  private String secondaryMessage;
  @SerializedName("title")
  @Json(name = "title")
  private String title;
  
  public final String getBanner() {
    return banner;
  }

  public final String getCardId() {
    return cardId;
  }

  public final String getPriority() {
    return priority;
  }

  public final String getTitle() {
    return title;
  }

  @Override
  public final int describeContents() {
    return 0;
  }
  
  public Display(String banner, String cardId, String primaryMessage, String priority, String secondaryMessage, String title) {
    this.banner = banner;
    this.cardId = cardId;
    this.primaryMessage = primaryMessage;
    this.priority = priority;
    this.secondaryMessage = secondaryMessage;
    this.title = title;
  }

  @Override
  public final boolean equals(Object other) {
    // All six fields must match for two Displays to be equal, and two nulls count as equal through
    // Intrinsics.areEqual.
    return this == other || other instanceof Display && Intrinsics.areEqual(banner, ((Display)other).banner) && Intrinsics.areEqual(cardId, ((Display)other).cardId) && Intrinsics.areEqual(primaryMessage, ((Display)other).primaryMessage) && Intrinsics.areEqual(priority, ((Display)other).priority) && Intrinsics.areEqual(secondaryMessage, ((Display)other).secondaryMessage) && Intrinsics.areEqual(title, ((Display)other).title);
  }
  
  @Override
  public final int hashCode() {
    // Each step multiplies the running value by 31 before adding the next field, so banner's hash
    // ends up multiplied by 31 to the fifth power. Int overflow wraps around without error, which
    // does no harm to a hash.
    return (((((banner == null ? 0 : banner.hashCode()) * 31 + (cardId == null ? 0 : cardId.hashCode())) * 31
        + (primaryMessage == null ? 0 : primaryMessage.hashCode())) * 31 + (priority == null ? 0 : priority.hashCode())) * 31
        + (secondaryMessage == null ? 0 : secondaryMessage.hashCode())) * 31 + (title == null ? 0 : title.hashCode());
  }
  
  @Override
  public final String toString() {
    return "Display(banner=" + banner + ", cardId=" + this.cardId + ", primaryMessage=" + this.primaryMessage + ", priority=" + this.priority + ", secondaryMessage=" + this.secondaryMessage + ", title=" + this.title + ")";
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeString(banner);
    out.writeString(cardId);
    out.writeString(primaryMessage);
    out.writeString(priority);
    out.writeString(secondaryMessage);
    out.writeString(title);
  }

  public static final Parcelable.Creator<Display> CREATOR = new Parcelable.Creator<Display>() {
    @Override
    public Display createFromParcel(Parcel in) {
      // Reads six strings in the order written. InfoCard reads a Display straight after an Action
      // from the same parcel, so this count decides where the position int starts.
      return new Display(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public Display[] newArray(int size) {
      return new Display[size];
    }
  };
}
