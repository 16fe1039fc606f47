/*
 * Holds one address as eight strings and carries it across an Android Parcel, writing and reading
 * them in declaration order from addressline1 to zipCode. Every field must be non-null at
 * construction. The no-argument constructor passes mask 255 so all eight take defaults: "" for
 * each field except addressType, which becomes "PER", and preferred, which becomes "T". Equality
 * and hashing use all eight fields, so two addresses that differ only in preferred are unequal.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserAddressObject implements Parcelable {

    public static final Creator<UserAddressObject> CREATOR = new Creator<UserAddressObject>() {
        @Override
        public final UserAddressObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The eight readString calls, evaluated left to right, fill the parameters in the
            // order writeToParcel wrote them; any null read is rejected by the constructor's
            // checks.
            return new UserAddressObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final UserAddressObject[] newArray(int size) {
            return new UserAddressObject[size];
        }
    };
    private String addressline1;
    private String addressType;
    private String city;
    private String country;
    private String poBox;
    private String preferred;
    private String state;
    private String zipCode;

    /**
     * Each checkNotNullParameter throws, naming its parameter, if that argument is null, so no
     * field can ever hold null.
     */
    public UserAddressObject(String addressline1, String addressType, String city, String country, String poBox, String preferred, String state, String zipCode) {
        super();
        Intrinsics.checkNotNullParameter(addressline1, "addressline1");
        Intrinsics.checkNotNullParameter(addressType, "addressType");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(poBox, "poBox");
        Intrinsics.checkNotNullParameter(preferred, "preferred");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        this.addressline1 = addressline1;
        this.addressType = addressType;
        this.city = city;
        this.country = country;
        this.poBox = poBox;
        this.preferred = preferred;
        this.state = state;
        this.zipCode = zipCode;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public UserAddressObject(String addressline1, String addressType, String city, String country, String poBox, String preferred, String state, String zipCode, int mask, DefaultConstructorMarker marker) {
        // Each bit maps to one parameter in order, 1 for addressline1 up to 128 for zipCode. For
        // example, mask 34 (2 + 32) keeps the other six arguments but sets addressType to "PER"
        // and preferred to "T".
        this((mask & 1) != 0 ? "" : addressline1,
                (mask & 2) != 0 ? "PER" : addressType,
                (mask & 4) != 0 ? "" : city,
                (mask & 8) != 0 ? "" : country,
                (mask & 16) != 0 ? "" : poBox,
                (mask & 32) != 0 ? "T" : preferred,
                (mask & 64) != 0 ? "" : state,
                (mask & 128) != 0 ? "" : zipCode);
    }

    public UserAddressObject() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    @Override
    public String toString() {
        return "UserAddressObject(addressline1=" + this.addressline1 + ", addressType=" + this.addressType + ", city=" + this.city + ", country=" + this.country + ", poBox=" + this.poBox + ", preferred=" + this.preferred + ", state=" + this.state + ", zipCode=" + this.zipCode + ")";
    }

    @Override
    public int hashCode() {
        // Folds the eight string hashes in field order with multiplier 31; all fields are
        // non-null, so no null branch is needed.
        return ((((((this.addressline1.hashCode() * 31 + this.addressType.hashCode()) * 31 + this.city.hashCode()) * 31 + this.country.hashCode()) * 31 + this.poBox.hashCode()) * 31 + this.preferred.hashCode()) * 31 + this.state.hashCode()) * 31 + this.zipCode.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UserAddressObject)) {
            return false;
        } else {
            UserAddressObject object = (UserAddressObject)other;
            // Fields are compared in the same order as the hash, returning false at the first
            // difference.
            if (!Intrinsics.areEqual(this.addressline1, object.addressline1)) {
                return false;
            } else if (!Intrinsics.areEqual(this.addressType, object.addressType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.city, object.city)) {
                return false;
            } else if (!Intrinsics.areEqual(this.country, object.country)) {
                return false;
            } else if (!Intrinsics.areEqual(this.poBox, object.poBox)) {
                return false;
            } else if (!Intrinsics.areEqual(this.preferred, object.preferred)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, object.state)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.zipCode, object.zipCode);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This write order is the contract with createFromParcel, so reordering or adding a field
        // requires changing both methods.
        out.writeString(this.addressline1);
        out.writeString(this.addressType);
        out.writeString(this.city);
        out.writeString(this.country);
        out.writeString(this.poBox);
        out.writeString(this.preferred);
        out.writeString(this.state);
        out.writeString(this.zipCode);
    }
}
