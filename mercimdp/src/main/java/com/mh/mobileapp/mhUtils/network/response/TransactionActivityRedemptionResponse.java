/*
 * Wraps a meta block and a list of activity entries, read from the JSON keys meta and data, and
 * moves them across Parcel boundaries. Parceling is nested: the meta object writes itself first,
 * then the list is written as a count followed by its entries, each prefixed by a presence marker.
 * The creator reads back in exactly that order. Both constructor arguments are null-checked, but
 * list elements may be null, and such nulls survive a round trip.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionActivityRedemptionResponse implements Parcelable {

    @Json(name = "meta")
    private final MetaTransactionActivityRedemption metaData;

    @Json(name = "data")
    private final List<TransactionActivityListData> activitiesList;

    public final List<TransactionActivityListData> getActivitiesList() {
        return activitiesList;
    }


    public final MetaTransactionActivityRedemption getMetaData() {
        return metaData;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TransactionActivityRedemptionResponse)) {
            return false;
        }

        TransactionActivityRedemptionResponse o = (TransactionActivityRedemptionResponse) other;
        if (Intrinsics.areEqual(this.metaData, o.metaData) ^ true) {
            return false;
        }

        if (Intrinsics.areEqual(this.activitiesList, o.activitiesList) ^ true) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as meta * 31 + list; List.hashCode folds element hashes and
        // counts a null element as 0.
        return this.metaData.hashCode() * 31 + this.activitiesList.hashCode();
    }


    @Override
    public String toString() {
        return "TransactionActivityRedemptionResponse(metaData=" + this.metaData + ", activitiesList=" + this.activitiesList + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Meta must come first because createFromParcel hands the parcel to the meta creator
        // before reading the list size.
        this.metaData.writeToParcel(out, flags);
        List temp = this.activitiesList;
        // For a list [a, null] this writes 2, then 1 followed by a's six strings, then 0 with
        // nothing after it.
        out.writeInt(temp.size());
        Iterator iterator = temp.iterator();
        while (iterator.hasNext()) {
            TransactionActivityListData item = (TransactionActivityListData) iterator.next();
            // Each entry is preceded by a presence marker: 0 for null, 1 for a value
            if (item == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1);
                item.writeToParcel(out, flags);
            }
        }
    }


    public static final Parcelable.Creator<TransactionActivityRedemptionResponse> CREATOR = new TransactionActivityRedemptionResponse.TransactionActivityRedemptionResponseCreator();

    /**
     * The null checks cover the list reference only; its elements are not inspected.
     */
    public TransactionActivityRedemptionResponse(MetaTransactionActivityRedemption metaData, List<TransactionActivityListData> activitiesList) {
        Intrinsics.checkNotNullParameter(metaData, "metaData");
        Intrinsics.checkNotNullParameter(activitiesList, "activitiesList");
        this.metaData = metaData;
        this.activitiesList = activitiesList;
    }

    private static final class TransactionActivityRedemptionResponseCreator implements Parcelable.Creator<TransactionActivityRedemptionResponse> {
        @Override
        public final TransactionActivityRedemptionResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            MetaTransactionActivityRedemption metaData = MetaTransactionActivityRedemption.CREATOR.createFromParcel(parcel);
            int size = parcel.readInt();
            // The loop runs size times, each pass reading one marker and, only when the marker is
            // nonzero, a full entry; an empty list reads just the zero size.
            ArrayList<TransactionActivityListData> list = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                list.add(parcel.readInt() == 0 ? null : TransactionActivityListData.CREATOR.createFromParcel(parcel));
            }
            return new TransactionActivityRedemptionResponse(metaData, list);
        }

        @Override
        public final TransactionActivityRedemptionResponse[] newArray(int size) {
            return new TransactionActivityRedemptionResponse[size];
        }
    }
}
