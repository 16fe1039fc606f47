/*
 * Holds where an info card leads (a page id, a target URL and a target string), bound to JSON keys
 * of the same names for both Gson and Moshi, and passed between components as a Parcel. Equality
 * and hashing cover all three fields, and any of them may be null.
 */
package com.dalrotia.mdp.reduxAppStore.models.infocard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Action implements Parcelable {
  @SerializedName("pageId")
  @Json(name = "pageId")
  private String pageId;
  @SerializedName("targetUrl")
  @Json(name = "targetUrl")
  private String targetUrl;
  @SerializedName("target")
  @Json(name = "target")
  private String target;
  
  public final String getPageId() {
    return pageId;
  }
  
  public final String getTargetUrl() {
    return targetUrl;
  }
  
  public final String getTarget() {
    return target;
  }
  
  @Override
  public final int describeContents() {
    return 0;
  }
  
  public Action(String pageId, String targetUrl, String target) {
    this.pageId = pageId;
    this.targetUrl = targetUrl;
    this.target = target;
  }
  
  @Override
  public final String toString() {
    return "Action(pageId=" + pageId + ", targetUrl=" + targetUrl + ", target=" + target + ")";
  }
  
  @Override
  public final int hashCode() {
    // Folds pageId, targetUrl and target in that order, multiplying by 31 at each step and
    // counting a null field as 0, so an Action with all three fields null hashes to 0. The fields
    // match those equals compares, so equal Actions always get equal hashes.
    return ((pageId == null ? 0 : pageId.hashCode()) * 31 + (targetUrl == null ? 0 : targetUrl.hashCode())) * 31 + (target == null ? 0 : target.hashCode());
  }
  
  @Override
  public final boolean equals(Object other) {
    // Intrinsics.areEqual treats two nulls as equal, so Actions whose null fields line up still
    // compare equal.
    return this == other || (other instanceof Action && Intrinsics.areEqual(pageId, ((Action) other).pageId) && Intrinsics.areEqual(targetUrl, ((Action) other).targetUrl) && Intrinsics.areEqual(target, ((Action) other).target));
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeString(pageId);
    out.writeString(targetUrl);
    out.writeString(target);
  }

  public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
    @Override
    public Action createFromParcel(Parcel in) {
      // Reads exactly three strings, in the order written. InfoCard's CREATOR calls this on a
      // shared parcel, so changing the count would shift every value read after it.
      return new Action(in.readString(), in.readString(), in.readString());
    }

    @Override
    public Action[] newArray(int size) {
      return new Action[size];
    }
  };
}
