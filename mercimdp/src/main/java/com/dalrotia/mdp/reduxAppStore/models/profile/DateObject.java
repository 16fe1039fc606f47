/*
 * Holds a day, month and year as three non-null strings and makes them Parcelable. equals and
 * hashCode are value based, so instances can act as map keys, as they do for the per-date entries
 * in MilesDataObject. The no-argument constructor sets all three to empty strings, and the parcel
 * order is day, month, year on both write and read.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateObject implements Parcelable {
   private String day;
   private String month;
   private String year;
   public static final Creator<DateObject> CREATOR = new Creator<DateObject>() {
      public DateObject createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads in the order writeToParcel writes; a null string from the parcel would fail the
         // constructor's checks.
         return new DateObject(parcel.readString(), parcel.readString(), parcel.readString());
      }

      public DateObject[] newArray(int size) {
         return new DateObject[size];
      }
   };

   public final String getDay() {
      return this.day;
   }

   public final String getMonth() {
      return this.month;
   }

   public final String getYear() {
      return this.year;
   }

   /**
    * Only this constructor assigns the fields, and the class has no setters, so a date keeps its
    * values after construction, which its use as a hash key depends on.
    */
   public DateObject(String day, String month, String year) {
      Intrinsics.checkNotNullParameter(day, "day");
      Intrinsics.checkNotNullParameter(month, "month");
      Intrinsics.checkNotNullParameter(year, "year");
      this.day = day;
      this.month = month;
      this.year = year;
   }

   // Uses "" for every argument whose bit is set in the mask.
   public DateObject(String day, String month, String year, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : day, (mask & 2) != 0 ? "" : month, (mask & 4) != 0 ? "" : year);
   }

   public DateObject() {
      // 7 sets bits 1, 2 and 4, giving "" for day, month and year.
      this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
   }

   public String toString() {
      return "DateObject(day=" + this.day + ", month=" + this.month + ", year=" + this.year + ")";
   }

   public int hashCode() {
      // Folds day, month and year with multiplier 31; it must stay consistent with equals because
      // DateObject is used as a LinkedHashMap key.
      int result = this.day.hashCode();
      result = result * 31 + this.month.hashCode();
      result = result * 31 + this.year.hashCode();
      return result;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DateObject)) {
         return false;
      } else {
         DateObject object = (DateObject)o;
         // Dates are equal only when all three strings match exactly, so a day of "1" and a day of
         // "01" count as different keys.
         if (!Intrinsics.areEqual(this.day, object.day)) {
            return false;
         } else if (!Intrinsics.areEqual(this.month, object.month)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.year, object.year);
         }
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.day);
      out.writeString(this.month);
      out.writeString(this.year);
   }
}
