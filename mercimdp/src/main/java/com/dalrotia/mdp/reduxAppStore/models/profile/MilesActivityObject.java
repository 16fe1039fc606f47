/*
 * Describes one miles activity with four non-null strings: a definition, an operation type, a
 * milePoints value held as text, and a milePointsType. After construction it can only be read
 * through its getters. It is Parcelable, with the four strings written and read in declaration
 * order. It is the element type of the per-date lists in MilesDataObject, whose parcel code hands
 * each entry to this class's writeToParcel and CREATOR.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesActivityObject implements Parcelable {
   private String definition;
   private String operationType;
   private String milePoints;
   private String milePointsType;
   public static final Creator<MilesActivityObject> CREATOR = new Creator<MilesActivityObject>() {
      public MilesActivityObject createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Must read definition, operationType, milePoints and milePointsType in that order and
         // consume exactly four strings, because MilesDataObject reads the next count or object
         // from the same parcel right after.
         return new MilesActivityObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      }

      public MilesActivityObject[] newArray(int size) {
         return new MilesActivityObject[size];
      }
   };

   public final String getDefinition() {
      return this.definition;
   }

   public final String getMilePoints() {
      return this.milePoints;
   }

   public final String getMilePointsType() {
      return this.milePointsType;
   }

   public final String getOperationType() {
      return this.operationType;
   }

   /**
    * Rejects null for each argument before assigning; with no setters, the fields stay as given.
    */
   public MilesActivityObject(String definition, String operationType, String milePoints, String milePointsType) {
      Intrinsics.checkNotNullParameter(definition, "definition");
      Intrinsics.checkNotNullParameter(operationType, "operationType");
      Intrinsics.checkNotNullParameter(milePoints, "milePoints");
      Intrinsics.checkNotNullParameter(milePointsType, "milePointsType");
      this.definition = definition;
      this.operationType = operationType;
      this.milePoints = milePoints;
      this.milePointsType = milePointsType;
   }

   // Uses "" for every argument whose bit is set in the mask.
   public MilesActivityObject(String definition, String operationType, String milePoints, String milePointsType, int mask, DefaultConstructorMarker marker) {
      // For example, mask 12 (bits 4 and 8) blanks milePoints and milePointsType and keeps the
      // first two arguments.
      this((mask & 1) != 0 ? "" : definition, (mask & 2) != 0 ? "" : operationType, (mask & 4) != 0 ? "" : milePoints,
            (mask & 8) != 0 ? "" : milePointsType);
   }

   public MilesActivityObject() {
      // 15 sets all four low bits, so every field starts as "".
      this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
   }

   public String toString() {
      return "MilesActivityObject(definition=" + this.definition + ", operationType=" + this.operationType + ", milePoints=" + this.milePoints + ", milePointsType=" + this.milePointsType + ")";
   }

   public int hashCode() {
      // Folds the four hashes with multiplier 31 in declaration order, consistent with equals;
      // these objects sit in lists whose hashes feed the hash of the enclosing MilesDataObject
      // map.
      int result = this.definition.hashCode();
      result = result * 31 + this.operationType.hashCode();
      result = result * 31 + this.milePoints.hashCode();
      result = result * 31 + this.milePointsType.hashCode();
      return result;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof MilesActivityObject)) {
         return false;
      } else {
         MilesActivityObject object = (MilesActivityObject)o;
         // Fields are compared as exact strings, so a milePoints of "100" differs from "100.0".
         if (!Intrinsics.areEqual(this.definition, object.definition)) {
            return false;
         } else if (!Intrinsics.areEqual(this.operationType, object.operationType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.milePoints, object.milePoints)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.milePointsType, object.milePointsType);
         }
      }
   }

   public int describeContents() {
      return 0;
   }

   /**
    * Writes exactly four strings and nothing else, which keeps the nested parcel layout written by
    * MilesDataObject aligned.
    */
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.definition);
      out.writeString(this.operationType);
      out.writeString(this.milePoints);
      out.writeString(this.milePointsType);
   }
}
