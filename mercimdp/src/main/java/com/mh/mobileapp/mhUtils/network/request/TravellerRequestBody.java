/*
 * Holds one traveller's personal, passport, contact and frequent-flyer details as fourteen
 * immutable strings that can be passed between Android components in a Parcel. The constructor
 * requires the first five (title, names, date of birth, gender) to be non-null and accepts null
 * for the other nine. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same fixed order, because a Parcel stores bare values with no field names. equals, hashCode and
 * toString cover all fourteen fields, so two instances holding equal strings compare equal and
 * hash alike.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TravellerRequestBody implements Parcelable {
    /**
     * Every field is final and set once in the constructor; TITLE through GENDER are never null,
     * and the remaining nine may be.
     */
    private final String TITLE, FIRST_NAME, LAST_NAME, DATE_OF_BIRTH, GENDER, NATIONALITY, PASSPORT,
            PASSPORT_EXPIRY, PASSPORT_ISSUING_COUNTRY, CONTACT_POINT_MOBILE_OC, CONTACT_POINT_MOBILE, PREF_AIR_FREQ_AIRLINE,
            PREF_AIR_FREQ_NUMBER, NRIC;

    /**
     * Rebuilds an instance by reading fourteen strings in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<TravellerRequestBody> CREATOR = new Parcelable.Creator<TravellerRequestBody>() {
        @Override
        public TravellerRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The position of each readString call decides which constructor parameter it fills,
            // so reordering either this list or writeToParcel silently swaps values between
            // fields. A null in one of the first five slots makes the constructor check throw
            // instead of returning an object.
            return new TravellerRequestBody(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString());
        }

        @Override
        public TravellerRequestBody[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract expects.
            return new TravellerRequestBody[size];
        }
    };

    public TravellerRequestBody(String TITLE, String FIRST_NAME, String LAST_NAME, String DATE_OF_BIRTH, String GENDER, String NATIONALITY, String PASSPORT, String PASSPORT_EXPIRY, String PASSPORT_ISSUING_COUNTRY, String CONTACT_POINT_MOBILE_OC, String CONTACT_POINT_MOBILE, String PREF_AIR_FREQ_AIRLINE, String PREF_AIR_FREQ_NUMBER, String NRIC) {
        // Only these five parameters are checked, and each check throws on null before any field
        // is assigned, so no partly built object escapes.
        Intrinsics.checkNotNullParameter(TITLE, "TITLE");
        Intrinsics.checkNotNullParameter(FIRST_NAME, "FIRST_NAME");
        Intrinsics.checkNotNullParameter(LAST_NAME, "LAST_NAME");
        Intrinsics.checkNotNullParameter(DATE_OF_BIRTH, "DATE_OF_BIRTH");
        Intrinsics.checkNotNullParameter(GENDER, "GENDER");
        this.TITLE = TITLE;
        this.FIRST_NAME = FIRST_NAME;
        this.LAST_NAME = LAST_NAME;
        this.DATE_OF_BIRTH = DATE_OF_BIRTH;
        this.GENDER = GENDER;
        // The optional fields are stored as given, null included.
        this.NATIONALITY = NATIONALITY;
        this.PASSPORT = PASSPORT;
        this.PASSPORT_EXPIRY = PASSPORT_EXPIRY;
        this.PASSPORT_ISSUING_COUNTRY = PASSPORT_ISSUING_COUNTRY;
        this.CONTACT_POINT_MOBILE_OC = CONTACT_POINT_MOBILE_OC;
        this.CONTACT_POINT_MOBILE = CONTACT_POINT_MOBILE;
        this.PREF_AIR_FREQ_AIRLINE = PREF_AIR_FREQ_AIRLINE;
        this.PREF_AIR_FREQ_NUMBER = PREF_AIR_FREQ_NUMBER;
        this.NRIC = NRIC;
    }

    public final String getCONTACT_POINT_MOBILE() {
        return this.CONTACT_POINT_MOBILE;
    }

    public final String getCONTACT_POINT_MOBILE_OC() {
        return this.CONTACT_POINT_MOBILE_OC;
    }

    public final String getDATE_OF_BIRTH() {
        return this.DATE_OF_BIRTH;
    }

    public final String getFIRST_NAME() {
        return this.FIRST_NAME;
    }

    public final String getGENDER() {
        return this.GENDER;
    }

    public final String getLAST_NAME() {
        return this.LAST_NAME;
    }

    public final String getNATIONALITY() {
        return this.NATIONALITY;
    }

    public final String getNRIC() {
        return this.NRIC;
    }

    public final String getPASSPORT() {
        return this.PASSPORT;
    }

    public final String getPASSPORT_EXPIRY() {
        return this.PASSPORT_EXPIRY;
    }

    public final String getPASSPORT_ISSUING_COUNTRY() {
        return this.PASSPORT_ISSUING_COUNTRY;
    }

    public final String getPREF_AIR_FREQ_AIRLINE() {
        return this.PREF_AIR_FREQ_AIRLINE;
    }

    public final String getPREF_AIR_FREQ_NUMBER() {
        return this.PREF_AIR_FREQ_NUMBER;
    }

    public final String getTITLE() {
        return this.TITLE;
    }

    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal, so optional fields that are null on both
     * sides match.
     */
    public boolean equals(Object o) {
        // When both references are the same object, every check is skipped and the method falls
        // through to true.
        if (this != o) {
            if (!(o instanceof TravellerRequestBody)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.TITLE, ((TravellerRequestBody) o).TITLE)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.FIRST_NAME, ((TravellerRequestBody) o).FIRST_NAME)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.LAST_NAME, ((TravellerRequestBody) o).LAST_NAME)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.DATE_OF_BIRTH, ((TravellerRequestBody) o).DATE_OF_BIRTH)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.GENDER, ((TravellerRequestBody) o).GENDER)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.NATIONALITY, ((TravellerRequestBody) o).NATIONALITY)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.PASSPORT, ((TravellerRequestBody) o).PASSPORT)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.PASSPORT_EXPIRY, ((TravellerRequestBody) o).PASSPORT_EXPIRY)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.PASSPORT_ISSUING_COUNTRY, ((TravellerRequestBody) o).PASSPORT_ISSUING_COUNTRY)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.CONTACT_POINT_MOBILE_OC, ((TravellerRequestBody) o).CONTACT_POINT_MOBILE_OC)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.CONTACT_POINT_MOBILE, ((TravellerRequestBody) o).CONTACT_POINT_MOBILE)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.PREF_AIR_FREQ_AIRLINE, ((TravellerRequestBody) o).PREF_AIR_FREQ_AIRLINE)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.PREF_AIR_FREQ_NUMBER, ((TravellerRequestBody) o).PREF_AIR_FREQ_NUMBER)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.NRIC, ((TravellerRequestBody) o).NRIC)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // hashCode is called directly on the five required fields because the constructor rejects
        // null for them.
        int result = this.TITLE.hashCode();

        // Each step computes h = h * 31 + fieldHash; for example, with TITLE hash 1, FIRST_NAME
        // hash 2 and LAST_NAME hash 3 this gives (1 * 31 + 2) * 31 + 3 = 1026. Large values wrap
        // around as int arithmetic.
        result = (result * 31 + this.FIRST_NAME.hashCode()) * 31 + this.LAST_NAME.hashCode();

        result = (result * 31 + this.DATE_OF_BIRTH.hashCode()) * 31 + this.GENDER.hashCode();

        // the remaining fields are optional and may be null
        int optionalResult = (result * 31 + (this.NATIONALITY == null ? 0 : this.NATIONALITY.hashCode()));

        optionalResult = (optionalResult * 31 + (this.PASSPORT == null ? 0 : this.PASSPORT.hashCode()));

        optionalResult = (optionalResult * 31 + (this.PASSPORT_EXPIRY == null ? 0 : this.PASSPORT_EXPIRY.hashCode()));

        optionalResult = (optionalResult * 31 + (this.PASSPORT_ISSUING_COUNTRY == null ? 0 : this.PASSPORT_ISSUING_COUNTRY.hashCode()));

        optionalResult = (optionalResult * 31 + (this.CONTACT_POINT_MOBILE_OC == null ? 0 : this.CONTACT_POINT_MOBILE_OC.hashCode()));

        optionalResult = (optionalResult * 31 + (this.CONTACT_POINT_MOBILE == null ? 0 : this.CONTACT_POINT_MOBILE.hashCode()));

        optionalResult = (optionalResult * 31 + (this.PREF_AIR_FREQ_AIRLINE == null ? 0 : this.PREF_AIR_FREQ_AIRLINE.hashCode()));

        optionalResult = (optionalResult * 31 + (this.PREF_AIR_FREQ_NUMBER == null ? 0 : this.PREF_AIR_FREQ_NUMBER.hashCode()));

        // A null optional field contributes 0, which keeps the hash consistent with equals
        // treating two nulls as equal.
        return (optionalResult * 31 + (this.NRIC == null ? 0 : this.NRIC.hashCode()));
    }

    public String toString() {
        // Lists every field by name in declaration order, and null fields print as "null".
        return "TravellerRequestBody(TITLE=" + this.TITLE + ", FIRST_NAME=" + this.FIRST_NAME + ", LAST_NAME=" + this.LAST_NAME + ", DATE_OF_BIRTH=" + this.DATE_OF_BIRTH + ", GENDER=" + this.GENDER + ", NATIONALITY=" + this.NATIONALITY + ", PASSPORT=" + this.PASSPORT + ", PASSPORT_EXPIRY=" + this.PASSPORT_EXPIRY + ", PASSPORT_ISSUING_COUNTRY=" + this.PASSPORT_ISSUING_COUNTRY + ", CONTACT_POINT_MOBILE_OC=" + this.CONTACT_POINT_MOBILE_OC + ", CONTACT_POINT_MOBILE=" + this.CONTACT_POINT_MOBILE + ", PREF_AIR_FREQ_AIRLINE=" + this.PREF_AIR_FREQ_AIRLINE + ", PREF_AIR_FREQ_NUMBER=" + this.PREF_AIR_FREQ_NUMBER + ", NRIC=" + this.NRIC + ")";
    }

    /**
     * The write order must match the argument order read back in createFromParcel. writeString
     * accepts null for the optional fields, and readString returns it as null.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.TITLE);
        out.writeString(this.FIRST_NAME);
        out.writeString(this.LAST_NAME);
        out.writeString(this.DATE_OF_BIRTH);
        out.writeString(this.GENDER);
        out.writeString(this.NATIONALITY);
        out.writeString(this.PASSPORT);
        out.writeString(this.PASSPORT_EXPIRY);
        out.writeString(this.PASSPORT_ISSUING_COUNTRY);
        out.writeString(this.CONTACT_POINT_MOBILE_OC);
        out.writeString(this.CONTACT_POINT_MOBILE);
        out.writeString(this.PREF_AIR_FREQ_AIRLINE);
        out.writeString(this.PREF_AIR_FREQ_NUMBER);
        out.writeString(this.NRIC);
    }
}
