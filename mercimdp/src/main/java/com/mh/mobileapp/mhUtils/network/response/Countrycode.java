/*
 * Pairs an int value with a non-null country string, mapped from JSON by Moshi and passed between
 * Android components as a Parcelable. writeToParcel writes the int and then the string, and the
 * creator reads them in that order straight into the (value, country) constructor. equals compares
 * the int first with a plain comparison, then the string with Intrinsics.areEqual.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Countrycode implements Parcelable {
    public static final Parcelable.Creator<Countrycode> CREATOR;

    @Json(name = "country")
    private final String country;
    /**
     * Because value is a primitive, the parcel needs no presence flag for it, unlike a boxed
     * number.
     */
    @Json(name = "value")
    private final int value;

    static final class CountrycodeCreator implements Creator<Countrycode> {
        CountrycodeCreator() {
        }

        public final Countrycode createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The int is read before the string, matching writeToParcel. Changing the order on one
            // side only corrupts both fields.
            return new Countrycode(parcel.readInt(), parcel.readString());
        }

        public final Countrycode[] newArray(int i) {
            return new Countrycode[i];
        }
    }

    /**
     * Only country is null-checked; any int is accepted for value, including 0 and negatives.
     */
    public Countrycode(int value, String country) {
        Intrinsics.checkNotNullParameter(country, "country");
        this.value = value;
        this.country = country;
    }

    public final String getCountry() {
        return this.country;
    }

    public final int getValue() {
        return this.value;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Countrycode)) {
            return false;
        }
        Countrycode countrycode = (Countrycode) obj;
        // Primitive ints compare with !=, and a differing value returns false before the string is
        // compared.
        if (this.value != countrycode.value) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.country, (Object) countrycode.country)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // value serves as its own hash. For example, value 44 with country "a" gives 44 * 31 + 97
        // = 1461.
        return (this.value * 31) + this.country.hashCode();
    }

    public String toString() {
        return "Countrycode(value=" + this.value + ", country=" + this.country + ')';
    }

    /**
     * The flags argument is not used; the int comes first so the creator's readInt lines up with
     * it.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.value);
        parcel.writeString(this.country);
    }

    static {
        CREATOR = new CountrycodeCreator();
    }
}
