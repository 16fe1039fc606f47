/*
 * Holds five string preferences decoded by Moshi (preferred seating, dietary requirement, medical,
 * and an otherFfProgram with its otherFfProgramID) and passes them between Android components as a
 * Parcelable. Any of the five may be null. The parcel stores them as five strings in declaration
 * order with no markers, because Parcel strings carry their own null. Equality and hashing compare
 * all five fields and accept nulls.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class GetTravelPreferencesResponse implements Parcelable {

    @Json(name = "preferredSeating")
    private final String preferredSeating;
    @Json(name = "dietaryRequirement")
    private final String dietaryRequirement;
    @Json(name = "medical")
    private final String medical;
    @Json(name = "otherFfProgram")
    private final String otherFfProgram;
    @Json(name = "otherFfProgramID")
    private final String otherFfProgramID;
    public static final Parcelable.Creator<GetTravelPreferencesResponse> CREATOR;

    static {
        final class ParcelCreator implements Parcelable.Creator<GetTravelPreferencesResponse> {
            @Override
            public final GetTravelPreferencesResponse createFromParcel(Parcel parcel) {
                // Java evaluates arguments left to right, so the five readString calls fill the
                // constructor parameters in the order writeToParcel wrote them; reordering either
                // side would swap values between fields.
                return new GetTravelPreferencesResponse(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString());
            }

            @Override
            public final GetTravelPreferencesResponse[] newArray(int size) {
                return new GetTravelPreferencesResponse[size];
            }
        }
        CREATOR = new ParcelCreator();
    }

    public GetTravelPreferencesResponse(String preferredSeating, String dietaryRequirement, String medical, String otherFfProgram, String otherFfProgramID) {
        this.preferredSeating = preferredSeating;
        this.dietaryRequirement = dietaryRequirement;
        this.medical = medical;
        this.otherFfProgram = otherFfProgram;
        this.otherFfProgramID = otherFfProgramID;
    }

    public final String getDietaryRequirement() {
        return this.dietaryRequirement;
    }

    public final String getMedical() {
        return this.medical;
    }

    public final String getOtherFfProgram() {
        return this.otherFfProgram;
    }

    public final String getOtherFfProgramID() {
        return this.otherFfProgramID;
    }

    public final String getPreferredSeating() {
        return this.preferredSeating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two responses
     * whose missing preferences line up compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetTravelPreferencesResponse)) {
            return false;
        }
        GetTravelPreferencesResponse other = (GetTravelPreferencesResponse) o;
        if (!Intrinsics.areEqual(this.preferredSeating, other.preferredSeating)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dietaryRequirement, other.dietaryRequirement)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.medical, other.medical)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otherFfProgram, other.otherFfProgram)) {
            return false;
        }
        return Intrinsics.areEqual(this.otherFfProgramID, other.otherFfProgramID);
    }

    @Override
    public int hashCode() {
        // Folds the five fields as a base-31 polynomial with null counted as 0; for example, when
        // all five fields are null the result is 0.
        String value = this.preferredSeating;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.dietaryRequirement;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.medical;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.otherFfProgram;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.otherFfProgramID;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GetTravelPreferencesResponse(preferredSeating=" + this.preferredSeating + ", dietaryRequirement=" + this.dietaryRequirement + ", medical=" + this.medical + ", otherFfProgram=" + this.otherFfProgram + ", otherFfProgramID=" + this.otherFfProgramID + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here must match the CREATOR's reads; a null written here comes back as null
        // from readString, so no marker is needed.
        out.writeString(this.preferredSeating);
        out.writeString(this.dietaryRequirement);
        out.writeString(this.medical);
        out.writeString(this.otherFfProgram);
        out.writeString(this.otherFfProgramID);
    }
}
