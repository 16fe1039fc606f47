/*
 * Holds the result of an inflight menu request: a list of InflightMenuData entries and an
 * InflightMenuError, mapped by Moshi from the JSON keys "response" and "error". Either field may
 * be null. writeToParcel and the nested Creator share one byte layout: a flag and count for the
 * list, each entry written by its own writeToParcel, then a flag and the error. createFromParcel
 * must read in exactly that order. equals, hashCode and toString work over both fields.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InflightMenuResponse implements Parcelable {

    @Json(name="response")
    private final List<InflightMenuData> response;
    @Json(name="error")
    private final InflightMenuError errorResponse;

    /**
     * Android looks up this static field to rebuild instances from a Parcel; the work is done by
     * the nested Creator.
     */
    public static final Parcelable.Creator<InflightMenuResponse> CREATOR = new Creator();

    public InflightMenuResponse(List<InflightMenuData> response, InflightMenuError errorResponse) {
        this.response = response;
        this.errorResponse = errorResponse;
    }

    public final InflightMenuError getErrorResponse() {
        return this.errorResponse;
    }

    public final List<InflightMenuData> getResponse() {
        return this.response;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof InflightMenuResponse)) {
            return false;
        } else {
            InflightMenuResponse other = (InflightMenuResponse)object;
            // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a null
            // list only matches another null list.
            if (!Intrinsics.areEqual(this.response, other.response)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorResponse, other.errorResponse)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Computes responseHash * 31 + errorHash, with 0 for a null field, over the same two fields
     * that equals compares. For example, both fields null gives 0, and a null list with an error
     * hashing to 7 gives 7.
     */
    public int hashCode() {
        int errorHash = 0;
        int responseHash = this.response == null ? 0 : this.response.hashCode();
        int result = responseHash * 31;
        if (this.errorResponse != null) {
            errorHash = this.errorResponse.hashCode();
        }

        result += errorHash;
        return result;
    }

    public String toString() {
        return "InflightMenuResponse(response=" + this.response + ", errorResponse=" + this.errorResponse + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Fails before anything is written when parcel is null.
        Intrinsics.checkParameterIsNotNull(parcel, "out");

        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        List<InflightMenuData> response = this.response;
        if (response == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The Creator reads this count to know how many entries to rebuild; for example, a
            // two-entry list writes 1, 2, entry, entry.
            parcel.writeInt(response.size());
            Iterator<InflightMenuData> iterator = response.iterator();

            while(iterator.hasNext()) {
                InflightMenuData data = iterator.next();
                data.writeToParcel(parcel, flags);
            }
        }

        // The error section always follows the list section, even when the list is null, so the
        // reader can consume the list flag first.
        InflightMenuError errorResponse = this.errorResponse;
        if (errorResponse == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            errorResponse.writeToParcel(parcel, flags);
        }
    }

    private static final class Creator implements Parcelable.Creator<InflightMenuResponse> {
        public InflightMenuResponse createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");

            // Reads in the order writeToParcel wrote. A list flag of 0 leaves list null rather
            // than empty, so the difference between null and empty survives the round trip.
            int hasResponse = in.readInt();
            ArrayList list = null;
            InflightMenuError error = null;
            if (hasResponse != 0) {
                int size = in.readInt();
                list = new ArrayList(size);

                // size comes from the count written before the entries, so the loop reads exactly
                // as many entries as were written.
                for(int i = 0; i != size; ++i) {
                    list.add(InflightMenuData.CREATOR.createFromParcel(in));
                }
            }

            // This flag is read only after every list entry has been consumed; reading it earlier
            // would take an entry's data as the flag.
            if (in.readInt() != 0) {
                error = InflightMenuError.CREATOR.createFromParcel(in);
            }

            return new InflightMenuResponse(list, error);
        }

        public InflightMenuResponse[] newArray(int size) {
            return new InflightMenuResponse[size];
        }
    }
}
