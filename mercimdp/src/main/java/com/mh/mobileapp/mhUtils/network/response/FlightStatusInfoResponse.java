/*
 * Holds a decoded response made of an id, an optional list of gate and baggage records, and a
 * message, and passes it between Android components as a Parcelable. Moshi fills the fields
 * through the @Json key names. writeToParcel and the CREATOR must agree on one field order: the id
 * first, then a null marker, a size and each record for the list, then the message. Equality and
 * hashing cover all three fields, so two responses with equal contents compare equal.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FlightStatusInfoResponse implements Parcelable {

    @Json(name = "id")
    private final String id;
    @Json(name = "results")
    private final List<FlightStatusGateBaggageInfo> results;
    @Json(name = "message")
    private final String message;
    public static final Parcelable.Creator<FlightStatusInfoResponse> CREATOR;

    static {
        // Reads fields in exactly the order writeToParcel writes them; reading one out of order
        // would shift every later value.
        final class ParcelCreator implements Parcelable.Creator<FlightStatusInfoResponse> {
            @Override
            public final FlightStatusInfoResponse createFromParcel(Parcel parcel) {
                String id = parcel.readString();
                List<FlightStatusGateBaggageInfo> results;
                // a leading 0 marks a null list
                if (parcel.readInt() == 0) {
                    results = null;
                } else {
                    // The size is read only when the marker is nonzero, so a null list costs one
                    // int, while a list of 2 is written as 1, 2 and then both records.
                    int size = parcel.readInt();
                    results = new ArrayList<>(size);
                    // Each record consumes its own bytes through its CREATOR, so the loop must run
                    // exactly size times before the message can be read.
                    for (int index = 0; index != size; index++) {
                        results.add(FlightStatusGateBaggageInfo.CREATOR.createFromParcel(parcel));
                    }
                }
                String message = parcel.readString();
                return new FlightStatusInfoResponse(id, results, message);
            }

            @Override
            public final FlightStatusInfoResponse[] newArray(int size) {
                return new FlightStatusInfoResponse[size];
            }
        }
        CREATOR = new ParcelCreator();
    }

    public FlightStatusInfoResponse(String id, List<FlightStatusGateBaggageInfo> results, String message) {
        this.id = id;
        this.results = results;
        this.message = message;
    }

    public final String getId() {
        return this.id;
    }

    public final List<FlightStatusGateBaggageInfo> getResults() {
        return this.results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlightStatusInfoResponse)) {
            return false;
        }
        FlightStatusInfoResponse other = (FlightStatusInfoResponse) o;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.results, other.results)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, other.message);
    }

    @Override
    public int hashCode() {
        // Folds the fields as ((id*31)+results)*31+message, with a null list contributing 0.
        int result = this.id.hashCode() * 31;
        List<FlightStatusGateBaggageInfo> results = this.results;
        result = (result + (results != null ? results.hashCode() : 0)) * 31;
        result += this.message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FlightStatusInfoResponse(id=" + this.id + ", results=" + this.results + ", message=" + this.message + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        List<FlightStatusGateBaggageInfo> results = this.results;
        // Writes 0 for a null list, or 1 followed by the element count, which matches the marker
        // the CREATOR checks.
        if (results == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(results.size());
            for (FlightStatusGateBaggageInfo info : results) {
                info.writeToParcel(out, flags);
            }
        }

        // The message is written last, after all records, so the reader reaches it only after
        // consuming the list.
        out.writeString(this.message);
    }
}
