/*
 * Holds one flight's inflight menu details as decoded by Moshi: a carrier code, a flight number,
 * an origin and a destination, a cabin, a flight date, an optional stop count and a link. It
 * passes them between Android components as a Parcelable. Every field is a string except the stop
 * count, a nullable Integer, which is the only value the parcel guards with a 0/1 marker. The
 * CREATOR rebuilds the object by reading eight values in the exact order writeToParcel emits them.
 * Equality and hashing span all eight fields and accept nulls.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class InflightMenuData implements Parcelable {

    @Json(name = "carrierCode")
    private final String carrierCode;
    @Json(name = "flightNo")
    private final String flightNo;
    /**
     * Here the Java names differ from the payload keys: "origin" and "destination" are stored as
     * originCode and destinationCode.
     */
    @Json(name = "origin")
    private final String originCode;
    @Json(name = "destination")
    private final String destinationCode;
    @Json(name = "cabin")
    private final String cabin;
    @Json(name = "flightDate")
    private final String flightDate;
    /**
     * A boxed Integer, so null can be held apart from 0; the parcel keeps that difference with its
     * marker.
     */
    @Json(name = "stops")
    private final Integer numOfStops;
    @Json(name = "link")
    private final String link;
    public static final Parcelable.Creator<InflightMenuData> CREATOR;

    static {
        final class ParcelCreator implements Parcelable.Creator<InflightMenuData> {
            /**
             * Arguments are evaluated left to right, so the marker int is read after flightDate; 1
             * then 2 gives numOfStops 2, while 0 gives null and the next read is the link.
             */
            @Override
            public final InflightMenuData createFromParcel(Parcel parcel) {
                // the stop count is preceded by a 0/1 marker for null
                return new InflightMenuData(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
            }

            @Override
            public final InflightMenuData[] newArray(int size) {
                return new InflightMenuData[size];
            }
        }
        CREATOR = new ParcelCreator();
    }

    public InflightMenuData(String carrierCode, String flightNo, String originCode, String destinationCode, String cabin, String flightDate, Integer numOfStops, String link) {
        this.carrierCode = carrierCode;
        this.flightNo = flightNo;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.cabin = cabin;
        this.flightDate = flightDate;
        this.numOfStops = numOfStops;
        this.link = link;
    }

    public final String getCabin() {
        return this.cabin;
    }

    public final String getCarrierCode() {
        return this.carrierCode;
    }

    public final String getDestinationCode() {
        return this.destinationCode;
    }

    public final String getFlightDate() {
        return this.flightDate;
    }

    public final String getFlightNo() {
        return this.flightNo;
    }

    public final String getLink() {
        return this.link;
    }

    public final Integer getNumOfStops() {
        return this.numOfStops;
    }

    public final String getOriginCode() {
        return this.originCode;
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
        if (!(o instanceof InflightMenuData)) {
            return false;
        }
        InflightMenuData other = (InflightMenuData) o;
        if (!Intrinsics.areEqual(this.carrierCode, other.carrierCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightNo, other.flightNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originCode, other.originCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationCode, other.destinationCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cabin, other.cabin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightDate, other.flightDate)) {
            return false;
        }
        // Compares the boxed stop counts by value through equals, so two instances each holding 2
        // match even if they are different Integer objects.
        if (!Intrinsics.areEqual(this.numOfStops, other.numOfStops)) {
            return false;
        }
        return Intrinsics.areEqual(this.link, other.link);
    }

    @Override
    public int hashCode() {
        String value = this.carrierCode;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.flightNo;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.originCode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.destinationCode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.cabin;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.flightDate;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        // Integer.hashCode is the value itself, so a stop count of 2 adds 2 before the following
        // multiply by 31.
        Integer stops = this.numOfStops;
        result = (result + (stops != null ? stops.hashCode() : 0)) * 31;
        value = this.link;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "InflightMenuData(carrierCode=" + this.carrierCode + ", flightNo=" + this.flightNo + ", originCode=" + this.originCode + ", destinationCode=" + this.destinationCode + ", cabin=" + this.cabin + ", flightDate=" + this.flightDate + ", numOfStops=" + this.numOfStops + ", link=" + this.link + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.carrierCode);
        out.writeString(this.flightNo);
        out.writeString(this.originCode);
        out.writeString(this.destinationCode);
        out.writeString(this.cabin);
        out.writeString(this.flightDate);
        // Writes 0 for a missing stop count, or 1 and then the value; the unboxing for writeInt
        // happens only on the non-null branch.
        Integer stops = this.numOfStops;
        if (stops == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(stops);
        }

        // The link follows the stop fields, so the reader reaches it only after handling the
        // marker.
        out.writeString(this.link);
    }
}
