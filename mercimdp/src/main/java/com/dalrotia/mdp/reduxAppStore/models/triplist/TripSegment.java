/*
 * Holds one flight segment of a trip: codes, names and times for departure and arrival, airline
 * and cabin details, four flags and a list of PaxID entries. Most fields are fixed at
 * construction, where every object argument is checked for null; three of the flags and the PaxID
 * list can be changed later through setters. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order, since the parcel carries no field names. equals, hashCode and toString
 * cover all thirty fields, so changing a flag or the list changes equality and hash.
 */
package com.dalrotia.mdp.reduxAppStore.models.triplist;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.boardingPass.PaxID;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TripSegment implements Parcelable {
    @SerializedName("itineraryIndex")
    private int itineraryIndex;
    @SerializedName("flightNumber")
    private String flightNumber;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("equipmentName")
    private String equipmentName;
    @SerializedName("fareFamily")
    private String fareFamily;
    @SerializedName("cabinClass")
    private String cabinClass;
    @SerializedName("duration")
    private int duration;
    @SerializedName("layover")
    private int layover;
    @SerializedName("departureCityCode")
    private String departureCityCode;
    @SerializedName("departureCityName")
    private String departureCityName;
    @SerializedName("departureAirportCode")
    private String departureAirportCode;
    @SerializedName("departureAirportName")
    private String departureAirportName;
    /**
     * The GMT and plain variants of each time are stored as separate longs and are compared and
     * parcelled separately; nothing here derives one from the other.
     */
    @SerializedName("departureDateTimeGMT")
    private long departureDateTimeGMT;
    @SerializedName("departureDateTime")
    private long departureDateTime;
    @SerializedName("arrivalCityCode")
    private String arrivalCityCode;
    @SerializedName("arrivalCityName")
    private String arrivalCityName;
    @SerializedName("arrivalAirportCode")
    private String arrivalAirportCode;
    @SerializedName("arrivalAirportName")
    private String arrivalAirportName;
    @SerializedName("arrivalDateTimeGMT")
    private long arrivalDateTimeGMT;
    @SerializedName("arrivalDateTime")
    private long arrivalDateTime;
    @SerializedName("arrivalTerminal")
    private String arrivalTerminal;
    @SerializedName("departureTerminal")
    private String departureTerminal;
    @SerializedName("mode")
    private String mode;
    @SerializedName("operatedBy")
    private String operatedBy;
    private boolean eligibleForStatusCheck;
    private boolean eligibleForCheckIn;
    private boolean isBoardingPassAvailable;
    private boolean isPastSegment;
    /**
     * Each PaxID is parcelled through its own writeToParcel and read back through PaxID.CREATOR.
     */
    private ArrayList<PaxID> mbpList;

    /**
     * Takes all thirty fields in declaration order, the same order the parcel creator passes them
     * in. Every String argument and mbpList must be non-null: the Intrinsics checks throw before
     * any field is set, so a failed call leaves no partly built object. Primitive arguments are
     * stored unchecked, so a negative duration or layover is accepted.
     */
    public TripSegment(int itineraryIndex, String flightNumber, String airlineName, String airlineCode, String equipmentName, String fareFamily, String cabinClass, int duration, int layover, String departureCityCode, String departureCityName, String departureAirportCode, String departureAirportName, long departureDateTimeGMT, long departureDateTime, String arrivalCityCode, String arrivalCityName, String arrivalAirportCode, String arrivalAirportName, long arrivalDateTimeGMT, long arrivalDateTime, String arrivalTerminal, String departureTerminal, String mode, String operatedBy, boolean eligibleForStatusCheck, boolean eligibleForCheckIn, boolean isBoardingPassAvailable, boolean isPastSegment, ArrayList<PaxID> mbpList) {
        Intrinsics.checkNotNullParameter((Object)flightNumber, "flightNumber");
        Intrinsics.checkNotNullParameter((Object)airlineName, "airlineName");
        Intrinsics.checkNotNullParameter((Object)airlineCode, "airlineCode");
        Intrinsics.checkNotNullParameter((Object)equipmentName, "equipmentName");
        Intrinsics.checkNotNullParameter((Object)fareFamily, "fareFamily");
        Intrinsics.checkNotNullParameter((Object)cabinClass, "cabinClass");
        Intrinsics.checkNotNullParameter((Object)departureCityCode, "departureCityCode");
        Intrinsics.checkNotNullParameter((Object)departureCityName, "departureCityName");
        Intrinsics.checkNotNullParameter((Object)departureAirportCode, "departureAirportCode");
        Intrinsics.checkNotNullParameter((Object)departureAirportName, "departureAirportName");
        Intrinsics.checkNotNullParameter((Object)arrivalCityCode, "arrivalCityCode");
        Intrinsics.checkNotNullParameter((Object)arrivalCityName, "arrivalCityName");
        Intrinsics.checkNotNullParameter((Object)arrivalAirportCode, "arrivalAirportCode");
        Intrinsics.checkNotNullParameter((Object)arrivalAirportName, "arrivalAirportName");
        Intrinsics.checkNotNullParameter((Object)arrivalTerminal, "arrivalTerminal");
        Intrinsics.checkNotNullParameter((Object)departureTerminal, "departureTerminal");
        Intrinsics.checkNotNullParameter((Object)mode, "mode");
        Intrinsics.checkNotNullParameter((Object)operatedBy, "operatedBy");
        // A null list is rejected here, but an empty list is allowed and is parcelled as a count
        // of zero.
        Intrinsics.checkNotNullParameter((Object)mbpList, "mbpList");
        // Values are stored as given, with no copy of mbpList, so later changes to the caller's
        // list show through this segment.
        this.itineraryIndex = itineraryIndex;
        this.flightNumber = flightNumber;
        this.airlineName = airlineName;
        this.airlineCode = airlineCode;
        this.equipmentName = equipmentName;
        this.fareFamily = fareFamily;
        this.cabinClass = cabinClass;
        this.duration = duration;
        this.layover = layover;
        this.departureCityCode = departureCityCode;
        this.departureCityName = departureCityName;
        this.departureAirportCode = departureAirportCode;
        this.departureAirportName = departureAirportName;
        this.departureDateTimeGMT = departureDateTimeGMT;
        this.departureDateTime = departureDateTime;
        this.arrivalCityCode = arrivalCityCode;
        this.arrivalCityName = arrivalCityName;
        this.arrivalAirportCode = arrivalAirportCode;
        this.arrivalAirportName = arrivalAirportName;
        this.arrivalDateTimeGMT = arrivalDateTimeGMT;
        this.arrivalDateTime = arrivalDateTime;
        this.arrivalTerminal = arrivalTerminal;
        this.departureTerminal = departureTerminal;
        this.mode = mode;
        this.operatedBy = operatedBy;
        this.eligibleForStatusCheck = eligibleForStatusCheck;
        this.eligibleForCheckIn = eligibleForCheckIn;
        this.isBoardingPassAvailable = isBoardingPassAvailable;
        this.isPastSegment = isPastSegment;
        this.mbpList = mbpList;
    }

    public final String getAirlineCode() {
        return this.airlineCode;
    }

    public final String getAirlineName() {
        return this.airlineName;
    }

    public final String getArrivalAirportCode() {
        return this.arrivalAirportCode;
    }

    public final String getArrivalCityCode() {
        return this.arrivalCityCode;
    }

    public final String getArrivalCityName() {
        return this.arrivalCityName;
    }

    public final long getArrivalDateTime() {
        return this.arrivalDateTime;
    }

    public final long getArrivalDateTimeGMT() {
        return this.arrivalDateTimeGMT;
    }

    public final String getCabinClass() {
        return this.cabinClass;
    }

    public final String getDepartureAirportCode() {
        return this.departureAirportCode;
    }

    public final String getDepartureAirportName() {
        return this.departureAirportName;
    }

    public final String getDepartureCityCode() {
        return this.departureCityCode;
    }

    public final String getDepartureCityName() {
        return this.departureCityName;
    }

    public final long getDepartureDateTime() {
        return this.departureDateTime;
    }

    public final long getDepartureDateTimeGMT() {
        return this.departureDateTimeGMT;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final boolean getEligibleForStatusCheck() {
        return this.eligibleForStatusCheck;
    }

    /**
     * The setters below change fields that equals and hashCode read, so a segment used as a
     * HashMap key or HashSet element must not be changed while stored there, or it can no longer
     * be found.
     */
    public final void setEligibleForStatusCheck(boolean eligibleForStatusCheck) {
        this.eligibleForStatusCheck = eligibleForStatusCheck;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final int getItineraryIndex() {
        return this.itineraryIndex;
    }

    public final String getOperatedBy() {
        return this.operatedBy;
    }

    public final boolean isBoardingPassAvailable() {
        return this.isBoardingPassAvailable;
    }

    public final void setBoardingPassAvailable(boolean isBoardingPassAvailable) {
        this.isBoardingPassAvailable = isBoardingPassAvailable;
    }

    public final void setPastSegment(boolean isPastSegment) {
        this.isPastSegment = isPastSegment;
    }

    /**
     * Replaces the list reference itself; a null argument throws, so mbpList stays non-null
     * through this setter.
     */
    public final void setMbpList(ArrayList<PaxID> mbpList) {
        Intrinsics.checkNotNullParameter((Object)mbpList, "<set-?>");
        this.mbpList = mbpList;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that createFromParcel reads back in the same order;
     * adding, removing or moving a write without the matching read shifts every later value.
     * Example: swapping the duration and layover writes would hand each value to the other field
     * on read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter((Object)out, "out");
        out.writeInt(this.itineraryIndex);
        // writeString accepts null, but createFromParcel passes the read strings to the
        // constructor, which rejects null.
        out.writeString(this.flightNumber);
        out.writeString(this.airlineName);
        out.writeString(this.airlineCode);
        out.writeString(this.equipmentName);
        out.writeString(this.fareFamily);
        out.writeString(this.cabinClass);
        out.writeInt(this.duration);
        out.writeInt(this.layover);
        out.writeString(this.departureCityCode);
        out.writeString(this.departureCityName);
        out.writeString(this.departureAirportCode);
        out.writeString(this.departureAirportName);
        // Each time is written as a full 64-bit long, matching the readLong calls in the creator.
        out.writeLong(this.departureDateTimeGMT);
        out.writeLong(this.departureDateTime);
        out.writeString(this.arrivalCityCode);
        out.writeString(this.arrivalCityName);
        out.writeString(this.arrivalAirportCode);
        out.writeString(this.arrivalAirportName);
        out.writeLong(this.arrivalDateTimeGMT);
        out.writeLong(this.arrivalDateTime);
        out.writeString(this.arrivalTerminal);
        out.writeString(this.departureTerminal);
        out.writeString(this.mode);
        out.writeString(this.operatedBy);
        // Each flag goes out as the int 1 or 0, and the creator reads any non-zero int back as
        // true.
        out.writeInt(this.eligibleForStatusCheck ? 1 : 0);
        out.writeInt(this.eligibleForCheckIn ? 1 : 0);
        out.writeInt(this.isBoardingPassAvailable ? 1 : 0);
        out.writeInt(this.isPastSegment ? 1 : 0);
        ArrayList<PaxID> mbpList = this.mbpList;
        // A null list is written like an empty one, as count 0 with no entries, so it comes back
        // from the parcel as an empty list rather than null.
        if(mbpList == null) {
            mbpList = new ArrayList<>();
        }
        // The count comes first so the creator knows how many PaxID entries to read; for example,
        // a list of 2 writes 2 and then both entries.
        out.writeInt(mbpList.size());

        for (PaxID paxID : mbpList) {
            paxID.writeToParcel(out, flags);
        }

    }

    /**
     * Compares all thirty fields in declaration order and stops at the first difference; a
     * reference to the same object is equal at once. Strings and the list go through
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof TripSegment)) {
                return false;
            }

            TripSegment segment = (TripSegment)other;
            // Ints, longs and booleans are compared with ==, so they need no null handling.
            if(!(this.itineraryIndex == segment.itineraryIndex)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.flightNumber, segment.flightNumber)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.airlineName, segment.airlineName)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.airlineCode, segment.airlineCode)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.equipmentName, segment.equipmentName)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.fareFamily, segment.fareFamily)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.cabinClass, segment.cabinClass)) {
                return false;
            }

            if(!(this.duration == segment.duration)) {
                return false;
            }

            if(!(this.layover == segment.layover)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.departureCityCode, segment.departureCityCode)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.departureCityName, segment.departureCityName)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.departureAirportCode, segment.departureAirportCode)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.departureAirportName, segment.departureAirportName)) {
                return false;
            }

            // Both the GMT and the plain times must match; segments equal in GMT time but
            // differing in the plain time are unequal.
            if(!(this.departureDateTimeGMT == segment.departureDateTimeGMT)) {
                return false;
            }

            if(!(this.departureDateTime == segment.departureDateTime)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.arrivalCityCode, segment.arrivalCityCode)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.arrivalCityName, segment.arrivalCityName)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.arrivalAirportCode, segment.arrivalAirportCode)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.arrivalAirportName, segment.arrivalAirportName)) {
                return false;
            }

            if(!(this.arrivalDateTimeGMT == segment.arrivalDateTimeGMT)) {
                return false;
            }

            if(!(this.arrivalDateTime == segment.arrivalDateTime)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.arrivalTerminal, segment.arrivalTerminal)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.departureTerminal, segment.departureTerminal)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.mode, segment.mode)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.operatedBy, segment.operatedBy)) {
                return false;
            }

            if(!(this.eligibleForStatusCheck == segment.eligibleForStatusCheck)) {
                return false;
            }

            if(!(this.eligibleForCheckIn == segment.eligibleForCheckIn)) {
                return false;
            }

            if(!(this.isBoardingPassAvailable == segment.isBoardingPassAvailable)) {
                return false;
            }

            if(!(this.isPastSegment == segment.isPastSegment)) {
                return false;
            }

            // ArrayList equality compares PaxID entries pairwise in order, so the same entries in
            // a different order make the segments unequal.
            if(!Intrinsics.areEqual(this.mbpList, segment.mbpList)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Built from the same thirty values that equals compares.
     */
    @Override
    public int hashCode() {
        // Slot order follows the field declaration order; Objects.hash combines the slots in
        // order, so moving a slot changes every hash value.
        Object[] values = new Object[30];
        // Primitive fields are boxed into Integer, Long or Boolean before hashing.
        values[0] = this.itineraryIndex;
        String value = this.flightNumber;
        // A null String is hashed as "", so a null flightNumber and an empty one hash alike even
        // though equals tells them apart, which the hashCode contract allows.
        values[1] = value != null?value:"";
        value = this.airlineName;
        values[2] = value != null?value:"";
        value = this.airlineCode;
        values[3] = value != null?value:"";
        value = this.equipmentName;
        values[4] = value != null?value:"";
        value = this.fareFamily;
        values[5] = value != null?value:"";
        value = this.cabinClass;
        values[6] = value != null?value:"";
        values[7] = this.duration;
        values[8] = this.layover;
        value = this.departureCityCode;
        values[9] = value != null?value:"";
        value = this.departureCityName;
        values[10] = value != null?value:"";
        value = this.departureAirportCode;
        values[11] = value != null?value:"";
        value = this.departureAirportName;
        values[12] = value != null?value:"";
        values[13] = this.departureDateTimeGMT;
        values[14] = this.departureDateTime;
        value = this.arrivalCityCode;
        values[15] = value != null?value:"";
        value = this.arrivalCityName;
        values[16] = value != null?value:"";
        value = this.arrivalAirportCode;
        values[17] = value != null?value:"";
        value = this.arrivalAirportName;
        values[18] = value != null?value:"";
        values[19] = this.arrivalDateTimeGMT;
        values[20] = this.arrivalDateTime;
        value = this.arrivalTerminal;
        values[21] = value != null?value:"";
        value = this.departureTerminal;
        values[22] = value != null?value:"";
        value = this.mode;
        values[23] = value != null?value:"";
        value = this.operatedBy;
        values[24] = value != null?value:"";
        values[25] = Boolean.valueOf(this.eligibleForStatusCheck);
        values[26] = Boolean.valueOf(this.eligibleForCheckIn);
        values[27] = Boolean.valueOf(this.isBoardingPassAvailable);
        values[28] = Boolean.valueOf(this.isPastSegment);
        ArrayList<PaxID> mbpList = this.mbpList;
        // A null list hashes like an empty one, matching how writeToParcel treats it; equals still
        // separates null from an empty list.
        if(mbpList == null) {
            mbpList = new ArrayList<>();
        }

        values[29] = mbpList;
        // Objects.hash passes the array to Arrays.hashCode, which folds the thirty slot hashes
        // with multiplier 31.
        return Objects.hash(values);
    }

    /**
     * Lists all thirty fields as name=value pairs; mbpList prints through the list's own toString,
     * and a null field prints as null.
     */
    @Override
    public String toString() {
        return "TripSegment(itineraryIndex=" + this.itineraryIndex + ", flightNumber=" + this.flightNumber + ", airlineName=" + this.airlineName + ", airlineCode=" + this.airlineCode + ", equipmentName=" + this.equipmentName + ", fareFamily=" + this.fareFamily + ", cabinClass=" + this.cabinClass + ", duration=" + this.duration + ", layover=" + this.layover + ", departureCityCode=" + this.departureCityCode + ", departureCityName=" + this.departureCityName + ", departureAirportCode=" + this.departureAirportCode + ", departureAirportName=" + this.departureAirportName + ", departureDateTimeGMT=" + this.departureDateTimeGMT + ", departureDateTime=" + this.departureDateTime + ", arrivalCityCode=" + this.arrivalCityCode + ", arrivalCityName=" + this.arrivalCityName + ", arrivalAirportCode=" + this.arrivalAirportCode + ", arrivalAirportName=" + this.arrivalAirportName + ", arrivalDateTimeGMT=" + this.arrivalDateTimeGMT + ", arrivalDateTime=" + this.arrivalDateTime + ", arrivalTerminal=" + this.arrivalTerminal + ", departureTerminal=" + this.departureTerminal + ", mode=" + this.mode + ", operatedBy=" + this.operatedBy + ", eligibleForStatusCheck=" + this.eligibleForStatusCheck + ", eligibleForCheckIn=" + this.eligibleForCheckIn + ", isBoardingPassAvailable=" + this.isBoardingPassAvailable + ", isPastSegment=" + this.isPastSegment + ", mbpList=" + this.mbpList + ')';
    }

    /**
     * Rebuilds a segment from a parcel written by writeToParcel, reading each value in exactly the
     * written order and then passing all thirty to the constructor.
     */
    public static final Parcelable.Creator<TripSegment> CREATOR = new Parcelable.Creator<TripSegment>() {
        @Override
        public TripSegment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter((Object)parcel, "parcel");
            int itineraryIndex = parcel.readInt();
            // readString can return null, and the constructor throws on any null String, so every
            // string slot must have held a value when written.
            String flightNumber = parcel.readString();
            String airlineName = parcel.readString();
            String airlineCode = parcel.readString();
            String equipmentName = parcel.readString();
            String fareFamily = parcel.readString();
            String cabinClass = parcel.readString();
            int duration = parcel.readInt();
            int layover = parcel.readInt();
            String departureCityCode = parcel.readString();
            String departureCityName = parcel.readString();
            String departureAirportCode = parcel.readString();
            String departureAirportName = parcel.readString();
            long departureDateTimeGMT = parcel.readLong();
            long departureDateTime = parcel.readLong();
            String arrivalCityCode = parcel.readString();
            String arrivalCityName = parcel.readString();
            String arrivalAirportCode = parcel.readString();
            String arrivalAirportName = parcel.readString();
            long arrivalDateTimeGMT = parcel.readLong();
            long arrivalDateTime = parcel.readLong();
            String arrivalTerminal = parcel.readString();
            String departureTerminal = parcel.readString();
            String mode = parcel.readString();
            String operatedBy = parcel.readString();
            boolean eligibleForStatusCheck = parcel.readInt() != 0;
            boolean eligibleForCheckIn = parcel.readInt() != 0;
            boolean isBoardingPassAvailable = parcel.readInt() != 0;
            boolean isPastSegment = parcel.readInt() != 0;
            // The count written before the entries sizes the list; a negative count would make the
            // ArrayList constructor throw before any entry is read.
            int size = parcel.readInt();
            ArrayList<PaxID> mbpList = new ArrayList<>(size);

            // Each PaxID is read through PaxID.CREATOR in the order written; for a count of 0 the
            // loop does not run and the list stays empty.
            for(int i = 0; i != size; ++i) {
                mbpList.add((PaxID)PaxID.CREATOR.createFromParcel(parcel));
            }

            // Arguments follow the constructor's parameter order; because many neighbours share a
            // type, a swapped pair of Strings or longs would still compile and silently mix up
            // fields.
            return new TripSegment(itineraryIndex, flightNumber, airlineName, airlineCode, equipmentName, fareFamily, cabinClass, duration, layover, departureCityCode, departureCityName, departureAirportCode, departureAirportName, departureDateTimeGMT, departureDateTime, arrivalCityCode, arrivalCityName, arrivalAirportCode, arrivalAirportName, arrivalDateTimeGMT, arrivalDateTime, arrivalTerminal, departureTerminal, mode, operatedBy, eligibleForStatusCheck, eligibleForCheckIn, isBoardingPassAvailable, isPastSegment, mbpList);
        }

        // Used by Parcel to make typed arrays; the slots start out null.
        @Override
        public TripSegment[] newArray(int size) {
            return new TripSegment[size];
        }
    };
}
