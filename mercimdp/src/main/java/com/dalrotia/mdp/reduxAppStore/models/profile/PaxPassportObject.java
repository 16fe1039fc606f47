/*
 * Holds a passenger's passport details as six nullable strings plus an optional nested
 * CountryObject, and carries them across Android Parcels. writeToParcel writes the six strings in
 * constructor-argument order, then a presence flag, then the nested object when it is present.
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must always
 * change together. The masked constructor and copy$default let callers supply only some fields:
 * the first nulls the rest, and the second keeps an existing object's values. equals and hashCode
 * both cover all seven fields, including passportCountry.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.common.CountryObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxPassportObject implements Parcelable {
    /**
     * Parcelable requires this public static field; Android looks it up by name when it rebuilds
     * this type from a parcel.
     */
    public static final Parcelable.Creator<PaxPassportObject> CREATOR = new Creator();

    private CountryObject passportCountry;

    private String pspCountryOfIssue;

    private String pspExpiryDate;

    private String pspIssueDate;

    private String pspNationality;

    private String pspNumber;

    private String pspType;

    static class Creator implements Parcelable.Creator<PaxPassportObject> {
        Creator() {
        }

        @Override
        public final PaxPassportObject createFromParcel(Parcel in) {
            // A null parcel makes this check throw before any value is read.
            Intrinsics.checkNotNullParameter(in, "parcel");

           // The six reads fill pspType, pspNumber, pspNationality, pspIssueDate, pspExpiryDate
           // and pspCountryOfIssue by position, matching the order in writeToParcel. The trailing
           // int is the presence flag: 0 gives a null passportCountry, and any other value hands
           // the rest of the parcel to CountryObject.CREATOR.
           return new PaxPassportObject(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : CountryObject.CREATOR.createFromParcel(in)
            );
        }

        @Override
        public final PaxPassportObject[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the Parcel
            // machinery to fill.
            return new PaxPassportObject[size];
        }
    }

    /**
     * Every argument may be null and is stored as given; countryObject becomes passportCountry.
     */
    public PaxPassportObject(
            String pspType,
            String pspNumber,
            String pspNationality,
            String pspIssueDate,
            String pspExpiryDate,
            String pspCountryOfIssue,
            CountryObject countryObject
    ) {
        this.pspType = pspType;
        this.pspNumber = pspNumber;
        this.pspNationality = pspNationality;
        this.pspIssueDate = pspIssueDate;
        this.pspExpiryDate = pspExpiryDate;
        this.pspCountryOfIssue = pspCountryOfIssue;
        this.passportCountry = countryObject;
    }

    public final CountryObject getPassportCountry() {
        return this.passportCountry;
    }

    public final String getPspCountryOfIssue() {
        return this.pspCountryOfIssue;
    }

    public final String getPspExpiryDate() {
        return this.pspExpiryDate;
    }

    public final String getPspIssueDate() {
        return this.pspIssueDate;
    }

    public final String getPspNationality() {
        return this.pspNationality;
    }

    public final String getPspNumber() {
        return this.pspNumber;
    }

    public final void setPspCountryOfIssue(String pspCountryOfIssue) {
        this.pspCountryOfIssue = pspCountryOfIssue;
    }

    public final void setPspExpiryDate(String pspExpiryDate) {
        this.pspExpiryDate = pspExpiryDate;
    }

    public final void setPspIssueDate(String pspIssueDate) {
        this.pspIssueDate = pspIssueDate;
    }

    public final void setPspNationality(String pspNationality) {
        this.pspNationality = pspNationality;
    }

    public final void setPspNumber(String pspNumber) {
        this.pspNumber = pspNumber;
    }

    public final void setPspType(String pspType) {
        this.pspType = pspType;
    }

    // Each set bit of mask replaces the matching argument with null.
    public PaxPassportObject(
            String pspType, String pspNumber, String pspNationality,
            String pspIssueDate, String pspExpiryDate, String pspCountryOfIssue,
            CountryObject countryObject, int mask,
            DefaultConstructorMarker defaultConstructorMarker

    ) {
        // Each bit of mask targets one argument in declaration order: 1 pspType, 2 pspNumber, 4
        // pspNationality, 8 pspIssueDate, 16 pspExpiryDate, 32 pspCountryOfIssue, 64
        // countryObject. For example, mask 6 keeps pspType, nulls pspNumber and pspNationality,
        // and keeps the remaining four.
        this((mask & 1) != 0 ? null : pspType, (mask & 2) != 0 ? null : pspNumber, (mask & 4) != 0 ? null : pspNationality,
                (mask & 8) != 0 ? null : pspIssueDate, (mask & 16) != 0 ? null : pspExpiryDate, (mask & 32) != 0 ? null : pspCountryOfIssue,
                (mask & 64) != 0 ? null : countryObject);
    }

    public PaxPassportObject() {
        // 127 sets all seven low bits, so every field starts null whatever arguments are passed
        // here.
        this(null, null, null, null, null, null, null, 127, null);
    }

    // Each set bit of mask keeps the current value of the matching field.
    public static PaxPassportObject copy$default(
            PaxPassportObject paxPassportObject,
            String pspType,
            String pspNumber,
            String pspNationality,
            String pspIssueDate,
            String pspExpiryDate,
            String pspCountryOfIssue,
            CountryObject countryObject,
            int mask,
            Object obj
    ) {
        // Bits follow the same numbering as the masked constructor. Example: mask 125 (every bit
        // except 2) with pspNumber "X" gives a copy equal to paxPassportObject except that
        // pspNumber is "X".
        return paxPassportObject.copy(
                (mask & 1) != 0 ? paxPassportObject.pspType : pspType,
                (mask & 2) != 0 ? paxPassportObject.pspNumber : pspNumber,
                (mask & 4) != 0 ? paxPassportObject.pspNationality : pspNationality,
                (mask & 8) != 0 ? paxPassportObject.pspIssueDate : pspIssueDate,
                (mask & 16) != 0 ? paxPassportObject.pspExpiryDate : pspExpiryDate,
                (mask & 32) != 0 ? paxPassportObject.pspCountryOfIssue : pspCountryOfIssue,
                (mask & 64) != 0 ? paxPassportObject.passportCountry : countryObject
        );
    }

    public final PaxPassportObject copy(
            String pspType,
            String pspNumber,
            String pspNationality,
            String pspIssueDate,
            String pspExpiryDate,
            String pspCountryOfIssue,
            CountryObject passportCountry
    ) {
        // Builds a new object; passportCountry is passed by reference, so the copy and its source
        // hold the same CountryObject instance.
        return new PaxPassportObject(pspType, pspNumber, pspNationality,
                pspIssueDate, pspExpiryDate, pspCountryOfIssue, passportCountry);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and other types. Intrinsics.areEqual counts two nulls as equal
        // and otherwise calls equals, so passportCountry is compared by CountryObject's own
        // equals.
        return this == obj ||
                (obj instanceof PaxPassportObject
                        && Intrinsics.areEqual(this.pspType, ((PaxPassportObject) obj).pspType)
                        && Intrinsics.areEqual(this.pspNumber, ((PaxPassportObject) obj).pspNumber)
                        && Intrinsics.areEqual(this.pspNationality, ((PaxPassportObject) obj).pspNationality)
                        && Intrinsics.areEqual(this.pspIssueDate, ((PaxPassportObject) obj).pspIssueDate)
                        && Intrinsics.areEqual(this.pspExpiryDate, ((PaxPassportObject) obj).pspExpiryDate)
                        && Intrinsics.areEqual(this.pspCountryOfIssue, ((PaxPassportObject) obj).pspCountryOfIssue)
                        && Intrinsics.areEqual(this.passportCountry, ((PaxPassportObject) obj).passportCountry));
    }

    @Override
    public int hashCode() {
        String pspType = this.pspType;
        // Folds the fields in constructor order with multiplier 31, and a null field adds 0; with
        // every field null the result is 0. It covers the same seven fields as equals, which keeps
        // the two consistent.
        int hashCode = (pspType == null ? 0 : pspType.hashCode()) * 31;
        String pspNumber = this.pspNumber;
        int hashCode2 = (hashCode + (pspNumber == null ? 0 : pspNumber.hashCode())) * 31;
        String pspNationality = this.pspNationality;
        int hashCode3 = (hashCode2 + (pspNationality == null ? 0 : pspNationality.hashCode())) * 31;
        String pspIssueDate = this.pspIssueDate;
        int hashCode4 = (hashCode3 + (pspIssueDate == null ? 0 : pspIssueDate.hashCode())) * 31;
        String pspExpiryDate = this.pspExpiryDate;
        int hashCode5 = (hashCode4 + (pspExpiryDate == null ? 0 : pspExpiryDate.hashCode())) * 31;
        String pspCountryOfIssue = this.pspCountryOfIssue;
        int hashCode6 = (hashCode5 + (pspCountryOfIssue == null ? 0 : pspCountryOfIssue.hashCode())) * 31;
        CountryObject countryObject = this.passportCountry;
        return hashCode6 + (countryObject != null ? countryObject.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as "null", and passportCountry is shown through its own toString.
        return "PaxPassportObject(pspType=" + this.pspType + ", pspNumber=" + this.pspNumber + ", pspNationality=" + this.pspNationality + ", pspIssueDate=" + this.pspIssueDate + ", pspExpiryDate=" + this.pspExpiryDate + ", pspCountryOfIssue=" + this.pspCountryOfIssue + ", passportCountry=" + this.passportCountry + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // This field order is the wire format that Creator.createFromParcel reads back by
        // position; reorder both or neither.
        out.writeString(this.pspType);
        out.writeString(this.pspNumber);
        out.writeString(this.pspNationality);
        out.writeString(this.pspIssueDate);
        out.writeString(this.pspExpiryDate);
        out.writeString(this.pspCountryOfIssue);
        CountryObject countryObject = this.passportCountry;
        // An int flag comes before the nested object: 0 marks it absent and ends the write, and 1
        // marks it present and is followed by CountryObject's own parcel data.
        if (countryObject == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        countryObject.writeToParcel(out, flags);
    }
}
