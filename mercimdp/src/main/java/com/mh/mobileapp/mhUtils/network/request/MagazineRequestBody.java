/*
 * Immutable Parcelable body carrying an app country and an app language, both required. Equality
 * checks country first, then language. hashCode combines them as country*31 + language.
 * writeToParcel writes the two strings in that order, and CREATOR reads them back in the same
 * order, so the order is the parcel contract.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MagazineRequestBody implements Parcelable {
    private final String appCountry;
    private final String appLanguage;

    public MagazineRequestBody(String appCountry, String appLanguage) {
        // Both values must be non-null; a null in either throws before assignment.
        Intrinsics.checkNotNullParameter(appCountry, "appCountry");
        Intrinsics.checkNotNullParameter(appLanguage, "appLanguage");
        this.appCountry = appCountry;
        this.appLanguage = appLanguage;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MagazineRequestBody)) {
            return false;
        }
        MagazineRequestBody body = (MagazineRequestBody) o;
        if (!Intrinsics.areEqual(appCountry, body.appCountry)) {
            return false;
        }
        return Intrinsics.areEqual(appLanguage, body.appLanguage);
    }

    @Override
    public int hashCode() {
        // Example: "US" hashes to 2718 and "en" to 3241, giving 2718*31+3241 = 87499; equal bodies
        // always produce the same value.
        return appCountry.hashCode() * 31 + appLanguage.hashCode();
    }

    @Override
    public String toString() {
        return "MagazineRequestBody(appCountry=" + appCountry + ", appLanguage=" + appLanguage + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        
        // Country is written before language, and CREATOR depends on that position.
        parcel.writeString(this.appCountry);
        parcel.writeString(this.appLanguage);
    }
    public static final Parcelable.Creator<MagazineRequestBody> CREATOR = new Creator<MagazineRequestBody>() {
        @Override
        public MagazineRequestBody createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first read becomes appCountry and the second appLanguage, matching the write
            // order.
            return new MagazineRequestBody(
                    parcel.readString(), 
                    parcel.readString()
            );
        }

        @Override
        public MagazineRequestBody[] newArray(int i) {
            return new MagazineRequestBody[i];
        }
    };
    
}
