/*
 * Wraps a single nullable CostPerUnit read from the JSON key "costPerUnit" and gives it value
 * equality. Its Parcel form is a 0/1 presence flag followed by the nested object, and
 * writeToParcel and the Creator must keep that flag-then-object order.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Prices implements Parcelable {
    public static final Parcelable.Creator<Prices> CREATOR = new Creator();
    @Json(name = "costPerUnit")
    private final CostPerUnit costPerUnit;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<Prices> {
        @NotNull
        public final Prices createFromParcel(@NotNull Parcel parcel) {
            // A flag of 0 gives a Prices with a null costPerUnit. Otherwise CostPerUnit's CREATOR
            // reads back the bytes its writeToParcel wrote.
            return new Prices(parcel.readInt() == 0 ? null : CostPerUnit.CREATOR.createFromParcel(parcel));
        }

        @NotNull
        public final Prices[] newArray(int i) {
            return new Prices[i];
        }
    }

    public Prices(@Nullable CostPerUnit costPerUnit) {
        this.costPerUnit = costPerUnit;
    }

    @Nullable
    public final CostPerUnit getCostPerUnit() {
        return this.costPerUnit;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Prices)) {
            return false;
        }
        return Intrinsics.areEqual(this.costPerUnit, ((Prices) obj).costPerUnit);
    }

    /**
     * Uses the wrapped object's hash directly, or 0 when it is null, which agrees with equals
     * comparing only that field.
     */
    public int hashCode() {
        CostPerUnit costPerUnit = this.costPerUnit;
        if (costPerUnit == null) {
            return 0;
        }
        return costPerUnit.hashCode();
    }

    @NotNull
    public String toString() {
        return "Prices(costPerUnit=" + this.costPerUnit + ")";
    }

    public void writeToParcel(@NotNull Parcel parcel, int i) {
        CostPerUnit costPerUnit = this.costPerUnit;
        if (costPerUnit == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        costPerUnit.writeToParcel(parcel, i);
    }
}
