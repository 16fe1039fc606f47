/*
 * Holds the eleven text fields of a contact-us submission as an immutable value that can travel
 * between Android components as a Parcelable. The constructor rejects null for every field, so
 * equals, hashCode and toString can use the fields directly. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsSubmissionRequest implements Parcelable {

    /**
     * Android finds this static field by its name CREATOR when rebuilding instances from a Parcel,
     * so it must keep that name and stay public and static.
     */
    public static final Parcelable.Creator<ContactUsSubmissionRequest> CREATOR = new Creator();

    private final String memberstatus;
    private final String title;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String phone;
    private final String category;
    private final String subject;
    private final String description;
    private final String fileName;
    private final String file;

    /**
     * Parameter order matches the order Creator.createFromParcel passes its eleven readString
     * results. Reordering parameters without changing writeToParcel would silently move values
     * between fields, for example title landing in firstName.
     */
    public ContactUsSubmissionRequest(String memberstatus, String title, String firstName, String lastName, String email, String phone, String category, String subject, String description, String fileName, String file) {
        // Each check throws as soon as a null argument arrives, including a null string read back
        // from a parcel, so no instance ever holds a null field.
        Intrinsics.checkNotNullParameter(memberstatus, "memberstatus");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(file, "file");
        this.memberstatus = memberstatus;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.category = category;
        this.subject = subject;
        this.description = description;
        this.fileName = fileName;
        this.file = file;
    }

    /**
     * Two requests are equal only when both are of this class and all eleven strings match by
     * content; the comparisons stop at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactUsSubmissionRequest)) {
            return false;
        }
        ContactUsSubmissionRequest contactUsSubmissionRequest = (ContactUsSubmissionRequest) obj;
        if (!Intrinsics.areEqual(this.memberstatus, contactUsSubmissionRequest.memberstatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, contactUsSubmissionRequest.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, contactUsSubmissionRequest.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, contactUsSubmissionRequest.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, contactUsSubmissionRequest.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, contactUsSubmissionRequest.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, contactUsSubmissionRequest.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subject, contactUsSubmissionRequest.subject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, contactUsSubmissionRequest.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, contactUsSubmissionRequest.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.file, contactUsSubmissionRequest.file)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the field hashes in declaration order with multiplier 31, and relies on the
     * constructor's non-null checks since no field is null-guarded. For two fields "a" (97) and
     * "b" (98) the fold would give 97 * 31 + 98 = 3105; the same step repeats across all eleven
     * fields.
     */
    public int hashCode() {
        return (((((((((((((((((((this.memberstatus.hashCode() * 31) + this.title.hashCode()) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.email.hashCode()) * 31) + this.phone.hashCode()) * 31) + this.category.hashCode()) * 31) + this.subject.hashCode()) * 31) + this.description.hashCode()) * 31) + this.fileName.hashCode()) * 31) + this.file.hashCode();
    }

    public String toString() {
        return "ContactUsSubmissionRequest(memberstatus=" + this.memberstatus + ", title=" + this.title + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", phone=" + this.phone + ", category=" + this.category + ", subject=" + this.subject + ", description=" + this.description + ", fileName=" + this.fileName + ", file=" + this.file + ")";
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; flags is not needed because every field is a plain
     * string.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.memberstatus);
        parcel.writeString(this.title);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.email);
        parcel.writeString(this.phone);
        parcel.writeString(this.category);
        parcel.writeString(this.subject);
        parcel.writeString(this.description);
        parcel.writeString(this.fileName);
        parcel.writeString(this.file);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; Java evaluates constructor
     * arguments left to right, which keeps each read matched to its field.
     */
    public static final class Creator implements Parcelable.Creator<ContactUsSubmissionRequest> {
        public ContactUsSubmissionRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ContactUsSubmissionRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        /**
         * Lets Parcel allocate typed arrays of this class; the entries start as null.
         */
        public ContactUsSubmissionRequest[] newArray(int size) {
            return new ContactUsSubmissionRequest[size];
        }
    }
}
