/*
 * Holds a points-and-services history reply: a nullable list of PointsServicesHistoryData entries
 * and a nullable StatusResponse, filled from the JSON keys "data" and "status" through the Moshi
 * @Json names. It is immutable, with equals, hashCode and toString built over both fields.
 * writeToParcel flattens it and the nested Creator rebuilds it, so the two must stay in step. Each
 * nullable part is preceded by an int flag, 1 when present and 0 when null, and the list also
 * writes its size before its elements.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointsServicesHistoryResponse implements Parcelable {
    public static final Parcelable.Creator<PointsServicesHistoryResponse> CREATOR = new Creator();
    @Json(name = "data")
    private final List<PointsServicesHistoryData> data;
    @Json(name = "status")
    private final StatusResponse status;

    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<PointsServicesHistoryResponse> {
        @NotNull
        public final PointsServicesHistoryResponse createFromParcel(@NotNull Parcel parcel) {
            List arrayList;
            // The first int is the list's presence flag; 0 restores a null list, not an empty one.
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                arrayList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    arrayList.add(PointsServicesHistoryData.CREATOR.createFromParcel(parcel));
                }
            }
            // The status flag is read only after every list element, matching the write order, and
            // this readInt runs before StatusResponse.CREATOR decodes anything.
            return new PointsServicesHistoryResponse(arrayList, parcel.readInt() == 0 ? null : StatusResponse.CREATOR.createFromParcel(parcel));
        }

        @NotNull
        public final PointsServicesHistoryResponse[] newArray(int i) {
            return new PointsServicesHistoryResponse[i];
        }
    }

    public PointsServicesHistoryResponse(@Nullable List<PointsServicesHistoryData> data, @Nullable StatusResponse status) {
        this.data = data;
        this.status = status;
    }

    @Nullable
    public final List<PointsServicesHistoryData> getData() {
        return this.data;
    }

    @Nullable
    public final StatusResponse getStatus() {
        return this.status;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointsServicesHistoryResponse)) {
            return false;
        }
        PointsServicesHistoryResponse pointsServicesHistoryResponse = (PointsServicesHistoryResponse) obj;
        if (!Intrinsics.areEqual(this.data, pointsServicesHistoryResponse.data)) {
            return false;
        }
        return Intrinsics.areEqual(this.status, pointsServicesHistoryResponse.status);
    }

    public int hashCode() {
        List<PointsServicesHistoryData> list = this.data;
        int i = 0;
        // Gives 31 * hash(data) + hash(status), with 0 for a null field; for example, a null data
        // and a status hashing to 7 give 7.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        StatusResponse statusResponse = this.status;
        if (statusResponse != null) {
            i = statusResponse.hashCode();
        }
        return hashCode + i;
    }

    @NotNull
    public String toString() {
        return "PointsServicesHistoryResponse(data=" + this.data + ", status=" + this.status + ")";
    }

    /**
     * Writes in the order createFromParcel reads: list flag, size, each element, then the status
     * flag and status. The flags value i is passed on to each nested write.
     */
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        List<PointsServicesHistoryData> list = this.data;
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (PointsServicesHistoryData item : list) {
                item.writeToParcel(parcel, i);
            }
        }
        StatusResponse statusResponse = this.status;
        if (statusResponse == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        statusResponse.writeToParcel(parcel, i);
    }
}
