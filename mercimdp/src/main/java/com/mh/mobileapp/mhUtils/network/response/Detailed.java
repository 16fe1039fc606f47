/*
 * Holds one itemised entry with an optional integer amount and four optional strings, each field
 * bound by a Moshi @Json key of the same name. Instances are immutable and compare by value
 * through field-by-field equals and hashCode. writeToParcel and DetailedCreator.createFromParcel
 * share one fixed parcel layout: a presence flag and integer for amount, then the four strings in
 * declaration order. Any change to one side must be mirrored in the other.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Detailed implements Parcelable {
    @Json(name = "amount")
    private final Integer amount;
    @Json(name = "code")
    private final String code;
    @Json(name = "description")
    private final String description;
    @Json(name = "category")
    private final String category;
    @Json(name = "expiresAt")
    private final String expiresAt;

    public static final Parcelable.Creator<Detailed> CREATOR = new DetailedCreator();

    private static final class DetailedCreator implements Parcelable.Creator<Detailed> {
        @Override
        public Detailed createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "parcel");
            // Java evaluates arguments left to right, so the first readInt consumes the presence
            // flag. Only when that flag is non-zero does the second readInt consume the amount
            // itself, and the four strings then follow in the order writeToParcel wrote them.
            return new Detailed(
                inParcel.readInt() == 0 ? null : inParcel.readInt(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString()
            );
        }

        @Override
        public Detailed[] newArray(int size) {
            return new Detailed[size];
        }
    }

    public Detailed(Integer amount, String code, String description, String category, String expiresAt) {
        this.amount = amount;
        this.code = code;
        this.description = description;
        this.category = category;
        this.expiresAt = expiresAt;
    }

    /**
     * The method to describe contents.
     *
     * @return The number. Zero if none.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Detailed)) return false;

        Detailed detailed = (Detailed) other;

        if (!Intrinsics.areEqual(this.amount, detailed.amount)) return false;
        if (!Intrinsics.areEqual(this.code, detailed.code)) return false;
        if (!Intrinsics.areEqual(this.description, detailed.description)) return false;
        if (!Intrinsics.areEqual(this.category, detailed.category)) return false;
        if (!Intrinsics.areEqual(this.expiresAt, detailed.expiresAt)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int amountHash = amount == null ? 0 : amount.hashCode();
        int codeHash = code == null ? 0 : code.hashCode();
        int descriptionHash = description == null ? 0 : description.hashCode();
        int categoryHash = category == null ? 0 : category.hashCode();
        int expiresAtHash = expiresAt == null ? 0 : expiresAt.hashCode();

        // Folds the five hashes with multiplier 31 in field order, counting a null field as 0; for
        // example, amount 5 with all other fields null gives 5 * 31^4 = 4617605.
        return ((((amountHash * 31) + codeHash) * 31 + descriptionHash) * 31 + categoryHash) * 31 + expiresAtHash;
    }

    @Override
    public String toString() {
        return "Detailed(" +
            "amount=" + amount + ", " +
            "code=" + code + ", " +
            "description=" + description + ", " +
            "category=" + category + ", " +
            "expiresAt=" + expiresAt +
            ")";
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        Intrinsics.checkNotNullParameter(outParcel, "out");
        // A Parcel int cannot hold null, so a 0 flag marks a missing amount and a 1 flag comes
        // before the value; createFromParcel reads the same flag to decide whether to read a
        // second int.
        if (amount == null) {
            outParcel.writeInt(0);
        } else {
            outParcel.writeInt(1);
            outParcel.writeInt(amount);
        }

        outParcel.writeString(code);
        outParcel.writeString(description);
        outParcel.writeString(category);
        outParcel.writeString(expiresAt);
    }
}
