/*
 * Holds one voucher's definition, expiry date, used date and issue date as strings, plus a
 * nullable Long barcode. equals, hashCode and toString cover all five fields. writeToParcel and
 * the static CREATOR share one layout: four strings, then an int flag and, when the flag is 1, the
 * barcode as a long.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
* Object which contains a single voucher in user profile
* @param barcode: barcode
* @param definition: definition
* @param expireDate: expire date
* @param issueDate: issue date
* @param usedDate: used date
*/

public final class VouchersObject implements Parcelable {

   private String definition;
   private String expireDate;
   private String usedDate;
   private String issueDate;
   private Long barcode;
   /**
    * Built once in the static block; Android's Parcelable convention needs this public static
    * field to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<VouchersObject> CREATOR;

   public VouchersObject(String definition, String expireDate, String usedDate, String issueDate, Long barcode) {
      super();
      this.definition = definition;
      this.expireDate = expireDate;
      this.usedDate = usedDate;
      this.issueDate = issueDate;
      this.barcode = barcode;
   }

   // Default-arguments constructor: each set bit in the mask replaces the matching argument with null
   public VouchersObject(String definition, String expireDate, String usedDate, String issueDate, Long barcode, int defaultsMask, DefaultConstructorMarker marker) {
      // Bits 1, 2, 4, 8 and 16 map to definition, expireDate, usedDate, issueDate and barcode. For
      // example, a mask of 16 keeps the four strings and drops the barcode. The marker is never
      // read.
      this((defaultsMask & 1) != 0 ? null : definition, (defaultsMask & 2) != 0 ? null : expireDate,
            (defaultsMask & 4) != 0 ? null : usedDate, (defaultsMask & 8) != 0 ? null : issueDate,
            (defaultsMask & 16) != 0 ? null : barcode);
   }

   public VouchersObject() {
      // 31 sets all five bits, so every field starts null.
      this((String)null, (String)null, (String)null, (String)null, (Long)null, 31, (DefaultConstructorMarker)null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof VouchersObject) {
            VouchersObject object = (VouchersObject)other;
            // For the barcode, areEqual calls Long.equals, so two distinct boxed Longs holding the
            // same number compare equal.
            if(Intrinsics.areEqual(this.definition, object.definition) && Intrinsics.areEqual(this.expireDate, object.expireDate) && Intrinsics.areEqual(this.usedDate, object.usedDate) && Intrinsics.areEqual(this.issueDate, object.issueDate) && Intrinsics.areEqual(this.barcode, object.barcode)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String field = this.definition;
      int fieldHash;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      // Folds the five fields with a multiplier of 31 and counts each null as 0. The barcode
      // contributes Long.hashCode, which is (int)(value ^ (value >>> 32)); for example, barcode 5
      // with all strings null hashes to 5.
      int result = fieldHash * 31;
      field = this.expireDate;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      field = this.usedDate;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      field = this.issueDate;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Long barcode = this.barcode;
      fieldHash = 0;
      if(barcode != null) {
         fieldHash = barcode.hashCode();
      }

      return result + fieldHash;
   }

   @Override
   public String toString() {
      return "VouchersObject(definition=" + this.definition + ", expireDate=" + this.expireDate + ", usedDate=" + this.usedDate + ", issueDate=" + this.issueDate + ", barcode=" + this.barcode + ")";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.definition);
      out.writeString(this.expireDate);
      out.writeString(this.usedDate);
      out.writeString(this.issueDate);
      Long barcode = this.barcode;
      // writeLong takes a primitive, so a 0/1 flag comes first and 0 means no long follows.
      // Without the flag, a null barcode could not be told apart from a real value once read back.
      if(barcode == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeLong(barcode.longValue());
      }

   }

   static {
      final class VouchersObjectCreator implements Parcelable.Creator<VouchersObject> {

          @Override
          public final VouchersObject createFromParcel(Parcel parcel) {
              Intrinsics.checkNotNullParameter(parcel, "parcel");
              // The flag is read before readLong, mirroring writeToParcel; on 0 the long is
              // skipped and the barcode stays null.
              VouchersObject vouchersObject = new VouchersObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
              return vouchersObject;
          }

          @Override
          public final VouchersObject[] newArray(int size) {
              // Returns an array of the requested size with every slot null.
              return new VouchersObject[size];
          }
      }
      CREATOR = new VouchersObjectCreator();
   }
}
