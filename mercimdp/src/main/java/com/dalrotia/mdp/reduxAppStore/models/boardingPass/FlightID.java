/*
 * Holds one flight's record: a list of PaxID entries, departure and arrival names and codes, a
 * date string, a departure time in milliseconds, a time value, a flight ID and a pnr, with equals,
 * hashCode and toString over all fifteen fields. It can be built from all fields, through a masked
 * constructor that swaps chosen arguments for defaults, or empty, which passes a full mask; twelve
 * fields can then be changed through setters. writeToParcel and CREATOR exchange values purely by
 * position, with a 0/1 presence int before the two nullable boxed values, so both must keep the
 * same field order.
 */
package com.dalrotia.mdp.reduxAppStore.models.boardingPass;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlightID implements Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; a Parcel holds no field names,
     * so changing one side without the other misreads every later value.
     */
    public static final Creator<FlightID> CREATOR = new Creator<FlightID>() {
        @Override
        public final FlightID createFromParcel(Parcel in) {
            // The count written first decides how many PaxID entries follow; 0 gives an empty
            // list, and a negative count makes the ArrayList constructor throw
            // IllegalArgumentException.
            int size = in.readInt();
            ArrayList<PaxID> paxIDs = new ArrayList<>(size);
            int i = 0;

            while(i != size) {
                ++i;
                paxIDs.add(PaxID.CREATOR.createFromParcel(in));
            }

            String departureLocation = in.readString();
            String departureLocationIATA = in.readString();
            String arrivalLocation = in.readString();
            String arrivalLocationIATA = in.readString();
            int paxIDLength = in.readInt();
            String date = in.readString();
            String arrivalCityIATA = in.readString();
            String arrivalCountryIATA = in.readString();
            // A leading 0 marks a null value
            Boolean isPastFlight;
            if (in.readInt() == 0) {
                isPastFlight = null;
            } else {
                // The second int holds the value: any nonzero reads as true, so the 1 or 0 written
                // by writeToParcel round-trips exactly.
                isPastFlight = in.readInt() != 0;
            }

            Long departureInMillis;
            if (in.readInt() == 0) {
                departureInMillis = null;
            } else {
                departureInMillis = in.readLong();
            }

            // Java evaluates arguments left to right, so the final four reads take flightID,
            // pastTrip, time and pnr in the order they were written.
            return new FlightID(paxIDs, departureLocation, departureLocationIATA, arrivalLocation, arrivalLocationIATA, paxIDLength, date, arrivalCityIATA, arrivalCountryIATA, isPastFlight, departureInMillis, in.readString(), in.readInt() != 0, in.readLong(), in.readString());
        }

        @Override
        public final FlightID[] newArray(int size) {
            return new FlightID[size];
        }
    };
    private String arrivalCityIATA;
    private String arrivalCountryIATA;
    private String arrivalLocation;
    private String arrivalLocationIATA;
    private String date;
    private Long departureInMillis;
    private String departureLocation;
    private String departureLocationIATA;
    private String flightID;
    private ArrayList<PaxID> paxIDs;
    /**
     * Kept apart from paxIDs.size(); no code here updates one when the other changes.
     */
    private int paxIDLength;
    /**
     * pastTrip, isPastFlight and time have no setters and are fixed at construction.
     */
    private boolean pastTrip;
    private String pnr;
    /**
     * Boxed so it can be null, unlike pastTrip; the parcel uses a presence marker to carry that
     * null.
     */
    private Boolean isPastFlight;
    private long time;

    public final ArrayList<PaxID> getPaxIDs() {
        return this.paxIDs;
    }

    public final String getArrivalLocationIATA() {
        return this.arrivalLocationIATA;
    }

    public final String getDate() {
        return this.date;
    }

    public final Long getDepartureInMillis() {
        return this.departureInMillis;
    }

    public final String getFlightID() {
        return this.flightID;
    }

    public final void setArrivalCityIATA(String arrivalCityIATA) {
        this.arrivalCityIATA = arrivalCityIATA;
    }

    public final void setArrivalCountryIATA(String arrivalCountryIATA) {
        this.arrivalCountryIATA = arrivalCountryIATA;
    }

    public final void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public final void setArrivalLocationIATA(String arrivalLocationIATA) {
        this.arrivalLocationIATA = arrivalLocationIATA;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDepartureInMillis(Long departureInMillis) {
        this.departureInMillis = departureInMillis;
    }

    public final void setDepartureLocation(String departureLocation) {
        this.departureLocation = departureLocation;
    }

    public final void setDepartureLocationIATA(String departureLocationIATA) {
        this.departureLocationIATA = departureLocationIATA;
    }

    public final void setFlightID(String flightID) {
        this.flightID = flightID;
    }

    public final void setPaxIDLength(int paxIDLength) {
        this.paxIDLength = paxIDLength;
    }

    public final void setPaxIDs(ArrayList<PaxID> paxIDs) {
        this.paxIDs = paxIDs;
    }

    public final void setPnr(String pnr) {
        this.pnr = pnr;
    }

    /**
     * Stores every argument as given with no checks; with null paxIDs, the hashCode and
     * writeToParcel calls, which dereference the list, throw NullPointerException.
     */
    public FlightID(ArrayList<PaxID> paxIDs, String departureLocation, String departureLocationIATA, String arrivalLocation, String arrivalLocationIATA, int paxIDLength, String date, String arrivalCityIATA, String arrivalCountryIATA, Boolean isPastFlight, Long departureInMillis, String flightID, boolean pastTrip, long time, String pnr) {
        super();
        this.paxIDs = paxIDs;
        this.departureLocation = departureLocation;
        this.departureLocationIATA = departureLocationIATA;
        this.arrivalLocation = arrivalLocation;
        this.arrivalLocationIATA = arrivalLocationIATA;
        this.paxIDLength = paxIDLength;
        this.date = date;
        this.arrivalCityIATA = arrivalCityIATA;
        this.arrivalCountryIATA = arrivalCountryIATA;
        this.isPastFlight = isPastFlight;
        this.departureInMillis = departureInMillis;
        this.flightID = flightID;
        this.pastTrip = pastTrip;
        this.time = time;
        this.pnr = pnr;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public FlightID(ArrayList paxIDs, String departureLocation, String departureLocationIATA, String arrivalLocation, String arrivalLocationIATA, int paxIDLength, String date, String arrivalCityIATA, String arrivalCountryIATA, Boolean isPastFlight, Long departureInMillis, String flightID, boolean pastTrip, long time, String pnr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x41 (bits 0x1 and 0x40) gives a new empty ArrayList for paxIDs and
        // null for date, while the other thirteen arguments pass through unchanged; paxIDs
        // defaults to a list, not to null.
        this((mask & 1) != 0 ? new ArrayList() : paxIDs, (mask & 2) != 0 ? null : departureLocation,
                (mask & 4) != 0 ? null : departureLocationIATA, (mask & 8) != 0 ? null : arrivalLocation,
                (mask & 0x10) != 0 ? null : arrivalLocationIATA, (mask & 0x20) != 0 ? 0 : paxIDLength,
                (mask & 0x40) != 0 ? null : date, (mask & 0x80) != 0 ? null : arrivalCityIATA,
                (mask & 0x100) != 0 ? null : arrivalCountryIATA, (mask & 0x200) != 0 ? null : isPastFlight,
                (mask & 0x400) != 0 ? null : departureInMillis, (mask & 0x800) != 0 ? null : flightID,
                (mask & 0x1000) == 0 ? pastTrip : false, (mask & 0x2000) != 0 ? 0L : time,
                (mask & 0x4000) == 0 ? pnr : null);
    }

    /**
     * 32767 is 0x7FFF, the lowest fifteen bits, one per parameter, so every argument takes its
     * default: an empty paxIDs list, null strings and boxes, 0, false and 0L.
     */
    public FlightID() {
        this(null, null, null, null, null, 0, null, null, null, null, null, null, false, 0L, null, 32767, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FlightID) {
                FlightID id = (FlightID)other;
                // Compares all fifteen fields; paxIDs is compared with List.equals, which checks
                // size and then each element in order using PaxID.equals.
                if (Objects.equals(this.paxIDs, id.paxIDs) && Objects.equals(this.departureLocation, id.departureLocation) && Objects.equals(this.departureLocationIATA, id.departureLocationIATA) && Objects.equals(this.arrivalLocation, id.arrivalLocation) && Objects.equals(this.arrivalLocationIATA, id.arrivalLocationIATA) && this.paxIDLength == id.paxIDLength && Objects.equals(this.date, id.date) && Objects.equals(this.arrivalCityIATA, id.arrivalCityIATA) && Objects.equals(this.arrivalCountryIATA, id.arrivalCountryIATA) && Objects.equals(this.isPastFlight, id.isPastFlight) && Objects.equals(this.departureInMillis, id.departureInMillis) && Objects.equals(this.flightID, id.flightID) && this.pastTrip == id.pastTrip && this.time == id.time && Objects.equals(this.pnr, id.pnr)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Starts from paxIDs without a null check, so paxIDs must be non-null here; each other
        // nullable field adds 0 when null. For a default object the empty list hashes to 1 and
        // every later step adds 0, so the result is 1 multiplied by 31 fourteen times, with int
        // overflow.
        int result = this.paxIDs.hashCode();
        result = result * 31 + (this.departureLocation == null ? 0 : this.departureLocation.hashCode());
        result = result * 31 + (this.departureLocationIATA == null ? 0 : this.departureLocationIATA.hashCode());
        result = result * 31 + (this.arrivalLocation == null ? 0 : this.arrivalLocation.hashCode());
        result = result * 31 + (this.arrivalLocationIATA == null ? 0 : this.arrivalLocationIATA.hashCode());
        result = result * 31 + this.paxIDLength;
        result = result * 31 + (this.date == null ? 0 : this.date.hashCode());
        result = result * 31 + (this.arrivalCityIATA == null ? 0 : this.arrivalCityIATA.hashCode());
        result = result * 31 + (this.arrivalCountryIATA == null ? 0 : this.arrivalCountryIATA.hashCode());
        result = result * 31 + (this.isPastFlight == null ? 0 : this.isPastFlight.hashCode());
        result = result * 31 + (this.departureInMillis == null ? 0 : this.departureInMillis.hashCode());
        result = result * 31 + (this.flightID == null ? 0 : this.flightID.hashCode());
        result = result * 31 + (this.pastTrip ? 1 : 0);
        // Long.hashCode XORs the upper and lower 32 bits, so time = 4294967296 (1L << 32) hashes
        // to 1.
        result = result * 31 + Long.hashCode(this.time);
        result = result * 31 + (this.pnr == null ? 0 : this.pnr.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FlightID(paxIDs=" + this.paxIDs + ", departureLocation=" + this.departureLocation + ", departureLocationIATA=" + this.departureLocationIATA + ", arrivalLocation=" + this.arrivalLocation + ", arrivalLocationIATA=" + this.arrivalLocationIATA + ", paxIDLength=" + this.paxIDLength + ", date=" + this.date + ", arrivalCityIATA=" + this.arrivalCityIATA + ", arrivalCountryIATA=" + this.arrivalCountryIATA + ", isPastFlight=" + this.isPastFlight + ", departureInMillis=" + this.departureInMillis + ", flightID=" + this.flightID + ", pastTrip=" + this.pastTrip + ", time=" + this.time + ", pnr=" + this.pnr + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ArrayList<PaxID> paxIDs = this.paxIDs;
        // Each PaxID writes itself after the count, and CREATOR reads them back with
        // PaxID.CREATOR, so PaxID's own write and read must also agree.
        out.writeInt(paxIDs.size());
        for (PaxID id : paxIDs) {
            id.writeToParcel(out, flags);
        }

        out.writeString(this.departureLocation);
        out.writeString(this.departureLocationIATA);
        out.writeString(this.arrivalLocation);
        out.writeString(this.arrivalLocationIATA);
        out.writeInt(this.paxIDLength);
        out.writeString(this.date);
        out.writeString(this.arrivalCityIATA);
        out.writeString(this.arrivalCountryIATA);
        // Nullable values are preceded by 0 (null) or 1 (present)
        Boolean isPastFlight = this.isPastFlight;
        // For example, null writes one int 0, true writes 1 then 1, and false writes 1 then 0.
        if (isPastFlight == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isPastFlight ? 1 : 0);
        }

        Long departureInMillis = this.departureInMillis;
        // A present value writes 1 then the long; null writes only the 0, which CREATOR checks
        // before deciding whether to read a long.
        if (departureInMillis == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(departureInMillis);
        }

        out.writeString(this.flightID);
        // Written as 1 or 0 and read back as nonzero, since this parcel format stores booleans as
        // ints.
        out.writeInt(this.pastTrip ? 1 : 0);
        out.writeLong(this.time);
        out.writeString(this.pnr);
    }
}
