/*
 * Pairs an Action with a Display and an integer position to form one info card, bound to the JSON
 * keys action, display and position. When parceling, writeToParcel hands off to each part's own
 * writeToParcel, and CREATOR rebuilds the parts through their CREATORs in the same order. No type
 * tag or null marker is written. Position is the only field that can change after construction.
 */
package com.dalrotia.mdp.reduxAppStore.models.infocard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class InfoCard implements Parcelable {
  @SerializedName("action")
  @Json(name = "action")
  private Action action;
  @SerializedName("display")
  @Json(name = "display")
  private Display display;
  @SerializedName("position")
  @Json(name = "position")
  private int position;
  
  public final Action getAction() {
    return action;
  }
  
  public final Display getDisplay() {
      return display;
  }
  
  public final void setPosition(int position) {
    this.position = position;
  }
  
  @Override
  public final int describeContents() {
    return 0;
  }
  
  public InfoCard(Action action, Display display, int position) {
      this.action = action;
      this.display = display;
      this.position = position;
  }

  @Override
  public final boolean equals(Object other) {
      return this == other || other instanceof InfoCard && Intrinsics.areEqual(action, ((InfoCard)other).action) && Intrinsics.areEqual(display, ((InfoCard)other).display) && position == ((InfoCard)other).position;
  }
  
  @Override
  public final int hashCode() {
      // Position is added without hashing, so a card with null action and null display at position
      // 2 hashes to 2.
      return ((action == null ? 0 : action.hashCode()) * 31 + (display == null ? 0 : display.hashCode())) * 31 + position;
  }
  
  @Override
  public final String toString() {
          return "InfoCard(action=" + action + ", display=" + display + ", position=" + position + ")";
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // action and display must be non-null here, since their writeToParcel is called on them
    // directly. The parcel then holds three Action strings, six Display strings and the position
    // int, in that order.
    action.writeToParcel(out, flags);
    display.writeToParcel(out, flags);
    out.writeInt(position);
  }

  public static final Parcelable.Creator<InfoCard> CREATOR = new Parcelable.Creator<InfoCard>() {
    @Override
    public InfoCard createFromParcel(Parcel in) {
      return new InfoCard(Action.CREATOR.createFromParcel(in), Display.CREATOR.createFromParcel(in), in.readInt());
    }

    @Override
    public InfoCard[] newArray(int size) {
      return new InfoCard[size];
    }
  };
}
