/*
 * Holds one flight search result as seventeen nullable strings and passes it between Android
 * components through Parcel. writeToParcel writes each field in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order, so both lists must be changed
 * together whenever a field is added, removed or moved. The no-argument constructor calls the mask
 * constructor, which calls the primary constructor, so a fresh instance has every field null.
 * equals, hashCode and toString cover all seventeen fields, including lastModified, legNumber and
 * fltDateLocal, which have no getters.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlightSearchResultPojo implements Parcelable {
    /**
     * Rebuilds instances from a Parcel. Android looks this field up by the name CREATOR, so it
     * must stay public, static and named exactly this way.
     */
    public static final Parcelable.Creator<FlightSearchResultPojo>
            CREATOR =
            new Parcelable.Creator<FlightSearchResultPojo>() {
        @Override
        public FlightSearchResultPojo createFromParcel(Parcel parcel) {
            // Throws right away from the Kotlin intrinsics if the parcel is null, before any read
            // is attempted.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the seventeen readString calls use up the
            // parcel in the same order writeToParcel wrote the fields. Each read maps by position
            // to a constructor parameter, from lastModified first to overallStatus last. A null
            // written by writeString comes back as null.
            return new FlightSearchResultPojo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public FlightSearchResultPojo[] newArray(int size) {
            // Used by the platform when it unparcels arrays; every slot starts as null.
            return new FlightSearchResultPojo[size];
        }
    };
    /**
     * Fields are not final, but only the constructors assign them; this class has no setters.
     */
    private String lastModified;
    private String origin;
    private String destination;
    private String flightAtdLocal;
    private String flightEtdLocal;
    private String totalFlightDuration;
    private String destinationCity;
    private String flightAtaLocal;
    private String flightStdLocal;
    private String flightStaLocal;
    private String flightEtaLocal;
    private String legNumber;
    private String fltDateLocal;
    private String flightNumber;
    private String originCity;
    private String opSuffix;
    private String overallStatus;

    /**
     * Each getter returns the stored reference as is, and the value may be null for any field.
     */
    public final String getDestination() {
        return this.destination;
    }

    public final String getDestinationCity() {
        return this.destinationCity;
    }

    public final String getFlightAtaLocal() {
        return this.flightAtaLocal;
    }

    public final String getFlightAtdLocal() {
        return this.flightAtdLocal;
    }

    public final String getFlightEtaLocal() {
        return this.flightEtaLocal;
    }

    public final String getFlightEtdLocal() {
        return this.flightEtdLocal;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final String getFlightStaLocal() {
        return this.flightStaLocal;
    }

    public final String getFlightStdLocal() {
        return this.flightStdLocal;
    }

    public final String getOpSuffix() {
        return this.opSuffix;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getOriginCity() {
        return this.originCity;
    }

    public final String getOverallStatus() {
        return this.overallStatus;
    }

    public final String getTotalFlightDuration() {
        return this.totalFlightDuration;
    }

    /**
     * Stores each argument unchanged, with no null checks. The tenth parameter is spelled
     * FlightStaLocal and is stored in flightStaLocal.
     */
    public FlightSearchResultPojo(String lastModified, String origin, String destination, String flightAtdLocal, String flightEtdLocal, String totalFlightDuration, String destinationCity, String flightAtaLocal, String flightStdLocal, String FlightStaLocal, String flightEtaLocal, String legNumber, String fltDateLocal, String flightNumber, String originCity, String opSuffix, String overallStatus) {
        this.lastModified = lastModified;
        this.origin = origin;
        this.destination = destination;
        this.flightAtdLocal = flightAtdLocal;
        this.flightEtdLocal = flightEtdLocal;
        this.totalFlightDuration = totalFlightDuration;
        this.destinationCity = destinationCity;
        this.flightAtaLocal = flightAtaLocal;
        this.flightStdLocal = flightStdLocal;
        this.flightStaLocal = FlightStaLocal;
        this.flightEtaLocal = flightEtaLocal;
        this.legNumber = legNumber;
        this.fltDateLocal = fltDateLocal;
        this.flightNumber = flightNumber;
        this.originCity = originCity;
        this.opSuffix = opSuffix;
        this.overallStatus = overallStatus;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with null.
    public FlightSearchResultPojo(String lastModified, String origin, String destination, String flightAtdLocal, String flightEtdLocal, String totalFlightDuration, String destinationCity, String flightAtaLocal, String flightStdLocal, String flightStaLocal, String flightEtaLocal, String legNumber, String fltDateLocal, String flightNumber, String originCity, String opSuffix, String overallStatus, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask controls argument n: lastModified is bit 0 and overallStatus is bit 16.
        // For example, mask 0x6 (bits 1 and 2) passes null for origin and destination and keeps
        // every other argument. The marker argument is never read.
        this((mask & 1) != 0 ? null : lastModified, (mask & 2) != 0 ? null : origin, (mask & 4) != 0 ? null : destination, (mask & 8) != 0 ? null : flightAtdLocal,
                (mask & 0x10) != 0 ? null : flightEtdLocal, (mask & 0x20) != 0 ? null : totalFlightDuration, (mask & 0x40) != 0 ? null : destinationCity,
                (mask & 0x80) != 0 ? null : flightAtaLocal, (mask & 0x100) != 0 ? null : flightStdLocal, (mask & 0x200) != 0 ? null : flightStaLocal,
                (mask & 0x400) != 0 ? null : flightEtaLocal, (mask & 0x800) != 0 ? null : legNumber, (mask & 0x1000) != 0 ? null : fltDateLocal,
                (mask & 0x2000) != 0 ? null : flightNumber, (mask & 0x4000) != 0 ? null : originCity, (mask & 0x8000) != 0 ? null : opSuffix,
                (mask & 0x10000) != 0 ? null : overallStatus);
    }

    public FlightSearchResultPojo() {
        // 131071 is 0x1FFFF, with the low seventeen bits set, so every field is forced to null
        // whatever is passed in the argument slots.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071, null);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Returns true at once for the same reference; otherwise the type and every field must
        // match.
        if (this == other) {
            return true;
        } else {
            if (other instanceof FlightSearchResultPojo) {
                FlightSearchResultPojo pojo = (FlightSearchResultPojo)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // field-by-field string equality decides the result. The class is final, so
                // instanceof here only matches this exact class.
                if (Intrinsics.areEqual(this.lastModified, pojo.lastModified) && Intrinsics.areEqual(this.origin, pojo.origin) && Intrinsics.areEqual(this.destination, pojo.destination) && Intrinsics.areEqual(this.flightAtdLocal, pojo.flightAtdLocal) && Intrinsics.areEqual(this.flightEtdLocal, pojo.flightEtdLocal) && Intrinsics.areEqual(this.totalFlightDuration, pojo.totalFlightDuration) && Intrinsics.areEqual(this.destinationCity, pojo.destinationCity) && Intrinsics.areEqual(this.flightAtaLocal, pojo.flightAtaLocal) && Intrinsics.areEqual(this.flightStdLocal, pojo.flightStdLocal) && Intrinsics.areEqual(this.flightStaLocal, pojo.flightStaLocal) && Intrinsics.areEqual(this.flightEtaLocal, pojo.flightEtaLocal) && Intrinsics.areEqual(this.legNumber, pojo.legNumber) && Intrinsics.areEqual(this.fltDateLocal, pojo.fltDateLocal) && Intrinsics.areEqual(this.flightNumber, pojo.flightNumber) && Intrinsics.areEqual(this.originCity, pojo.originCity) && Intrinsics.areEqual(this.opSuffix, pojo.opSuffix) && Intrinsics.areEqual(this.overallStatus, pojo.overallStatus)) {
                    return true;
                }
            }

            // Reached for null, for an object of another type, or when any field differs.
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each field adds its String hash, or 0 when null, folded in declaration order as result =
        // (result + h) * 31. Fields that are equal under equals therefore always give the same
        // hash.
        String fieldValue = this.lastModified;
        int lastModifiedHash;
        if (fieldValue != null) {
            lastModifiedHash = fieldValue.hashCode();
        } else {
            lastModifiedHash = 0;
        }

        // Worked example: if only lastModified were set, to "a" (hash 97), the result would be 97
        // * 31^16 reduced to int range, because int multiplication wraps silently on overflow.
        int result = lastModifiedHash * 31;
        fieldValue = this.origin;
        int originHash;
        if (fieldValue != null) {
            originHash = fieldValue.hashCode();
        } else {
            originHash = 0;
        }

        result = (result + originHash) * 31;
        fieldValue = this.destination;
        int destinationHash;
        if (fieldValue != null) {
            destinationHash = fieldValue.hashCode();
        } else {
            destinationHash = 0;
        }

        result = (result + destinationHash) * 31;
        fieldValue = this.flightAtdLocal;
        int flightAtdLocalHash;
        if (fieldValue != null) {
            flightAtdLocalHash = fieldValue.hashCode();
        } else {
            flightAtdLocalHash = 0;
        }

        result = (result + flightAtdLocalHash) * 31;
        fieldValue = this.flightEtdLocal;
        int flightEtdLocalHash;
        if (fieldValue != null) {
            flightEtdLocalHash = fieldValue.hashCode();
        } else {
            flightEtdLocalHash = 0;
        }

        result = (result + flightEtdLocalHash) * 31;
        fieldValue = this.totalFlightDuration;
        int totalFlightDurationHash;
        if (fieldValue != null) {
            totalFlightDurationHash = fieldValue.hashCode();
        } else {
            totalFlightDurationHash = 0;
        }

        result = (result + totalFlightDurationHash) * 31;
        fieldValue = this.destinationCity;
        int destinationCityHash;
        if (fieldValue != null) {
            destinationCityHash = fieldValue.hashCode();
        } else {
            destinationCityHash = 0;
        }

        result = (result + destinationCityHash) * 31;
        fieldValue = this.flightAtaLocal;
        int flightAtaLocalHash;
        if (fieldValue != null) {
            flightAtaLocalHash = fieldValue.hashCode();
        } else {
            flightAtaLocalHash = 0;
        }

        result = (result + flightAtaLocalHash) * 31;
        fieldValue = this.flightStdLocal;
        int flightStdLocalHash;
        if (fieldValue != null) {
            flightStdLocalHash = fieldValue.hashCode();
        } else {
            flightStdLocalHash = 0;
        }

        result = (result + flightStdLocalHash) * 31;
        fieldValue = this.flightStaLocal;
        int flightStaLocalHash;
        if (fieldValue != null) {
            flightStaLocalHash = fieldValue.hashCode();
        } else {
            flightStaLocalHash = 0;
        }

        result = (result + flightStaLocalHash) * 31;
        fieldValue = this.flightEtaLocal;
        int flightEtaLocalHash;
        if (fieldValue != null) {
            flightEtaLocalHash = fieldValue.hashCode();
        } else {
            flightEtaLocalHash = 0;
        }

        result = (result + flightEtaLocalHash) * 31;
        fieldValue = this.legNumber;
        int legNumberHash;
        if (fieldValue != null) {
            legNumberHash = fieldValue.hashCode();
        } else {
            legNumberHash = 0;
        }

        result = (result + legNumberHash) * 31;
        fieldValue = this.fltDateLocal;
        int fltDateLocalHash;
        if (fieldValue != null) {
            fltDateLocalHash = fieldValue.hashCode();
        } else {
            fltDateLocalHash = 0;
        }

        result = (result + fltDateLocalHash) * 31;
        fieldValue = this.flightNumber;
        int flightNumberHash;
        if (fieldValue != null) {
            flightNumberHash = fieldValue.hashCode();
        } else {
            flightNumberHash = 0;
        }

        result = (result + flightNumberHash) * 31;
        fieldValue = this.originCity;
        int originCityHash;
        if (fieldValue != null) {
            originCityHash = fieldValue.hashCode();
        } else {
            originCityHash = 0;
        }

        result = (result + originCityHash) * 31;
        fieldValue = this.opSuffix;
        int opSuffixHash;
        if (fieldValue != null) {
            opSuffixHash = fieldValue.hashCode();
        } else {
            opSuffixHash = 0;
        }

        result = (result + opSuffixHash) * 31;
        fieldValue = this.overallStatus;
        int overallStatusHash;
        if (fieldValue != null) {
            overallStatusHash = fieldValue.hashCode();
        } else {
            overallStatusHash = 0;
        }

        // The last field is added without a trailing multiply, so an instance with every field
        // null hashes to 0.
        return result + overallStatusHash;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order; a null field prints as the text null.
        return "FlightSearchResultPojo(lastModified=" + this.lastModified + ", origin=" + this.origin + ", destination=" + this.destination + ", flightAtdLocal=" + this.flightAtdLocal + ", flightEtdLocal=" + this.flightEtdLocal + ", totalFlightDuration=" + this.totalFlightDuration + ", destinationCity=" + this.destinationCity + ", flightAtaLocal=" + this.flightAtaLocal + ", flightStdLocal=" + this.flightStdLocal + ", flightStaLocal=" + this.flightStaLocal + ", flightEtaLocal=" + this.flightEtaLocal + ", legNumber=" + this.legNumber + ", fltDateLocal=" + this.fltDateLocal + ", flightNumber=" + this.flightNumber + ", originCity=" + this.originCity + ", opSuffix=" + this.opSuffix + ", overallStatus=" + this.overallStatus + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order below is the wire format that createFromParcel reads back. The flags
        // argument is not used.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.lastModified);
        out.writeString(this.origin);
        out.writeString(this.destination);
        out.writeString(this.flightAtdLocal);
        out.writeString(this.flightEtdLocal);
        out.writeString(this.totalFlightDuration);
        out.writeString(this.destinationCity);
        out.writeString(this.flightAtaLocal);
        out.writeString(this.flightStdLocal);
        out.writeString(this.flightStaLocal);
        out.writeString(this.flightEtaLocal);
        out.writeString(this.legNumber);
        out.writeString(this.fltDateLocal);
        out.writeString(this.flightNumber);
        out.writeString(this.originCity);
        out.writeString(this.opSuffix);
        out.writeString(this.overallStatus);
    }
}
