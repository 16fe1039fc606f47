/*
 * Holds six optional travel-preference strings: title, preferredSeating, dietaryRequirement,
 * medical, otherFfProgram and otherFfProgramID. All six fields take part in equals, hashCode and
 * toString. All six are also written to and read from a Parcel as plain strings in declaration
 * order. Only preferredSeating and dietaryRequirement have setters, so the other four fields keep
 * the values given at construction.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Object which contains travel preferences
 * @param dietaryRequirement : dietary requirements
 * @param medical: medical conditions
 * @param otherFfProgram: other ff programs
 * @param otherFfProgramID: ff program IDs
 * @param preferredSeating: preferred seatings
 * @param title: title
 */

public final class TravelPreferencesObject implements Parcelable {

   private String title;
   private String preferredSeating;
   private String dietaryRequirement;
   private String medical;
   private String otherFfProgram;
   private String otherFfProgramID;
   /**
    * Built once in the static block; Android's Parcelable convention needs this public static
    * field to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<TravelPreferencesObject> CREATOR;

   public final String getDietaryRequirement() {
      return this.dietaryRequirement;
   }

   public final String getMedical() {
      return this.medical;
   }

   public final String getOtherFfProgram() {
      return this.otherFfProgram;
   }

   public final String getOtherFfProgramID() {
      return this.otherFfProgramID;
   }

   public final String getPreferredSeating() {
      return this.preferredSeating;
   }

   public final void setDietaryRequirement(String dietaryRequirement) {
      this.dietaryRequirement = dietaryRequirement;
   }

   public final void setPreferredSeating(String preferredSeating) {
      this.preferredSeating = preferredSeating;
   }

   public TravelPreferencesObject(String title, String preferredSeating, String dietaryRequirement, String medical, String otherFfProgram, String otherFfProgramID) {
      super();
      this.title = title;
      this.preferredSeating = preferredSeating;
      this.dietaryRequirement = dietaryRequirement;
      this.medical = medical;
      this.otherFfProgram = otherFfProgram;
      this.otherFfProgramID = otherFfProgramID;
   }

   // Default-arguments constructor: each set bit in the mask replaces the matching argument with null
   public TravelPreferencesObject(String title, String preferredSeating, String dietaryRequirement, String medical, String otherFfProgram, String otherFfProgramID, int defaultsMask, DefaultConstructorMarker marker) {
      // Bits 1, 2, 4, 8, 16 and 32 map to the six arguments in order. For example, a mask of 48
      // nulls only otherFfProgram and otherFfProgramID and keeps the first four arguments. The
      // marker is never read.
      this((defaultsMask & 1) != 0 ? null : title, (defaultsMask & 2) != 0 ? null : preferredSeating,
            (defaultsMask & 4) != 0 ? null : dietaryRequirement, (defaultsMask & 8) != 0 ? null : medical,
            (defaultsMask & 16) != 0 ? null : otherFfProgram, (defaultsMask & 32) != 0 ? null : otherFfProgramID);
   }

   public TravelPreferencesObject() {
      // 63 has all six bits set, so every field starts null.
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
   }

   @Override
   public int describeContents() {
      // 0 declares that the flattened contents carry no file descriptors.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof TravelPreferencesObject) {
            TravelPreferencesObject object = (TravelPreferencesObject)other;
            // Compares the fields in declaration order. areEqual treats two nulls as equal, so two
            // objects built with the no-argument constructor are equal.
            if(Intrinsics.areEqual(this.title, object.title) && Intrinsics.areEqual(this.preferredSeating, object.preferredSeating) && Intrinsics.areEqual(this.dietaryRequirement, object.dietaryRequirement) && Intrinsics.areEqual(this.medical, object.medical) && Intrinsics.areEqual(this.otherFfProgram, object.otherFfProgram) && Intrinsics.areEqual(this.otherFfProgramID, object.otherFfProgramID)) {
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
      String field = this.title;
      int fieldHash;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      // The title hash is multiplied by 31 five times before the last field is added, and each
      // null field counts as 0. For example, with only title "a" set, 97 * 28629151 = 2777027647
      // overflows int and wraps to -1517939649. Collisions from wrapping are allowed, since equals
      // decides identity.
      int result = fieldHash * 31;
      field = this.preferredSeating;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      field = this.dietaryRequirement;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      field = this.medical;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      field = this.otherFfProgram;
      if(field != null) {
         fieldHash = field.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      field = this.otherFfProgramID;
      fieldHash = 0;
      if(field != null) {
         fieldHash = field.hashCode();
      }

      return result + fieldHash;
   }

   @Override
   public String toString() {
      return "TravelPreferencesObject(title=" + this.title + ", preferredSeating=" + this.preferredSeating + ", dietaryRequirement=" + this.dietaryRequirement + ", medical=" + this.medical + ", otherFfProgram=" + this.otherFfProgram + ", otherFfProgramID=" + this.otherFfProgramID + ")";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Every field is a String, and Parcel.writeString records null on its own, so no presence
      // flags are needed here. The order must match the six reads in createFromParcel.
      out.writeString(this.title);
      out.writeString(this.preferredSeating);
      out.writeString(this.dietaryRequirement);
      out.writeString(this.medical);
      out.writeString(this.otherFfProgram);
      out.writeString(this.otherFfProgramID);
   }

   static {
      final class TravelPreferencesObjectCreator implements Parcelable.Creator<TravelPreferencesObject> {

          @Override
          public final TravelPreferencesObject createFromParcel(Parcel parcel) {
              Intrinsics.checkNotNullParameter(parcel, "parcel");
              // Six readString calls run left to right, matching the write order from title
              // through otherFfProgramID, so each value lands in the field it came from.
              return new TravelPreferencesObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
          }

          @Override
          public final TravelPreferencesObject[] newArray(int size) {
              // Returns an array of the requested size with every slot null.
              return new TravelPreferencesObject[size];
          }
      }
      CREATOR = new TravelPreferencesObjectCreator();
   }
}
