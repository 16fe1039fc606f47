/*
 * Pairs an expiring-miles value with a miles expiry date. Both are kept as strings that, unlike
 * those in DateObject and MilesActivityObject, may be null. It is Parcelable, writing and reading
 * the two strings in the same order. It compares and hashes on both fields and handles null
 * explicitly, and the no-argument constructor leaves both fields null.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnrichExpiryPoint implements Parcelable {
   private String expiringEnrichMiles;
   private String milesExpiryDate;
   public static final Creator<EnrichExpiryPoint> CREATOR = new Creator<EnrichExpiryPoint>() {
      public EnrichExpiryPoint createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Null strings survive the round trip because this constructor has no null checks.
         return new EnrichExpiryPoint(parcel.readString(), parcel.readString());
      }

      public EnrichExpiryPoint[] newArray(int size) {
         return new EnrichExpiryPoint[size];
      }
   };

   public final String getExpiringEnrichMiles() {
      return this.expiringEnrichMiles;
   }

   public final String getMilesExpiryDate() {
      return this.milesExpiryDate;
   }

   /**
    * Accepts null for either value, so callers of the getters must handle null.
    */
   public EnrichExpiryPoint(String expiringEnrichMiles, String milesExpiryDate) {
      this.expiringEnrichMiles = expiringEnrichMiles;
      this.milesExpiryDate = milesExpiryDate;
   }

   // Uses null for every argument whose bit is set in the mask.
   public EnrichExpiryPoint(String expiringEnrichMiles, String milesExpiryDate, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : expiringEnrichMiles, (mask & 2) != 0 ? null : milesExpiryDate);
   }

   public EnrichExpiryPoint() {
      // 3 sets bits 1 and 2, so both fields start null, which is also what the passed nulls alone
      // would give.
      this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
   }

   public String toString() {
      return "EnrichExpiryPoint(expiringEnrichMiles=" + this.expiringEnrichMiles + ", milesExpiryDate=" + this.milesExpiryDate + ")";
   }

   public int hashCode() {
      // A null field adds 0, so an instance with both fields null hashes to 0*31+0 = 0.
      int result = this.expiringEnrichMiles == null ? 0 : this.expiringEnrichMiles.hashCode();
      result = result * 31 + (this.milesExpiryDate == null ? 0 : this.milesExpiryDate.hashCode());
      return result;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof EnrichExpiryPoint)) {
         return false;
      } else {
         EnrichExpiryPoint point = (EnrichExpiryPoint)o;
         if (!Intrinsics.areEqual(this.expiringEnrichMiles, point.expiringEnrichMiles)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.milesExpiryDate, point.milesExpiryDate);
         }
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.expiringEnrichMiles);
      out.writeString(this.milesExpiryDate);
   }
}
