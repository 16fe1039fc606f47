/*
 * Holds miles activities grouped in three levels: months map to dates, and each date maps to the
 * list of MilesActivityObject entries for it, with both map levels in insertion-ordered
 * LinkedHashMaps. The whole structure may be null and can be replaced through the setter.
 * writeToParcel flattens it into one parcel as nested size-prefixed sequences, and CREATOR walks
 * the same nesting to rebuild it. Each month, date and activity is handled by that type's own
 * parcel code, so both sides and the nested types must agree exactly on order and counts.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesDataObject implements Parcelable {
   /**
    * Both map levels iterate in the order entries were inserted, and the parcel round trip keeps
    * that order.
    */
   private LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth;
   public static final Creator<MilesDataObject> CREATOR = new Creator<MilesDataObject>() {
      public MilesDataObject createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         LinkedHashMap milesActivitiesPerMonth;
         // A leading 0 marks a null map; otherwise every nested collection is preceded by its size.
         if (parcel.readInt() == 0) {
            milesActivitiesPerMonth = null;
         } else {
            // For example, one month holding two dates with one activity each reads, after the
            // leading flag, as 1, month, 2, date, 1, activity, date, 1, activity.
            int monthCount = parcel.readInt();
            // The count only sets the initial capacity; entries are still added one at a time by
            // the loop.
            milesActivitiesPerMonth = new LinkedHashMap(monthCount);

            for(int monthIndex = 0; monthIndex != monthCount; ++monthIndex) {
               // MonthObject's CREATOR must consume exactly what MonthObject's writeToParcel
               // wrote, or the date count read next would come from the wrong place.
               Object month = MonthObject.CREATOR.createFromParcel(parcel);
               int dateCount = parcel.readInt();
               LinkedHashMap activitiesPerDate = new LinkedHashMap(dateCount);

               for(int dateIndex = 0; dateIndex != dateCount; ++dateIndex) {
                  DateObject date = (DateObject)DateObject.CREATOR.createFromParcel(parcel);
                  int activityCount = parcel.readInt();
                  ArrayList activities = new ArrayList(activityCount);

                  for(int activityIndex = 0; activityIndex != activityCount; ++activityIndex) {
                     activities.add(MilesActivityObject.CREATOR.createFromParcel(parcel));
                  }

                  // Dates are put in the order they are read, so the rebuilt map iterates them in
                  // written order.
                  activitiesPerDate.put(date, activities);
               }

               milesActivitiesPerMonth.put(month, activitiesPerDate);
            }
         }

         return new MilesDataObject(milesActivitiesPerMonth);
      }

      public MilesDataObject[] newArray(int size) {
         return new MilesDataObject[size];
      }
   };

   /**
    * Returns the held map itself, so changes made through it change this object.
    */
   public final LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> getMilesActivitiesPerMonth() {
      return this.milesActivitiesPerMonth;
   }

   public final void setMilesActivitiesPerMonth(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth) {
      this.milesActivitiesPerMonth = milesActivitiesPerMonth;
   }

   public MilesDataObject(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth) {
      this.milesActivitiesPerMonth = milesActivitiesPerMonth;
   }

   // Uses null when the argument's bit is set in the mask.
   public MilesDataObject(LinkedHashMap milesActivitiesPerMonth, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : milesActivitiesPerMonth);
   }

   public MilesDataObject() {
      // 1 sets the only bit, so the map starts null.
      this((LinkedHashMap)null, 1, (DefaultConstructorMarker)null);
   }

   /**
    * The new object shares the same map instance; the nested maps and lists are not duplicated.
    */
   public final MilesDataObject copy(LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth) {
      return new MilesDataObject(milesActivitiesPerMonth);
   }

   // Keeps the current map when the argument's bit is set in the mask.
   public static MilesDataObject copy$default(MilesDataObject object, LinkedHashMap milesActivitiesPerMonth, int mask, Object marker) {
      // With bit 1 set, as in copy$default(d, null, 1, null), the result shares d's map.
      if ((mask & 1) != 0) {
         milesActivitiesPerMonth = object.milesActivitiesPerMonth;
      }

      return object.copy(milesActivitiesPerMonth);
   }

   public String toString() {
      return "MilesDataObject(milesActivitiesPerMonth=" + this.milesActivitiesPerMonth + ")";
   }

   public int hashCode() {
      // A null map hashes to 0; otherwise the map's hash covers every nested key and list.
      return this.milesActivitiesPerMonth == null ? 0 : this.milesActivitiesPerMonth.hashCode();
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof MilesDataObject)) {
         return false;
      } else {
         MilesDataObject object = (MilesDataObject)o;
         // areEqual treats two null maps as equal and otherwise uses map equality, which ignores
         // insertion order, so the same entries added in a different order still compare equal.
         return Intrinsics.areEqual(this.milesActivitiesPerMonth, object.milesActivitiesPerMonth);
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      LinkedHashMap<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> milesActivitiesPerMonth = this.milesActivitiesPerMonth;
      // The leading 0 or 1 tells CREATOR whether a map follows at all.
      if (milesActivitiesPerMonth == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(milesActivitiesPerMonth.size());

         // Iterates in insertion order, so months, dates and activities are written in the order
         // the maps hold them.
         for (Map.Entry<MonthObject, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> monthEntry : milesActivitiesPerMonth.entrySet()) {
            monthEntry.getKey().writeToParcel(out, flags);
            LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> activitiesPerDate = monthEntry.getValue();
            // Each size is written before its entries because the reader needs the count to know
            // where each nested block ends.
            out.writeInt(activitiesPerDate.size());

            for (Map.Entry<DateObject, ArrayList<MilesActivityObject>> dateEntry : activitiesPerDate.entrySet()) {
               dateEntry.getKey().writeToParcel(out, flags);
               ArrayList<MilesActivityObject> activities = dateEntry.getValue();
               out.writeInt(activities.size());

               // Each activity writes exactly its four strings, in the order
               // MilesActivityObject.CREATOR reads them.
               for (MilesActivityObject activity : activities) {
                  activity.writeToParcel(out, flags);
               }
            }
         }
      }

   }
}
