/*
 * Holds one available balance entry, an Integer amount plus code, description and category
 * strings, which Moshi maps from JSON and which is parcelled field by field. The parcel layout is
 * the amount (a presence int, then the value if present), followed by code, description and
 * category. CREATOR reads these back in that order and passes them to the constructor in the same
 * positions. equals and hashCode use all four fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceAvailable implements Parcelable {
    public static final Parcelable.Creator<BalanceAvailable> CREATOR = new Parcelable.Creator<BalanceAvailable>() {
        public final BalanceAvailable createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the amount flag and value are read before
            // the three readString calls, matching the write order.
            return new BalanceAvailable(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final BalanceAvailable[] newArray(int size) {
            return new BalanceAvailable[size];
        }
    };
    @Json(name = "amount")
    private final Integer amount;
    @Json(name = "category")
    private final String category;
    @Json(name = "code")
    private final String code;
    @Json(name = "description")
    private final String description;

    public BalanceAvailable(Integer amount, String code, String description, String category) {
        this.amount = amount;
        this.code = code;
        this.description = description;
        this.category = category;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BalanceAvailable) {
                BalanceAvailable balanceAvailable = (BalanceAvailable) obj;
                if (!Intrinsics.areEqual(this.amount, balanceAvailable.amount) || !Intrinsics.areEqual(this.code, balanceAvailable.code) || !Intrinsics.areEqual(this.description, balanceAvailable.description) || !Intrinsics.areEqual(this.category, balanceAvailable.category)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer amountValue = this.amount;
        int categoryHash = 0;
        // The amount hash is multiplied by 31 three times. For example, amount=2 with the three
        // strings null gives 2*31*31*31 = 59582.
        int hashCode = (((amountValue == null ? 0 : amountValue.hashCode()) * 31
                + (this.code == null ? 0 : this.code.hashCode())) * 31
                + (this.description == null ? 0 : this.description.hashCode())) * 31;
        String categoryValue = this.category;
        if (categoryValue != null) {
            categoryHash = categoryValue.hashCode();
        }
        return hashCode + categoryHash;
    }

    public String toString() {
        return "BalanceAvailable(amount=" + this.amount + ", code=" + this.code + ", description=" + this.description + ", category=" + this.category + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // For a null amount, the value 0 is written once and serves as the absent flag, so the
        // reader sees 0 and reads no value. For a set amount, the 1 flag is written here and the
        // value below, two ints in all.
        Integer num = this.amount;
        if (num == null) {
            num = 0;
        } else {
            parcel.writeInt(1);
        }
        parcel.writeInt(num.intValue());
        parcel.writeString(this.code);
        parcel.writeString(this.description);
        parcel.writeString(this.category);
    }
}
