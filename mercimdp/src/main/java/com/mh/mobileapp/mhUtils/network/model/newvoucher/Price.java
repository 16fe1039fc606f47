/*
 * Immutable value pairing a nullable Integer with three nullable Strings, transportable through an
 * Android Parcel. writeToParcel writes the integer as a presence flag plus its value, or just 0
 * when null, and then the three strings. CREATOR.createFromParcel reads them back in that same
 * order. The no-argument constructor goes through the mask constructor and yields value 0 with
 * null strings. equals and hashCode cover all four fields.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Price implements Parcelable {
   public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
      @Override
      public final Price createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // The value's flag and number are read first, then currency, currencyDisplay and
         // fullDisplay. This is the exact order writeToParcel emits, and Parcel string reads
         // return null where null was written.
         return new Price(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      public final Price[] newArray(int size) {
         return new Price[size];
      }
   };
   private final Integer value;
   private final String currency;
   private final String currencyDisplay;
   private final String fullDisplay;

   public Price() {
      // Mask 15 sets bits 1 through 8, so all four arguments take their defaults: value becomes 0
      // and the three strings stay null.
      this((Integer)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
   }

   // Uses the default for every argument whose bit is set in mask
   public Price(Integer value, String currency, String currencyDisplay, String fullDisplay, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is value, 2 currency, 4 currencyDisplay and 8 fullDisplay; only value has a non-null
      // default, 0.
      this((mask & 1) != 0 ? Integer.valueOf(0) : value,
              (mask & 2) != 0 ? null : currency,
              (mask & 4) != 0 ? null : currencyDisplay,
              (mask & 8) != 0 ? null : fullDisplay);
   }

   public Price(Integer value, String currency, String currencyDisplay, String fullDisplay) {
      this.value = value;
      this.currency = currency;
      this.currencyDisplay = currencyDisplay;
      this.fullDisplay = fullDisplay;
   }

   public String toString() {
      return "Price(value=" + this.value + ", currency=" + this.currency + ", currencyDisplay=" + this.currencyDisplay + ", fullDisplay=" + this.fullDisplay + ")";
   }

   public int hashCode() {
      // A null field adds 0. With only value = 2 set the result is 2 * 31^3 = 59582.
      int result = (this.value == null ? 0 : this.value.hashCode()) * 31;
      result = (result + (this.currency == null ? 0 : this.currency.hashCode())) * 31;
      result = (result + (this.currencyDisplay == null ? 0 : this.currencyDisplay.hashCode())) * 31;
      return result + (this.fullDisplay != null ? this.fullDisplay.hashCode() : 0);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Price) {
            Price price = (Price)other;
            if (Intrinsics.areEqual(this.value, price.value) && Intrinsics.areEqual(this.currency, price.currency) && Intrinsics.areEqual(this.currencyDisplay, price.currencyDisplay) && Intrinsics.areEqual(this.fullDisplay, price.fullDisplay)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // A null value is written as a single 0 flag
      int valueOrFlag;
      if (this.value == null) {
         valueOrFlag = 0;
      } else {
         out.writeInt(1);
         valueOrFlag = this.value;
      }

      // For value 250 this writes 1 then 250. For null it writes only 0, which createFromParcel
      // takes as the flag, so it reads no value int and the strings begin directly after it.
      out.writeInt(valueOrFlag);
      out.writeString(this.currency);
      out.writeString(this.currencyDisplay);
      out.writeString(this.fullDisplay);
   }
}
