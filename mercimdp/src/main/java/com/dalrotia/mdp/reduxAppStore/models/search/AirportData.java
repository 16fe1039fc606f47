/*
 * Holds a departure and an arrival airport, each as a code and a description, and passes them
 * between Android components as a Parcelable. The four strings are non-null throughout: the main
 * constructor, copy and every setter reject null through Intrinsics.checkNotNullParameter, and the
 * no-argument constructor fills all four with empty strings. writeToParcel and the nested creator
 * must handle the fields in the same order (departure code, departure description, arrival code,
 * arrival description), because a parcel carries no field names. equals and hashCode both cover
 * all four fields, so two instances with equal strings act as one key in hash-based collections.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirportData implements Parcelable {
    /**
     * The platform finds this static field by name to rebuild instances from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AirportData> CREATOR = new ParcelCreator();
    private String arrCode;
    private String arrDesc;
    private String depCode;
    private String depDesc;

    private static final class ParcelCreator implements Parcelable.Creator<AirportData> {
        ParcelCreator() {
        }

        @Override
        public AirportData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these four reads left to right in argument order, which matches the
            // write order in writeToParcel; swapping any two would silently swap fields, because
            // all four are strings.
            return new AirportData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public AirportData[] newArray(int size) {
            return new AirportData[size];
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public AirportData(String depCode, String depDesc, String arrCode, String arrDesc) {
        Intrinsics.checkNotNullParameter(depCode, "depCode");
        Intrinsics.checkNotNullParameter(depDesc, "depDesc");
        Intrinsics.checkNotNullParameter(arrCode, "arrCode");
        Intrinsics.checkNotNullParameter(arrDesc, "arrDesc");
        this.depCode = depCode;
        this.depDesc = depDesc;
        this.arrCode = arrCode;
        this.arrDesc = arrDesc;
    }

    public final String getDepCode() {
        return this.depCode;
    }

    public final void setDepCode(String depCode) {
        Intrinsics.checkNotNullParameter(depCode, "<set-?>");
        this.depCode = depCode;
    }

    public final String getDepDesc() {
        return this.depDesc;
    }

    public final void setDepDesc(String depDesc) {
        Intrinsics.checkNotNullParameter(depDesc, "<set-?>");
        this.depDesc = depDesc;
    }

    public final String getArrCode() {
        return this.arrCode;
    }

    public final void setArrCode(String arrCode) {
        Intrinsics.checkNotNullParameter(arrCode, "<set-?>");
        this.arrCode = arrCode;
    }

    public final String getArrDesc() {
        return this.arrDesc;
    }

    public final void setArrDesc(String arrDesc) {
        Intrinsics.checkNotNullParameter(arrDesc, "<set-?>");
        this.arrDesc = arrDesc;
    }

    // Each set bit of the mask keeps this object's value for the matching argument.
    public static AirportData copy$default(AirportData airportData, String depCode, String depDesc, String arrCode, String arrDesc, int mask, Object marker) {
        // For example, mask 5 (bits 1 and 4) keeps this object's depCode and arrCode and takes
        // depDesc and arrDesc from the arguments.
        return airportData.copy((mask & 1) != 0 ? airportData.depCode : depCode, (mask & 2) != 0 ? airportData.depDesc : depDesc, (mask & 4) != 0 ? airportData.arrCode : arrCode, (mask & 8) != 0 ? airportData.arrDesc : arrDesc);
    }

    public final AirportData copy(String depCode, String depDesc, String arrCode, String arrDesc) {
        Intrinsics.checkNotNullParameter(depCode, "depCode");
        Intrinsics.checkNotNullParameter(depDesc, "depDesc");
        Intrinsics.checkNotNullParameter(arrCode, "arrCode");
        Intrinsics.checkNotNullParameter(arrDesc, "arrDesc");
        return new AirportData(depCode, depDesc, arrCode, arrDesc);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AirportData) {
            AirportData airportData = (AirportData) obj;
            if (!Intrinsics.areEqual((Object) this.depCode, (Object) airportData.depCode) || !Intrinsics.areEqual((Object) this.depDesc, (Object) airportData.depDesc)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.arrCode, (Object) airportData.arrCode)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.arrDesc, (Object) airportData.arrDesc)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor-parameter order with multiplier 31, so the same string
        // in a different slot gives a different hash; hashCode is called directly on each field,
        // relying on none of them ever being null.
        return (((((this.depCode.hashCode() * 31) + this.depDesc.hashCode()) * 31) + this.arrCode.hashCode()) * 31) + this.arrDesc.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AirportData(depCode=");
        sb.append(this.depCode);
        sb.append(", depDesc=");
        sb.append(this.depDesc);
        sb.append(", arrCode=");
        sb.append(this.arrCode);
        sb.append(", arrDesc=");
        sb.append(this.arrDesc);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.depCode);
        parcel.writeString(this.depDesc);
        parcel.writeString(this.arrCode);
        parcel.writeString(this.arrDesc);
    }

    // Each set bit of the mask replaces the matching argument with an empty string.
    public AirportData(String depCode, String depDesc, String arrCode, String arrDesc, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : depCode, (mask & 2) != 0 ? "" : depDesc, (mask & 4) != 0 ? "" : arrCode, (mask & 8) != 0 ? "" : arrDesc);
    }

    public AirportData() {
        // Passing 15 sets all four mask bits, so each null here is swapped for "" before the main
        // constructor's null checks run; a smaller mask would let a null through and that check
        // would throw.
        this(null, null, null, null, 15, null);
    }
}
