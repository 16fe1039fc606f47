/*
 * Immutable Parcelable request built from an app version, a survey type and a language, all
 * required to be non-null. equals compares the three strings in order, and hashCode folds them
 * with the usual multiply-by-31 scheme, so equal requests hash alike. writeToParcel and CREATOR
 * share one fixed field order, and that order is the whole parcel format.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GetSurveyRequest implements Parcelable {
    private final String appVersion;
    private final String surveyType;
    private final String language;

    public GetSurveyRequest(String appVersion, String surveyType, String language) {
        // Each of the three checks throws on null before any field is assigned, so a half-built
        // instance never exists.
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(surveyType, "surveyType");
        Intrinsics.checkNotNullParameter(language, "language");
        this.appVersion = appVersion;
        this.surveyType = surveyType;
        this.language = language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetSurveyRequest)) {
            return false;
        }
        GetSurveyRequest request = (GetSurveyRequest) o;
        if (!Intrinsics.areEqual(appVersion, request.appVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(surveyType, request.surveyType)) {
            return false;
        }
        return Intrinsics.areEqual(language, request.language);
    }

    @Override
    public int hashCode() {
        // For fields "a", "b", "c" with hashes 97, 98, 99, this gives (97*31+98)*31+99 = 96354;
        // swapping two fields changes the result.
        return (appVersion.hashCode() * 31 + surveyType.hashCode()) * 31 + language.hashCode();
    }

    @Override
    public String toString() {
        return "GetSurveyRequest(appVersion=" + appVersion + ", surveyType=" + surveyType + ", language=" + language
                + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must match the read order in CREATOR, because the parcel stores bare strings
        // with no field names.
        out.writeString(appVersion);
        out.writeString(surveyType);
        out.writeString(language);
    }

    public static final Creator<GetSurveyRequest> CREATOR = new Creator<GetSurveyRequest>() {
        @Override
        public GetSurveyRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads fill appVersion,
            // surveyType and language in the order they were written.
            return new GetSurveyRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public GetSurveyRequest[] newArray(int i) {
            return new GetSurveyRequest[i];
        }
    };
}
