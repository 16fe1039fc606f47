/*
 * Pairs a state's name with its code, both non-null strings read from the JSON keys "stateName"
 * and "stateCode". It is immutable, with value equality over both fields, and its Parcel form is
 * the two strings with no flags.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StateCode implements Parcelable {
    public static final Parcelable.Creator<StateCode> CREATOR = new Creator();
    @Json(name = "stateCode")
    @NotNull
    private final String stateCode;
    @Json(name = "stateName")
    @NotNull
    private final String stateName;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<StateCode> {
        @NotNull
        public final StateCode createFromParcel(@NotNull Parcel parcel) {
            // The constructor takes the name first, and writeToParcel writes stateName before
            // stateCode. So the first string read is the name, even though the field declared
            // first is stateCode.
            return new StateCode(parcel.readString(), parcel.readString());
        }

        @NotNull
        public final StateCode[] newArray(int i) {
            return new StateCode[i];
        }
    }

    public StateCode(@NotNull String stateName, @NotNull String stateCode) {
        this.stateName = stateName;
        this.stateCode = stateCode;
    }

    @NotNull
    public final String getStateCode() {
        return this.stateCode;
    }

    @NotNull
    public final String getStateName() {
        return this.stateName;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateCode)) {
            return false;
        }
        StateCode other = (StateCode) obj;
        if (!Intrinsics.areEqual(this.stateName, other.stateName)) {
            return false;
        }
        return Intrinsics.areEqual(this.stateCode, other.stateCode);
    }

    public int hashCode() {
        // Gives 31 * hash(stateName) + hash(stateCode), so swapping the two values usually changes
        // the hash, just as the swap fails equals.
        return (this.stateName.hashCode() * 31) + this.stateCode.hashCode();
    }

    @NotNull
    public String toString() {
        return "StateCode(stateName=" + this.stateName + ", stateCode=" + this.stateCode + ")";
    }

    public void writeToParcel(@NotNull Parcel parcel, int i) {
        parcel.writeString(this.stateName);
        parcel.writeString(this.stateCode);
    }
}
