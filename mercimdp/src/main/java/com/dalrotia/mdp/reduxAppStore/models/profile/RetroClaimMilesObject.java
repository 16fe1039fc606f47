/*
 * Holds twelve strings about a flyer's flight and ticket: ids, company and class, date and flight
 * number, route, names, PNR and cabin class. The constructor and every setter reject null for
 * these fields. Instances cross Android Parcels with the fields written and read in constructor
 * order, so writeToParcel and Creator.createFromParcel must change together. The masked
 * constructor puts empty strings in place of selected arguments before the null checks run, and
 * the no-argument constructor uses it to build an all-empty object. Since no field can be set to
 * null, hashCode calls each field's hashCode directly, while equals compares through
 * Intrinsics.areEqual.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RetroClaimMilesObject implements Parcelable {
    /**
     * Parcelable requires this public static field; Android finds it by name when it unparcels
     * this type.
     */
    public static final Parcelable.Creator<RetroClaimMilesObject> CREATOR = new Creator();

    private String cabinClass;

    private String company;

    private String companyClass;

    private String destination;

    private String flightDate;

    private String flightNumber;

    private String flyerId;

    private String name;

    private String origin;

    private String pnr;

    private String ticketNumber;

    private String ticketedName;

    static class Creator implements Parcelable.Creator<RetroClaimMilesObject> {
        Creator() {
        }

        @Override
        public final RetroClaimMilesObject createFromParcel(Parcel in) {
            // Throws before any read if the parcel is null.
            Intrinsics.checkNotNullParameter(in, "parcel");

            // Twelve positional reads in constructor order, matching writeToParcel. The
            // constructor rejects null, so a parcel holding a null string in any slot makes this
            // call throw instead of returning an object.
            return new RetroClaimMilesObject(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public final RetroClaimMilesObject[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new RetroClaimMilesObject[size];
        }
    }

    /**
     * The parameter order here is also the parcel order used by writeToParcel and
     * createFromParcel.
     */
    public RetroClaimMilesObject(
            String flyerId,
            String company,
            String companyClass,
            String flightDate,
            String flightNumber,
            String ticketNumber,
            String origin,
            String destination,
            String name,
            String pnr,
            String ticketedName,
            String cabinClass
    ) {
        // All twelve checks run before any field is assigned; the first null argument throws,
        // naming that parameter, and no object is produced.
        Intrinsics.checkNotNullParameter(flyerId, "flyerId");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(companyClass, "companyClass");
        Intrinsics.checkNotNullParameter(flightDate, "flightDate");
        Intrinsics.checkNotNullParameter(flightNumber, "flightNumber");
        Intrinsics.checkNotNullParameter(ticketNumber, "ticketNumber");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(pnr, "pnr");
        Intrinsics.checkNotNullParameter(ticketedName, "ticketedName");
        Intrinsics.checkNotNullParameter(cabinClass, "cabinClass");

        this.flyerId = flyerId;
        this.company = company;
        this.companyClass = companyClass;
        this.flightDate = flightDate;
        this.flightNumber = flightNumber;
        this.ticketNumber = ticketNumber;
        this.origin = origin;
        this.destination = destination;
        this.name = name;
        this.pnr = pnr;
        this.ticketedName = ticketedName;
        this.cabinClass = cabinClass;
    }

    public final void setCabinClass(String cabinClass) {
        // "<set-?>" is the parameter label the check reports. Because the throw comes before the
        // assignment, a null argument leaves the field unchanged; every setter below follows this
        // pattern.
        Intrinsics.checkNotNullParameter(cabinClass, "<set-?>");
        this.cabinClass = cabinClass;
    }

    public final void setCompany(String company) {
        Intrinsics.checkNotNullParameter(company, "<set-?>");
        this.company = company;
    }

    public final void setCompanyClass(String companyClass) {
        Intrinsics.checkNotNullParameter(companyClass, "<set-?>");
        this.companyClass = companyClass;
    }

    public final void setDestination(String destination) {
        Intrinsics.checkNotNullParameter(destination, "<set-?>");
        this.destination = destination;
    }

    public final void setFlightDate(String flightDate) {
        Intrinsics.checkNotNullParameter(flightDate, "<set-?>");
        this.flightDate = flightDate;
    }

    public final void setFlightNumber(String flightNumber) {
        Intrinsics.checkNotNullParameter(flightNumber, "<set-?>");
        this.flightNumber = flightNumber;
    }

    public final void setFlyerId(String flyerId) {
        Intrinsics.checkNotNullParameter(flyerId, "<set-?>");
        this.flyerId = flyerId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setOrigin(String origin) {
        Intrinsics.checkNotNullParameter(origin, "<set-?>");
        this.origin = origin;
    }

    public final void setPnr(String pnr) {
        Intrinsics.checkNotNullParameter(pnr, "<set-?>");
        this.pnr = pnr;
    }

    public final void setTicketNumber(String ticketNumber) {
        Intrinsics.checkNotNullParameter(ticketNumber, "<set-?>");
        this.ticketNumber = ticketNumber;
    }

    public final void setTicketedName(String ticketedName) {
        Intrinsics.checkNotNullParameter(ticketedName, "<set-?>");
        this.ticketedName = ticketedName;
    }

    // Each set bit of mask replaces the matching argument with an empty string.
    public RetroClaimMilesObject(
            String flyerId, String company,
            String companyClass, String flightDate,
            String flightNumber, String ticketNumber,
            String origin, String destination,
            String name, String pnr,
            String ticketedName, String cabinClass,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        // Bits 1 to 2048 map to the twelve arguments in order: 1 flyerId, 2 company, 4
        // companyClass, and so on up to 1024 ticketedName and 2048 cabinClass. A set bit puts ""
        // in place of the argument, so the primary constructor's null checks pass even for a null
        // argument. The last line tests == 0 with its branches swapped, which has the same effect
        // as the other lines. Example: mask 3 with null flyerId and company gives "" for both, and
        // the other ten arguments must still be non-null.
        this(
                (mask & 1) != 0 ? "" : flyerId,
                (mask & 2) != 0 ? "" : company,
                (mask & 4) != 0 ? "" : companyClass,
                (mask & 8) != 0 ? "" : flightDate,
                (mask & 16) != 0 ? "" : flightNumber,
                (mask & 32) != 0 ? "" : ticketNumber,
                (mask & 64) != 0 ? "" : origin,
                (mask & 128) != 0 ? "" : destination,
                (mask & 256) != 0 ? "" : name,
                (mask & 512) != 0 ? "" : pnr,
                (mask & 1024) != 0 ? "" : ticketedName,
                (mask & 2048) == 0 ? cabinClass : ""
        );
    }

    public RetroClaimMilesObject() {
        // 4095 is 2^12 - 1 and sets all twelve bits, so every field becomes "" and none of the
        // null arguments reaches the checks.
        this(null, null, null, null, null,
                null, null, null, null,
                null, null, null, 4095,
                null
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false at the first field that differs, checking them in constructor order.
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RetroClaimMilesObject)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.flyerId, ((RetroClaimMilesObject) obj).flyerId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.company, ((RetroClaimMilesObject) obj).company)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.companyClass, ((RetroClaimMilesObject) obj).companyClass)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.flightDate, ((RetroClaimMilesObject) obj).flightDate)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.flightNumber, ((RetroClaimMilesObject) obj).flightNumber)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.ticketNumber, ((RetroClaimMilesObject) obj).ticketNumber)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.origin, ((RetroClaimMilesObject) obj).origin)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.destination, ((RetroClaimMilesObject) obj).destination)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.name, ((RetroClaimMilesObject) obj).name)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.pnr, ((RetroClaimMilesObject) obj).pnr)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.ticketedName, ((RetroClaimMilesObject) obj).ticketedName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.cabinClass, ((RetroClaimMilesObject) obj).cabinClass)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the twelve fields in constructor order with multiplier 31, using int arithmetic
        // that wraps on overflow. It calls hashCode on each field without a null test, relying on
        // the non-null rule. For the object from the no-argument constructor every field hashes to
        // 0, so the result is 0.
        return (((((((((((((((((((((this.flyerId.hashCode() * 31) + this.company.hashCode()) * 31)
                + this.companyClass.hashCode()) * 31) + this.flightDate.hashCode()) * 31)
                + this.flightNumber.hashCode()) * 31) + this.ticketNumber.hashCode()) * 31)
                + this.origin.hashCode()) * 31) + this.destination.hashCode()) * 31)
                + this.name.hashCode()) * 31) + this.pnr.hashCode()) * 31)
                + this.ticketedName.hashCode()) * 31) + this.cabinClass.hashCode();
    }

    @Override
    public String toString() {
        // Lists all twelve fields in constructor order.
        return "RetroClaimMilesObject(flyerId=" + this.flyerId
                + ", company=" + this.company
                + ", companyClass=" + this.companyClass
                + ", flightDate=" + this.flightDate
                + ", flightNumber=" + this.flightNumber
                + ", ticketNumber=" + this.ticketNumber
                + ", origin=" + this.origin
                + ", destination=" + this.destination
                + ", name=" + this.name
                + ", pnr=" + this.pnr
                + ", ticketedName=" + this.ticketedName
                + ", cabinClass=" + this.cabinClass + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // This write order is the wire format that createFromParcel reads back by position; change
        // both together.
        out.writeString(this.flyerId);
        out.writeString(this.company);
        out.writeString(this.companyClass);
        out.writeString(this.flightDate);
        out.writeString(this.flightNumber);
        out.writeString(this.ticketNumber);
        out.writeString(this.origin);
        out.writeString(this.destination);
        out.writeString(this.name);
        out.writeString(this.pnr);
        out.writeString(this.ticketedName);
        out.writeString(this.cabinClass);
    }
}
