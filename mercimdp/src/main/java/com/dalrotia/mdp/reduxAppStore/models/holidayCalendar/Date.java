/*
 * Pairs a required text date with an optional DateTime breakdown and carries both across an
 * Android Parcel, nesting the DateTime's own parcel form inside its own. The no-argument
 * constructor yields an empty string and no DateTime. Equality, hashing and parcel writing each
 * treat a missing DateTime as its own case, and the reader depends on the same one-int presence
 * marker the writer puts before the nested fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.holidayCalendar;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Date implements Parcelable {
    private String iso;
    private DateTime datetime;

    public final DateTime getDatetime() {
        return this.datetime;
    }

    public final String getIso() {
        return this.iso;
    }

    public Date(String iso, DateTime datetime) {
        // Only iso is checked; datetime may be null, and every method below allows for that.
        Intrinsics.checkNotNullParameter(iso, "iso");
        this.iso = iso;
        this.datetime = datetime;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public Date(String iso, DateTime datetime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : iso, (mask & 2) != 0 ? null : datetime);
    }

    public Date() {
        // Mask 3 sets both bits, giving an empty iso and a null datetime.
        this((String)null, (DateTime)null, 3, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof Date)) {
            return false;
        } else {
            Date that = (Date)other;
            if(!Intrinsics.areEqual(this.iso, that.iso)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.datetime, that.datetime);
            }
        }
    }

    public int hashCode() {
        // A null datetime adds 0, so a Date with iso "a" and no DateTime hashes to "a".hashCode()
        // * 31.
        int result = this.iso.hashCode() * 31;
        DateTime time = this.datetime;
        int timeHash;
        if(time == null) {
            timeHash = 0;
        } else {
            timeHash = time.hashCode();
        }

        return result + timeHash;
    }

    public String toString() {
        return "Date(iso=" + this.iso + ", datetime=" + this.datetime + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.iso);
        DateTime time = this.datetime;
        // Marker 0 means no DateTime follows; marker 1 means its three ints come next.
        if(time == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            time.writeToParcel(out, flags);
        }
    }

    public static final Creator<Date> CREATOR = (Creator<Date>)( new Creator<Date>() {
        public Date createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // The marker is read after the string and before any nested field, matching the write
            // order; reading in any other order would shift every later value.
            return new Date(in.readString(), in.readInt() == 0?null:DateTime.CREATOR.createFromParcel(in));
        }

        public Date[] newArray(int size) {
            return new Date[size];
        }
    });
}
