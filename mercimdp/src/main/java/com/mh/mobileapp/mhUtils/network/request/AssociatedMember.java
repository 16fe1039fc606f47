/*
 * Carries one membership ID, a non-null string that Moshi maps to and from the JSON key
 * membershipId through the field's @Json annotation. An Android Parcel carries it as a single
 * string. The creator stored in CREATOR reads that string back into the constructor, which rejects
 * null, and equals, hashCode and toString all depend on the same one field.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one membership ID. Two members are equal exactly when their IDs match.
 */
public final class AssociatedMember implements Parcelable {
    public static final Parcelable.Creator<AssociatedMember> CREATOR;
    /**
     * The JSON name equals the field name, so renaming the field in code keeps the same wire key.
     */
    @Json(name = "membershipId")
    private final String membershipId;

    static {
        final class AssociatedMemberCreator implements Parcelable.Creator<AssociatedMember> {
            @Override
            public final AssociatedMember createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The parcel holds just this one string, in the position writeToParcel writes it.
                return new AssociatedMember(parcel.readString());
            }

            @Override
            public final AssociatedMember[] newArray(int size) {
                return new AssociatedMember[size];
            }
        }
        CREATOR = new AssociatedMemberCreator();
    }

    public AssociatedMember(String membershipId) {
        // A null ID throws here, including one read from a parcel, so membershipId is never null
        // once an instance exists.
        Intrinsics.checkNotNullParameter(membershipId, "membershipId");
        this.membershipId = membershipId;
    }

    public boolean equals(Object other) {
        
        if (this == other) {
            return true;
        }
        if (other instanceof AssociatedMember) {
            if (!Intrinsics.areEqual(this.membershipId, ((AssociatedMember) other).membershipId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        String membershipId = this.membershipId;
        // A null ID hashes to 0. Otherwise the hash is the ID string's own hash.
        return membershipId != null ? membershipId.hashCode() : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AssociatedMember(membershipId=");
        sb.append(this.membershipId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the ID is written and flags is ignored. This single string is the whole layout that
     * createFromParcel expects.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.membershipId);
    }

    public int describeContents() {
        return 0;
    }
}
