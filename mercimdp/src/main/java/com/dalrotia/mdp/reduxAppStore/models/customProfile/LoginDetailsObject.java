/*
 * Carries three nullable strings (token, userIdToken and email) across Android Parcels, with value
 * equality, hashing and a text form that prints all three. writeToParcel writes them as three
 * strings in field order. LoginDetailsCreator.createFromParcel reads them back positionally into
 * the three-argument constructor, so adding, removing or reordering a field means changing both
 * methods together.
 */
package com.dalrotia.mdp.reduxAppStore.models.customProfile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
    Login details parcelable data model
 */
public final class LoginDetailsObject implements Parcelable {
    /**
     * Android locates this field by the name CREATOR during unparceling.
     */
    public static final Parcelable.Creator<LoginDetailsObject> CREATOR = new LoginDetailsCreator();
    private String token;
    private String userIdToken;
    private String email;

    public LoginDetailsObject(String token, String userIdToken, String email) {
        this.token = token;
        this.userIdToken = userIdToken;
        this.email = email;
    }

    // Default-argument constructor: a set bit in mask means the argument is left at its default
    public LoginDetailsObject(String token, String userIdToken, String email, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : token, (mask & 2) != 0 ? null : userIdToken, (mask & 4) != 0 ? null : email);
    }

    public LoginDetailsObject() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments fall back to null, matching new
        // LoginDetailsObject(null, null, null).
        this(null, null, null, 7, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginDetailsObject)) {
            return false;
        }
        LoginDetailsObject object = (LoginDetailsObject) other;
        // Each field uses null-aware equality, so fields that are null on both sides count as
        // equal.
        if (!Intrinsics.areEqual(this.token, object.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userIdToken, object.userIdToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, object.email)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.token;
        int emailHash = 0;
        // Fields are folded in with a factor of 31, with null counting as 0. With only token "a"
        // (hash 97) the result is 97*31*31 = 93217, while only email "a" gives 97, so the position
        // of a field changes the hash.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.userIdToken;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        String email = this.email;
        if (email != null) {
            emailHash = email.hashCode();
        }

        return result + emailHash;
    }

    @Override
    public String toString() {
        return "LoginDetailsObject(token=" + this.token + ", userIdToken=" + this.userIdToken + ", email=" + this.email + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws if out is null, before any field is written.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.token);
        out.writeString(this.userIdToken);
        out.writeString(this.email);
    }

    /*
        Creator class to generate object from parcel
     */
    private static final class LoginDetailsCreator implements Parcelable.Creator<LoginDetailsObject> {
        @Override
        public final LoginDetailsObject createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // These reads must follow the write order, or token, userIdToken and email would land
            // in the wrong fields.
            return new LoginDetailsObject(in.readString(), in.readString(), in.readString());
        }

        @Override
        public final LoginDetailsObject[] newArray(int size) {
            return new LoginDetailsObject[size];
        }
    }
}
