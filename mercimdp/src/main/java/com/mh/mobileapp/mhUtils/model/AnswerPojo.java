/*
 * Holds one survey answer, made of survey and question ids plus the question's name, type and the
 * answer text, all mutable, and carries it in an Android Parcel. The ints are written before the
 * strings, and createFromParcel reads in that same order. The string setters and the main
 * constructor reject null, and the no-argument form starts with zero ids and empty strings. equals
 * and hashCode use all five fields.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnswerPojo implements Parcelable {
    public static final Parcelable.Creator<AnswerPojo> CREATOR;
    private int surveyId;
    private int questionId;
    private String questionName;
    private String questionType;
    private String answer;

    /**
     * surveyId is a primitive int, so it is set without a null check; it takes part in parcelling,
     * equality and hashing.
     */
    public final void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public final int getQuestionId() {
        return this.questionId;
    }

    public final void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public final String getQuestionName() {
        return this.questionName;
    }

    public final void setQuestionName(String questionName) {
        Intrinsics.checkNotNullParameter(questionName, "<set-?>");
        this.questionName = questionName;
    }

    public final String getQuestionType() {
        return this.questionType;
    }

    public final void setQuestionType(String questionType) {
        Intrinsics.checkNotNullParameter(questionType, "<set-?>");
        this.questionType = questionType;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final void setAnswer(String answer) {
        Intrinsics.checkNotNullParameter(answer, "<set-?>");
        this.answer = answer;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public AnswerPojo(int surveyId, int questionId, String questionName, String questionType, String answer, int mask, DefaultConstructorMarker marker) {
        // The default is 0 for the ints and an empty string for the strings; for example, mask 2
        // keeps surveyId but sets questionId to 0.
        this((mask & 1) != 0 ? 0 : surveyId, (mask & 2) != 0 ? 0 : questionId, (mask & 4) != 0 ? "" : questionName,
                (mask & 8) != 0 ? "" : questionType, (mask & 16) != 0 ? "" : answer);
    }

    public AnswerPojo() {
        // 31 sets all five bits, giving ids of 0 and empty strings.
        this(0, 0, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Two ints come before three strings, so the reader must call readInt twice before any
        // readString or the values land in the wrong fields.
        out.writeInt(this.surveyId);
        out.writeInt(this.questionId);
        out.writeString(this.questionName);
        out.writeString(this.questionType);
        out.writeString(this.answer);
    }

    public AnswerPojo(int surveyId, int questionId, String questionName, String questionType, String answer) {
        Intrinsics.checkNotNullParameter(questionName, "questionName");
        Intrinsics.checkNotNullParameter(questionType, "questionType");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.surveyId = surveyId;
        this.questionId = questionId;
        this.questionName = questionName;
        this.questionType = questionType;
        this.answer = answer;
    }

    static {
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Parcelable.Creator<AnswerPojo> {
        @Override
        public final AnswerPojo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation makes the reads follow the write order: surveyId,
            // questionId, questionName, questionType, answer.
            return new AnswerPojo(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final AnswerPojo[] newArray(int size) {
            return new AnswerPojo[size];
        }
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AnswerPojo(surveyId=").append(this.surveyId).append(", questionId=").append(this.questionId).append(", questionName=").append(this.questionName).append(", questionType=").append(this.questionType).append(", answer=").append(this.answer).append(")").toString();
    }

    @Override
    public int hashCode() {
        // The ints enter the hash directly: surveyId 2 and questionId 5 give 2*31 + 5 = 67, which
        // is then folded with each string hash as h*31 + next, and int overflow just wraps.
        return ((((this.surveyId * 31 + this.questionId) * 31 + this.questionName.hashCode()) * 31 + this.questionType.hashCode()) * 31 + this.answer.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerPojo) {
                AnswerPojo pojo = (AnswerPojo)other;
                // The ids are compared with == before the strings, so a mismatch on either id
                // returns false without comparing any string.
                if (this.surveyId == pojo.surveyId && this.questionId == pojo.questionId && Intrinsics.areEqual(this.questionName, pojo.questionName) && Intrinsics.areEqual(this.questionType, pojo.questionType) && Intrinsics.areEqual(this.answer, pojo.answer)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
