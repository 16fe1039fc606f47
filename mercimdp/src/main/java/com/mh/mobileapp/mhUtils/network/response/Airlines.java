/*
 * Holds an immutable airline name and code that Moshi fills from JSON and that Android passes
 * between components as a Parcelable. writeToParcel and CREATOR handle the fields in the same
 * order, so a round trip gives an equal object, and equals and hashCode both use both fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Airline name and code, mapped from the JSON keys "name" and "code".
 */
public final class Airlines implements Parcelable {
    /**
     * Android finds this static field by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<Airlines> CREATOR = new Parcelable.Creator<Airlines>() {
        public final Airlines createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the first string read becomes name. This
            // matches the name-then-code order in writeToParcel.
            return new Airlines(parcel.readString(), parcel.readString());
        }

        public final Airlines[] newArray(int size) {
            return new Airlines[size];
        }
    };
    /**
     * Moshi maps JSON keys through these annotations, so renaming a Java field leaves its JSON key
     * unchanged.
     */
    @Json(name = "code")
    private final String code;
    @Json(name = "name")
    private final String name;

    public Airlines(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Airlines) {
                Airlines airlines = (Airlines) obj;
                // Intrinsics.areEqual treats two nulls as equal, so two airlines whose name and
                // code are both null compare equal.
                if (Intrinsics.areEqual(this.name, airlines.name) && Intrinsics.areEqual(this.code, airlines.code)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Example: name "a" and code "b" give 97 * 31 + 98 = 3105.
     */
    public int hashCode() {
        return ((this.name != null ? this.name.hashCode() : 0) * 31) + (this.code != null ? this.code.hashCode() : 0);
    }

    public String toString() {
        return "Airlines(name=" + this.name + ", code=" + this.code + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.code);
    }
}
