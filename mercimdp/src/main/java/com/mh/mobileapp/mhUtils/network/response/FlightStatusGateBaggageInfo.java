/*
 * Holds 31 nullable strings that Moshi maps from JSON keys through the @Json annotations, and lets
 * Android pass them between components as a Parcelable. In Java code, values arrive only through
 * the constructors. The no-argument constructor goes through the mask constructor, which nulls
 * each field whose bit is set, to build an all-null instance. writeToParcel and the nested creator
 * must handle the fields in one shared order, because the parcel carries no field names. equals
 * and hashCode both work from the field values, so equal data gives equal, same-hash instances
 * that can serve as map keys.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder of 31 string fields, any of which may be null. Every method below lists all 31
 * in the same order. Adding a field means changing the main constructor, the mask constructor,
 * equals, hashCode, toString, writeToParcel and createFromParcel together.
 */
public final class FlightStatusGateBaggageInfo implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel. It is assigned
     * once, in the static block at the end of the class.
     */
    public static final Parcelable.Creator<FlightStatusGateBaggageInfo> CREATOR;
    @Json(name = "lastModified")
    private final String lastModified;
    /**
     * Mask bit 1 (value 2). The constructor's example mask 6 nulls this field and destination.
     */
    @Json(name = "origin")
    private final String origin;
    @Json(name = "destination")
    private final String destination;
    @Json(name = "opSuffix")
    private final String opSuffix;
    @Json(name = "originCity")
    private final String originCity;
    @Json(name = "legNumber")
    private final String legNumber;
    @Json(name = "flightNumber")
    private final String flightNumber;
    /**
     * Mask bit 7 (value 128). This field has no getter, like lastModified.
     */
    @Json(name = "fltDateLocal")
    private final String fltDateLocal;
    @Json(name = "overallStatus")
    private final String overallStatus;
    /**
     * Declared as String like every other field, so the value is kept as text and nothing here
     * turns it into a boolean. Mask bit 9 (value 512). It has no getter.
     */
    @Json(name = "isRerouted")
    private final String isRerouted;
    @Json(name = "flightStaLocal")
    private final String flightStaLocal;
    @Json(name = "flightAtaLocal")
    private final String flightAtaLocal;
    /**
     * Mask bit 12 (value 4096).
     */
    @Json(name = "totalFlightDuration")
    private final String totalFlightDuration;
    @Json(name = "flightEtaLocal")
    private final String flightEtaLocal;
    @Json(name = "destinationCity")
    private final String destinationCity;
    @Json(name = "flightAtdLocal")
    private final String flightAtdLocal;
    @Json(name = "flightEtdLocal")
    private final String flightEtdLocal;
    @Json(name = "flightStdLocal")
    private final String flightStdLocal;

    /**
     * Mask bit 18 (value 262144). This starts a run of fields that the parcel order, the equals
     * order and the hash order all place between flightStdLocal and departureStandCode.
     */
    @Json(name = "carouselNo")
    private final String carouselNo;
    /**
     * Mask bit 19 (value 524288). This field, arrivalOperationTime and arrivalLoungeCode have no
     * getters.
     */
    @Json(name = "arrivalStandCode")
    private final String arrivalStandCode;
    @Json(name = "arrivalOperationTime")
    private final String arrivalOperationTime;
    @Json(name = "arrivalLoungeCode")
    private final String arrivalLoungeCode;
    @Json(name = "carouselStatus")
    private final String carouselStatus;


    /**
     * Mask bit 23 (value 8388608). No getter, and the same holds for departureOperationTime at bit
     * 26.
     */
    @Json(name = "departureStandCode")
    private final String departureStandCode;
    @Json(name = "departureTerminal")
    private final String departureTerminal;
    @Json(name = "arrivalTerminal")
    private final String arrivalTerminal;
    @Json(name = "departureOperationTime")
    private final String departureOperationTime;
    @Json(name = "departureLoungeCode")
    private final String departureLoungeCode;
    /**
     * Mask bit 28 (value 268435456).
     */
    @Json(name = "gateStatus")
    private final String gateStatus;
    @Json(name = "timestamp")
    private final String timestamp;
    /**
     * Mask bit 30 (value 1073741824), the highest bit in use. It is the last entry in every
     * ordered list in the class. hashCode adds it without a following multiply by 31.
     */
    @Json(name = "tag")
    private final String tag;

    /**
     * Stores the arguments as given, with no check or copy. createFromParcel and the mask
     * constructor pass values by position, so reordering these parameters silently swaps fields
     * there.
     */
    public FlightStatusGateBaggageInfo(String lastModified, String origin, String destination, String opSuffix, String originCity, String legNumber, String flightNumber, String fltDateLocal, String overallStatus, String isRerouted, String flightStaLocal, String flightAtaLocal, String totalFlightDuration, String flightEtaLocal, String destinationCity, String flightAtdLocal, String flightEtdLocal, String flightStdLocal, String carouselNo, String arrivalStandCode, String arrivalOperationTime, String arrivalLoungeCode, String carouselStatus, String departureStandCode, String departureTerminal, String arrivalTerminal, String departureOperationTime, String departureLoungeCode, String gateStatus, String timestamp, String tag) {
        // Every field is final, so within this class these assignments are the only writes, and an
        // instance never changes after it is built. Null is stored as given.
        this.lastModified = lastModified;
        this.origin = origin;
        this.destination = destination;
        this.opSuffix = opSuffix;
        this.originCity = originCity;
        this.legNumber = legNumber;
        this.flightNumber = flightNumber;
        this.fltDateLocal = fltDateLocal;
        this.overallStatus = overallStatus;
        this.isRerouted = isRerouted;
        this.flightStaLocal = flightStaLocal;
        this.flightAtaLocal = flightAtaLocal;
        this.totalFlightDuration = totalFlightDuration;
        this.flightEtaLocal = flightEtaLocal;
        this.destinationCity = destinationCity;
        this.flightAtdLocal = flightAtdLocal;
        this.flightEtdLocal = flightEtdLocal;
        this.flightStdLocal = flightStdLocal;
        this.carouselNo = carouselNo;
        this.arrivalStandCode = arrivalStandCode;
        this.arrivalOperationTime = arrivalOperationTime;
        this.arrivalLoungeCode = arrivalLoungeCode;
        this.carouselStatus = carouselStatus;
        this.departureStandCode = departureStandCode;
        this.departureTerminal = departureTerminal;
        this.arrivalTerminal = arrivalTerminal;
        this.departureOperationTime = departureOperationTime;
        this.departureLoungeCode = departureLoungeCode;
        this.gateStatus = gateStatus;
        this.timestamp = timestamp;
        // The assignment order follows the parameter list, which matches the field declaration
        // order. Keeping these three aligned makes the later per-field lists easy to check side by
        // side.
        this.tag = tag;
    }

    /**
     * Only 23 of the 31 fields have getters. Each one returns the stored reference, which may be
     * null, so callers must check before use. String is immutable, so returning it cannot alter
     * this object.
     */
    public final String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public final String getCarouselNo() {
        return carouselNo;
    }

    public final String getCarouselStatus() {
        return carouselStatus;
    }

    public final String getDepartureLoungeCode() {
        return departureLoungeCode;
    }

    public final String getDepartureTerminal() {
        return departureTerminal;
    }

    /**
     * Returns the value that the "destination" key filled, or null if the key was absent or the
     * instance came from the no-argument constructor.
     */
    public final String getDestination() {
        return destination;
    }

    public final String getDestinationCity() {
        return destinationCity;
    }

    public final String getFlightAtaLocal() {
        return flightAtaLocal;
    }

    public final String getFlightAtdLocal() {
        return flightAtdLocal;
    }

    public final String getFlightEtaLocal() {
        return flightEtaLocal;
    }

    public final String getFlightEtdLocal() {
        return flightEtdLocal;
    }

    public final String getFlightNumber() {
        return flightNumber;
    }

    public final String getFlightStaLocal() {
        return flightStaLocal;
    }

    public final String getFlightStdLocal() {
        return flightStdLocal;
    }

    /**
     * Like every getter, this reads the field directly and does no parsing or defaulting.
     */
    public final String getGateStatus() {
        return gateStatus;
    }

    public final String getLegNumber() {
        return legNumber;
    }

    public final String getOpSuffix() {
        return opSuffix;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getOriginCity() {
        return originCity;
    }

    public final String getOverallStatus() {
        return overallStatus;
    }

    public final String getTag() {
        return tag;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the stored text as received, which need not be a number.
     */
    public final String getTotalFlightDuration() {
        return totalFlightDuration;
    }

    // Each set bit in mask replaces the matching argument with null.
    public FlightStatusGateBaggageInfo(String lastModified, String origin, String destination, String opSuffix, String originCity, String legNumber, String flightNumber, String fltDateLocal, String overallStatus, String isRerouted, String flightStaLocal, String flightAtaLocal, String totalFlightDuration, String flightEtaLocal, String destinationCity, String flightAtdLocal, String flightEtdLocal, String flightStdLocal, String carouselNo, String arrivalStandCode, String arrivalOperationTime, String arrivalLoungeCode, String carouselStatus, String departureStandCode, String departureTerminal, String arrivalTerminal, String departureOperationTime, String departureLoungeCode, String gateStatus, String timestamp, String tag, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit n (value 2^n) belongs to the nth parameter, counting from 0: 1 is lastModified, 2 is
        // origin, 4 is destination and 1073741824 (2^30) is tag. For example, mask 6 nulls origin
        // and destination and keeps the rest. Only bits 0 to 30 are used, so a 32nd field would
        // need bit 31, the int sign bit.
        this((mask & 1) != 0 ? null : lastModified, (mask & 2) != 0 ? null : origin, (mask & 4) != 0 ? null : destination, (mask & 8) != 0 ? null : opSuffix, (mask & 16) != 0 ? null : originCity, (mask & 32) != 0 ? null : legNumber, (mask & 64) != 0 ? null : flightNumber, (mask & 128) != 0 ? null : fltDateLocal, (mask & 256) != 0 ? null : overallStatus, (mask & 512) != 0 ? null : isRerouted, (mask & 1024) != 0 ? null : flightStaLocal, (mask & 2048) != 0 ? null : flightAtaLocal, (mask & 4096) != 0 ? null : totalFlightDuration, (mask & 8192) != 0 ? null : flightEtaLocal, (mask & 16384) != 0 ? null : destinationCity, (32768 & mask) != 0 ? null : flightAtdLocal, (65536 & mask) != 0 ? null : flightEtdLocal, (131072 & mask) != 0 ? null : flightStdLocal, (262144 & mask) != 0 ? null : carouselNo, (524288 & mask) != 0 ? null : arrivalStandCode, (1048576 & mask) != 0 ? null : arrivalOperationTime, (2097152 & mask) != 0 ? null : arrivalLoungeCode, (4194304 & mask) != 0 ? null : carouselStatus, (8388608 & mask) != 0 ? null : departureStandCode, (16777216 & mask) != 0 ? null : departureTerminal, (33554432 & mask) != 0 ? null : arrivalTerminal, (67108864 & mask) != 0 ? null : departureOperationTime, (134217728 & mask) != 0 ? null : departureLoungeCode, (268435456 & mask) != 0 ? null : gateStatus, (536870912 & mask) != 0 ? null : timestamp, (mask & 1073741824) != 0 ? null : tag);
    }

    /**
     * Integer.MAX_VALUE is 2^31 - 1, which sets bits 0 through 30. All 31 fields therefore end up
     * null, and every argument passed here is null as well.
     */
    public FlightStatusGateBaggageInfo() {
        // The final null fills the marker parameter, which the mask constructor never reads.
        // Passing it only selects the mask overload over the 31-argument one. Since every argument
        // is already null, the mask changes nothing in practice.
        this(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, Integer.MAX_VALUE, null);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        // A Parcel reader ignores this value unless it needs special handling of file descriptors.
        return 0;
    }

    /**
     * Compares all 31 fields, so two instances with the same values, nulls included, are equal. A
     * null or foreign argument fails the instanceof check and gives false. The class is final, so
     * this check keeps equality symmetric.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity short-cut: the same reference is equal to itself without running the 31
        // comparisons below.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightStatusGateBaggageInfo)) {
            return false;
        }
        // The cast cannot fail, because the instanceof check above has already passed.
        FlightStatusGateBaggageInfo flightStatusGateBaggageInfo = (FlightStatusGateBaggageInfo) obj;
        // Intrinsics.areEqual treats two nulls as equal, treats one null as unequal, and otherwise
        // calls String.equals. The checks run in constructor order and return at the first field
        // that differs.
        if (!Intrinsics.areEqual(this.lastModified, flightStatusGateBaggageInfo.lastModified)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.origin, flightStatusGateBaggageInfo.origin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, flightStatusGateBaggageInfo.destination)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.opSuffix, flightStatusGateBaggageInfo.opSuffix)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originCity, flightStatusGateBaggageInfo.originCity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legNumber, flightStatusGateBaggageInfo.legNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightNumber, flightStatusGateBaggageInfo.flightNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fltDateLocal, flightStatusGateBaggageInfo.fltDateLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overallStatus, flightStatusGateBaggageInfo.overallStatus)) {
            return false;
        }
        // isRerouted is compared as text, so values differing only in case or spelling count as
        // different.
        if (!Intrinsics.areEqual(this.isRerouted, flightStatusGateBaggageInfo.isRerouted)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightStaLocal, flightStatusGateBaggageInfo.flightStaLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightAtaLocal, flightStatusGateBaggageInfo.flightAtaLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalFlightDuration, flightStatusGateBaggageInfo.totalFlightDuration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightEtaLocal, flightStatusGateBaggageInfo.flightEtaLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationCity, flightStatusGateBaggageInfo.destinationCity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightAtdLocal, flightStatusGateBaggageInfo.flightAtdLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightEtdLocal, flightStatusGateBaggageInfo.flightEtdLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flightStdLocal, flightStatusGateBaggageInfo.flightStdLocal)) {
            return false;
        }
        // The comparisons from carouselNo through tag follow the same order as the parcel and hash
        // sequences.
        if (!Intrinsics.areEqual(this.carouselNo, flightStatusGateBaggageInfo.carouselNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalStandCode, flightStatusGateBaggageInfo.arrivalStandCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalOperationTime, flightStatusGateBaggageInfo.arrivalOperationTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalLoungeCode, flightStatusGateBaggageInfo.arrivalLoungeCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.carouselStatus, flightStatusGateBaggageInfo.carouselStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureStandCode, flightStatusGateBaggageInfo.departureStandCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureTerminal, flightStatusGateBaggageInfo.departureTerminal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arrivalTerminal, flightStatusGateBaggageInfo.arrivalTerminal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureOperationTime, flightStatusGateBaggageInfo.departureOperationTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.departureLoungeCode, flightStatusGateBaggageInfo.departureLoungeCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gateStatus, flightStatusGateBaggageInfo.gateStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, flightStatusGateBaggageInfo.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tag, flightStatusGateBaggageInfo.tag)) {
            return false;
        }
        // Reached only when all 31 fields matched, nulls included.
        return true;
    }

    /**
     * Must cover the same fields as equals. Each field is folded in as result = (result + h) * 31,
     * with h = 0 for null, and the last field is added without a final multiply. An instance with
     * every field null hashes to 0, and one with only tag set hashes to tag.hashCode(). Overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        // Each field is read into a local once before it is checked for null and hashed.
        String lastModified = this.lastModified;
        // Stays 0 when tag is null, matching the null rule used for the other fields.
        int tagHash = 0;
        // The first field is multiplied by 31 straight away. For example, with only lastModified
        // set to "a" (hash 97), this gives 3007. That value is then multiplied by 31 thirty times
        // in all, with int wraparound.
        int result = (lastModified != null ? lastModified.hashCode() : 0) * 31;
        String origin = this.origin;
        // From here on, each step adds the field's hash and then multiplies by 31. Swapping the
        // values of two fields therefore usually changes the result, even though the same strings
        // are present.
        result = (result + (origin != null ? origin.hashCode() : 0)) * 31;
        String destination = this.destination;
        result = (result + (destination != null ? destination.hashCode() : 0)) * 31;
        String opSuffix = this.opSuffix;
        result = (result + (opSuffix != null ? opSuffix.hashCode() : 0)) * 31;
        String originCity = this.originCity;
        result = (result + (originCity != null ? originCity.hashCode() : 0)) * 31;
        String legNumber = this.legNumber;
        result = (result + (legNumber != null ? legNumber.hashCode() : 0)) * 31;
        String flightNumber = this.flightNumber;
        result = (result + (flightNumber != null ? flightNumber.hashCode() : 0)) * 31;
        String fltDateLocal = this.fltDateLocal;
        result = (result + (fltDateLocal != null ? fltDateLocal.hashCode() : 0)) * 31;
        String overallStatus = this.overallStatus;
        result = (result + (overallStatus != null ? overallStatus.hashCode() : 0)) * 31;
        String isRerouted = this.isRerouted;
        result = (result + (isRerouted != null ? isRerouted.hashCode() : 0)) * 31;
        String flightStaLocal = this.flightStaLocal;
        result = (result + (flightStaLocal != null ? flightStaLocal.hashCode() : 0)) * 31;
        String flightAtaLocal = this.flightAtaLocal;
        result = (result + (flightAtaLocal != null ? flightAtaLocal.hashCode() : 0)) * 31;
        String totalFlightDuration = this.totalFlightDuration;
        result = (result + (totalFlightDuration != null ? totalFlightDuration.hashCode() : 0)) * 31;
        String flightEtaLocal = this.flightEtaLocal;
        result = (result + (flightEtaLocal != null ? flightEtaLocal.hashCode() : 0)) * 31;
        String destinationCity = this.destinationCity;
        result = (result + (destinationCity != null ? destinationCity.hashCode() : 0)) * 31;
        String flightAtdLocal = this.flightAtdLocal;
        result = (result + (flightAtdLocal != null ? flightAtdLocal.hashCode() : 0)) * 31;
        String flightEtdLocal = this.flightEtdLocal;
        result = (result + (flightEtdLocal != null ? flightEtdLocal.hashCode() : 0)) * 31;
        String flightStdLocal = this.flightStdLocal;
        result = (result + (flightStdLocal != null ? flightStdLocal.hashCode() : 0)) * 31;
        String carouselNo = this.carouselNo;
        result = (result + (carouselNo != null ? carouselNo.hashCode() : 0)) * 31;
        String arrivalStandCode = this.arrivalStandCode;
        result = (result + (arrivalStandCode != null ? arrivalStandCode.hashCode() : 0)) * 31;
        String arrivalOperationTime = this.arrivalOperationTime;
        result = (result + (arrivalOperationTime != null ? arrivalOperationTime.hashCode() : 0)) * 31;
        String arrivalLoungeCode = this.arrivalLoungeCode;
        result = (result + (arrivalLoungeCode != null ? arrivalLoungeCode.hashCode() : 0)) * 31;
        String carouselStatus = this.carouselStatus;
        result = (result + (carouselStatus != null ? carouselStatus.hashCode() : 0)) * 31;
        String departureStandCode = this.departureStandCode;
        result = (result + (departureStandCode != null ? departureStandCode.hashCode() : 0)) * 31;
        String departureTerminal = this.departureTerminal;
        result = (result + (departureTerminal != null ? departureTerminal.hashCode() : 0)) * 31;
        String arrivalTerminal = this.arrivalTerminal;
        result = (result + (arrivalTerminal != null ? arrivalTerminal.hashCode() : 0)) * 31;
        String departureOperationTime = this.departureOperationTime;
        result = (result + (departureOperationTime != null ? departureOperationTime.hashCode() : 0)) * 31;
        String departureLoungeCode = this.departureLoungeCode;
        result = (result + (departureLoungeCode != null ? departureLoungeCode.hashCode() : 0)) * 31;
        String gateStatus = this.gateStatus;
        result = (result + (gateStatus != null ? gateStatus.hashCode() : 0)) * 31;
        String timestamp = this.timestamp;
        // Worked case: if only timestamp is "a" (hash 97), result is 0 up to here and then (0 +
        // 97) * 31 = 3007. tag null adds 0, so the method returns 3007.
        result = (result + (timestamp != null ? timestamp.hashCode() : 0)) * 31;
        String tag = this.tag;
        if (tag != null) {
            tagHash = tag.hashCode();
        }
        // The absence of a multiply after tag is why a tag-only instance hashes to exactly
        // tag.hashCode().
        return result + tagHash;
    }

    /**
     * A null field prints as "null", so the output cannot tell a null field from the string
     * "null".
     */
    @Override
    public String toString() {
        // Prints every field in constructor order, with the field names spelled out, so the output
        // shows the full contents of the instance.
        return "FlightStatusGateBaggageInfo(lastModified=" + this.lastModified + ", origin=" + this.origin + ", destination=" + this.destination + ", opSuffix=" + this.opSuffix + ", originCity=" + this.originCity + ", legNumber=" + this.legNumber + ", flightNumber=" + this.flightNumber + ", fltDateLocal=" + this.fltDateLocal + ", overallStatus=" + this.overallStatus + ", isRerouted=" + this.isRerouted + ", flightStaLocal=" + this.flightStaLocal + ", flightAtaLocal=" + this.flightAtaLocal + ", totalFlightDuration=" + this.totalFlightDuration + ", flightEtaLocal=" + this.flightEtaLocal + ", destinationCity=" + this.destinationCity + ", flightAtdLocal=" + this.flightAtdLocal + ", flightEtdLocal=" + this.flightEtdLocal + ", flightStdLocal=" + this.flightStdLocal + ", carouselNo=" + this.carouselNo + ", arrivalStandCode=" + this.arrivalStandCode + ", arrivalOperationTime=" + this.arrivalOperationTime + ", arrivalLoungeCode=" + this.arrivalLoungeCode + ", carouselStatus=" + this.carouselStatus + ", departureStandCode=" + this.departureStandCode + ", departureTerminal=" + this.departureTerminal + ", arrivalTerminal=" + this.arrivalTerminal + ", departureOperationTime=" + this.departureOperationTime + ", departureLoungeCode=" + this.departureLoungeCode + ", gateStatus=" + this.gateStatus + ", timestamp=" + this.timestamp + ", tag=" + this.tag + ")";
    }

    /**
     * Writes the 31 fields in constructor order, and createFromParcel reads them back in the same
     * sequence. Every value is a string, so an order mismatch would not fail; it would quietly put
     * values in the wrong fields. Parcel.writeString accepts null, and readString returns it as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fails before anything is written, so a null parcel never leaves a partly written record.
        // The flags argument is not read.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The field order from here to tag must match the constructor parameter order, because
        // createFromParcel passes the read values back by position.
        parcel.writeString(this.lastModified);
        parcel.writeString(this.origin);
        parcel.writeString(this.destination);
        parcel.writeString(this.opSuffix);
        parcel.writeString(this.originCity);
        parcel.writeString(this.legNumber);
        parcel.writeString(this.flightNumber);
        parcel.writeString(this.fltDateLocal);
        parcel.writeString(this.overallStatus);
        parcel.writeString(this.isRerouted);
        parcel.writeString(this.flightStaLocal);
        parcel.writeString(this.flightAtaLocal);
        parcel.writeString(this.totalFlightDuration);
        parcel.writeString(this.flightEtaLocal);
        parcel.writeString(this.destinationCity);
        parcel.writeString(this.flightAtdLocal);
        parcel.writeString(this.flightEtdLocal);
        parcel.writeString(this.flightStdLocal);
        // From here the writes continue in the same order as the fields declared after
        // flightStdLocal.
        parcel.writeString(this.carouselNo);
        parcel.writeString(this.arrivalStandCode);
        parcel.writeString(this.arrivalOperationTime);
        parcel.writeString(this.arrivalLoungeCode);
        parcel.writeString(this.carouselStatus);
        parcel.writeString(this.departureStandCode);
        parcel.writeString(this.departureTerminal);
        parcel.writeString(this.arrivalTerminal);
        parcel.writeString(this.departureOperationTime);
        parcel.writeString(this.departureLoungeCode);
        parcel.writeString(this.gateStatus);
        parcel.writeString(this.timestamp);
        // tag is written last, so it is the last value the creator reads. Appending a field after
        // it must happen here and in the creator together.
        parcel.writeString(this.tag);
    }

    /**
     * Private, so other code reaches it only through the CREATOR field. Its two methods rebuild
     * single instances and allocate arrays.
     */
    private static final class FlightStatusGateBaggageInfoCreator implements Parcelable.Creator<FlightStatusGateBaggageInfo> {
        @Override
        public final FlightStatusGateBaggageInfo createFromParcel(Parcel parcel) {
            // Rejects a null parcel before any read, so no data is consumed from it.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these 31 readString calls consume the
            // parcel in parameter order, matching writeToParcel.
            return new FlightStatusGateBaggageInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        /**
         * size is passed straight to the array allocation, so a negative size throws
         * NegativeArraySizeException.
         */
        @Override
        public final FlightStatusGateBaggageInfo[] newArray(int size) {
            // Every element of the returned array starts out null.
            return new FlightStatusGateBaggageInfo[size];
        }
    }

    static {
        // Runs once when the class is initialised, so CREATOR is set before any code can read it
        // to unmarshal an instance.
        FlightStatusGateBaggageInfoCreator flightStatusGateBaggageInfoCreator = new FlightStatusGateBaggageInfoCreator();
        CREATOR = flightStatusGateBaggageInfoCreator;
    }
}
