/*
 * Carries a non-null list of EnquiryCategory objects that Moshi fills from the JSON key
 * enquiryCategory, exposed through getEnquiryCategory. To parcel it, the list's size is written
 * first and then each element's own parcel form. The creator reads the count and calls
 * EnquiryCategory.CREATOR that many times, so element order survives the round trip.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.EnquiryCategory;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUsCategoriesResponse implements Parcelable {
    public static final Parcelable.Creator<ContactUsCategoriesResponse> CREATOR;

    @Json(name = "enquiryCategory")
    private final List<EnquiryCategory> enquiryCategory;

    static final class ContactUsCategoriesResponseCreator implements Creator<ContactUsCategoriesResponse> {
        ContactUsCategoriesResponseCreator() {
        }

        public final ContactUsCategoriesResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The leading count tells the loop how many records follow; a count of 2 means two
            // EnquiryCategory records are read back to back, and 0 yields an empty list.
            int count = parcel.readInt();
            ArrayList<EnquiryCategory> list = new ArrayList<>(count);
            for (int i = 0; i != count; i++) {
                list.add(EnquiryCategory.CREATOR.createFromParcel(parcel));
            }
            return new ContactUsCategoriesResponse(list);
        }

        public final ContactUsCategoriesResponse[] newArray(int i) {
            return new ContactUsCategoriesResponse[i];
        }
    }

    public ContactUsCategoriesResponse(List<EnquiryCategory> list) {
        // Rejects null with NullPointerException, so hashCode and writeToParcel use the list
        // directly.
        Intrinsics.checkNotNullParameter(list, "enquiryCategory");
        this.enquiryCategory = list;
    }

    public final List<EnquiryCategory> getEnquiryCategory() {
        return this.enquiryCategory;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactUsCategoriesResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.enquiryCategory, (Object) ((ContactUsCategoriesResponse) obj).enquiryCategory)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.enquiryCategory.hashCode();
    }

    public String toString() {
        return "ContactUsCategoriesResponse(enquiryCategory=" + this.enquiryCategory + ')';
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<EnquiryCategory> list = this.enquiryCategory;
        // The size goes first so createFromParcel can size its ArrayList and stop after the right
        // number of reads. Each element must be non-null because its writeToParcel is called
        // directly.
        parcel.writeInt(list.size());
        for (EnquiryCategory category : list) {
            // Passes the caller's flags through unchanged to each element.
            category.writeToParcel(parcel, i);
        }
    }

    static {
        CREATOR = new ContactUsCategoriesResponseCreator();
    }
}
