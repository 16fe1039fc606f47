/*
 * Stores a first name, last name and title as nullable strings and passes them between Android
 * components as a Parcelable. Constructors and setters take null without checks. equals, hashCode
 * and the Parcel round trip all handle null, so a null field stays null after unparcelling.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Name implements Parcelable {
    private String firstName;
    private String lastName;
    private String title;

    public Name() {
        // Mask 7 covers bits 1, 2 and 4, so all three fields start as null. Such an instance
        // hashes to 0, since (0 * 31 + 0) * 31 + 0 is 0.
        this(null, null, null, 7, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Name) {
                Name name = (Name) obj;
                // Fields are compared in firstName, lastName, title order. Intrinsics.areEqual
                // treats two nulls as equal and a null and a non-null as different.
                if (!Intrinsics.areEqual(this.firstName, name.firstName) || !Intrinsics.areEqual(this.lastName, name.lastName) || !Intrinsics.areEqual(this.title, name.title)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public int hashCode() {
        String firstName = this.firstName;
        // A null field contributes 0. The running total is multiplied by 31 before the next field
        // is added, in the order equals uses.
        int result = (firstName != null ? firstName.hashCode() : 0) * 31;
        String lastName = this.lastName;
        result = (result + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String title = this.title;
        return result + (title != null ? title.hashCode() : 0);
    }

    public final void setFirstName(String firstName) {
        // Setters accept null and change fields that feed hashCode, so an instance should not be
        // changed while it is a key in a hash-based collection. title has a setter but no getter.
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public String toString() {
        return "Name(firstName=" + this.firstName + ", lastName=" + this.lastName + ", title=" + this.title + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Parcel.writeString accepts null and readString returns it as null, so null fields
        // survive the round trip. The firstName, lastName, title order must match
        // createFromParcel.
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.title);
    }

    public Name(String firstName, String lastName, String title) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.title = title;
    }

    // Each set bit in mask replaces the matching argument with null.
    public Name(String firstName, String lastName, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : firstName, (mask & 2) != 0 ? null : lastName, (mask & 4) != 0 ? null : title);
    }

    public static final Parcelable.Creator<Name> CREATOR = new Creator();

    static final class Creator implements Parcelable.Creator<Name> {
        @Override
        public final Name createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the three strings in write order and passes them straight to the unchecked
            // constructor, so nulls are kept.
            return new Name(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Name[] newArray(int size) {
            return new Name[size];
        }
    }
}
