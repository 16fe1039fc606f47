package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

/**
 * Eleven String fields and one int, compared, hashed, printed and parceled in the same order.
 */
public final class TransactionActivityResponse implements Parcelable {

    @g_2(name = "currentPoints")
    private final String currentPoints;

    @g_2(name = "nextPoints")
    private final String nextPoints;

    @g_2(name = "nextNextPoints")
    private final String nextNextPoints;

    /**
     * Field name and annotation name differ here, plural against singular, as on the next two
     * fields. Renaming the field leaves the annotation name as the key.
     */
    @g_2(name = "currentMonth")
    private final String currentMonths;

    @g_2(name = "nextMonth")
    private final String nextMonths;

    @g_2(name = "nextNextMonth")
    private final String nextNextMonths;

    @g_2(name = "miles")
    private final String miles;

    @g_2(name = "eliteMiles")
    private final String eliteMiles;

    @g_2(name = "eliteSector")
    private final String eliteSector;

    @g_2(name = "nextCard")
    private final String nextCard;

    @g_2(name = "maxCapEliteMiles")
    private final String maxCapEliteMiles;

    /**
     * The only primitive field. The constructor checks only the eleven Strings, and equals
     * compares this one with != instead of the helper.
     */
    @g_2(name = "upgradeTargetAmount")
    private final int upgradeTargetAmount;

    @Override
    public int describeContents() {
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
        if (k_2.a(this.currentPoints, o.currentPoints) ^ true) {
            return false;
        }

        if (k_2.a(this.nextPoints, o.nextPoints) ^ true) {
            return false;
        }

        if (k_2.a(this.nextNextPoints, o.nextNextPoints) ^ true) {
            return false;
        }

        if (k_2.a(this.currentMonths, o.currentMonths) ^ true) {
            return false;
        }

        if (k_2.a(this.nextMonths, o.nextMonths) ^ true) {
            return false;
        }

        if (k_2.a(this.nextNextMonths, o.nextNextMonths) ^ true) {
            return false;
        }

        if (k_2.a(this.miles, o.miles) ^ true) {
            return false;
        }

        if (k_2.a(this.eliteMiles, o.eliteMiles) ^ true) {
            return false;
        }

        if (k_2.a(this.eliteSector, o.eliteSector) ^ true) {
            return false;
        }

        if (k_2.a(this.nextCard, o.nextCard) ^ true) {
            return false;
        }

        if (k_2.a(this.maxCapEliteMiles, o.maxCapEliteMiles) ^ true) {
            return false;
        }

        // Primitive comparison, placed last after all eleven String checks.
        if (this.upgradeTargetAmount != o.upgradeTargetAmount) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the eleven String hashes with factor 31, then adds upgradeTargetAmount directly as
        // its own hash. For the last step, a String part of 10 and an upgradeTargetAmount of 5
        // give 10 * 31 + 5 = 315.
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
        k_2.f(out, "out");
        // Wire order is the eleven Strings in declaration order, then the int. createFromParcel
        // reads the same sequence, so a new field must go at the same position in both.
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
        // The int comes last. Reading it earlier would shift every following String read.
        out.writeInt(this.upgradeTargetAmount);
    }


    public static final Parcelable.Creator<TransactionActivityResponse> CREATOR = new TransactionActivityResponse.TransactionActivityResponseCreator();

    public TransactionActivityResponse(String currentPoints, String nextPoints, String nextNextPoints, String currentMonths, String nextMonths, String nextNextMonths, String miles, String eliteMiles, String eliteSector, String nextCard, String maxCapEliteMiles, int upgradeTargetAmount) {
        k_2.f(currentPoints, "currentPoints");
        k_2.f(nextPoints, "nextPoints");
        k_2.f(nextNextPoints, "nextNextPoints");
        k_2.f(currentMonths, "currentMonths");
        k_2.f(nextMonths, "nextMonths");
        k_2.f(nextNextMonths, "nextNextMonths");
        k_2.f(miles, "miles");
        k_2.f(eliteMiles, "eliteMiles");
        k_2.f(eliteSector, "eliteSector");
        k_2.f(nextCard, "nextCard");
        k_2.f(maxCapEliteMiles, "maxCapEliteMiles");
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
            k_2.f(parcel, "parcel");
            // Eleven readString calls, then readInt, in argument order. This matches the
            // constructor signature and the writes above.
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
