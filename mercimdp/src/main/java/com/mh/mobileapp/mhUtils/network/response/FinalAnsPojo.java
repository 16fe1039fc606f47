/*
 * Pairs a SurveyDetailsPojo with a PaxDetailsPojo, either of which may be null, and moves them
 * through a Parcel as one unit. writeToParcel emits a 0/1 presence flag per field, followed by the
 * nested object's own parcel data when present. FinalAnsPojoCreator reads the flags in the same
 * order, surveyDetails first. The no-argument constructor gives an instance with both fields null.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.model.PaxDetailsPojo;
import com.mh.mobileapp.mhUtils.model.SurveyDetailsPojo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FinalAnsPojo implements Parcelable {
    private SurveyDetailsPojo surveyDetails;
    private PaxDetailsPojo paxDetails;

    public static final Parcelable.Creator<FinalAnsPojo> CREATOR = new FinalAnsPojoCreator();

    private static final class FinalAnsPojoCreator implements Parcelable.Creator<FinalAnsPojo> {
        @Override
        public FinalAnsPojo createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "parcel");
            SurveyDetailsPojo surveyDetails = null;
            PaxDetailsPojo paxDetails = null;
            // The flag must be consumed before the nested creator runs; a 0 leaves surveyDetails
            // null and moves straight on to the paxDetails flag.
            if(inParcel.readInt() != 0) {
                surveyDetails = SurveyDetailsPojo.CREATOR.createFromParcel(inParcel);
            }
            if(inParcel.readInt() != 0) {
                paxDetails = PaxDetailsPojo.CREATOR.createFromParcel(inParcel);
            }
            return new FinalAnsPojo(
                surveyDetails,
                paxDetails
            );
        }

        @Override
        public FinalAnsPojo[] newArray(int size) {
            return new FinalAnsPojo[size];
        }
    }

    public FinalAnsPojo(SurveyDetailsPojo surveyDetails, PaxDetailsPojo paxDetails) {
        this.surveyDetails = surveyDetails;
        this.paxDetails = paxDetails;
    }

    /**
     * Default-argument constructor; each set bit in {@code mask} replaces the matching argument with null.
     */
    public FinalAnsPojo(SurveyDetailsPojo surveyDetails, PaxDetailsPojo paxDetails, int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 nulls surveyDetails and bit 2 nulls paxDetails, so the default constructor's mask
        // 3 clears both.
        this((mask & 1) != 0 ? null : surveyDetails, (mask & 2) != 0 ? null : paxDetails);
    }

    public FinalAnsPojo() {
        this(null, null, 3, null);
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
        if (!(other instanceof FinalAnsPojo)) return false;

        FinalAnsPojo finalAnsPojo = (FinalAnsPojo) other;

        if (!Intrinsics.areEqual(this.surveyDetails, finalAnsPojo.surveyDetails)) return false;
        if (!Intrinsics.areEqual(this.paxDetails, finalAnsPojo.paxDetails)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int surveyDetailsHash = surveyDetails == null ? 0 : surveyDetails.hashCode();
        int paxDetailsHash = paxDetails == null ? 0 : paxDetails.hashCode();

        // Combines with multiplier 31, treating a null field as 0; with both fields null the hash
        // is 0, consistent with equals, which also treats two nulls as equal.
        return ((surveyDetailsHash * 31) + paxDetailsHash);
    }

    @Override
    public String toString() {
        return "FinalAnsPojo(" +
            "surveyDetails=" + surveyDetails + ", " +
            "paxDetails=" + paxDetails +
            ")";
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        Intrinsics.checkNotNullParameter(outParcel, "out");
        // The nested writers are called directly rather than through Parcel.writeParcelable, so no
        // class name is stored and the reader must know each slot's type, which the creator
        // hard-codes.
        if (surveyDetails == null) {
            outParcel.writeInt(0);
        } else {
            outParcel.writeInt(1);
            surveyDetails.writeToParcel(outParcel, flags);
        }
        if (paxDetails == null) {
            outParcel.writeInt(0);
        } else {
            outParcel.writeInt(1);
            paxDetails.writeToParcel(outParcel, flags);
        }
    }
}
