/*
 * Immutable value holding one survey's id, type, app version, language and answer list. Moshi maps
 * it to JSON through the @Json names, and it can be written to a Parcel. writeToParcel and CREATOR
 * must agree on field order: an int id, three strings, then the answers as a count followed by
 * each AnswerPojo's own parcel form.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;


import com.squareup.moshi.Json;

/**
 * The survey part of a saved survey: which survey, for which app version and language, and the
 * answers given.
 */
public final class SurveyDetailsPojo implements Parcelable {
    public static final Parcelable.Creator<SurveyDetailsPojo> CREATOR = new Parcelable.Creator<SurveyDetailsPojo>() {
        @Override
        public SurveyDetailsPojo createFromParcel(Parcel parcel) {
            // The argument order mirrors writeToParcel. Reordering either side shifts every later
            // read.
            return new SurveyDetailsPojo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), readAnswerPojoList(parcel));
        }

        @Override
        public SurveyDetailsPojo[] newArray(int size) {
            return new SurveyDetailsPojo[size];
        }
    };

    @Json(name = "surveyId")
    private final int surveyId;
    @Json(name = "surveyType")
    private final String surveyType;
    @Json(name = "appVersion")
    private final String appVersion;
    @Json(name = "language")
    private final String language;
    @Json(name = "answers")
    private final List<AnswerPojo> answers;

    public SurveyDetailsPojo(int surveyId, String surveyType, String appVersion, String language, List<AnswerPojo> answers) {
        this.surveyId = surveyId;
        this.surveyType = surveyType;
        this.appVersion = appVersion;
        this.language = language;
        this.answers = answers;
    }

    public final int getSurveyId() {
        return this.surveyId;
    }

    public final String getSurveyType() {
        return this.surveyType;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getLanguage() {
        return this.language;
    }

    /**
     * Returns the list held by this object, not a copy, so a caller that changes it changes this
     * survey.
     */
    public final List<AnswerPojo> getAnswers() {
        return this.answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.surveyId);
        parcel.writeString(this.surveyType);
        parcel.writeString(this.appVersion);
        parcel.writeString(this.language);
        // A null list is written as -1, so it reads back as null rather than as an empty list. An
        // empty list writes 0, and two answers write 2 followed by both answers in order.
        if (this.answers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.answers.size());
            for (AnswerPojo item : this.answers) {
                item.writeToParcel(parcel, flags);
            }
        }
    }

    private static List<AnswerPojo> readAnswerPojoList(Parcel parcel) {
        int size = parcel.readInt();
        // Any negative count yields null, not only -1.
        if (size < 0) {
            return null;
        }
        // The count presizes the list, and the loop reads exactly that many answers, leaving the
        // parcel positioned just after them.
        List<AnswerPojo> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(AnswerPojo.CREATOR.createFromParcel(parcel));
        }
        return list;
    }

    @Override
    public String toString() {
        return "SurveyDetailsPojo(surveyId=" + surveyId + ", surveyType=" + surveyType + ", appVersion=" + appVersion + ", language=" + language + ", answers=" + answers + ")";
    }
}
