/*
 * Describes one award operation: a code, integer minimum, maximum, increment and expiry values, an
 * eligibility string and two Double amounts. Moshi fills it from the JSON keys named in @Json, and
 * it travels between components as a Parcelable. The parcel order is awardsCode, minimumAmount,
 * maximumAmount, incrementValue, expiryPeriod, eligibilityPoints, originalRate, monetaryAmount,
 * and CREATOR reads them back in that same sequence. Each nullable number is preceded by a 0/1
 * presence int, and the two Strings use writeString. Getters expose every field except
 * monetaryAmount, which is reached only through equals, hashCode, toString and the parcel.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class AwardsOperation implements Parcelable {
    public static final Parcelable.Creator<AwardsOperation> CREATOR = new Parcelable.Creator<AwardsOperation>() {
        public final AwardsOperation createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel's order exactly, because moving any line would shift
            // every later value into the wrong field.
            String awardsCode = parcel.readString();
            // Each ternary reads the flag first and the int only when the flag is non-zero. A null
            // field therefore uses one int in the parcel and a set field uses two.
            Integer minimumAmount = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer maximumAmount = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer incrementValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer expiryPeriod = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            String eligibilityPoints = parcel.readString();
            // Doubles are read with readDouble after their flag. originalRate is read here, so the
            // final flag and double, read inline inside the constructor call, land in
            // monetaryAmount.
            Double originalRate = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            return new AwardsOperation(awardsCode, minimumAmount, maximumAmount, incrementValue, expiryPeriod, eligibilityPoints, originalRate, parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()));
        }

        public final AwardsOperation[] newArray(int size) {
            return new AwardsOperation[size];
        }
    };
    @Json(name = "awardsCode")
    private final String awardsCode;
    @Json(name = "eligibilityPoints")
    private final String eligibilityPoints;
    @Json(name = "expiryPeriod")
    private final Integer expiryPeriod;
    @Json(name = "incrementValue")
    private final Integer incrementValue;
    @Json(name = "maximumAmount")
    private final Integer maximumAmount;
    @Json(name = "minimumAmount")
    private final Integer minimumAmount;
    @Json(name = "monetaryAmount")
    private final Double monetaryAmount;
    @Json(name = "originalRate")
    private final Double originalRate;

    /**
     * The parameter order differs from the field declaration order, and CREATOR relies on it, with
     * originalRate coming before monetaryAmount.
     */
    public AwardsOperation(String awardsCode, Integer minimumAmount, Integer maximumAmount, Integer incrementValue, Integer expiryPeriod, String eligibilityPoints, Double originalRate, Double monetaryAmount) {
        this.awardsCode = awardsCode;
        this.minimumAmount = minimumAmount;
        this.maximumAmount = maximumAmount;
        this.incrementValue = incrementValue;
        this.expiryPeriod = expiryPeriod;
        this.eligibilityPoints = eligibilityPoints;
        this.originalRate = originalRate;
        this.monetaryAmount = monetaryAmount;
    }

    public final String getAwardsCode() {
        return this.awardsCode;
    }

    public final String getEligibilityPoints() {
        return this.eligibilityPoints;
    }

    public final Integer getExpiryPeriod() {
        return this.expiryPeriod;
    }

    public final Integer getIncrementValue() {
        return this.incrementValue;
    }

    public final Integer getMaximumAmount() {
        return this.maximumAmount;
    }

    public final Integer getMinimumAmount() {
        return this.minimumAmount;
    }

    public final Double getOriginalRate() {
        return this.originalRate;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AwardsOperation) {
                AwardsOperation awardsOperation = (AwardsOperation) obj;
                // Doubles are compared as boxed objects (Double.equals)
                if (Intrinsics.areEqual(this.awardsCode, awardsOperation.awardsCode) && Intrinsics.areEqual(this.minimumAmount, awardsOperation.minimumAmount) && Intrinsics.areEqual(this.maximumAmount, awardsOperation.maximumAmount) && Intrinsics.areEqual(this.incrementValue, awardsOperation.incrementValue) && Intrinsics.areEqual(this.expiryPeriod, awardsOperation.expiryPeriod) && Intrinsics.areEqual(this.eligibilityPoints, awardsOperation.eligibilityPoints) && Intrinsics.areEqual((Object) this.originalRate, awardsOperation.originalRate) && Intrinsics.areEqual((Object) this.monetaryAmount, awardsOperation.monetaryAmount)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String code = this.awardsCode;
        int monetaryHash = 0;
        // Combines all eight fields in constructor order with multiplier 31, using 0 for null. For
        // example, with only minimumAmount=10 set the result is 10*31^6 = 8875036810, which wraps
        // in int arithmetic to 285102218.
        int hashCode = (((((code == null ? 0 : code.hashCode()) * 31
                + (this.minimumAmount == null ? 0 : this.minimumAmount.hashCode())) * 31
                + (this.maximumAmount == null ? 0 : this.maximumAmount.hashCode())) * 31
                + (this.incrementValue == null ? 0 : this.incrementValue.hashCode())) * 31
                + (this.expiryPeriod == null ? 0 : this.expiryPeriod.hashCode())) * 31;
        String points = this.eligibilityPoints;
        int hashCode2 = ((hashCode + (points == null ? 0 : points.hashCode())) * 31
                + (this.originalRate == null ? 0 : this.originalRate.hashCode())) * 31;
        Double monetary = this.monetaryAmount;
        if (monetary != null) {
            monetaryHash = monetary.hashCode();
        }
        return hashCode2 + monetaryHash;
    }

    public String toString() {
        return "AwardsOperation(awardsCode=" + this.awardsCode + ", minimumAmount=" + this.minimumAmount + ", maximumAmount=" + this.maximumAmount + ", incrementValue=" + this.incrementValue + ", expiryPeriod=" + this.expiryPeriod + ", eligibilityPoints=" + this.eligibilityPoints + ", originalRate=" + this.originalRate + ", monetaryAmount=" + this.monetaryAmount + ")";
    }

    /**
     * Each nullable Integer writes either 1 followed by its value or a single 0, matching the
     * ternaries in createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.awardsCode);
        Integer minimum = this.minimumAmount;
        if (minimum == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(minimum.intValue());
        }
        Integer maximum = this.maximumAmount;
        if (maximum == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(maximum.intValue());
        }
        Integer increment = this.incrementValue;
        if (increment == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(increment.intValue());
        }
        Integer expiry = this.expiryPeriod;
        if (expiry == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(expiry.intValue());
        }
        parcel.writeString(this.eligibilityPoints);
        Double rate = this.originalRate;
        if (rate == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(rate.doubleValue());
        }
        Double monetary = this.monetaryAmount;
        if (monetary == null) {
            parcel.writeInt(0);
            // Returning after the 0 flag means nothing follows for a null monetaryAmount, which is
            // how the reader expects the parcel to end.
            return;
        }
        parcel.writeInt(1);
        parcel.writeDouble(monetary.doubleValue());
    }
}
