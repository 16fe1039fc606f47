/*
 * Wraps a list of InfoCards, read from the JSON key cardContent, together with a Config. In parcel
 * form it is a count, then each card in list order, then the config, and CREATOR reads them back
 * in that order into a new ArrayList.
 */
package com.dalrotia.mdp.reduxAppStore.models.infocard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InfoCardResponse implements Parcelable {
  @SerializedName("cardContent")
  @Json(name = "cardContent")
  private List<InfoCard> infoCard;
  @SerializedName("config")
  @Json(name = "config")
  private Config config;
  
  public final List<InfoCard> getInfoCard() {
    return infoCard;
  }
  
  @Override
  public final int describeContents() {
    return 0;
  }
  
  public InfoCardResponse(List<InfoCard> infoCard, Config config) {
    this.infoCard = infoCard;
    this.config = config;
  }
  
  @Override
  public final int hashCode() {
    return (infoCard == null ? 0 : infoCard.hashCode()) * 31 + (config == null ? 0 : config.hashCode());
  }
  
  @Override
  public final boolean equals(Object other) {
    return this == other || other instanceof InfoCardResponse && Intrinsics.areEqual(infoCard, ((InfoCardResponse)other).infoCard) && Intrinsics.areEqual(config, ((InfoCardResponse)other).config);
  }
  
  @Override
  public final String toString() {
    return "InfoCardResponse(infoCard=" + infoCard + ", config=" + config + ")";
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // infoCard and config must be non-null. The count goes first so the reader knows how many
    // cards to take before the Config; an empty list writes only 0 and then the config.
    out.writeInt(infoCard.size());
    Iterator<InfoCard> iterator = infoCard.iterator();
    while(iterator.hasNext()) {
      iterator.next().writeToParcel(out, flags);
    }
    config.writeToParcel(out, flags);
  }

  public static final Parcelable.Creator<InfoCardResponse> CREATOR = new Parcelable.Creator<InfoCardResponse>() {
    @Override
    public InfoCardResponse createFromParcel(Parcel in) {
      int readInt = in.readInt();
      // A negative count makes the ArrayList constructor throw IllegalArgumentException before any
      // card is read.
      List<InfoCard> infocardList = new ArrayList<InfoCard>(readInt);
      // The loop stops when i equals the count, so a count of 0 runs no iterations and leaves the
      // list empty.
      for(int i = 0; i != readInt; ++i) {
        infocardList.add(InfoCard.CREATOR.createFromParcel(in));
      }

      // The Config is read only after every card, matching the order of writeToParcel.
      return new InfoCardResponse(infocardList, Config.CREATOR.createFromParcel(in));
    }

    @Override
    public InfoCardResponse[] newArray(int size) {
      return new InfoCardResponse[size];
    }
  };
}
