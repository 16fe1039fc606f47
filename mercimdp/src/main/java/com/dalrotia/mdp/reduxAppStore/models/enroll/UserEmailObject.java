/*
 * Holds one email entry as four non-null strings and passes it between Android components through
 * Parcelable. The no-argument and mask constructors put in defaults, then delegate to the
 * four-argument constructor, which rejects nulls. The parcel stores the fields by position in
 * declaration order, so writeToParcel and Creator.createFromParcel must agree on that order.
 * equals and hashCode cover the same four fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserEmailObject implements Parcelable {
    /**
     * Android looks up this field by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<UserEmailObject> CREATOR = new Creator();
    private String emailAddress;
    private String emailPreferred;
    private String emailStatus;
    private String emailType;

    public UserEmailObject() {
        // Mask 15 sets bits 0 through 3: emailAddress becomes "", emailPreferred and emailStatus
        // become "T", and emailType becomes "PER".
        this(null, null, null, null, 15, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserEmailObject)) {
            return false;
        }
        UserEmailObject userEmailObject = (UserEmailObject) obj;
        // Null-safe, field-by-field comparison; the first mismatch returns false.
        if (!Intrinsics.areEqual(this.emailAddress, userEmailObject.emailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailPreferred, userEmailObject.emailPreferred)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailStatus, userEmailObject.emailStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailType, userEmailObject.emailType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the four field hashes with the factor 31, in the same order as equals; it needs
        // non-null fields, which the constructor guarantees.
        return (((((this.emailAddress.hashCode() * 31) + this.emailPreferred.hashCode()) * 31) + this.emailStatus.hashCode()) * 31) + this.emailType.hashCode();
    }

    public String toString() {
        return "UserEmailObject(emailAddress=" + this.emailAddress + ", emailPreferred=" + this.emailPreferred + ", emailStatus=" + this.emailStatus + ", emailType=" + this.emailType + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Write order must mirror the read order in createFromParcel; reordering only one side
        // would shift values between fields.
        parcel.writeString(this.emailAddress);
        parcel.writeString(this.emailPreferred);
        parcel.writeString(this.emailStatus);
        parcel.writeString(this.emailType);
    }

    public static final class Creator implements Parcelable.Creator<UserEmailObject> {
        @Override
        public final UserEmailObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The four reads line up with the four writes in writeToParcel. A null string read
            // back makes the constructor throw.
            return new UserEmailObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final UserEmailObject[] newArray(int size) {
            return new UserEmailObject[size];
        }
    }

    public UserEmailObject(String emailAddress, String emailPreferred, String emailStatus, String emailType) {
        // Each check throws on null and names the parameter.
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        Intrinsics.checkNotNullParameter(emailPreferred, "emailPreferred");
        Intrinsics.checkNotNullParameter(emailStatus, "emailStatus");
        Intrinsics.checkNotNullParameter(emailType, "emailType");
        this.emailAddress = emailAddress;
        this.emailPreferred = emailPreferred;
        this.emailStatus = emailStatus;
        this.emailType = emailType;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UserEmailObject(String emailAddress, String emailPreferred, String emailStatus, String emailType, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 blanks emailAddress and keeps the other three arguments; mask 8 sets
        // only emailType to "PER".
        this((mask & 1) != 0 ? "" : emailAddress, (mask & 2) != 0 ? "T" : emailPreferred, (mask & 4) != 0 ? "T" : emailStatus, (mask & 8) != 0 ? "PER" : emailType);
    }
}
