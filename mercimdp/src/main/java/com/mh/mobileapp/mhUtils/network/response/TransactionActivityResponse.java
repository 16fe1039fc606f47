/*
 * Carries a points and miles summary that Moshi decodes from eleven string keys and one integer
 * key, and passes it between components as a Parcelable. The constructor null-checks each of the
 * eleven strings but not the int, so every reference field is non-null after construction.
 * Parceling writes the eleven strings and then the int, and the creator reads them back by
 * position into the constructor. Field order in writeToParcel, the constructor signature and
 * createFromParcel must therefore stay aligned. equals, hashCode and toString cover all twelve
 * values in that same order.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionActivityResponse implements Parcelable {

    @Json(name = "currentPoints")
    private final String currentPoints;

    @Json(name = "nextPoints")
    private final String nextPoints;

    @Json(name = "nextNextPoints")
    private final String nextNextPoints;

    /**
     * The Java field name is plural while the JSON key is singular. Moshi matches on the
     * annotation, so renaming the field does not change the wire name.
     */
    @Json(name = "currentMonth")
    private final String currentMonths;

    @Json(name = "nextMonth")
    private final String nextMonths;

    @Json(name = "nextNextMonth")
    private final String nextNextMonths;

    @Json(name = "miles")
    private final String miles;

    @Json(name = "eliteMiles")
    private final String eliteMiles;

    @Json(name = "eliteSector")
    private final String eliteSector;

    @Json(name = "nextCard")
    private final String nextCard;

    @Json(name = "maxCapEliteMiles")
    private final String maxCapEliteMiles;

    /**
     * This is the only primitive member, so it has no null check and is compared with != rather
     * than areEqual.
     */
    @Json(name = "upgradeTargetAmount")
    private final int upgradeTargetAmount;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TransactionActivityResponse)) {
            return false;
        }

        TransactionActivityResponse o = (TransactionActivityResponse) other;
        // Each areEqual result is negated with XOR true; the first of the twelve values that
        // differs returns false without checking the rest.
        if (Intrinsics.areEqual(this.currentPoints, o.currentPoints) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.nextPoints, o.nextPoints) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.nextNextPoints, o.nextNextPoints) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.currentMonths, o.currentMonths) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.nextMonths, o.nextMonths) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.nextNextMonths, o.nextNextMonths) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.miles, o.miles) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.eliteMiles, o.eliteMiles) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.eliteSector, o.eliteSector) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.nextCard, o.nextCard) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.maxCapEliteMiles, o.maxCapEliteMiles) ^ true) {
            return false;
        }

        if (this.upgradeTargetAmount != o.upgradeTargetAmount) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Applies the h = h * 31 + next fold over all twelve values. The int is added last with no
        // multiplier, so two instances that differ only in upgradeTargetAmount, say 5 and 7, have
        // hashes exactly 2 apart, modulo int wraparound.
        return ((((((((((this.currentPoints.hashCode() * 31 + this.nextPoints.hashCode()) * 31 + this.nextNextPoints.hashCode()) * 31
                + this.currentMonths.hashCode()) * 31 + this.nextMonths.hashCode()) * 31 + this.nextNextMonths.hashCode()) * 31
                + this.miles.hashCode()) * 31 + this.eliteMiles.hashCode()) * 31 + this.eliteSector.hashCode()) * 31
                + this.nextCard.hashCode()) * 31 + this.maxCapEliteMiles.hashCode()) * 31 + this.upgradeTargetAmount;
    }

    @Override
    public String toString() {
        return "TransactionActivityResponse(currentPoints=" + this.currentPoints + ", nextPoints=" + this.nextPoints + ", nextNextPoints=" + this.nextNextPoints + ", currentMonths=" + this.currentMonths + ", nextMonths=" + this.nextMonths + ", nextNextMonths=" + this.nextNextMonths + ", miles=" + this.miles + ", eliteMiles=" + this.eliteMiles + ", eliteSector=" + this.eliteSector + ", nextCard=" + this.nextCard + ", maxCapEliteMiles=" + this.maxCapEliteMiles + ", upgradeTargetAmount=" + this.upgradeTargetAmount + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The eleven strings go first in constructor order and the int goes last; adding a field
        // anywhere means updating the read sequence at the same position.
        out.writeString(this.currentPoints);
        out.writeString(this.nextPoints);
        out.writeString(this.nextNextPoints);
        out.writeString(this.currentMonths);
        out.writeString(this.nextMonths);
        out.writeString(this.nextNextMonths);
        out.writeString(this.miles);
        out.writeString(this.eliteMiles);
        out.writeString(this.eliteSector);
        out.writeString(this.nextCard);
        out.writeString(this.maxCapEliteMiles);
        // writeInt stores the raw value, so zero and negative amounts round-trip unchanged.
        out.writeInt(this.upgradeTargetAmount);
    }


    public static final Parcelable.Creator<TransactionActivityResponse> CREATOR = new TransactionActivityResponse.TransactionActivityResponseCreator();

    /**
     * Parameters are positional: the creator passes eleven readString results and then one
     * readInt, so the first eleven parameters must all be strings and the twelfth the int.
     */
    public TransactionActivityResponse(String currentPoints, String nextPoints, String nextNextPoints, String currentMonths, String nextMonths, String nextNextMonths, String miles, String eliteMiles, String eliteSector, String nextCard, String maxCapEliteMiles, int upgradeTargetAmount) {
        // Checks run before any assignment, so a null in any of the eleven strings throws and no
        // instance is built; a string read back as null from a parcel fails here too.
        Intrinsics.checkNotNullParameter(currentPoints, "currentPoints");
        Intrinsics.checkNotNullParameter(nextPoints, "nextPoints");
        Intrinsics.checkNotNullParameter(nextNextPoints, "nextNextPoints");
        Intrinsics.checkNotNullParameter(currentMonths, "currentMonths");
        Intrinsics.checkNotNullParameter(nextMonths, "nextMonths");
        Intrinsics.checkNotNullParameter(nextNextMonths, "nextNextMonths");
        Intrinsics.checkNotNullParameter(miles, "miles");
        Intrinsics.checkNotNullParameter(eliteMiles, "eliteMiles");
        Intrinsics.checkNotNullParameter(eliteSector, "eliteSector");
        Intrinsics.checkNotNullParameter(nextCard, "nextCard");
        Intrinsics.checkNotNullParameter(maxCapEliteMiles, "maxCapEliteMiles");
        this.currentPoints = currentPoints;
        this.nextPoints = nextPoints;
        this.nextNextPoints = nextNextPoints;
        this.currentMonths = currentMonths;
        this.nextMonths = nextMonths;
        this.nextNextMonths = nextNextMonths;
        this.miles = miles;
        this.eliteMiles = eliteMiles;
        this.eliteSector = eliteSector;
        this.nextCard = nextCard;
        this.maxCapEliteMiles = maxCapEliteMiles;
        this.upgradeTargetAmount = upgradeTargetAmount;
    }

    private static final class TransactionActivityResponseCreator implements Parcelable.Creator<TransactionActivityResponse> {
        @Override
        public final TransactionActivityResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads follow the same sequence
            // writeToParcel used, with readInt taking the final slot.
            return new TransactionActivityResponse(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt());
        }

        @Override
        public final TransactionActivityResponse[] newArray(int size) {
            return new TransactionActivityResponse[size];
        }
    }
}
