/*
 * Pairs a passenger id with a flight number and carries both through a Parcel as two strings.
 */
package com.dalrotia.mdp.reduxAppStore.models.boardingPass;

import android.os.Parcel;
import android.os.Parcelable;

/** A passenger of a flight that has a boarding pass. */
public final class PaxID implements Parcelable {
    public static final Creator<PaxID> CREATOR = new Creator<PaxID>() {
        @Override
        public PaxID createFromParcel(Parcel in) {
            // Reads the strings in the order writeToParcel writes them, paxId then flightNumber;
            // changing one order without the other swaps the fields.
            return new PaxID(in.readString(), in.readString());
        }

        @Override
        public PaxID[] newArray(int size) {
            return new PaxID[size];
        }
    };

    private String paxId;
    private String flightNumber;

    public PaxID(String paxId, String flightNumber) {
        this.paxId = paxId;
        this.flightNumber = flightNumber;
    }

    public String getPaxId() {
        return paxId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(paxId);
        out.writeString(flightNumber);
    }
}
