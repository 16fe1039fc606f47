/*
 * Holds one answer choice together with the question and answer it belongs to, as three mutable
 * strings that travel in an Android Parcel. Each setter and the main constructor reject null, so
 * the fields stay non-null, and the no-argument form starts them empty. writeToParcel and
 * createFromParcel share one field order, and equals and hashCode cover all three fields.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnswerOptionPojo implements Parcelable {
    public static final Parcelable.Creator<AnswerOptionPojo> CREATOR;
    private String parentQuestion;
    private String parentAnswer;
    private String answerOption;

    public final String getParentQuestion() {
        return this.parentQuestion;
    }

    public final void setParentQuestion(String parentQuestion) {
        // The check throws before the assignment, so a null argument leaves the old value in
        // place.
        Intrinsics.checkNotNullParameter(parentQuestion, "<set-?>");
        this.parentQuestion = parentQuestion;
    }

    public final String getParentAnswer() {
        return this.parentAnswer;
    }

    public final void setParentAnswer(String parentAnswer) {
        Intrinsics.checkNotNullParameter(parentAnswer, "<set-?>");
        this.parentAnswer = parentAnswer;
    }

    public final String getAnswerOption() {
        return this.answerOption;
    }

    public final void setAnswerOption(String answerOption) {
        Intrinsics.checkNotNullParameter(answerOption, "<set-?>");
        this.answerOption = answerOption;
    }

    /**
     * component1 and component2 return the first two fields in declaration order, following the
     * Kotlin destructuring convention.
     */
    public final String component1() {
        return this.parentQuestion;
    }

    public final String component2() {
        return this.parentAnswer;
    }

    // Each set bit of mask replaces the matching argument with an empty string.
    public AnswerOptionPojo(String parentQuestion, String parentAnswer, String answerOption, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : parentQuestion, (mask & 2) != 0 ? "" : parentAnswer, (mask & 4) != 0 ? "" : answerOption);
    }

    public AnswerOptionPojo() {
        // 7 is 1|2|4, so all three fields begin as empty strings and the nulls passed here are
        // ignored.
        this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is parentQuestion, parentAnswer, answerOption, and createFromParcel reads the
        // three strings back in exactly this order.
        out.writeString(this.parentQuestion);
        out.writeString(this.parentAnswer);
        out.writeString(this.answerOption);
    }

    public AnswerOptionPojo(String parentQuestion, String parentAnswer, String answerOption) {
        Intrinsics.checkNotNullParameter(parentQuestion, "parentQuestion");
        Intrinsics.checkNotNullParameter(parentAnswer, "parentAnswer");
        Intrinsics.checkNotNullParameter(answerOption, "answerOption");
        this.parentQuestion = parentQuestion;
        this.parentAnswer = parentAnswer;
        this.answerOption = answerOption;
    }

    static {
        CREATOR = new ParcelCreator();
    }

    private static final class ParcelCreator implements Parcelable.Creator<AnswerOptionPojo> {
        @Override
        public final AnswerOptionPojo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the first string read becomes
            // parentQuestion.
            return new AnswerOptionPojo(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final AnswerOptionPojo[] newArray(int size) {
            // newArray returns an array of nulls of the requested size.
            return new AnswerOptionPojo[size];
        }
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("AnswerOptionPojo(parentQuestion=").append(this.parentQuestion).append(", parentAnswer=").append(this.parentAnswer).append(", answerOption=").append(this.answerOption).append(")").toString();
    }

    @Override
    public int hashCode() {
        // With hashes a, b and c for the three fields, the result is (a*31 + b)*31 + c; because
        // the setters change fields, the hash changes after any setter call.
        return ((this.parentQuestion.hashCode() * 31 + this.parentAnswer.hashCode()) * 31 + this.answerOption.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerOptionPojo) {
                AnswerOptionPojo pojo = (AnswerOptionPojo)other;
                // Every field must match, and an object of another class returns false even if it
                // holds the same strings.
                if (Intrinsics.areEqual(this.parentQuestion, pojo.parentQuestion) && Intrinsics.areEqual(this.parentAnswer, pojo.parentAnswer) && Intrinsics.areEqual(this.answerOption, pojo.answerOption)) {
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
