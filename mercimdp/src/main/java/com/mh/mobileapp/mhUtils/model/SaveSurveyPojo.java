/*
 * Holds three mutable strings, requestSave, rowId and methodSaveSurvey, with getters and setters,
 * and passes them through a Parcel. None of the fields is null-checked, so nulls pass unchanged
 * through the constructors, setters, writeToParcel, createFromParcel, equals and hashCode. The
 * Parcel layout follows the constructor's parameter order, which differs from the field
 * declaration order.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the four-string classes here, this one accepts null for every field and has no null
 * checks anywhere.
 */
public final class SaveSurveyPojo implements Parcelable {
    public static final Parcelable.Creator<SaveSurveyPojo> CREATOR;
    private String methodSaveSurvey;
    private String requestSave;
    private String rowId;

    /**
     * The parameter order (requestSave, rowId, methodSaveSurvey) fixes the Parcel layout. The
     * order of the field declarations does not.
     */
    public SaveSurveyPojo(String requestSave, String rowId, String methodSaveSurvey) {
        this.requestSave = requestSave;
        this.rowId = rowId;
        this.methodSaveSurvey = methodSaveSurvey;
    }

    public SaveSurveyPojo(String str, String str2, String str3, int i, DefaultConstructorMarker marker) {
        // Here a set mask bit defaults the argument to null, not to an empty string. Mask 7 makes
        // all three fields null.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3);
    }

    public final String getMethodSaveSurvey() {
        return this.methodSaveSurvey;
    }

    public final void setMethodSaveSurvey(String str) {
        // The setters change fields that equals and hashCode read, so an instance changed while it
        // is a hash key becomes unreachable there.
        this.methodSaveSurvey = str;
    }

    public final String getRequestSave() {
        return this.requestSave;
    }

    public final void setRequestSave(String str) {
        this.requestSave = str;
    }

    public final String getRowId() {
        return this.rowId;
    }

    public final void setRowId(String str) {
        this.rowId = str;
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Parcel.writeString accepts null and readString returns it as null, so a null field
        // survives the round trip.
        parcel.writeString(this.requestSave);
        parcel.writeString(this.rowId);
        parcel.writeString(this.methodSaveSurvey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SaveSurveyPojo() {
        this(null, null, null, 7, null);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SaveSurveyPojo) {
                SaveSurveyPojo saveSurveyPojo = (SaveSurveyPojo) obj;
                if (Intrinsics.areEqual(this.requestSave, saveSurveyPojo.requestSave) && Intrinsics.areEqual(this.rowId, saveSurveyPojo.rowId) && Intrinsics.areEqual(this.methodSaveSurvey, saveSurveyPojo.methodSaveSurvey)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // A null field contributes 0. With all three fields null, the result is (0 × 31 + 0) × 31
        // + 0 = 0.
        int hashCode = (this.requestSave == null ? 0 : this.requestSave.hashCode()) * 31;
        int i2 = (hashCode + (this.rowId == null ? 0 : this.rowId.hashCode())) * 31;
        if (this.methodSaveSurvey != null) {
            i = this.methodSaveSurvey.hashCode();
        }
        return i2 + i;
    }

    public String toString() {
        return "SaveSurveyPojo(requestSave=" + this.requestSave + ", rowId=" + this.rowId + ", methodSaveSurvey=" + this.methodSaveSurvey + ")";
    }

    static {
        final class SaveSurveyPojoCreator implements Creator<SaveSurveyPojo> {
            @Override
            public final SaveSurveyPojo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Left-to-right argument evaluation maps the three reads onto requestSave, rowId
                // and methodSaveSurvey in write order.
                return new SaveSurveyPojo(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final SaveSurveyPojo[] newArray(int size) {
                // Part of the Creator contract: returns an array of the given length with every
                // slot null.
                return new SaveSurveyPojo[size];
            }
        }
        CREATOR = new SaveSurveyPojoCreator();
    }
}
