/*
 * Parcelable pair of an optional SurveyDetailsPojo and an optional PaxDetailsPojo, each of which
 * can be replaced after construction. Either field may be null: equals and hashCode treat null as
 * an ordinary value, and parcelling puts an int presence flag before each nested object so that
 * null survives the round trip.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FinalAnsPojo implements Parcelable {

    public static final Parcelable.Creator<FinalAnsPojo> CREATOR;

    private SurveyDetailsPojo surveyDetails;
    private PaxDetailsPojo paxDetails;

    public FinalAnsPojo(SurveyDetailsPojo surveyDetails, PaxDetailsPojo paxDetails) {
        this.surveyDetails = surveyDetails;
        this.paxDetails = paxDetails;
    }

    public final void setPaxDetails(PaxDetailsPojo paxDetailsPojo) {
        this.paxDetails = paxDetailsPojo;
    }

    public final void setSurveyDetails(SurveyDetailsPojo surveyDetailsPojo) {
        this.surveyDetails = surveyDetailsPojo;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public FinalAnsPojo(SurveyDetailsPojo surveyDetails, PaxDetailsPojo paxDetails, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : surveyDetails, (mask & 2) != 0 ? null : paxDetails);
    }

    public FinalAnsPojo() {
        // Mask 3 sets both bits, so both parts start as null.
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinalAnsPojo)) {
            return false;
        }
        FinalAnsPojo finalAnsPojo = (FinalAnsPojo) other;
        if (!Intrinsics.areEqual(this.surveyDetails, finalAnsPojo.surveyDetails)) {
            return false;
        }
        return Intrinsics.areEqual(this.paxDetails, finalAnsPojo.paxDetails);
    }

    public int hashCode() {
        SurveyDetailsPojo surveyDetailsPojo = this.surveyDetails;
        // A null part contributes 0; with both parts null the hash is 0*31+0 = 0.
        int hashCode = (surveyDetailsPojo == null ? 0 : surveyDetailsPojo.hashCode()) * 31;
        PaxDetailsPojo paxDetailsPojo = this.paxDetails;
        return hashCode + (paxDetailsPojo != null ? paxDetailsPojo.hashCode() : 0);
    }

    public String toString() {
        return "FinalAnsPojo(surveyDetails=" + this.surveyDetails + ", paxDetails=" + this.paxDetails + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        SurveyDetailsPojo surveyDetailsPojo = this.surveyDetails;
        // Writes 0 for a missing part, or 1 followed by the part's own parcel data, so the reader
        // knows whether to call that part's CREATOR.
        if (surveyDetailsPojo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            surveyDetailsPojo.writeToParcel(out, flags);
        }
        PaxDetailsPojo paxDetailsPojo = this.paxDetails;
        if (paxDetailsPojo == null) {
            out.writeInt(0);
            // Returning right after the 0 flag skips the pax data, giving the layout flag,
            // optional survey data, flag, optional pax data.
            return;
        }
        out.writeInt(1);
        paxDetailsPojo.writeToParcel(out, flags);
    }

    static {
        CREATOR = new Parcelable.Creator<FinalAnsPojo>() {
            @Override
            public FinalAnsPojo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates arguments left to right, so the survey flag and survey data are
                // consumed before the pax flag is read. The two tests are written differently, as
                // == 0 and != 0, but both map a 0 flag to null.
                return new FinalAnsPojo(parcel.readInt() == 0 ? null : SurveyDetailsPojo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? PaxDetailsPojo.CREATOR.createFromParcel(parcel) : null);
            }

            @Override
            public FinalAnsPojo[] newArray(int i) {
                return new FinalAnsPojo[i];
            }
        };
    }
}
