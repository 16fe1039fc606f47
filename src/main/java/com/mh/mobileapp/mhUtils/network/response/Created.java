package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

public final class Created implements Parcelable {
    public static final Parcelable.Creator<Created> CREATOR;

    @g_2(name = "at")
    private final String at;
    @g_2(name = "by")
    private final By by;

    static final class CreatedCreator implements Creator<Created> {
        CreatedCreator() {
        }

        public final Created createFromParcel(Parcel parcel) {
            k_2.f(parcel, "parcel");
            // by is read directly with no presence flag because writeToParcel always writes it.
            // The string at comes first.
            return new Created(parcel.readString(), By.CREATOR.createFromParcel(parcel));
        }

        public final Created[] newArray(int i) {
            return new Created[i];
        }
    }

    public Created(String at, By by) {
        k_2.f(at, "at");
        k_2.f(by, "by");
        this.at = at;
        this.by = by;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Created)) {
            return false;
        }
        Created created = (Created) obj;
        if (!k_2.a((Object) this.at, (Object) created.at)) {
            return false;
        }
        if (!k_2.a((Object) this.by, (Object) created.by)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (this.at.hashCode() * 31) + this.by.hashCode();
    }

    public String toString() {
        return "Created(at=" + this.at + ", by=" + this.by + ')';
    }

    public void writeToParcel(Parcel parcel, int i) {
        k_2.f(parcel, "out");
        parcel.writeString(this.at);
        // by is written without a null flag, so it must not be null here. The reader always
        // expects a By body right after at.
        this.by.writeToParcel(parcel, i);
    }

    static {
        CREATOR = new CreatedCreator();
    }
}
