/*
 * Immutable value holding five nullable Integer fields that can be sent through an Android Parcel.
 * writeToParcel writes each field in declaration order as a flag int, 0 for null and 1 otherwise,
 * followed by the value when present. CREATOR.createFromParcel reads that same sequence back in
 * the same order, so the two methods must change together. The no-argument constructor goes
 * through the mask constructor, which fills fields with 0 rather than null. equals, hashCode and
 * toString all cover the five fields.
 */
package com.mh.mobileapp.mhUtils.network.model.newvoucher;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Pagination implements Parcelable {
   /**
    * Android's Parcelable contract needs this public static CREATOR field to rebuild instances
    * from a Parcel.
    */
   public static final Parcelable.Creator<Pagination> CREATOR = new Parcelable.Creator<Pagination>() {
      @Override
      public final Pagination createFromParcel(Parcel parcel) {
         // Throws on a null parcel. Java evaluates the constructor arguments left to right, so
         // each flag and its value are consumed in the order pageNumber, offset, limit, count,
         // totalPages, which matches writeToParcel. A 0 flag consumes no value int.
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Each field is preceded by a presence flag (0 means null)
         Pagination pagination = new Pagination(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                 parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                 parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                 parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                 parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));

         return pagination;
      }

      @Override
      public final Pagination[] newArray(int size) {
         return new Pagination[size];
      }
   };
   private final Integer pageNumber;
   private final Integer offset;
   private final Integer limit;
   private final Integer count;
   private final Integer totalPages;

   public Pagination() {
      // Mask 31 is binary 11111 and sets all five bits, so a Pagination built with no arguments
      // holds 0 in every field, not null.
      this((Integer)null, (Integer)null, (Integer)null, (Integer)null, (Integer)null, 31, (DefaultConstructorMarker)null);
   }

   public Pagination(Integer pageNumber, Integer offset, Integer limit, Integer count, Integer totalPages) {
      this.pageNumber = pageNumber;
      this.offset = offset;
      this.limit = limit;
      this.count = count;
      this.totalPages = totalPages;
   }

   // Uses 0 for every argument whose bit is set in mask
   public Pagination(Integer pageNumber, Integer offset, Integer limit, Integer count, Integer totalPages, int mask, DefaultConstructorMarker marker) {
      // Bits follow parameter order: 1 pageNumber, 2 offset, 4 limit, 8 count, 16 totalPages. For
      // example, mask 6 zeroes offset and limit and keeps the other three arguments as given; the
      // marker is ignored.
      this((mask & 1) != 0 ? Integer.valueOf(0) : pageNumber,
              (mask & 2) != 0 ? Integer.valueOf(0) : offset,
              (mask & 4) != 0 ? Integer.valueOf(0) : limit,
              (mask & 8) != 0 ? Integer.valueOf(0) : count,
              (mask & 16) != 0 ? Integer.valueOf(0) : totalPages);
   }

   public String toString() {
      return "Pagination(pageNumber=" + this.pageNumber + ", offset=" + this.offset + ", limit=" + this.limit + ", count=" + this.count + ", totalPages=" + this.totalPages + ")";
   }

   public int hashCode() {
      // A null field contributes 0, and each field's hash is scaled by a power of 31. With only
      // pageNumber = 1 the result is 1 * 31^4 = 923521; with all fields null it is 0.
      int result = (this.pageNumber == null ? 0 : this.pageNumber.hashCode()) * 31;
      result = (result + (this.offset == null ? 0 : this.offset.hashCode())) * 31;
      result = (result + (this.limit == null ? 0 : this.limit.hashCode())) * 31;
      result = (result + (this.count == null ? 0 : this.count.hashCode())) * 31;
      return result + (this.totalPages != null ? this.totalPages.hashCode() : 0);
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Pagination) {
            Pagination pagination = (Pagination)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // field only matches a null field.
            if (Intrinsics.areEqual(this.pageNumber, pagination.pageNumber) && Intrinsics.areEqual(this.offset, pagination.offset) && Intrinsics.areEqual(this.limit, pagination.limit) && Intrinsics.areEqual(this.count, pagination.count) && Intrinsics.areEqual(this.totalPages, pagination.totalPages)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int describeContents() {
      // 0 tells the Parcel no file descriptors or other special objects are written.
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Each field takes two ints when present and one when null. An all-null Pagination writes
      // five 0 ints; pageNumber = 3 with the rest null writes 1, 3, 0, 0, 0, 0.
      Integer value = this.pageNumber;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      value = this.offset;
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

      value = this.count;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

      value = this.totalPages;
      if (value == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(value);
      }

   }
}
