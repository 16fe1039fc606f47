/*
 * Holds a calendar date as three plain ints for year, month and day, with value equality, hashing
 * and Android Parcel support. No range checks are made, so any int, zero or negative included, is
 * kept as given, and the no-argument constructor gives 0, 0, 0. Only year and month have getters,
 * yet day still takes part in equality, hashing, toString and the parcel form.
 */
package com.dalrotia.mdp.reduxAppStore.models.holidayCalendar;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateTime implements Parcelable {
    private int year;
    private int month;
    private int day;

    public final int getMonth() {
        return this.month;
    }

    public final int getYear() {
        return this.year;
    }

    public DateTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public DateTime(int year, int month, int day, int mask, DefaultConstructorMarker marker) {
        // Every default here is 0, so mask 7 and mask 0 with all-zero arguments give the same
        // result.
        this((mask & 1) != 0 ? 0 : year, (mask & 2) != 0 ? 0 : month, (mask & 4) != 0 ? 0 : day);
    }

    public DateTime() {
        this(0, 0, 0, 7, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof DateTime)) {
            return false;
        } else {
            DateTime that = (DateTime)other;
            if(this.year != that.year) {
                return false;
            } else if(this.month != that.month) {
                return false;
            } else {
                return this.day == that.day;
            }
        }
    }

    public int hashCode() {
        // For year 1, month 2, day 3 this is (1*31+2)*31+3 = 1026; different dates can share a
        // value, since month 1 day 31 and month 2 day 0 both add 62 within the same year.
        return (this.year * 31 + this.month) * 31 + this.day;
    }

    public String toString() {
        return "DateTime(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is year, month, day; createFromParcel reads the three ints back in this order,
        // and a parcelled Date holds exactly these three ints after its presence marker.
        out.writeInt(this.year);
        out.writeInt(this.month);
        out.writeInt(this.day);
    }

    public static final Creator<DateTime> CREATOR = (Creator<DateTime>)( new Creator<DateTime>() {
        public DateTime createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new DateTime(in.readInt(), in.readInt(), in.readInt());
        }

        public DateTime[] newArray(int size) {
            return new DateTime[size];
        }
    });
}
