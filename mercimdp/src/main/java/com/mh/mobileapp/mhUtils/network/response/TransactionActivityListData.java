/*
 * Holds one activity entry decoded from JSON by Moshi through the @Json names, and passes it
 * between Android components as a Parcelable. The constructor rejects any null argument through
 * Kotlin's Intrinsics checks, so every field is non-null once built; equals, hashCode and toString
 * rely on that and have no null guards. writeToParcel and createFromParcel share one field order
 * (id, status, activityDate, description, enrichPoints, elitePoints), which is the constructor's
 * argument order, not the field declaration order.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionActivityListData implements Parcelable {

    @Json(name = "activityDate")
    private final String activityDate;

    @Json(name = "status")
    private final String status;

    @Json(name = "description")
    private final String description;

    @Json(name = "enrichPoints")
    private String enrichPoints;

    @Json(name = "elitePoints")
    private final String elitePoints;

    @Json(name = "id")
    private final String id;

    /**
     * Argument order here differs from field declaration order. The creator passes parcel strings
     * by position, so reordering these parameters would silently swap values after unparceling.
     */
    public TransactionActivityListData(String id,
                                       String status,
                                       String activityDate,
                                       String description,
                                       String enrichPoints,
                                       String elitePoints) {
        // Each check throws as soon as one argument is null, before any field is assigned, so a
        // half-filled instance is never produced.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(activityDate, "activityDate");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(enrichPoints, "enrichPoints");
        Intrinsics.checkNotNullParameter(elitePoints, "elitePoints");
        this.id = id;
        this.status = status;
        this.activityDate = activityDate;
        this.description = description;
        this.enrichPoints = enrichPoints;
        this.elitePoints = elitePoints;
    }


    public final String getActivityDate() {
        return activityDate;
    }


    public final String getDescription() {
        return description;
    }


    public final String getElitePoints() {
        return elitePoints;
    }


    public final String getEnrichPoints() {
        return enrichPoints;
    }


    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TransactionActivityListData)) {
            return false;
        }

        TransactionActivityListData o = (TransactionActivityListData) other;
        // areEqual accepts nulls and otherwise uses equals. XOR with true negates its result, so
        // the first differing field ends the comparison early.
        if (Intrinsics.areEqual(this.id, o.id) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.status, o.status) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.activityDate, o.activityDate) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.description, o.description) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.enrichPoints, o.enrichPoints) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.elitePoints, o.elitePoints) ^ true) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes left to right as h = h * 31 + next, starting from id, over
        // the same fields equals compares, so equal instances always hash alike; with an id hash
        // of 1 and a status hash of 2, the first step gives 33.
        return ((((this.id.hashCode() * 31 + this.status.hashCode()) * 31 + this.activityDate.hashCode()) * 31
                + this.description.hashCode()) * 31 + this.enrichPoints.hashCode()) * 31 + this.elitePoints
                .hashCode();
    }


    @Override
    public String toString() {
        return "TransactionActivityListData(id=" + this.id + ", status=" + this.status + ", activityDate="
                + this.activityDate + ", description=" + this.description + ", enrichPoints=" + this.enrichPoints
                + ", elitePoints=" + this.elitePoints + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes in constructor order. createFromParcel reads the six strings back by position, so
        // this sequence and the read sequence must change together.
        out.writeString(this.id);
        out.writeString(this.status);
        out.writeString(this.activityDate);
        out.writeString(this.description);
        out.writeString(this.enrichPoints);
        out.writeString(this.elitePoints);
    }


    public static final Parcelable.Creator<TransactionActivityListData> CREATOR = new TransactionActivityListData.TransactionActivityListDataCreator();

    private static final class TransactionActivityListDataCreator implements Parcelable.Creator<TransactionActivityListData> {
        @Override
        public final TransactionActivityListData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the six reads land in constructor order;
            // a string read back as null fails the constructor's null check.
            return new TransactionActivityListData(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final TransactionActivityListData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects for
            // typed arrays.
            return new TransactionActivityListData[size];
        }
    }
}
