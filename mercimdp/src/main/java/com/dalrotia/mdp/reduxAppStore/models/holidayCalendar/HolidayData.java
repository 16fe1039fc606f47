/*
 * Pairs a required name with an optional Date, which in turn may hold an optional DateTime, and
 * writes or reads the whole nesting through an Android Parcel in one pass. Each level writes its
 * own fields and then, for an optional child, a 0 or 1 marker followed by the child's fields, so a
 * fully filled record is laid out as name, 1, iso, 1, year, month, day. The no-argument
 * constructor gives an empty name and no date.
 */
package com.dalrotia.mdp.reduxAppStore.models.holidayCalendar;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HolidayData implements Parcelable {
    private String name;
    private Date date;

    public final Date getDate() {
        return this.date;
    }

    public final String getName() {
        return this.name;
    }

    public HolidayData(String name, Date date) {
        // Only the name is required; a null date is allowed and each method below handles it.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.date = date;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public HolidayData(String name, Date date, int mask, DefaultConstructorMarker marker) {
        // Mask 1 alone blanks the name but keeps the given date; mask 2 alone keeps the name and
        // drops the date.
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? null : date);
    }

    public HolidayData() {
        this((String)null, (Date)null, 3, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof HolidayData)) {
            return false;
        } else {
            HolidayData that = (HolidayData)other;
            if(!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.date, that.date);
            }
        }
    }

    public int hashCode() {
        // A null date adds 0, which agrees with equals, where two instances with the same name and
        // both dates null are equal.
        int result = this.name.hashCode() * 31;
        Date holidayDate = this.date;
        int dateHash;
        if(holidayDate == null) {
            dateHash = 0;
        } else {
            dateHash = holidayDate.hashCode();
        }

        return result + dateHash;
    }

    public String toString() {
        return "HolidayData(name=" + this.name + ", date=" + this.date + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        Date holidayDate = this.date;
        // Marker 0 ends the record; marker 1 is followed by the Date's string, its own marker and
        // any DateTime ints.
        if(holidayDate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            holidayDate.writeToParcel(out, flags);
        }
    }

    public static final Creator<HolidayData> CREATOR = (Creator<HolidayData>)(new Creator<HolidayData>() {
        public HolidayData createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // A 0 marker gives a null date without reading further, so none of a Date's fields are
            // consumed.
            return new HolidayData(in.readString(), in.readInt() == 0?null:Date.CREATOR.createFromParcel(in));
        }

        public HolidayData[] newArray(int size) {
            return new HolidayData[size];
        }
    });
}
