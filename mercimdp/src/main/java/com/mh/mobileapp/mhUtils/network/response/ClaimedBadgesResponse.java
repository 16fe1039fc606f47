/*
 * Wraps a non-null list of strings that Moshi fills from the JSON key locations, and makes it
 * Parcelable. The list goes out with writeStringList and comes back with createStringArrayList.
 * Because the constructor rejects a null list, hashCode and writeToParcel use the field without a
 * null check.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClaimedBadgesResponse implements Parcelable {
    public static final Parcelable.Creator<ClaimedBadgesResponse> CREATOR;

    @Json(name = "locations")
    private final List<String> locations;

    static final class ClaimedBadgesResponseCreator implements Creator<ClaimedBadgesResponse> {
        ClaimedBadgesResponseCreator() {
        }

        public final ClaimedBadgesResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the list that writeToParcel wrote, as a new ArrayList rather than the
            // original instance.
            return new ClaimedBadgesResponse(parcel.createStringArrayList());
        }

        public final ClaimedBadgesResponse[] newArray(int i) {
            return new ClaimedBadgesResponse[i];
        }
    }

    public ClaimedBadgesResponse(List<String> list) {
        // Throws NullPointerException on a null list, so every instance holds a non-null list.
        Intrinsics.checkNotNullParameter(list, "locations");
        this.locations = list;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Equality and hash follow the list's own equals and hashCode, so two responses with the same
     * strings in the same order are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClaimedBadgesResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.locations, (Object) ((ClaimedBadgesResponse) obj).locations)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.locations.hashCode();
    }

    public String toString() {
        return "ClaimedBadgesResponse(locations=" + this.locations + ')';
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeStringList(this.locations);
    }

    static {
        CREATOR = new ClaimedBadgesResponseCreator();
    }
}
