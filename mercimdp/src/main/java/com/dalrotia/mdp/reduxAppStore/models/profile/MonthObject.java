/*
 * Pairs a month string with a year string, both always non-null, and passes them between Android
 * components as a Parcelable. writeToParcel and the Creator keep the month-then-year order, so a
 * round trip yields an equal object.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MonthObject implements Parcelable {
    private String month;
    private String year;

    public MonthObject() {
        // Mask 3 sets bits 1 and 2, so both nulls become empty strings and the object starts with
        // month "" and year "".
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MonthObject) {
                MonthObject monthObject = (MonthObject) obj;
                if (!Intrinsics.areEqual(this.month, monthObject.month) || !Intrinsics.areEqual(this.year, monthObject.year)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getMonth() {
        return this.month;
    }

    public final String getYear() {
        return this.year;
    }

    public int hashCode() {
        // Computes month.hashCode() * 31 + year.hashCode() over the same fields equals compares.
        // The unguarded calls are valid only because the constructor never admits null.
        return this.month.hashCode() * 31 + this.year.hashCode();
    }

    public String toString() {
        return "MonthObject(month=" + this.month + ", year=" + this.year + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.month);
        parcel.writeString(this.year);
    }

    public MonthObject(String month, String year) {
        // Throws on a null argument before any field is set. There are no setters, so the non-null
        // state fixed here lasts for the object's lifetime.
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(year, "year");
        this.month = month;
        this.year = year;
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public MonthObject(String month, String year, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : month, (mask & 2) != 0 ? "" : year);
    }

    public static final Parcelable.Creator<MonthObject> CREATOR = new Creator();

    static final class Creator implements Parcelable.Creator<MonthObject> {
        @Override
        public final MonthObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads month first, then year, mirroring writeToParcel. A null in either position
            // makes the constructor throw.
            return new MonthObject(parcel.readString(), parcel.readString());
        }

        @Override
        public final MonthObject[] newArray(int size) {
            return new MonthObject[size];
        }
    }
}
