/*
 * Holds a non-null pair of key and value strings and passes it through Parcel, writing key then
 * value and reading them back in that order. Every constructor ends up in the primary one, which
 * rejects null, so the no-argument form fills both fields with empty strings.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ParentQuestionsPojo implements Parcelable {
    public static final Parcelable.Creator<ParentQuestionsPojo>
            CREATOR =
            new Parcelable.Creator<ParentQuestionsPojo>() {
        @Override
        public ParentQuestionsPojo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ParentQuestionsPojo(parcel.readString(), parcel.readString());
        }

        @Override
        public ParentQuestionsPojo[] newArray(int size) {
            return new ParentQuestionsPojo[size];
        }
    };
    private String key;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public ParentQuestionsPojo(String key, String value) {
        // A null key or value throws here, including a null string read back by createFromParcel.
        // Because of this check, hashCode can call key.hashCode() and value.hashCode() without
        // testing for null.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with "".
    public ParentQuestionsPojo(String key, String value, int mask, DefaultConstructorMarker marker) {
        // Bit 0 replaces key with the empty string, and bit 1 replaces value.
        this((mask & 1) != 0 ? "" : key, (mask & 2) != 0 ? "" : value);
    }

    public ParentQuestionsPojo() {
        // Mask 3 sets both bits, so both null arguments are replaced by "" before the null checks
        // run. Any mask here that leaves a bit clear would pass null through and throw.
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ParentQuestionsPojo)) {
            return false;
        } else {
            ParentQuestionsPojo pojo = (ParentQuestionsPojo)other;
            return Intrinsics.areEqual(this.key, pojo.key) && Intrinsics.areEqual(this.value, pojo.value);
        }
    }

    @Override
    public int hashCode() {
        // Worked example: key "a" (hash 97) and value "b" (hash 98) give 97 * 31 + 98 = 3105.
        return this.key.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ParentQuestionsPojo(key=" + this.key + ", value=" + this.value + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.key);
        out.writeString(this.value);
    }
}
