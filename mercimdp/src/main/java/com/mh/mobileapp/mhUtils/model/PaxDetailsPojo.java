/*
 * Holds four non-null strings for one passenger (last name, first name, email and contact number)
 * and passes them between Android components through a Parcel. writeToParcel writes the four
 * strings in one fixed order, and the CREATOR reads them back in that same order straight into the
 * four-argument constructor, so the two must change together. equals, hashCode and toString all
 * use the same four fields, so two instances holding equal text compare equal and hash alike.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxDetailsPojo implements Parcelable {
    public static final Parcelable.Creator<PaxDetailsPojo> CREATOR;
    private String lastName;
    private String firstName;
    private String emailId;
    private String contactNumber;

    /**
     * Each argument is checked before it is assigned, so a null for any field throws here and no
     * instance ever holds a null field; hashCode depends on that.
     */
    public PaxDetailsPojo(String lastName, String firstName, String emailId, String contactNumber) {
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(emailId, "emailId");
        Intrinsics.checkNotNullParameter(contactNumber, "contactNumber");
        this.lastName = lastName;
        this.firstName = firstName;
        this.emailId = emailId;
        this.contactNumber = contactNumber;
    }

    /**
     * Bit n of the mask replaces argument n with an empty string. Mask 15 (binary 1111) blanks all
     * four, as the no-argument constructor uses. Mask 2 blanks only firstName. The marker argument
     * is never read.
     */
    public PaxDetailsPojo(String str, String str2, String str3, String str4, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order lastName, firstName, emailId, contactNumber matches the constructor's
        // parameter order, which createFromParcel depends on.
        parcel.writeString(this.lastName);
        parcel.writeString(this.firstName);
        parcel.writeString(this.emailId);
        parcel.writeString(this.contactNumber);
    }

    public PaxDetailsPojo() {
        this(null, null, null, null, 15, null);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaxDetailsPojo) {
                PaxDetailsPojo paxDetailsPojo = (PaxDetailsPojo) obj;
                if (Intrinsics.areEqual(this.lastName, paxDetailsPojo.lastName) && Intrinsics.areEqual(this.firstName, paxDetailsPojo.firstName) && Intrinsics.areEqual(this.emailId, paxDetailsPojo.emailId) && Intrinsics.areEqual(this.contactNumber, paxDetailsPojo.contactNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the four fields with a multiplier of 31 in constructor order. No null guard is
        // needed because the constructor rejects nulls.
        return (((((this.lastName.hashCode() * 31) + this.firstName.hashCode()) * 31) + this.emailId.hashCode()) * 31) + this.contactNumber.hashCode();
    }

    public String toString() {
        return "PaxDetailsPojo(lastName=" + this.lastName + ", firstName=" + this.firstName + ", emailId=" + this.emailId + ", contactNumber=" + this.contactNumber + ")";
    }

    static {
        final class PaxDetailsCreator implements Creator<PaxDetailsPojo> {
            @Override
            public final PaxDetailsPojo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates the four readString calls left to right, so they fill lastName,
                // firstName, emailId and contactNumber in the order writeToParcel wrote them.
                return new PaxDetailsPojo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final PaxDetailsPojo[] newArray(int size) {
                // Part of the Creator contract: returns an array of the given length with every
                // slot null.
                return new PaxDetailsPojo[size];
            }
        }
        CREATOR = new PaxDetailsCreator();
    }
}
