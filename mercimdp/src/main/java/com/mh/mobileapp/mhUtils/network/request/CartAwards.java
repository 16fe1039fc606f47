/*
 * Combines a CartAward with an operation type string. The Moshi @Json annotations name the JSON
 * keys "award" and "awardOperationType". writeToParcel writes the award's fields inline, with no
 * type or presence marker, and then writes the operation type. The nested creator mirrors this by
 * calling CartAward.CREATOR on the same parcel before reading the string, so the award's own field
 * layout fixes where the operation type starts.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class CartAwards implements Parcelable {
    public static final Parcelable.Creator<CartAwards> CREATOR;
    @Json(name = "award")
    private final CartAward award;
    @Json(name = "awardOperationType")
    private final String awardOperationType;

    static {
        final class CartAwardsCreator implements Parcelable.Creator<CartAwards> {
            @Override
            public final CartAwards createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The award is read first so that the parcel position lands on the operation type
                // string that follows it.
                return new CartAwards(CartAward.CREATOR.createFromParcel(parcel), parcel.readString());
            }

            @Override
            public final CartAwards[] newArray(int size) {
                return new CartAwards[size];
            }
        }
        CREATOR = new CartAwardsCreator();
    }

    /**
     * Both arguments are rejected if null, which writeToParcel relies on when it calls
     * award.writeToParcel without a check.
     */
    public CartAwards(CartAward award, String awardOperationType) {
        Intrinsics.checkNotNullParameter(award, "award");
        Intrinsics.checkNotNullParameter(awardOperationType, "awardOperationType");
        this.award = award;
        this.awardOperationType = awardOperationType;
    }

    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof CartAwards) {
            CartAwards cartAwards = (CartAwards) other;
            if (!Intrinsics.areEqual(this.award, cartAwards.award)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.awardOperationType, cartAwards.awardOperationType)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        CartAward cartAward = this.award;
        int result = 0;
        // Uses CartAward's content-based hash, so instances with equal awards and types hash
        // alike. For example, an award hash of 252 and the type "a" give 252*31 + 97 = 7909.
        int hashCode = (cartAward != null ? cartAward.hashCode() : 0) * 31;
        String operationType = this.awardOperationType;
        if (operationType != null) {
            result = operationType.hashCode();
        }
        return hashCode + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CartAwards(award=");
        sb.append(this.award);
        sb.append(", awardOperationType=");
        sb.append(this.awardOperationType);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.award.writeToParcel(out, flags);
        out.writeString(this.awardOperationType);
    }

    public int describeContents() {
        return 0;
    }
}
