/*
 * Carries two final, non-null strings, requestSave and rowId, and passes them through a Parcel.
 * The CREATOR reads them back in the order writeToParcel wrote them. Equality and hashing both use
 * the two fields.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SaveSurvey implements Parcelable {
    public static final Parcelable.Creator<SaveSurvey> CREATOR;
    private final String requestSave;
    private final String rowId;

    /**
     * Both arguments throw on null, so the fields are never null and hashCode calls them without
     * guards.
     */
    public SaveSurvey(String requestSave, String rowId) {
        Intrinsics.checkNotNullParameter(requestSave, "requestSave");
        Intrinsics.checkNotNullParameter(rowId, "rowId");
        this.requestSave = requestSave;
        this.rowId = rowId;
    }

    /**
     * Bit 1 blanks requestSave and bit 2 blanks rowId. Mask 3 blanks both, as the no-argument
     * constructor uses.
     */
    public SaveSurvey(String str, String str2, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2);
    }

    @Override 
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.requestSave);
        parcel.writeString(this.rowId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public SaveSurvey() {
        this(null, null, 3, null);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SaveSurvey) {
                SaveSurvey saveSurvey = (SaveSurvey) obj;
                if (Intrinsics.areEqual(this.requestSave, saveSurvey.requestSave) && Intrinsics.areEqual(this.rowId, saveSurvey.rowId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

   public int hashCode() {
        // For example, with requestSave "a" (hash 97) and rowId "b" (hash 98), the result is 97 ×
        // 31 + 98 = 3105.
        return (this.requestSave.hashCode() * 31) + this.rowId.hashCode();
    }

    public String toString() {
        return "SaveSurvey(requestSave=" + this.requestSave + ", rowId=" + this.rowId + ")";
    }

    static {
        final class SaveSurveyCreator implements Creator<SaveSurvey> {
            @Override
            public final SaveSurvey createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated left to right, so the first read fills requestSave and
                // the second fills rowId, matching the write order.
                return new SaveSurvey(parcel.readString(), parcel.readString());
            }

            @Override
            public final SaveSurvey[] newArray(int size) {
                return new SaveSurvey[size];
            }
        }
        CREATOR = new SaveSurveyCreator();
    }
}
