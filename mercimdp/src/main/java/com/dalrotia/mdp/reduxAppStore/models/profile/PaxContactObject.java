/*
 * Holds eleven string fields and one CountryObject in private mutable fields and lets them be
 * written to and restored from an Android Parcel. writeToParcel writes the strings in declaration
 * order, then a 0 or 1 flag, then the CountryObject only when it is non-null. The CREATOR reads
 * that same sequence back, so field order must stay identical on both sides. The no-argument and
 * mask constructors default omitted fields to null, copy and copy$default build new instances, and
 * equals, hashCode and toString each span all twelve fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.common.CountryObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxContactObject implements Parcelable {
    /**
     * Every field here may be null, and the no-argument constructor leaves all twelve null.
     */
    private String contactPointMobile;
    private String homePhone;
    private String cellPhoneIntCode;
    private String cellPhoneNumber;
    private String businessPhone;
    private String mobilePhone;
    private String homePhoneOc;
    private String mobileOc;
    private String mobilePhoneCountry;
    /**
     * Has neither getter nor setter, so only a constructor or copy sets it; it is still parcelled,
     * compared, hashed and printed like the other fields.
     */
    private String emergencyPhoneCountry;
    private String emergencyPhone;
    /**
     * Nullable and without a setter; writeToParcel guards it with a presence int that the CREATOR
     * checks before calling CountryObject.CREATOR.
     */
    private CountryObject mobileCountryObject;

    public static final Parcelable.Creator<PaxContactObject> CREATOR =
            new Parcelable.Creator<PaxContactObject>() {
                @Override
                public PaxContactObject createFromParcel(Parcel parcel) {
                    // Constructor arguments are evaluated left to right, so the eleven readString
                    // calls and the flag read happen in parameter order. That order matches
                    // writeToParcel line for line; inserting or removing a field on one side only
                    // would shift every later value into the wrong field.
                    return new PaxContactObject(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            (parcel.readInt() == 0) ? null :
                                    CountryObject.CREATOR.createFromParcel(parcel)
                    );
                }

                @Override
                public PaxContactObject[] newArray(int size) {
                    // Returns an array of the requested size whose slots are all null until the
                    // caller fills them.
                    return new PaxContactObject[size];
                }
            };

    /**
     * Assigns every argument as given, without checks or copies, so null is allowed everywhere and
     * the CountryObject reference is shared with the caller.
     */
    public PaxContactObject(
            String contactPointMobile,
            String homePhone,
            String cellPhoneIntCode,
            String cellPhoneNumber,
            String businessPhone,
            String mobilePhone,
            String homePhoneOc,
            String mobileOc,
            String mobilePhoneCountry,
            String emergencyPhoneCountry,
            String emergencyPhone,
            CountryObject mobileCountryObject) {
        this.contactPointMobile = contactPointMobile;
        this.homePhone = homePhone;
        this.cellPhoneIntCode = cellPhoneIntCode;
        this.cellPhoneNumber = cellPhoneNumber;
        this.businessPhone = businessPhone;
        this.mobilePhone = mobilePhone;
        this.homePhoneOc = homePhoneOc;
        this.mobileOc = mobileOc;
        this.mobilePhoneCountry = mobilePhoneCountry;
        this.emergencyPhoneCountry = emergencyPhoneCountry;
        this.emergencyPhone = emergencyPhone;
        this.mobileCountryObject = mobileCountryObject;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public PaxContactObject(
            String contactPointMobile,
            String homePhone,
            String cellPhoneIntCode,
            String cellPhoneNumber,
            String businessPhone,
            String mobilePhone,
            String homePhoneOc,
            String mobileOc,
            String mobilePhoneCountry,
            String emergencyPhoneCountry,
            String emergencyPhone,
            CountryObject mobileCountryObject,
            int mask,
            DefaultConstructorMarker marker) {
        // Bit n of mask maps to the n-th parameter, from 1 for contactPointMobile to 2048 for
        // mobileCountryObject. For example, mask 2049 is 1 plus 2048, so contactPointMobile and
        // mobileCountryObject become null while the other ten pass through; the marker is never
        // read.
        this((mask & 1) != 0 ? null : contactPointMobile,
                (mask & 2) != 0 ? null : homePhone,
                (mask & 4) != 0 ? null : cellPhoneIntCode,
                (mask & 8) != 0 ? null : cellPhoneNumber,
                (mask & 16) != 0 ? null : businessPhone,
                (mask & 32) != 0 ? null : mobilePhone,
                (mask & 64) != 0 ? null : homePhoneOc,
                (mask & 128) != 0 ? null : mobileOc,
                (mask & 256) != 0 ? null : mobilePhoneCountry,
                (mask & 512) != 0 ? null : emergencyPhoneCountry,
                (mask & 1024) != 0 ? null : emergencyPhone,
                (mask & 2048) != 0 ? null : mobileCountryObject);
    }

    /**
     * Same result as the mask constructor with mask 4095, which sets all twelve bits and so nulls
     * every field.
     */
    public PaxContactObject() {
        this(null, null, null, null, null, null, null,
                null, null, null, null, null);
    }


    public final String getCellPhoneIntCode() {
        return this.cellPhoneIntCode;
    }

    public final String getCellPhoneNumber() {
        return this.cellPhoneNumber;
    }

    /**
     * Returns the held reference itself, so changes made through it are visible in this object,
     * including in its equals and hashCode.
     */
    public final CountryObject getMobileCountryObject() {
        return this.mobileCountryObject;
    }

    public final String getMobileOc() {
        return this.mobileOc;
    }

    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    public final String getMobilePhoneCountry() {
        return this.mobilePhoneCountry;
    }

    /**
     * Setters mutate this instance in place; since equals and hashCode read these fields, changing
     * an object already used as a hash key alters its hash and can make it unreachable in that
     * collection.
     */
    public final void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public final void setCellPhoneIntCode(String cellPhoneIntCode) {
        this.cellPhoneIntCode = cellPhoneIntCode;
    }

    public final void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public final void setContactPointMobile(String contactPointMobile) {
        this.contactPointMobile = contactPointMobile;
    }

    public final void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public final void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public final void setHomePhoneOc(String homePhoneOc) {
        this.homePhoneOc = homePhoneOc;
    }

    public final void setMobileOc(String mobileOc) {
        this.mobileOc = mobileOc;
    }

    public final void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setMobilePhoneCountry(String mobilePhoneCountry) {
        this.mobilePhoneCountry = mobilePhoneCountry;
    }

    public final PaxContactObject copy(
            String contactPointMobile,
            String homePhone,
            String cellPhoneIntCode,
            String cellPhoneNumber,
            String businessPhone,
            String mobilePhone,
            String homePhoneOc,
            String mobileOc,
            String mobilePhoneCountry,
            String emergencyPhoneCountry,
            String emergencyPhone,
            CountryObject mobileCountryObject) {
        // Builds a new object from exactly the given values and reads nothing from the receiver.
        return new PaxContactObject(
                contactPointMobile,
                homePhone,
                cellPhoneIntCode,
                cellPhoneNumber,
                businessPhone,
                mobilePhone,
                homePhoneOc,
                mobileOc,
                mobilePhoneCountry,
                emergencyPhoneCountry,
                emergencyPhone,
                mobileCountryObject);
    }

    // Copy with defaults: each set bit in mask keeps the current value of that field.
    public static PaxContactObject copy$default(PaxContactObject contact, String contactPointMobile, String homePhone, String cellPhoneIntCode, String cellPhoneNumber, String businessPhone, String mobilePhone, String homePhoneOc, String mobileOc, String mobilePhoneCountry, String emergencyPhoneCountry, String emergencyPhone, CountryObject mobileCountryObject, int mask, Object marker) {
        // For example, mask 6 keeps contact's homePhone and cellPhoneIntCode and takes the other
        // ten arguments as passed; mask 0 uses every argument, and mask 4095 duplicates contact
        // field for field.
        if ((mask & 1) != 0) {
            contactPointMobile = contact.contactPointMobile;
        }

        if ((mask & 2) != 0) {
            homePhone = contact.homePhone;
        }

        if ((mask & 4) != 0) {
            cellPhoneIntCode = contact.cellPhoneIntCode;
        }

        if ((mask & 8) != 0) {
            cellPhoneNumber = contact.cellPhoneNumber;
        }

        if ((mask & 16) != 0) {
            businessPhone = contact.businessPhone;
        }

        if ((mask & 32) != 0) {
            mobilePhone = contact.mobilePhone;
        }

        if ((mask & 64) != 0) {
            homePhoneOc = contact.homePhoneOc;
        }

        if ((mask & 128) != 0) {
            mobileOc = contact.mobileOc;
        }

        if ((mask & 256) != 0) {
            mobilePhoneCountry = contact.mobilePhoneCountry;
        }

        if ((mask & 512) != 0) {
            emergencyPhoneCountry = contact.emergencyPhoneCountry;
        }

        if ((mask & 1024) != 0) {
            emergencyPhone = contact.emergencyPhone;
        }

        if ((mask & 2048) != 0) {
            mobileCountryObject = contact.mobileCountryObject;
        }

        // Always returns a new instance and leaves contact untouched, though both share one
        // CountryObject reference when bit 2048 is set.
        return contact.copy(contactPointMobile, homePhone, cellPhoneIntCode, cellPhoneNumber, businessPhone, mobilePhone, homePhoneOc, mobileOc, mobilePhoneCountry, emergencyPhoneCountry, emergencyPhone, mobileCountryObject);
    }

    @Override
    public String toString() {
        // Null fields print as "null", and mobileCountryObject appears through its own toString.
        return "PaxContactObject(contactPointMobile=" + this.contactPointMobile + ", homePhone=" + this.homePhone + ", cellPhoneIntCode=" + this.cellPhoneIntCode + ", cellPhoneNumber=" + this.cellPhoneNumber + ", businessPhone=" + this.businessPhone + ", mobilePhone=" + this.mobilePhone + ", homePhoneOc=" + this.homePhoneOc + ", mobileOc=" + this.mobileOc + ", mobilePhoneCountry=" + this.mobilePhoneCountry + ", emergencyPhoneCountry=" + this.emergencyPhoneCountry + ", emergencyPhone=" + this.emergencyPhone + ", mobileCountryObject=" + this.mobileCountryObject + ")";
    }

    @Override
    public int hashCode() {
        // Starts from the first field's hash and folds in each later field with multiplier 31, in
        // declaration order, with null adding 0; an object whose fields are all null hashes to 0.
        int result = this.contactPointMobile != null ? this.contactPointMobile.hashCode() : 0;

        result = result * 31 + (this.homePhone != null ? this.homePhone.hashCode() : 0);
        result = result * 31 + (this.cellPhoneIntCode != null ? this.cellPhoneIntCode.hashCode() : 0);
        result = result * 31 + (this.cellPhoneNumber != null ? this.cellPhoneNumber.hashCode() : 0);
        result = result * 31 + (this.businessPhone != null ? this.businessPhone.hashCode() : 0);
        result = result * 31 + (this.mobilePhone != null ? this.mobilePhone.hashCode() : 0);
        result = result * 31 + (this.homePhoneOc != null ? this.homePhoneOc.hashCode() : 0);
        result = result * 31 + (this.mobileOc != null ? this.mobileOc.hashCode() : 0);
        result = result * 31 + (this.mobilePhoneCountry != null ? this.mobilePhoneCountry.hashCode() : 0);
        result = result * 31 + (this.emergencyPhoneCountry != null ? this.emergencyPhoneCountry.hashCode() : 0);
        result = result * 31 + (this.emergencyPhone != null ? this.emergencyPhone.hashCode() : 0);
        // The CountryObject contributes through its own hashCode, so two contacts whose country
        // objects are equal hash alike here.
        result = result * 31 + (this.mobileCountryObject != null ? this.mobileCountryObject.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaxContactObject)) {
            return false;
        } else {
            PaxContactObject contact = (PaxContactObject) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals; all
            // twelve fields are compared, the same set hashCode mixes, so equal objects have equal
            // hashes.
            return Intrinsics.areEqual(this.contactPointMobile, contact.contactPointMobile) && Intrinsics.areEqual(this.homePhone, contact.homePhone) && Intrinsics.areEqual(this.cellPhoneIntCode, contact.cellPhoneIntCode) && Intrinsics.areEqual(this.cellPhoneNumber, contact.cellPhoneNumber) && Intrinsics.areEqual(this.businessPhone, contact.businessPhone) && Intrinsics.areEqual(this.mobilePhone, contact.mobilePhone) && Intrinsics.areEqual(this.homePhoneOc, contact.homePhoneOc) && Intrinsics.areEqual(this.mobileOc, contact.mobileOc) && Intrinsics.areEqual(this.mobilePhoneCountry, contact.mobilePhoneCountry) && Intrinsics.areEqual(this.emergencyPhoneCountry, contact.emergencyPhoneCountry) && Intrinsics.areEqual(this.emergencyPhone, contact.emergencyPhone) && Intrinsics.areEqual(this.mobileCountryObject, contact.mobileCountryObject);
        }
    }

    @Override
    public int describeContents() {
        // Zero states that the written data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The writes must stay in this order because the CREATOR reads positionally with no field
        // names; writeString also records null, so null strings come back as null.
        out.writeString(this.contactPointMobile);
        out.writeString(this.homePhone);
        out.writeString(this.cellPhoneIntCode);
        out.writeString(this.cellPhoneNumber);
        out.writeString(this.businessPhone);
        out.writeString(this.mobilePhone);
        out.writeString(this.homePhoneOc);
        out.writeString(this.mobileOc);
        out.writeString(this.mobilePhoneCountry);
        out.writeString(this.emergencyPhoneCountry);
        out.writeString(this.emergencyPhone);
        // The 0 or 1 written first lets the reader skip CountryObject.CREATOR for a null country.
        if (this.mobileCountryObject == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // flags are forwarded unchanged, so the nested object writes under the same parcel
            // options.
            this.mobileCountryObject.writeToParcel(out, flags);
        }
    }
}
