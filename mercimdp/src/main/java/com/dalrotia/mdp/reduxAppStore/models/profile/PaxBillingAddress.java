/*
 * Holds one billing address in nine private mutable fields and lets it be written to and restored
 * from an Android Parcel. writeToParcel writes the seven strings in declaration order, then the
 * boolean as an int, then a 0 or 1 presence flag, and the CountryObject only when it is non-null.
 * CREATOR reads that same sequence back, so both sides must change together. The no-argument and
 * mask constructors fill omitted fields with null or false, copy and copy$default build new
 * instances, and equals, hashCode and toString each cover all nine fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.common.CountryObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxBillingAddress implements Parcelable {
    private String cityName;
    private String zipCode;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String country;
    private String state;
    /**
     * Stored in the parcel as 1 or 0 and adds the same 1 or 0 to hashCode; with no getter or
     * setter, only a constructor or copy sets it.
     */
    private boolean isSameAddress;
    /**
     * May be null; writeToParcel guards it with a presence int, and CREATOR calls
     * CountryObject.CREATOR only when that int is non-zero.
     */
    private CountryObject billingAddressCountry;

    public static final Parcelable.Creator<PaxBillingAddress> CREATOR =
            new Parcelable.Creator<PaxBillingAddress>() {
                @Override
                public PaxBillingAddress createFromParcel(Parcel parcel) {
                    // Java evaluates constructor arguments left to right, so the reads run in
                    // parameter order: seven strings, the boolean int, then the presence flag.
                    // This matches writeToParcel exactly, and swapping any two reads would shift
                    // values into the wrong fields without an error.
                    return new PaxBillingAddress(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            (parcel.readInt() != 0),
                            (parcel.readInt() == 0) ? null :
                                    CountryObject.CREATOR.createFromParcel(parcel)
                    );
                }

                @Override
                public PaxBillingAddress[] newArray(int size) {
                    // Returns an array of the requested size whose slots are all null until the
                    // caller fills them.
                    return new PaxBillingAddress[size];
                }
            };

    /**
     * Stores every argument as given, with no validation or copying, so nulls are accepted and the
     * CountryObject reference is shared with the caller.
     */
    public PaxBillingAddress(
            String cityName,
            String zipCode,
            String addressLine1,
            String addressLine2,
            String addressLine3,
            String country,
            String state,
            boolean isSameAddress,
            CountryObject billingAddressCountry) {
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressLine3 = addressLine3;
        this.country = country;
        this.state = state;
        this.isSameAddress = isSameAddress;
        this.billingAddressCountry = billingAddressCountry;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public PaxBillingAddress(
            String cityName,
            String zipCode,
            String addressLine1,
            String addressLine2,
            String addressLine3,
            String country,
            String state,
            boolean isSameAddress,
            CountryObject billingAddressCountry,
            int mask,
            DefaultConstructorMarker marker) {
        // For example, mask 5 sets bits 1 and 4, so cityName and addressLine1 become null while
        // the other seven arguments pass through; mask 128 forces isSameAddress to false, and the
        // marker is never read.
        this((mask & 1) != 0 ? null : cityName,
                (mask & 2) != 0 ? null : zipCode,
                (mask & 4) != 0 ? null : addressLine1,
                (mask & 8) != 0 ? null : addressLine2,
                (mask & 16) != 0 ? null : addressLine3,
                (mask & 32) != 0 ? null : country,
                (mask & 64) != 0 ? null : state,
                (mask & 128) != 0 ? false : isSameAddress,
                (mask & 256) != 0 ? null : billingAddressCountry);
    }

    /**
     * Same result as the mask constructor with mask 511, which sets all nine bits: every string
     * and the country are null and isSameAddress is false.
     */
    public PaxBillingAddress() {
        this(null, null, null, null,
                null, null, null, false, null);
    }

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final CountryObject getBillingAddressCountry() {
        return this.billingAddressCountry;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getState() {
        return this.state;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * Setters change this instance in place; because equals and hashCode read these fields,
     * mutating an address already stored in a hash-based collection changes its hash and later
     * lookups can miss it.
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

    public final void setState(String state) {
        this.state = state;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Builds a fresh instance from exactly the given values; no field of the receiver is read.
     */
    public final PaxBillingAddress copy(
            String cityName,
            String zipCode,
            String addressLine1,
            String addressLine2,
            String addressLine3,
            String country,
            String state,
            boolean isSameAddress,
            CountryObject billingAddressCountry) {
        return new PaxBillingAddress(cityName, zipCode, addressLine1, addressLine2,
                addressLine3, country, state, isSameAddress, billingAddressCountry);
    }

    // Copy with defaults: each set bit in mask keeps the current value of that field.
    public static PaxBillingAddress copy$default(PaxBillingAddress address, String cityName, String zipCode, String addressLine1, String addressLine2, String addressLine3, String country, String state, boolean isSameAddress, CountryObject billingAddressCountry, int mask, Object marker) {
        // For example, mask 3 keeps address's cityName and zipCode and takes the other seven
        // arguments as passed; mask 0 uses every argument, and mask 511 yields a field-for-field
        // duplicate of address.
        if ((mask & 1) != 0) {
            cityName = address.cityName;
        }

        if ((mask & 2) != 0) {
            zipCode = address.zipCode;
        }

        if ((mask & 4) != 0) {
            addressLine1 = address.addressLine1;
        }

        if ((mask & 8) != 0) {
            addressLine2 = address.addressLine2;
        }

        if ((mask & 16) != 0) {
            addressLine3 = address.addressLine3;
        }

        if ((mask & 32) != 0) {
            country = address.country;
        }

        if ((mask & 64) != 0) {
            state = address.state;
        }

        if ((mask & 128) != 0) {
            isSameAddress = address.isSameAddress;
        }

        if ((mask & 256) != 0) {
            billingAddressCountry = address.billingAddressCountry;
        }

        // The result is a new object and address is not modified, though both share one
        // CountryObject reference when bit 256 is set.
        return address.copy(cityName, zipCode, addressLine1, addressLine2, addressLine3, country, state, isSameAddress, billingAddressCountry);
    }

    @Override
    public String toString() {
        // Null fields print as "null", and billingAddressCountry is rendered through its own
        // toString.
        return "PaxBillingAddress(cityName=" + this.cityName + ", zipCode=" + this.zipCode + ", addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", addressLine3=" + this.addressLine3 + ", country=" + this.country + ", state=" + this.state + ", isSameAddress=" + this.isSameAddress + ", billingAddressCountry=" + this.billingAddressCountry + ")";
    }

    @Override
    public int hashCode() {
        // Accumulates with multiplier 31 over the nine fields in declaration order, with null
        // adding 0; an address whose fields are all null or false hashes to 0.
        int result = this.cityName != null ? this.cityName.hashCode() : 0;
        result = result * 31 + (this.zipCode != null ? this.zipCode.hashCode() : 0);
        result = result * 31 + (this.addressLine1 != null ? this.addressLine1.hashCode() : 0);
        result = result * 31 + (this.addressLine2 != null ? this.addressLine2.hashCode() : 0);
        result = result * 31 + (this.addressLine3 != null ? this.addressLine3.hashCode() : 0);
        result = result * 31 + (this.country != null ? this.country.hashCode() : 0);
        result = result * 31 + (this.state != null ? this.state.hashCode() : 0);
        int result01 = this.isSameAddress ? 1 : 0;

        // true adds 1 and false adds 0 before the next multiplication.
        result = result * 31 + result01;
        result = result * 31 + (this.billingAddressCountry != null ? this.billingAddressCountry.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaxBillingAddress)) {
            return false;
        } else {
            PaxBillingAddress address = (PaxBillingAddress) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the same
            // nine fields are compared here as are mixed in hashCode, so equal addresses have
            // equal hashes.
            return Intrinsics.areEqual(this.cityName, address.cityName) && Intrinsics.areEqual(this.zipCode, address.zipCode) && Intrinsics.areEqual(this.addressLine1, address.addressLine1) && Intrinsics.areEqual(this.addressLine2, address.addressLine2) && Intrinsics.areEqual(this.addressLine3, address.addressLine3) && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.state, address.state) && this.isSameAddress == address.isSameAddress && Intrinsics.areEqual(this.billingAddressCountry, address.billingAddressCountry);
        }
    }

    @Override
    public int describeContents() {
        // Zero states that the written data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.cityName);
        out.writeString(this.zipCode);
        out.writeString(this.addressLine1);
        out.writeString(this.addressLine2);
        out.writeString(this.addressLine3);
        out.writeString(this.country);
        out.writeString(this.state);
        out.writeInt(this.isSameAddress ? 1 : 0);
        // The presence int lets the reader tell a null country from a written one; CREATOR
        // branches on this same value.
        if (this.billingAddressCountry == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // flags are forwarded unchanged, so CountryObject writes itself under the same parcel
            // options.
            this.billingAddressCountry.writeToParcel(out, flags);
        }
    }
}
