/*
 * Wraps one nullable token so it can cross Android Parcels, and compares, hashes and prints
 * instances by that token alone. writeToParcel emits exactly one string, and
 * StatementDetailsCreator consumes exactly one string to build the copy. Both sides must change
 * together if a field is ever added.
 */
package com.dalrotia.mdp.reduxAppStore.models.customProfile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
    Customer profile statement details data class
 */
public final class StatementDetailsObject implements Parcelable {
    /**
     * Android relies on a public static field named exactly CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<StatementDetailsObject> CREATOR = new StatementDetailsCreator();
    private String token;

    public StatementDetailsObject(String token) {
        this.token = token;
    }

    // Default-argument constructor: a set bit in mask means the argument is left at its default
    public StatementDetailsObject(String token, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : token);
    }

    public StatementDetailsObject() {
        // Produces an instance with a null token.
        this(null);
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
        if (!(other instanceof StatementDetailsObject)) {
            return false;
        }
        StatementDetailsObject object = (StatementDetailsObject) other;
        // Two null tokens compare equal here through areEqual.
        if (!Intrinsics.areEqual(this.token, object.token)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.token;
        // Null maps to 0, and otherwise the token's own hash is returned unchanged, so equal
        // tokens always give equal hashes.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "StatementDetailsObject(token=" + this.token + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.token);
    }

    /*
        Creator class to generate object from parcel
     */
    private static final class StatementDetailsCreator implements Parcelable.Creator<StatementDetailsObject> {
        @Override
        public final StatementDetailsObject createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // A null written by writeToParcel comes back as null here.
            return new StatementDetailsObject(in.readString());
        }

        @Override
        public final StatementDetailsObject[] newArray(int size) {
            return new StatementDetailsObject[size];
        }
    }
}
