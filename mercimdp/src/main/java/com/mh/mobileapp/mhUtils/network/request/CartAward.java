/*
 * Pairs an integer amount with a code string as an immutable value. The Moshi @Json annotations
 * tie the fields to the JSON keys "amount" and "code". Parcelable support lets the value be passed
 * between Android components. CartAwards nests it, writing it straight into its own parcel through
 * writeToParcel and reading it back through this CREATOR.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class CartAward implements Parcelable {
    public static final Parcelable.Creator<CartAward> CREATOR;
    @Json(name = "amount")
    private final int amount;
    @Json(name = "code")
    private final String code;

    static {
        final class CartAwardCreator implements Parcelable.Creator<CartAward> {
            @Override
            public final CartAward createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int is read before the string because writeToParcel writes amount first;
                // swapping them would misread the parcel.
                return new CartAward(parcel.readInt(), parcel.readString());
            }

            @Override
            public final CartAward[] newArray(int size) {
                return new CartAward[size];
            }
        }
        CREATOR = new CartAwardCreator();
    }

    /**
     * Only code is checked for null, and amount accepts any int, including zero and negatives.
     */
    public CartAward(int amount, String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.amount = amount;
        this.code = code;
    }

    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof CartAward) {
            CartAward cartAward = (CartAward) other;
            if (this.amount != cartAward.amount) {
                return false;
            }
            if (!Intrinsics.areEqual(this.code, cartAward.code)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // With amount 5 and code "a" the hash is 5*31 + 97 = 252.
        int hashCode = this.amount * 31;
        String code = this.code;
        return hashCode + (code != null ? code.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CartAward(amount=");
        sb.append(this.amount);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.amount);
        out.writeString(this.code);
    }

    public int describeContents() {
        return 0;
    }
}
