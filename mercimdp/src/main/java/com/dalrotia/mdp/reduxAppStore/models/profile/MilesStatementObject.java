/*
 * Holds one statement entry of eight strings and passes it between Android components as a
 * Parcelable. Every field is non-null at all times: the full constructor and each setter reject
 * null, and the no-argument constructor fills every field with an empty string. equals, hashCode
 * and toString all rely on that. writeToParcel and the nested Creator keep the same field order,
 * which is also the constructor's parameter order, so an instance read back from a Parcel equals
 * the one written.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MilesStatementObject implements Parcelable {
    /**
     * activityDate, awardPoints, definition, operationType and tierPoints have getters. activity,
     * redeemedPoints and expireDate can be set, parcelled, compared and printed, but no getter
     * reads them.
     */
    private String activity;
    private String activityDate;
    private String awardPoints;
    private String definition;
    private String expireDate;
    private String operationType;
    private String redeemedPoints;
    private String tierPoints;

    public MilesStatementObject() {
        // Mask 255 sets all eight low bits (1+2+4+8+16+32+64+128). The masked constructor
        // therefore swaps every null here for "" before the full constructor's null checks run,
        // and the new object holds eight empty strings.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MilesStatementObject) {
                MilesStatementObject milesStatementObject = (MilesStatementObject) obj;
                // Two instances are equal only when all eight fields match by value.
                // Intrinsics.areEqual compares with equals and would treat two nulls as equal,
                // though the fields are never null here.
                if (!Intrinsics.areEqual(this.tierPoints, milesStatementObject.tierPoints) || !Intrinsics.areEqual(this.activityDate, milesStatementObject.activityDate) || !Intrinsics.areEqual(this.activity, milesStatementObject.activity) || !Intrinsics.areEqual(this.redeemedPoints, milesStatementObject.redeemedPoints) || !Intrinsics.areEqual(this.definition, milesStatementObject.definition) || !Intrinsics.areEqual(this.expireDate, milesStatementObject.expireDate) || !Intrinsics.areEqual(this.operationType, milesStatementObject.operationType) || !Intrinsics.areEqual(this.awardPoints, milesStatementObject.awardPoints)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getActivityDate() {
        return this.activityDate;
    }

    public final String getAwardPoints() {
        return this.awardPoints;
    }

    public final String getDefinition() {
        return this.definition;
    }

    public final String getOperationType() {
        return this.operationType;
    }

    public final String getTierPoints() {
        return this.tierPoints;
    }

    public int hashCode() {
        // Folds the eight fields in the same order equals compares them, multiplying by 31 before
        // each addition, so equal objects get equal hashes. It calls hashCode directly on each
        // field, which works only because no field can be null. Overflow wraps as int arithmetic
        // does.
        return ((((((this.tierPoints.hashCode() * 31 + this.activityDate.hashCode()) * 31 + this.activity.hashCode()) * 31
                + this.redeemedPoints.hashCode()) * 31 + this.definition.hashCode()) * 31 + this.expireDate.hashCode()) * 31
                + this.operationType.hashCode()) * 31 + this.awardPoints.hashCode();
    }

    public final void setActivity(String activity) {
        // Throws on null so the non-null rule that hashCode depends on still holds after a change.
        // Every setter below uses the same check. Since setters alter hashed fields, an instance
        // should not be changed while it is a key in a hash-based collection.
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    public final void setActivityDate(String activityDate) {
        Intrinsics.checkNotNullParameter(activityDate, "<set-?>");
        this.activityDate = activityDate;
    }

    public final void setAwardPoints(String awardPoints) {
        Intrinsics.checkNotNullParameter(awardPoints, "<set-?>");
        this.awardPoints = awardPoints;
    }

    public final void setDefinition(String definition) {
        Intrinsics.checkNotNullParameter(definition, "<set-?>");
        this.definition = definition;
    }

    public final void setExpireDate(String expireDate) {
        Intrinsics.checkNotNullParameter(expireDate, "<set-?>");
        this.expireDate = expireDate;
    }

    public final void setOperationType(String operationType) {
        Intrinsics.checkNotNullParameter(operationType, "<set-?>");
        this.operationType = operationType;
    }

    public final void setRedeemedPoints(String redeemedPoints) {
        Intrinsics.checkNotNullParameter(redeemedPoints, "<set-?>");
        this.redeemedPoints = redeemedPoints;
    }

    public final void setTierPoints(String tierPoints) {
        Intrinsics.checkNotNullParameter(tierPoints, "<set-?>");
        this.tierPoints = tierPoints;
    }

    public String toString() {
        return "MilesStatementObject(tierPoints=" + this.tierPoints + ", activityDate=" + this.activityDate + ", activity=" + this.activity + ", redeemedPoints=" + this.redeemedPoints + ", definition=" + this.definition + ", expireDate=" + this.expireDate + ", operationType=" + this.operationType + ", awardPoints=" + this.awardPoints + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes the eight strings in the exact order createFromParcel reads them. Reordering
        // either side alone would shift values into the wrong fields.
        parcel.writeString(this.tierPoints);
        parcel.writeString(this.activityDate);
        parcel.writeString(this.activity);
        parcel.writeString(this.redeemedPoints);
        parcel.writeString(this.definition);
        parcel.writeString(this.expireDate);
        parcel.writeString(this.operationType);
        parcel.writeString(this.awardPoints);
    }

    public MilesStatementObject(String tierPoints, String activityDate, String activity, String redeemedPoints, String definition, String expireDate, String operationType, String awardPoints) {
        // Every argument is checked before any field is assigned, so a null anywhere throws and no
        // partly filled object is produced.
        Intrinsics.checkNotNullParameter(tierPoints, "tierPoints");
        Intrinsics.checkNotNullParameter(activityDate, "activityDate");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(redeemedPoints, "redeemedPoints");
        Intrinsics.checkNotNullParameter(definition, "definition");
        Intrinsics.checkNotNullParameter(expireDate, "expireDate");
        Intrinsics.checkNotNullParameter(operationType, "operationType");
        Intrinsics.checkNotNullParameter(awardPoints, "awardPoints");
        this.tierPoints = tierPoints;
        this.activityDate = activityDate;
        this.activity = activity;
        this.redeemedPoints = redeemedPoints;
        this.definition = definition;
        this.expireDate = expireDate;
        this.operationType = operationType;
        this.awardPoints = awardPoints;
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public MilesStatementObject(String tierPoints, String activityDate, String activity, String redeemedPoints, String definition, String expireDate, String operationType, String awardPoints, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : tierPoints, (mask & 2) != 0 ? "" : activityDate, (mask & 4) != 0 ? "" : activity, (mask & 8) != 0 ? "" : redeemedPoints, (mask & 16) != 0 ? "" : definition, (mask & 32) != 0 ? "" : expireDate, (mask & 64) != 0 ? "" : operationType, (mask & 128) != 0 ? "" : awardPoints);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<MilesStatementObject> CREATOR = new Creator();

    static final class Creator implements Parcelable.Creator<MilesStatementObject> {
        @Override
        public final MilesStatementObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The eight readString calls run left to right, matching the constructor's parameter
            // order and the write order in writeToParcel. A null string in the Parcel makes the
            // constructor throw instead of building an object with a null field.
            return new MilesStatementObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final MilesStatementObject[] newArray(int size) {
            // Returns an array of the given size with every slot null, for use when a Parcel holds
            // an array of these objects.
            return new MilesStatementObject[size];
        }
    }
}
