/*
 * Immutable value of three nullable Strings and a nullable Integer, the same fields as Price but
 * with the integer last, that can be sent through an Android Parcel. writeToParcel writes the
 * three strings and then the integer as a flag plus value, or only 0 when null.
 * CREATOR.createFromParcel reads them in that same order. The no-argument constructor defaults
 * through the mask constructor to null strings and value 0. equals and hashCode combine all four
 * fields in declaration order.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TotalPrice implements Parcelable {
   public static final Parcelable.Creator<TotalPrice> CREATOR = new Parcelable.Creator<TotalPrice>() {
      @Override
      public final TotalPrice createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // The strings are read before the value's flag, matching writeToParcel here. Price puts
         // its value first, so a TotalPrice parcel cannot be read as a Price or the reverse.
         return new TotalPrice(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
      }

      @Override
      public final TotalPrice[] newArray(int size) {
         return new TotalPrice[size];
      }
   };
   private final String currency;
   private final String currencyDisplay;
   private final String fullDisplay;
   private final Integer value;

   public TotalPrice() {
      // Mask 15 sets all four bits, leaving the three strings null and setting value to 0.
      this((String)null, (String)null, (String)null, (Integer)null, 15, (DefaultConstructorMarker)null);
   }

   // Uses the default for every argument whose bit is set in mask
   public TotalPrice(String currency, String currencyDisplay, String fullDisplay, Integer value, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is currency, 2 currencyDisplay, 4 fullDisplay and 8 value; only value's default is
      // non-null, 0.
      this((mask & 1) != 0 ? null : currency,
              (mask & 2) != 0 ? null : currencyDisplay,
              (mask & 4) != 0 ? null : fullDisplay,
              (mask & 8) != 0 ? Integer.valueOf(0) : value);
   }

   public TotalPrice(String currency, String currencyDisplay, String fullDisplay, Integer value) {
      this.currency = currency;
      this.currencyDisplay = currencyDisplay;
      this.fullDisplay = fullDisplay;
      this.value = value;
   }

   public String toString() {
      return "TotalPrice(currency=" + this.currency + ", currencyDisplay=" + this.currencyDisplay + ", fullDisplay=" + this.fullDisplay + ", value=" + this.value + ")";
   }

   public int hashCode() {
      // Each field's hash is computed separately, with null counting as 0, and the four are
      // combined at the end.
      String text = this.currency;
      int currencyHash;
      if (text != null) {
         currencyHash = text.hashCode();
      } else {
         currencyHash = 0;
      }

      int fullDisplayHash;
      text = this.currencyDisplay;
      int currencyDisplayHash;
      if (text != null) {
         currencyDisplayHash = text.hashCode();
      } else {
         currencyDisplayHash = 0;
      }

      text = this.fullDisplay;
      if (text != null) {
         fullDisplayHash = text.hashCode();
      } else {
         fullDisplayHash = 0;
      }

      Integer number = this.value;
      int valueHash;
      if (number != null) {
         valueHash = number.hashCode();
      } else {
         valueHash = 0;
      }

      // This uses the same polynomial as the other classes. With only value = 7 set the result is
      // 7; with only currency set it is currency.hashCode() * 29791, which is 31 cubed.
      return ((currencyHash * 31 + currencyDisplayHash) * 31 + fullDisplayHash) * 31 + valueHash;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TotalPrice) {
            TotalPrice price = (TotalPrice)other;
            // Intrinsics.areEqual matches null only with null and otherwise uses equals, field by
            // field in declaration order.
            if (Intrinsics.areEqual(this.currency, price.currency) && Intrinsics.areEqual(this.currencyDisplay, price.currencyDisplay) && Intrinsics.areEqual(this.fullDisplay, price.fullDisplay) && Intrinsics.areEqual(this.value, price.value)) {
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
      // The strings go first; this order must stay in step with the reads in createFromParcel.
      out.writeString(this.currency);
      out.writeString(this.currencyDisplay);
      out.writeString(this.fullDisplay);
      // A null value is written as a single 0 flag
      int valueOrFlag;
      if (this.value == null) {
         valueOrFlag = 0;
      } else {
         out.writeInt(1);
         valueOrFlag = this.value;
      }

      // For value 100 the tail of the parcel is 1, 100; for null it is a single 0 and nothing
      // follows.
      out.writeInt(valueOrFlag);
   }
}
