/*
 * Holds a question name, a question type and an answer as three non-null strings that can be set
 * after construction and passed between Android components in a Parcel. The no-argument
 * constructor goes through the mask constructor into the checking constructor. ParcelCreator
 * rebuilds an instance by reading the strings back in the order writeToParcel wrote them.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has setters but no getters. The fields are readable only through toString, equals, hashCode or a
 * parcel.
 */
public final class AnswerPPojo implements Parcelable {
    public static final Parcelable.Creator<AnswerPPojo> CREATOR;
    private String questionName;
    private String questionType;
    private String answer;

    /**
     * Changing a field changes hashCode, so do not mutate an instance held in a hash-based
     * collection.
     */
    public final void setQuestionName(String questionName) {
        Intrinsics.checkNotNullParameter(questionName, "<set-?>");
        this.questionName = questionName;
    }

    public final void setQuestionType(String questionType) {
        Intrinsics.checkNotNullParameter(questionType, "<set-?>");
        this.questionType = questionType;
    }

    public final void setAnswer(String answer) {
        Intrinsics.checkNotNullParameter(answer, "<set-?>");
        this.answer = answer;
    }

    // Each set bit of mask replaces the matching argument with an empty string.
    public AnswerPPojo(String questionName, String questionType, String answer, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps questionName and answer but sets questionType to "". The
        // marker argument is not used.
        this((mask & 1) != 0 ? "" : questionName, (mask & 2) != 0 ? "" : questionType, (mask & 4) != 0 ? "" : answer);
    }

    /**
     * Mask 7 = 1+2+4 sets questionName, questionType and answer to "".
     */
    public AnswerPPojo() {
        this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    /**
     * The write order (questionName, questionType, answer) must match the reads in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.questionName);
        out.writeString(this.questionType);
        out.writeString(this.answer);
    }

    /**
     * Parcel reads also come through here, so a parcel that yields a null string fails these
     * checks with an exception instead of building an instance whose hashCode would throw.
     */
    public AnswerPPojo(String questionName, String questionType, String answer) {
        Intrinsics.checkNotNullParameter(questionName, "questionName");
        Intrinsics.checkNotNullParameter(questionType, "questionType");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.questionName = questionName;
        this.questionType = questionType;
        this.answer = answer;
    }

    static {
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Parcelable.Creator<AnswerPPojo> {
        @Override
        public final AnswerPPojo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the three reads land in questionName,
            // questionType and answer, matching the write order.
            return new AnswerPPojo(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final AnswerPPojo[] newArray(int size) {
            // Only allocates the array, and every slot starts null.
            return new AnswerPPojo[size];
        }
    }

    @Override
    public String toString() {
        // Field values are appended as they are stored, so an empty field shows nothing after its
        // "=".
        return (new StringBuilder()).append("AnswerPPojo(questionName=").append(this.questionName).append(", questionType=").append(this.questionType).append(", answer=").append(this.answer).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Combines the fields as (a*31+b)*31+c. Int overflow wraps silently.
        return ((this.questionName.hashCode() * 31 + this.questionType.hashCode()) * 31 + this.answer.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. A null or other-class argument fails the
        // instanceof test and gives false.
        if (this != other) {
            if (other instanceof AnswerPPojo) {
                AnswerPPojo pojo = (AnswerPPojo)other;
                // All three fields must match. These are the same fields that hashCode combines,
                // so equal instances always hash alike.
                if (Intrinsics.areEqual(this.questionName, pojo.questionName) && Intrinsics.areEqual(this.questionType, pojo.questionType) && Intrinsics.areEqual(this.answer, pojo.answer)) {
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
