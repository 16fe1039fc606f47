/*
 * Immutable pair of nullable Integers, count and limit, that can travel through an Android Parcel.
 * Each field is written as a flag int, 0 for null and 1 for present, followed by the value when
 * present. CREATOR reads the same sequence back in count-then-limit order. The no-argument
 * constructor defaults both fields to 0 through the mask constructor, and equals and hashCode use
 * both fields.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Redemption implements Parcelable {
   public static final Parcelable.Creator<Redemption> CREATOR = new Parcelable.Creator<Redemption>() {
      @Override
      public final Redemption createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // The second ternary tests != 0 with its branches swapped but means the same: a non-zero
         // flag reads a value. Left-to-right argument evaluation consumes count's flag and value
         // before limit's.
         return new Redemption(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
      }

      @Override
      public final Redemption[] newArray(int size) {
         return new Redemption[size];
      }
   };
   private final Integer count;
   private final Integer limit;

   public Redemption() {
      // Mask 3 sets bits 1 and 2, so both count and limit become 0 rather than null.
      this((Integer)null, (Integer)null, 3, (DefaultConstructorMarker)null);
   }

   public Redemption(Integer count, Integer limit) {
      this.count = count;
      this.limit = limit;
   }

   // Uses 0 for every argument whose bit is set in mask
   public Redemption(Integer count, Integer limit, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is count and bit 2 is limit; mask 2 keeps the given count and replaces limit with 0.
      this((mask & 1) != 0 ? Integer.valueOf(0) : count, (mask & 2) != 0 ? Integer.valueOf(0) : limit);
   }

   public String toString() {
      return "Redemption(count=" + this.count + ", limit=" + this.limit + ")";
   }

   public int hashCode() {
      // For count 5 and limit 2 the result is 5 * 31 + 2 = 157; a null field contributes 0.
      int result = (this.count == null ? 0 : this.count.hashCode()) * 31;
      return result + (this.limit != null ? this.limit.hashCode() : 0);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Redemption) {
            Redemption redemption = (Redemption)other;
            if (Intrinsics.areEqual(this.count, redemption.count) && Intrinsics.areEqual(this.limit, redemption.limit)) {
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
      // For count null and limit 10 this writes the ints 0, 1, 10, which createFromParcel reads
      // back as null and 10.
      Integer value = this.count;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      value = this.limit;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

   }
}
