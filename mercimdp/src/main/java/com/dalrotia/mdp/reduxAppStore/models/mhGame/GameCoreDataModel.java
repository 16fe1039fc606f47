/*
 * Holds one game entry as a Parcelable value: a name, a list of image strings and a flag string.
 * equals and hashCode cover all three fields, and the list is compared by content. writeToParcel
 * writes name, list and flag in that order, and the nested creator reads them back in the same
 * order.
 */
package com.dalrotia.mdp.reduxAppStore.models.mhGame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class GameCoreDataModel implements Parcelable {
   public static final Parcelable.Creator<GameCoreDataModel> CREATOR = new GameCoreDataModel.CoreDataModelCreator();
   private String name;
   private ArrayList<String> images;
   private String flag;

   public GameCoreDataModel(String name, ArrayList<String> images, String flag) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(images, "images");
      // All three arguments must be non-null, or checkNotNullParameter throws.
      Intrinsics.checkNotNullParameter(flag, "flag");
      this.name = name;
      // The caller's list is stored by reference, and getImages returns that same list, so outside
      // changes to it alter equals and hashCode.
      this.images = images;
      this.flag = flag;
   }

   public final String getName() {
      return this.name;
   }

   public final ArrayList<String> getImages() {
      return this.images;
   }

   public final String getFlag() {
      return this.flag;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof GameCoreDataModel)) {
         return false;
      } else {
         GameCoreDataModel model = (GameCoreDataModel)o;
         if (!Intrinsics.areEqual(this.name, model.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.images, model.images)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.flag, model.flag);
         }
      }
   }

   public int hashCode() {
      // Combines the three hashes with the multiply-by-31 scheme; the images part depends on the
      // list's current contents.
      return (this.name.hashCode() * 31 + this.images.hashCode()) * 31 + this.flag.hashCode();
   }

   public String toString() {
      return "GameCoreDataModel(name=" + this.name + ", images=" + this.images + ", flag=" + this.flag + ')';
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.name);
      // writeStringList records the list size and its strings, which createStringArrayList reads
      // back into a new ArrayList.
      out.writeStringList(this.images);
      out.writeString(this.flag);
   }

   private static final class CoreDataModelCreator implements Parcelable.Creator<GameCoreDataModel> {
      public GameCoreDataModel createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, which matches the name, list, flag write order.
         GameCoreDataModel dataModel = new GameCoreDataModel(parcel.readString(), parcel.createStringArrayList(), parcel.readString());

         return dataModel;
      }

      public GameCoreDataModel[] newArray(int size) {
         return new GameCoreDataModel[size];
      }
   }
}
