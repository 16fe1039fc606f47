/*
 * Holds a postal address with contact details, made of ten nullable strings plus an optional
 * CountryObject, and passes it between Android components as a Parcelable. Instances change in
 * place through setters or are rebuilt through copy, whose static helper copyWithDefaults lets a
 * caller keep chosen current values by bitmask. The ten strings are parcelled directly, and the
 * CountryObject is preceded by a presence flag, so the Creator must read in exactly that order.
 * equals and hashCode cover all eleven fields, and CountryObject's own equals and hashCode decide
 * its part.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.common.CountryObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxAddress implements Parcelable {
    private CountryObject addressCountryObject;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String cityName;
    private String companyName;
    private String country;
    private String email;
    private String nameField;
    private String state;
    private String zipCode;

    public PaxAddress() {
        // Mask 2047 is 2^11 - 1, so all eleven bits are set and every field, the CountryObject
        // included, starts as null.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    // Each set bit in mask keeps the current value of the matching field instead of the argument.
    public static PaxAddress copyWithDefaults(
            PaxAddress paxAddress, String cityName, String zipCode, String email,
            String nameField, String companyName, String addressLine1, String addressLine2,
            String addressLine3, String country, String state,
            CountryObject addressCountryObject, int mask, Object unused) {
        // Example: mask 3 sets bits 1 and 2, so cityName and zipCode come from paxAddress and the
        // other nine values come from the arguments. Mask 0 uses every argument, and 2047 gives a
        // field-by-field copy of paxAddress. The result is a new instance and paxAddress is left
        // unchanged. paxAddress is dereferenced for the copy call, so it cannot be null. The
        // trailing Object parameter is never read.
        return paxAddress.copy((mask & 1) != 0 ? paxAddress.cityName : cityName,
                (mask & 2) != 0 ? paxAddress.zipCode : zipCode,
                (mask & 4) != 0 ? paxAddress.email : email,
                (mask & 8) != 0 ? paxAddress.nameField : nameField,
                (mask & 16) != 0 ? paxAddress.companyName : companyName,
                (mask & 32) != 0 ? paxAddress.addressLine1 : addressLine1,
                (mask & 64) != 0 ? paxAddress.addressLine2 : addressLine2,
                (mask & 128) != 0 ? paxAddress.addressLine3 : addressLine3,
                (mask & 256) != 0 ? paxAddress.country : country,
                (mask & 512) != 0 ? paxAddress.state : state,
                (mask & 1024) != 0 ? paxAddress.addressCountryObject : addressCountryObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaxAddress) {
                PaxAddress paxAddress = (PaxAddress) obj;
                // Fields are compared in constructor parameter order, not declaration order. Two
                // nulls count as equal, and the CountryObject comparison delegates to its equals.
                if (!Intrinsics.areEqual(this.cityName, paxAddress.cityName) || !Intrinsics.areEqual(this.zipCode, paxAddress.zipCode) || !Intrinsics.areEqual(this.email, paxAddress.email) || !Intrinsics.areEqual(this.nameField, paxAddress.nameField) || !Intrinsics.areEqual(this.companyName, paxAddress.companyName) || !Intrinsics.areEqual(this.addressLine1, paxAddress.addressLine1) || !Intrinsics.areEqual(this.addressLine2, paxAddress.addressLine2) || !Intrinsics.areEqual(this.addressLine3, paxAddress.addressLine3) || !Intrinsics.areEqual(this.country, paxAddress.country) || !Intrinsics.areEqual(this.state, paxAddress.state) || !Intrinsics.areEqual(this.addressCountryObject, paxAddress.addressCountryObject)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final CountryObject getAddressCountryObject() {
        return this.addressCountryObject;
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final String getAddressLine3() {
        return this.addressLine3;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * Each field adds its hash, or 0 when null, and the total is multiplied by 31 before the next
     * field. The eleven fields follow the same order as equals, so equal addresses hash alike, and
     * an all-null address hashes to 0.
     */
    public int hashCode() {
        String cityName = this.cityName;
        int result = (cityName != null ? cityName.hashCode() : 0) * 31;
        String zipCode = this.zipCode;
        result = (result + (zipCode != null ? zipCode.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        String nameField = this.nameField;
        result = (result + (nameField != null ? nameField.hashCode() : 0)) * 31;
        String companyName = this.companyName;
        result = (result + (companyName != null ? companyName.hashCode() : 0)) * 31;
        String addressLine1 = this.addressLine1;
        result = (result + (addressLine1 != null ? addressLine1.hashCode() : 0)) * 31;
        String addressLine2 = this.addressLine2;
        result = (result + (addressLine2 != null ? addressLine2.hashCode() : 0)) * 31;
        String addressLine3 = this.addressLine3;
        result = (result + (addressLine3 != null ? addressLine3.hashCode() : 0)) * 31;
        String country = this.country;
        result = (result + (country != null ? country.hashCode() : 0)) * 31;
        String state = this.state;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        CountryObject countryObject = this.addressCountryObject;
        return result + (countryObject != null ? countryObject.hashCode() : 0);
    }

    /**
     * Setters accept null and alter hashed fields. nameField, companyName and addressCountryObject
     * have no setter, so changing them means building a new instance, for example through copy.
     */
    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String toString() {
        return "PaxAddress(cityName=" + this.cityName + ", zipCode=" + this.zipCode + ", email=" + this.email + ", nameField=" + this.nameField + ", companyName=" + this.companyName + ", addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", country=" + this.country + ", state=" + this.state + ", addressCountryObject=" + this.addressCountryObject + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The ten strings are written first, in constructor order. writeString accepts null, so
        // missing values come back as null.
        parcel.writeString(this.cityName);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.email);
        parcel.writeString(this.nameField);
        parcel.writeString(this.companyName);
        parcel.writeString(this.addressLine1);
        parcel.writeString(this.addressLine2);
        parcel.writeString(this.addressLine3);
        parcel.writeString(this.country);
        parcel.writeString(this.state);
        // A leading int marks whether a CountryObject follows: 1 followed by the object's own
        // data, or 0 alone. This lets the reader tell a null country object from a present one.
        CountryObject countryObject = this.addressCountryObject;
        if (countryObject != null) {
            parcel.writeInt(1);
            countryObject.writeToParcel(parcel, flags);
            // Returning here keeps the 0 marker from being written after the object's data.
            return;
        }
        parcel.writeInt(0);
    }

    public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String addressLine2, String addressLine3, String country, String state, CountryObject addressCountryObject) {
        // Assigns the arguments as given, with no null checks. The CountryObject reference is
        // stored directly, so the caller and this address share the same object.
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.email = email;
        this.nameField = nameField;
        this.companyName = companyName;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.country = country;
        this.state = state;
        this.addressCountryObject = addressCountryObject;
    }

    // Each set bit in mask replaces the matching argument with null.
    public PaxAddress(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String addressLine2, String addressLine3, String country, String state, CountryObject addressCountryObject, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : cityName, (mask & 2) != 0 ? null : zipCode, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? null : nameField, (mask & 16) != 0 ? null : companyName, (mask & 32) != 0 ? null : addressLine1, (mask & 64) != 0 ? null : addressLine2, (mask & 128) != 0 ? null : addressLine3, (mask & 256) != 0 ? null : country, (mask & 512) != 0 ? null : state, (mask & 1024) != 0 ? null : addressCountryObject);
    }

    public final PaxAddress copy(String cityName, String zipCode, String email, String nameField, String companyName, String addressLine1, String addressLine2, String addressLine3, String country, String state, CountryObject addressCountryObject) {
        // Builds a new instance from exactly the given values, so passing null sets that field to
        // null. copyWithDefaults is the route for keeping current values.
        return new PaxAddress(cityName, zipCode, email, nameField, companyName, addressLine1, addressLine2, addressLine3, country, state, addressCountryObject);
    }

    public static final Parcelable.Creator<PaxAddress> CREATOR = new Creator();

    static final class Creator implements Parcelable.Creator<PaxAddress> {
        @Override
        public final PaxAddress createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The ten readString calls run left to right in write order. readInt then reads the
            // presence flag, and only a non-zero value hands the parcel to CountryObject.CREATOR;
            // otherwise the field is null.
            return new PaxAddress(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? CountryObject.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public final PaxAddress[] newArray(int size) {
            // Returns an array of the given size with every slot null, for unparcelling arrays of
            // addresses.
            return new PaxAddress[size];
        }
    }
}
