/*
 * Immutable pricing-rule entry with an identifier string, two nullable flags and a nullable list
 * of Prices, filled by Moshi from the keys in the @Json annotations and held in CatalogueData's
 * pricing list. Only the price list has a getter. writeToParcel emits ruleId, then each flag
 * behind a presence int, then the list as presence, count and inline elements. CREATOR reads the
 * same sequence back, so both methods must change in step.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public final class CataloguePricings implements Parcelable {
    public static final Creator<CataloguePricings> CREATOR = new Creator<CataloguePricings>() {
        @Override
        public CataloguePricings createFromParcel(Parcel parcel) {
            // ruleId needs no marker, because Parcel strings carry their own null state.
            String ruleId = parcel.readString();
            // Presence int first, then the value: (0) is null, (1,1) is true and (1,0) is false.
            Boolean programIsOwner = parcel.readInt() == 0 ? null : parcel.readInt() != 0;
            Boolean isChargeable = parcel.readInt() == 0 ? null : parcel.readInt() != 0;
            // Starts null and is built only when the presence int is non-zero. With presence 1 and
            // count 3, three Prices are read inline in order; with count 0 the result is an empty
            // list rather than null.
            ArrayList<Prices> prices = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                prices = new ArrayList<>(size);
                for (int index = 0; index != size; index++) {
                    prices.add(Prices.CREATOR.createFromParcel(parcel));
                }
            }
            return new CataloguePricings(
                    ruleId,
                    programIsOwner,
                    isChargeable,
                    prices
            );
        }

        @Override
        public CataloguePricings[] newArray(int size) {
            return new CataloguePricings[size];
        }
    };
    @Json(name = "ruleId")
    private final String ruleId;
    @Json(name = "programIsOwner")
    private final Boolean programIsOwner;
    @Json(name = "isChargeable")
    private final Boolean isChargeable;
    @Json(name = "prices")
    private final List<Prices> prices;

    public CataloguePricings(String ruleId, Boolean programIsOwner, Boolean isChargeable, List<Prices> prices) {
        this.ruleId = ruleId;
        this.programIsOwner = programIsOwner;
        this.isChargeable = isChargeable;
        this.prices = prices;
    }

    /**
     * Returns the held list without copying, so it may be null and callers share it with this
     * object.
     */
    public final List<Prices> getPrices() {
        return this.prices;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CataloguePricings)) return false;
        final CataloguePricings cataloguePricings = (CataloguePricings) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ruleId, cataloguePricings.ruleId)) return false;
        // Each comparison treats two nulls as equal and otherwise uses equals, so the price lists
        // compare element by element, in order, through each element's equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(programIsOwner, cataloguePricings.programIsOwner)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(isChargeable, cataloguePricings.isChargeable)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(prices, cataloguePricings.prices)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        hash = 0;
        // For example, ruleId null, programIsOwner true (1231), isChargeable false (1237) and
        // prices null give 31 * (31 * 1231 + 1237) = 1221338.
        hash = 31 * hash + (ruleId != null ? ruleId.hashCode() : 0);
        hash = 31 * hash + (programIsOwner != null ? programIsOwner.hashCode() : 0);
        hash = 31 * hash + (isChargeable != null ? isChargeable.hashCode() : 0);
        hash = 31 * hash + (prices != null ? prices.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "CataloguePricings(ruleId=" + ruleId + ", programIsOwner=" + programIsOwner + ", isChargeable=" + isChargeable + ", prices=" + prices + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(ruleId);
        if (programIsOwner == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(programIsOwner ? 1 : 0);
        }
        if (isChargeable == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isChargeable ? 1 : 0);
        }
        // Uses the list layout CREATOR expects: presence, count, then each Prices written inline
        // by its own writeToParcel. Elements must be non-null.
        if (prices == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(prices.size());
            for (Object value: prices) {
                final Prices price = (Prices) value;
                price.writeToParcel(out, flags);
            }
        }
    }
}
