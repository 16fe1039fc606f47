/*
 * Holds five nullable strings: Android and iOS app versions, their force-update values and an API
 * version. It passes them between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order through
 * the five-argument constructor, so the two must change together. The no-argument constructor
 * builds an all-null instance through the masked constructor. equals, hashCode and toString all
 * work over the same five fields and treat null as a value of its own.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppStatus implements Parcelable {
    private final String androidAppVersion;
    private final String androidForceUpdate;
    private final String apiVersion;
    private final String iosAppVersion;
    private final String iosForceUpdate;

    /**
     * Reads are positional: the first readString fills androidAppVersion and the last fills
     * iosForceUpdate, mirroring writeToParcel. Adding or reordering a field without updating both
     * shifts every later value.
     */
    public static final Parcelable.Creator<AppStatus> CREATOR = new Parcelable.Creator<AppStatus>() {
        @Override
        public final AppStatus createFromParcel(Parcel parcel) {
            // Fails at once on a null parcel, before any read.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AppStatus(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final AppStatus[] newArray(int size) {
            return new AppStatus[size];
        }
    };

    public AppStatus(String androidAppVersion, String androidForceUpdate, String apiVersion, String iosAppVersion, String iosForceUpdate) {
        this.androidAppVersion = androidAppVersion;
        this.androidForceUpdate = androidForceUpdate;
        this.apiVersion = apiVersion;
        this.iosAppVersion = iosAppVersion;
        this.iosForceUpdate = iosForceUpdate;
    }

    // Default-arguments constructor: each bit set in mask replaces the matching argument with null.
    public AppStatus(String androidAppVersion, String androidForceUpdate, String apiVersion, String iosAppVersion, String iosForceUpdate, int mask, DefaultConstructorMarker marker) {
        // The bits run 1, 2, 4, 8, 16 for the five parameters in declaration order. For example,
        // mask 5 (1 + 4) nulls androidAppVersion and apiVersion and keeps the other three. The
        // marker argument only tells this signature apart from the others and is never read.
        this((mask & 1) != 0 ? null : androidAppVersion, (mask & 2) != 0 ? null : androidForceUpdate, (mask & 4) != 0 ? null : apiVersion, (mask & 8) != 0 ? null : iosAppVersion, (mask & 16) != 0 ? null : iosForceUpdate);
    }

    public AppStatus() {
        // Mask 31 sets all five bits, so every field ends up null whatever the first five
        // arguments hold.
        this(null, null, null, null, null, 31, null);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AppStatus)) {
            return false;
        }
        AppStatus appStatus = (AppStatus) object;
        // Intrinsics.areEqual is null-safe: two nulls match, while a null and a non-null do not.
        if (!Intrinsics.areEqual(this.androidAppVersion, appStatus.androidAppVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.androidForceUpdate, appStatus.androidForceUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apiVersion, appStatus.apiVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iosAppVersion, appStatus.iosAppVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iosForceUpdate, appStatus.iosForceUpdate)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String androidAppVersion = this.androidAppVersion;
        // Each field's hash (0 for null) is added and the running total is multiplied by 31; the
        // last field is added without multiplying. An instance with all five fields null hashes to
        // 0, and overflow wraps around in int arithmetic.
        int result = (androidAppVersion != null ? androidAppVersion.hashCode() : 0) * 31;
        String androidForceUpdate = this.androidForceUpdate;
        result = (result + (androidForceUpdate != null ? androidForceUpdate.hashCode() : 0)) * 31;
        String apiVersion = this.apiVersion;
        result = (result + (apiVersion != null ? apiVersion.hashCode() : 0)) * 31;
        String iosAppVersion = this.iosAppVersion;
        result = (result + (iosAppVersion != null ? iosAppVersion.hashCode() : 0)) * 31;
        String iosForceUpdate = this.iosForceUpdate;
        return result + (iosForceUpdate != null ? iosForceUpdate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppStatus(androidAppVersion=" + this.androidAppVersion + ", androidForceUpdate=" + this.androidForceUpdate + ", apiVersion=" + this.apiVersion + ", iosAppVersion=" + this.iosAppVersion + ", iosForceUpdate=" + this.iosForceUpdate + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here defines the parcel layout that CREATOR reads back.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.androidAppVersion);
        parcel.writeString(this.androidForceUpdate);
        parcel.writeString(this.apiVersion);
        parcel.writeString(this.iosAppVersion);
        parcel.writeString(this.iosForceUpdate);
    }
}
