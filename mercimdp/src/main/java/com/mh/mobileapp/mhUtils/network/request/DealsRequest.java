/*
 * Holds an app language and app country as an immutable, non-null pair that can be compared,
 * hashed and passed between Android components as a Parcelable.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DealsRequest implements Parcelable {

    public static final Parcelable.Creator<DealsRequest> CREATOR = new Creator();

    private final String appLanguage;

    private final String appCountry;

    /**
     * Both values must be non-null; this check also makes createFromParcel fail if the parcel
     * holds a null string.
     */
    public DealsRequest(String appLanguage, String appCountry) {
        Intrinsics.checkNotNullParameter(appLanguage, "appLanguage");
        Intrinsics.checkNotNullParameter(appCountry, "appCountry");
        this.appLanguage = appLanguage;
        this.appCountry = appCountry;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealsRequest)) {
            return false;
        }
        DealsRequest dealsRequest = (DealsRequest) obj;
        if (!Intrinsics.areEqual(this.appLanguage, dealsRequest.appLanguage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appCountry, dealsRequest.appCountry)) {
            return false;
        }
        return true;
    }

    /**
     * Example: "en" hashes to 101 * 31 + 110 = 3241 and "US" to 85 * 31 + 83 = 2718, so the result
     * is 3241 * 31 + 2718 = 103189.
     */
    public int hashCode() {
        return (this.appLanguage.hashCode() * 31) + this.appCountry.hashCode();
    }

    public String toString() {
        return "DealsRequest(appLanguage=" + this.appLanguage + ", appCountry=" + this.appCountry + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Language is written before country, and createFromParcel reads them back in that same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.appLanguage);
        parcel.writeString(this.appCountry);
    }

    public static final class Creator implements Parcelable.Creator<DealsRequest> {
        public DealsRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DealsRequest(parcel.readString(), parcel.readString());
        }

        public DealsRequest[] newArray(int size) {
            return new DealsRequest[size];
        }
    }
}
