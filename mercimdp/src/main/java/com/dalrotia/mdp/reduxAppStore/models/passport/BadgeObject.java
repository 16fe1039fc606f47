/*
 * Holds a location name, an enabled flag and a BadgeState, and makes them Parcelable. The name and
 * flag are final, and only the state can change later, through setBadgeState. The no-argument
 * constructor gives an empty name, enabled true and state AVAILABLE. In the parcel the name comes
 * first, then the flag as an int, then the enum constant's name.
 */
package com.dalrotia.mdp.reduxAppStore.models.passport;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeObject implements Parcelable {
   private final String locationName;
   private final boolean isEnabled;
   private BadgeState badgeState;
   public static final Creator<BadgeObject> CREATOR = new Creator<BadgeObject>() {
      public BadgeObject createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Any nonzero int reads back as true, and the state is looked up by constant name, so
         // renaming a BadgeState constant makes parcels written under the old name fail in
         // valueOf.
         return new BadgeObject(parcel.readString(), parcel.readInt() != 0, BadgeState.valueOf(parcel.readString()));
      }

      public BadgeObject[] newArray(int size) {
         return new BadgeObject[size];
      }
   };

   public final String getLocationName() {
      return this.locationName;
   }

   public final void setBadgeState(BadgeState badgeState) {
      Intrinsics.checkNotNullParameter(badgeState, "<set-?>");
      this.badgeState = badgeState;
   }

   public BadgeObject(String locationName, boolean isEnabled, BadgeState badgeState) {
      Intrinsics.checkNotNullParameter(locationName, "locationName");
      Intrinsics.checkNotNullParameter(badgeState, "badgeState");
      this.locationName = locationName;
      this.isEnabled = isEnabled;
      this.badgeState = badgeState;
   }

   // Uses the default value for every argument whose bit is set in the mask.
   public BadgeObject(String locationName, boolean isEnabled, BadgeState badgeState, int mask, DefaultConstructorMarker marker) {
      // A set bit 2 gives isEnabled true, not false.
      this((mask & 1) != 0 ? "" : locationName, (mask & 2) != 0 ? true : isEnabled, (mask & 4) != 0 ? BadgeState.AVAILABLE : badgeState);
   }

   public BadgeObject() {
      // 7 sets bits 1, 2 and 4, so all three defaults apply: "", true and BadgeState.AVAILABLE.
      this((String)null, false, (BadgeState)null, 7, (DefaultConstructorMarker)null);
   }

   public String toString() {
      return "BadgeObject(locationName=" + this.locationName + ", isEnabled=" + this.isEnabled + ", badgeState=" + this.badgeState + ")";
   }

   public int hashCode() {
      int result = this.locationName.hashCode();
      // true adds 1 and false adds 0 to the hash.
      result = result * 31 + (this.isEnabled ? 1 : 0);
      result = result * 31 + this.badgeState.hashCode();
      return result;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BadgeObject)) {
         return false;
      } else {
         BadgeObject object = (BadgeObject)o;
         if (!Intrinsics.areEqual(this.locationName, object.locationName)) {
            return false;
         } else if (this.isEnabled != object.isEnabled) {
            return false;
         } else {
            // Enum constants are single instances, so a reference comparison is enough.
            return this.badgeState == object.badgeState;
         }
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.locationName);
      // Written as 1 or 0 to match the read side, which treats any nonzero int as true.
      out.writeInt(this.isEnabled ? 1 : 0);
      out.writeString(this.badgeState.name());
   }
}
