/*
 * Models one game cell as a Parcelable value: a country code, an image resource string and four
 * boolean flags (place, front shown, back shown, invisible). equals and hashCode both use all six
 * fields. writeToParcel writes the two strings and then the four flags as 1/0 ints, and the nested
 * creator reads them back in the same order. Only showFront and isInvisible can change after
 * construction, and changing either one changes the cell's equality and hash.
 */
package com.dalrotia.mdp.reduxAppStore.models.mhGame;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GameCellModel implements Parcelable {
   /**
    * Android finds this public static CREATOR field when it rebuilds a GameCellModel from a
    * Parcel.
    */
   public static final Parcelable.Creator<GameCellModel> CREATOR = new GameCellModel.CellModelCreator();
   private String countryCode;
   private String imageResource;
   private boolean isPlace;
   private boolean showFront;
   private boolean showBack;
   private boolean isInvisible;

   /**
    * Both strings must be non-null; a null argument makes checkNotNullParameter throw before any
    * field is assigned.
    */
   public GameCellModel(String countryCode, String imageResource, boolean isPlace, boolean showFront, boolean showBack, boolean isInvisible) {
      Intrinsics.checkNotNullParameter(countryCode, "countryCode");
      Intrinsics.checkNotNullParameter(imageResource, "imageResource");
      this.countryCode = countryCode;
      this.imageResource = imageResource;
      this.isPlace = isPlace;
      this.showFront = showFront;
      this.showBack = showBack;
      this.isInvisible = isInvisible;
   }

   public final String getCountryCode() {
      return this.countryCode;
   }

   public final String getImageResource() {
      return this.imageResource;
   }

   public final boolean isPlace() {
      return this.isPlace;
   }

   public final boolean getShowFront() {
      return this.showFront;
   }

   /**
    * showFront is part of equals and hashCode, so flipping it while the cell is a key in a
    * hash-based collection leaves that entry under a stale hash.
    */
   public final void setShowFront(boolean showFront) {
      this.showFront = showFront;
   }

   public final boolean isInvisible() {
      return this.isInvisible;
   }

   /**
    * Like setShowFront, this changes a field that equals and hashCode read.
    */
   public final void setInvisible(boolean isInvisible) {
      this.isInvisible = isInvisible;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof GameCellModel)) {
         return false;
      } else {
         GameCellModel model = (GameCellModel)o;
         if (!Intrinsics.areEqual(this.countryCode, model.countryCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imageResource, model.imageResource)) {
            return false;
         } else if (this.isPlace != model.isPlace) {
            return false;
         } else if (this.showFront != model.showFront) {
            return false;
         } else if (this.showBack != model.showBack) {
            return false;
         } else {
            return this.isInvisible == model.isInvisible;
         }
      }
   }

   /**
    * Folds the fields with the usual multiply-by-31 scheme, with each boolean counted as 1 or 0.
    */
   public int hashCode() {
      int countryCodeHash = this.countryCode.hashCode();
      int imageResourceHash = this.imageResource.hashCode();
      int placeValue;
      if (this.isPlace) {
         placeValue = 1;
      } else {
         placeValue = 0;
      }

      int frontValue;
      if (this.showFront) {
         frontValue = 1;
      } else {
         frontValue = 0;
      }

      int backValue;
      if (this.showBack) {
         backValue = 1;
      } else {
         backValue = 0;
      }

      int invisibleValue;
      if (this.isInvisible) {
         invisibleValue = 1;
      } else {
         invisibleValue = 0;
      }

      // For example, isPlace=true with the other three flags false adds 1·31³ = 29791 on top of
      // the string part, while isInvisible=true alone adds only 1.
      return ((((countryCodeHash * 31 + imageResourceHash) * 31 + placeValue) * 31 + frontValue) * 31 + backValue) * 31 + invisibleValue;
   }

   public String toString() {
      return "GameCellModel(countryCode=" + this.countryCode + ", imageResource=" + this.imageResource + ", isPlace=" + this.isPlace + ", showFront=" + this.showFront + ", showBack=" + this.showBack + ", isInvisible=" + this.isInvisible + ')';
   }

   /**
    * The write order is two strings and then isPlace, showFront, showBack, isInvisible, and
    * createFromParcel must read in exactly this order.
    */
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.countryCode);
      out.writeString(this.imageResource);
      out.writeInt(this.isPlace ? 1 : 0);
      out.writeInt(this.showFront ? 1 : 0);
      out.writeInt(this.showBack ? 1 : 0);
      out.writeInt(this.isInvisible ? 1 : 0);
   }

   private static final class CellModelCreator implements Parcelable.Creator<GameCellModel> {
      public GameCellModel createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates arguments left to right, so the six reads follow the write order; a
         // nonzero int becomes true.
         GameCellModel model = new GameCellModel(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);

         return model;
      }

      public GameCellModel[] newArray(int size) {
         return new GameCellModel[size];
      }
   }
}
