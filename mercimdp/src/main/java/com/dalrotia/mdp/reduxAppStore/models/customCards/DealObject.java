/*
 * Carries five strings for one deal and rebuilds them from a Parcel in the order they are written,
 * so a deal can travel in intents and bundles.
 */
package com.dalrotia.mdp.reduxAppStore.models.customCards;

import android.os.Parcel;
import android.os.Parcelable;

/** One fare deal of a deals card: a route and its lowest price. */
public final class DealObject implements Parcelable {
    public static final Creator<DealObject> CREATOR = new Creator<DealObject>() {
        @Override
        public DealObject createFromParcel(Parcel in) {
            // The five reads follow writeToParcel: origin, destination code, destination name,
            // price, currency; a field added on one side must be added at the same place on the
            // other.
            return new DealObject(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public DealObject[] newArray(int size) {
            return new DealObject[size];
        }
    };

    private String originCode;
    private String destinationCode;
    private String destinationName;
    /**
     * The price stays text next to its currency; no parsing or formatting happens here.
     */
    private String price;
    private String currency;

    public DealObject(String originCode, String destinationCode, String destinationName, String price, String currency) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.destinationName = destinationName;
        this.price = price;
        this.currency = currency;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(originCode);
        out.writeString(destinationCode);
        out.writeString(destinationName);
        out.writeString(price);
        out.writeString(currency);
    }
}
