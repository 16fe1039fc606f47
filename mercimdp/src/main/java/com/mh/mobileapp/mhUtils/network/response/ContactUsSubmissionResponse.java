/*
 * Holds a non-null errorCode string and a non-null message string, mapped from JSON keys by
 * Moshi's @Json names and passed between Android components as a Parcelable. writeToParcel writes
 * errorCode and then message, and the nested creator reads them back in that order into the
 * constructor, which rejects null for either. equals, hashCode and toString all cover both fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds an error code and a message. hashCode calls both fields directly, so it relies on neither
 * being null.
 */
public final class ContactUsSubmissionResponse implements Parcelable {
    /**
     * Android looks this field up by name when unmarshalling; it is assigned in the static block
     * at the end of the class.
     */
    public static final Parcelable.Creator<ContactUsSubmissionResponse> CREATOR;

    @Json(name = "errorCode")
    private final String errorCode;
    @Json(name = "message")
    private final String message;

    static final class ContactUsSubmissionResponseCreator implements Creator<ContactUsSubmissionResponse> {
        ContactUsSubmissionResponseCreator() {
        }

        public final ContactUsSubmissionResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // errorCode is read before message, matching writeToParcel. Because Parcel reads are
            // positional, reversing either side swaps the two strings.
            return new ContactUsSubmissionResponse(parcel.readString(), parcel.readString());
        }

        public final ContactUsSubmissionResponse[] newArray(int i) {
            return new ContactUsSubmissionResponse[i];
        }
    }

    /**
     * Both checks run before any assignment, so a null string, whether from JSON mapping or from a
     * parcel, throws here instead of producing an object that hashCode would later fail on.
     */
    public ContactUsSubmissionResponse(String errorCode, String message) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        Intrinsics.checkNotNullParameter(message, "message");
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * errorCode is the only field with a getter; message is exposed only through toString.
     */
    public final String getErrorCode() {
        return this.errorCode;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactUsSubmissionResponse)) {
            return false;
        }
        ContactUsSubmissionResponse contactUsSubmissionResponse = (ContactUsSubmissionResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal, though the constructor already keeps both
        // fields non-null.
        if (!Intrinsics.areEqual((Object) this.errorCode, (Object) contactUsSubmissionResponse.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.message, (Object) contactUsSubmissionResponse.message)) {
            return false;
        }
        return true;
    }

    /**
     * There is no null branch here, unlike Category. For example, errorCode "a" and message "b"
     * give 97 * 31 + 98 = 3105.
     */
    public int hashCode() {
        return (this.errorCode.hashCode() * 31) + this.message.hashCode();
    }

    public String toString() {
        return "ContactUsSubmissionResponse(errorCode=" + this.errorCode + ", message=" + this.message + ')';
    }

    /**
     * The flags argument is not used; the two strings go out in the fixed order that the creator
     * reads them.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.errorCode);
        parcel.writeString(this.message);
    }

    static {
        CREATOR = new ContactUsSubmissionResponseCreator();
    }
}
