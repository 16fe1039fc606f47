/*
 * Parcelable record of two ints, an id and a hit count, around four non-null strings. Construction
 * rejects null strings, and the no-argument constructor uses mask 63 to set every field to 0 or
 * "". equals and hashCode compare all six fields. Parceling writes an int, four strings and an
 * int, and CREATOR reads them back in that order.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeaturePojo implements Parcelable {

    public static final Parcelable.Creator<FeaturePojo> CREATOR;

    private int feature_id;

    private String feature_title;

    private String feature_desc;

    private String feature_img_name;

    private String feature_status;

    private int feature_no_of_hits;

    /**
     * Only the four strings are checked; a null one throws before any field is assigned, while the
     * two ints need no check.
     */
    public FeaturePojo(int feature_id, String feature_title, String feature_desc, String feature_img_name, String feature_status, int feature_no_of_hits) {
        Intrinsics.checkNotNullParameter(feature_title, "feature_title");
        Intrinsics.checkNotNullParameter(feature_desc, "feature_desc");
        Intrinsics.checkNotNullParameter(feature_img_name, "feature_img_name");
        Intrinsics.checkNotNullParameter(feature_status, "feature_status");
        this.feature_id = feature_id;
        this.feature_title = feature_title;
        this.feature_desc = feature_desc;
        this.feature_img_name = feature_img_name;
        this.feature_status = feature_status;
        this.feature_no_of_hits = feature_no_of_hits;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public FeaturePojo(int feature_id, String feature_title, String feature_desc, String feature_img_name, String feature_status, int feature_no_of_hits, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 id, 2 title, 4 desc, 8 image name, 16 status, 32 hit
        // count; for example mask 6 replaces only title and desc with "".
        this((mask & 1) != 0 ? 0 : feature_id, (mask & 2) != 0 ? "" : feature_title, (mask & 4) != 0 ? "" : feature_desc, (mask & 8) != 0 ? "" : feature_img_name, (mask & 16) != 0 ? "" : feature_status, (mask & 32) != 0 ? 0 : feature_no_of_hits);
    }

    public FeaturePojo() {
        // 63 is binary 111111, setting all six bits, so the result holds 0, "", "", "", "", 0.
        this(0, null, null, null, null, 0, 63, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeaturePojo)) {
            return false;
        }
        FeaturePojo featurePojo = (FeaturePojo) other;
        if (this.feature_id != featurePojo.feature_id) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.feature_title, (Object) featurePojo.feature_title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.feature_desc, (Object) featurePojo.feature_desc)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.feature_img_name, (Object) featurePojo.feature_img_name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.feature_status, (Object) featurePojo.feature_status)) {
            return false;
        }
        return this.feature_no_of_hits == featurePojo.feature_no_of_hits;
    }

    public int hashCode() {
        // Same 31-multiplier fold as the other models, starting from feature_id and adding
        // feature_no_of_hits last without hashing it. With string hashes t, d, i, s the result is
        // ((((id*31+t)*31+d)*31+i)*31+s)*31+hits, and int overflow wraps silently.
        return (((((((((this.feature_id * 31) + this.feature_title.hashCode()) * 31) + this.feature_desc.hashCode()) * 31) + this.feature_img_name.hashCode()) * 31) + this.feature_status.hashCode()) * 31) + this.feature_no_of_hits;
    }

    public String toString() {
        return "FeaturePojo(feature_id=" + this.feature_id + ", feature_title=" + this.feature_title + ", feature_desc=" + this.feature_desc + ", feature_img_name=" + this.feature_img_name + ", feature_status=" + this.feature_status + ", feature_no_of_hits=" + this.feature_no_of_hits + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The sequence of an int, four strings and an int is the parcel layout; reordering it
        // without changing createFromParcel misreads every later field.
        out.writeInt(this.feature_id);
        out.writeString(this.feature_title);
        out.writeString(this.feature_desc);
        out.writeString(this.feature_img_name);
        out.writeString(this.feature_status);
        out.writeInt(this.feature_no_of_hits);
    }

    static {
        CREATOR = new Parcelable.Creator<FeaturePojo>() {
            @Override
            public FeaturePojo createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null string read here fails the constructor's non-null check.
                return new FeaturePojo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
            }

            @Override
            public FeaturePojo[] newArray(int i) {
                return new FeaturePojo[i];
            }
        };
    }
}
