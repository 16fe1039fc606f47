/*
 * Holds fourteen values for one question entry: two lists of option and parent records, int ids
 * and positions, and several strings that include a previous and a current answer. The neighbour
 * ids and the two answer strings can be changed through setters, while the other fields stay fixed
 * after construction. writeToParcel and the CREATOR share one layout. Each list is written as a
 * presence flag, a size and its elements, and the scalar fields follow in constructor order; the
 * reader consumes them in that same sequence. equals, hashCode and toString cover all fourteen
 * fields.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QueAnsPojo implements Parcelable {
    public static final Parcelable.Creator<QueAnsPojo> CREATOR;
    /**
     * May be null. In the Parcel, a null list and an empty list stay distinct through a presence
     * flag.
     */
    private ArrayList<AnswerOptionPojo> answerOptions;
    private ArrayList<ParentQuestionsPojo> parentQuestionsList;
    private int questionId;
    private String questionName;
    private String questionType;
    private int questionSequenceNumber;
    private int pageNo;
    private String highlightedText;
    private String isDynamicText;
    private int nxt_questionId;
    private int prev_questionId;
    private String prev_queAns;
    private String current_ans;
    /**
     * Unlike the other strings, this one is not null-checked and defaults to null, so hashCode
     * guards it.
     */
    private String decidingParentAnswers;

    /**
     * Six strings are null-checked and throw on null. The two lists and decidingParentAnswers may
     * be null.
     */
    public QueAnsPojo(ArrayList<AnswerOptionPojo> answerOptions, ArrayList<ParentQuestionsPojo> parentQuestionsList, int questionId, String questionName, String questionType, int questionSequenceNumber, int pageNo, String highlightedText, String isDynamicText, int nxt_questionId, int prev_questionId, String prev_queAns, String current_ans, String decidingParentAnswers) {
        Intrinsics.checkNotNullParameter(questionName, "questionName");
        Intrinsics.checkNotNullParameter(questionType, "questionType");
        Intrinsics.checkNotNullParameter(highlightedText, "highlightedText");
        Intrinsics.checkNotNullParameter(isDynamicText, "isDynamicText");
        Intrinsics.checkNotNullParameter(prev_queAns, "prev_queAns");
        Intrinsics.checkNotNullParameter(current_ans, "current_ans");

        this.answerOptions = answerOptions;
        this.parentQuestionsList = parentQuestionsList;
        this.questionId = questionId;
        this.questionName = questionName;
        this.questionType = questionType;
        this.questionSequenceNumber = questionSequenceNumber;
        this.pageNo = pageNo;
        this.highlightedText = highlightedText;
        this.isDynamicText = isDynamicText;
        this.nxt_questionId = nxt_questionId;
        this.prev_questionId = prev_questionId;
        this.prev_queAns = prev_queAns;
        this.current_ans = current_ans;
        this.decidingParentAnswers = decidingParentAnswers;
    }

    /**
     * Each set bit in i6 swaps the matching argument, counted in parameter order, for its default:
     * null for the lists and decidingParentAnswers, 0 for the ints, and "" for the other strings.
     * For example, mask 9 (1 + 8) defaults only answerOptions and questionName.
     */
    public QueAnsPojo(ArrayList arrayList, ArrayList arrayList2, int i, String str, String str2, 
            int i2, int i3, String str3, String str4, int i4, int i5, String str5, String str6, 
            String str7, int i6, DefaultConstructorMarker marker) {
        this((i6 & 1) != 0 ? null : arrayList,
                (i6 & 2) != 0 ? null : arrayList2,
                (i6 & 4) != 0 ? 0 : i,
                (i6 & 8) != 0 ? "" : str,
                (i6 & 16) != 0 ? "" : str2,
                (i6 & 32) != 0 ? 0 : i2,
                (i6 & 64) != 0 ? 0 : i3,
                (i6 & 128) != 0 ? "" : str3,
                (i6 & 256) != 0 ? "" : str4,
                (i6 & 512) != 0 ? 0 : i4,
                (i6 & 1024) != 0 ? 0 : i5,
                (i6 & 2048) != 0 ? "" : str5,
                (i6 & 4096) != 0 ? "" : str6,
                (i6 & 8192) != 0 ? null : str7);
    }

    public final ArrayList<AnswerOptionPojo> getAnswerOptions() {
        return this.answerOptions;
    }

    public final ArrayList<ParentQuestionsPojo> getParentQuestionsList() {
        return this.parentQuestionsList;
    }

    public final int getQuestionId() {
        return this.questionId;
    }

    public final String getQuestionName() {
        return this.questionName;
    }

    public final String getQuestionType() {
        return this.questionType;
    }

    public final int getQuestionSequenceNumber() {
        return this.questionSequenceNumber;
    }

    public final String getHighlightedText() {
        return this.highlightedText;
    }

    public final String getIsDynamicText() {
        return this.isDynamicText;
    }

    public final int getNextQuestionId() {
        return this.nxt_questionId;
    }

    public final int getPrevQuestionId() {
        return this.prev_questionId;
    }

    /**
     * The four setters change fields that equals and hashCode read, so changing an instance while
     * it is a key in a hash-based collection makes it unreachable there.
     */
    public final void setNextQuestionId(int i) {
        this.nxt_questionId = i;
    }

    public final void setPrevQuestionId(int i) {
        this.prev_questionId = i;
    }

    public final String getPrevQueAns() {
        return this.prev_queAns;
    }

    public final void setPrevQueAns(String str) {
        // Rejects null, keeping the constructor's rule that this field is never null.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.prev_queAns = str;
    }

    public final String getCurrentAns() {
        return this.current_ans;
    }

    public final void setCurrentAns(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.current_ans = str;
    }

    public QueAnsPojo() {
        // 16383 is 2^14 − 1, which sets all fourteen bits, so every field takes its default.
        this(null, null, 0, null, null, 0, 0, null, null, 0, 0, null, null, null, 16383, null);
    }

    /**
     * componentN returns the Nth constructor argument, giving positional access to all fourteen
     * fields, including pageNo, which has no named getter.
     */
    public final ArrayList<AnswerOptionPojo> component1() {
        return this.answerOptions;
    }

    public final ArrayList<ParentQuestionsPojo> component2() {
        return this.parentQuestionsList;
    }

    public final int component3() {
        return this.questionId;
    }

    public final String component4() {
        return this.questionName;
    }

    public final String component5() {
        return this.questionType;
    }

    public final int component6() {
        return this.questionSequenceNumber;
    }

    public final int component7() {
        return this.pageNo;
    }

    public final String component8() {
        return this.highlightedText;
    }

    public final String component9() {
        return this.isDynamicText;
    }

    public final int component10() {
        return this.nxt_questionId;
    }

    public final int component11() {
        return this.prev_questionId;
    }

    public final String component12() {
        return this.prev_queAns;
    }

    public final String component13() {
        return this.current_ans;
    }

    public final String component14() {
        return this.decidingParentAnswers;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QueAnsPojo) {
                QueAnsPojo queAnsPojo = (QueAnsPojo) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. For
                // the lists, that compares elements pairwise in order through each element's
                // equals.
                if (Intrinsics.areEqual(this.answerOptions, queAnsPojo.answerOptions) && Intrinsics.areEqual(this.parentQuestionsList, queAnsPojo.parentQuestionsList) && this.questionId == queAnsPojo.questionId && Intrinsics.areEqual(this.questionName, queAnsPojo.questionName) && Intrinsics.areEqual(this.questionType, queAnsPojo.questionType) && this.questionSequenceNumber == queAnsPojo.questionSequenceNumber && this.pageNo == queAnsPojo.pageNo && Intrinsics.areEqual(this.highlightedText, queAnsPojo.highlightedText) && Intrinsics.areEqual(this.isDynamicText, queAnsPojo.isDynamicText) && this.nxt_questionId == queAnsPojo.nxt_questionId && this.prev_questionId == queAnsPojo.prev_questionId && Intrinsics.areEqual(this.prev_queAns, queAnsPojo.prev_queAns) && Intrinsics.areEqual(this.current_ans, queAnsPojo.current_ans) && Intrinsics.areEqual(this.decidingParentAnswers, queAnsPojo.decidingParentAnswers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // A null list counts as 0. Multiplying by 31 before each addition folds the fields in
        // constructor order.
        int hashCode = (this.answerOptions == null ? 0 : this.answerOptions.hashCode()) * 31;
        if (this.parentQuestionsList != null) {
            i = this.parentQuestionsList.hashCode();
        }
        // The six checked strings are hashed without guards because the constructor rejects null
        // for them.
        int hashCode2 = ((((((((((((hashCode + i) * 31 + this.questionId) * 31 + this.questionName.hashCode()) * 31 + this.questionType.hashCode()) * 31 + this.questionSequenceNumber) * 31 + this.pageNo) * 31 + this.highlightedText.hashCode()) * 31 + this.isDynamicText.hashCode()) * 31 + this.nxt_questionId) * 31 + this.prev_questionId) * 31 + this.prev_queAns.hashCode()) * 31 + this.current_ans.hashCode()) * 31;
        int i2 = 0;
        if (this.decidingParentAnswers != null) {
            i2 = this.decidingParentAnswers.hashCode();
        }
        return hashCode2 + i2;
    }

    public String toString() {
        return "QueAnsPojo(answerOptions=" + this.answerOptions + ", parentQuestionsList=" + this.parentQuestionsList + ", questionId=" + this.questionId + ", questionName=" + this.questionName + ", questionType=" + this.questionType + ", questionSequenceNumber=" + this.questionSequenceNumber + ", pageNo=" + this.pageNo + ", highlightedText=" + this.highlightedText + ", isDynamicText=" + this.isDynamicText + ", nxt_questionId=" + this.nxt_questionId + ", prev_questionId=" + this.prev_questionId + ", prev_queAns=" + this.prev_queAns + ", current_ans=" + this.current_ans + ", decidingParentAnswers=" + this.decidingParentAnswers + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        ArrayList<AnswerOptionPojo> arrayList = this.answerOptions;
        // Flag 0 marks a null list. Flag 1 is followed by the size and then each element, so an
        // empty list writes 1 then 0 and is read back as an empty list, not as null.
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            for (AnswerOptionPojo answerOptionPojo : arrayList) {
                // Elements are packed back to back with no separators. This relies on
                // AnswerOptionPojo's CREATOR reading exactly what this call writes.
                answerOptionPojo.writeToParcel(parcel, flags);
            }
        }
        ArrayList<ParentQuestionsPojo> arrayList2 = this.parentQuestionsList;
        if (arrayList2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(arrayList2.size());
            for (ParentQuestionsPojo parentQuestionsPojo : arrayList2) {
                parentQuestionsPojo.writeToParcel(parcel, flags);
            }
        }
        // The scalar fields follow both lists in constructor parameter order, which
        // createFromParcel consumes directly.
        parcel.writeInt(this.questionId);
        parcel.writeString(this.questionName);
        parcel.writeString(this.questionType);
        parcel.writeInt(this.questionSequenceNumber);
        parcel.writeInt(this.pageNo);
        parcel.writeString(this.highlightedText);
        parcel.writeString(this.isDynamicText);
        parcel.writeInt(this.nxt_questionId);
        parcel.writeInt(this.prev_questionId);
        parcel.writeString(this.prev_queAns);
        parcel.writeString(this.current_ans);
        parcel.writeString(this.decidingParentAnswers);
    }

    static {
        final class QueAnsCreator implements Creator<QueAnsPojo> {
            @Override
            public final QueAnsPojo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt = parcel.readInt();
                ArrayList arrayList = null;
                ArrayList arrayList2 = null;
                // A zero flag leaves the list null and reads no size.
                if (readInt == 0) {
                    arrayList = null;
                } else {
                    // The size is read first and used as the initial capacity. Exactly that many
                    // elements are then decoded in sequence, so a list written with 3 elements
                    // reads flag 1, size 3, then three records.
                    int readInt2 = parcel.readInt();
                    ArrayList arrayList3 = new ArrayList(readInt2);
                    for (int i = 0; i != readInt2; i++) {
                        arrayList3.add(AnswerOptionPojo.CREATOR.createFromParcel(parcel));
                    }
                    arrayList = arrayList3;
                }
                // The second list uses the same flag, size, elements layout as the first.
                if (parcel.readInt() != 0) {
                    int readInt3 = parcel.readInt();
                    arrayList2 = new ArrayList(readInt3);
                    for (int i2 = 0; i2 != readInt3; i2++) {
                        arrayList2.add(ParentQuestionsPojo.CREATOR.createFromParcel(parcel));
                    }
                }
                // The remaining twelve reads sit inside the constructor call, and Java evaluates
                // arguments left to right. They therefore consume the Parcel in write order, from
                // questionId through decidingParentAnswers.
                return new QueAnsPojo(arrayList, arrayList2, parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final QueAnsPojo[] newArray(int size) {
                // Part of the Creator contract: returns an array of the given length with every
                // slot null.
                return new QueAnsPojo[size];
            }
        }
        CREATOR = new QueAnsCreator();
    }
}
