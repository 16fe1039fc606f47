/*
 * Holds a name string and a list of MagazineDetails entries, mapped by Moshi from the JSON keys
 * "name" and "details". Both fields may be null, and the no-argument constructor leaves both null.
 * The parcel layout is the name string, then a presence flag for the list, then its size and
 * entries. The nested Creator reads them in that order, so a null list stays null and an empty
 * list stays empty.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MagazineData implements Parcelable {
    @Json(
            name = "name"
    )
    private String name;
    @Json(
            name = "details"
    )
    private List<MagazineDetails> details;

    public static final Parcelable.Creator<MagazineData> CREATOR = new Creator();

    public final List<MagazineDetails> getDetails() {
        return this.details;
    }

    public MagazineData(String name, List<MagazineDetails> details) {
        this.name = name;
        this.details = details;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public MagazineData(String name, List details, int mask, DefaultConstructorMarker marker) {
        // Bit 1 maps to name and bit 2 to details. Because both defaults are null, the result
        // equals passing null for the flagged parameters.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : details);
    }

    public MagazineData() {
        // 3 = 1+2 flags both parameters, so both fields start as null.
        this((String)null, (List)null, 3, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeString(this.name);
        List<MagazineDetails> details = this.details;
        // A null list writes a single 0. For example, a three-entry list writes 1, 3, then the
        // three entries.
        if (details == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(details.size());
            Iterator<MagazineDetails> iterator = details.iterator();

            while(iterator.hasNext()) {
                MagazineDetails detail = iterator.next();
                detail.writeToParcel(parcel, flags);
            }
        }

    }

    private static final class Creator implements Parcelable.Creator<MagazineData> {
        public MagazineData createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");

            String name = in.readString();
            ArrayList details = null;
            // A flag of 0 skips reading the size entirely, matching the single int written for a
            // null list.
            if (in.readInt() != 0) {
                int size = in.readInt();
                details = new ArrayList(size);

                for(int i = 0; i != size; ++i) {
                    details.add(MagazineDetails.CREATOR.createFromParcel(in));
                }
            }

            return new MagazineData(name, details);
        }

        public MagazineData[] newArray(int size) {
            return new MagazineData[size];
        }
    }
}
