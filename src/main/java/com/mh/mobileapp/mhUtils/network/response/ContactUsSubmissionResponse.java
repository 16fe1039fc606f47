package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

/**
 * Holds an error code and a message. hashCode calls both fields directly, so it relies on neither
 * being null.
 */
public final class ContactUsSubmissionResponse implements Parcelable {
    public static final Parcelable.Creator<ContactUsSubmissionResponse> CREATOR;

    @g_2(name = "errorCode")
    private final String errorCode;
    @g_2(name = "message")
    private final String message;

    static final class ContactUsSubmissionResponseCreator implements Creator<ContactUsSubmissionResponse> {
        ContactUsSubmissionResponseCreator() {
        }

        public final ContactUsSubmissionResponse createFromParcel(Parcel parcel) {
            k_2.f(parcel, "parcel");
            // errorCode is read before message, matching writeToParcel. Because Parcel reads are
            // positional, reversing either side swaps the two strings.
            return new ContactUsSubmissionResponse(parcel.readString(), parcel.readString());
        }

        public final ContactUsSubmissionResponse[] newArray(int i) {
            return new ContactUsSubmissionResponse[i];
        }
    }

    public ContactUsSubmissionResponse(String errorCode, String message) {
        k_2.f(errorCode, "errorCode");
        k_2.f(message, "message");
        this.errorCode = errorCode;
        this.message = message;
    }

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
        if (!k_2.a((Object) this.errorCode, (Object) contactUsSubmissionResponse.errorCode)) {
            return false;
        }
        if (!k_2.a((Object) this.message, (Object) contactUsSubmissionResponse.message)) {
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

    public void writeToParcel(Parcel parcel, int i) {
        k_2.f(parcel, "out");
        parcel.writeString(this.errorCode);
        parcel.writeString(this.message);
    }

    static {
        CREATOR = new ContactUsSubmissionResponseCreator();
    }
}
