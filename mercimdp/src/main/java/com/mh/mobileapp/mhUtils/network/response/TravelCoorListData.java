/*
 * Holds one coordinator record of seven Strings, read from JSON under the keys in the Json
 * annotations and passed between Android components as a Parcelable. The constructor rejects null
 * for every field, and hashCode depends on that because it calls hashCode on each field directly.
 * equals, hashCode, toString and writeToParcel all walk the fields in the same order: id,
 * firstName, lastName, status, accessLevel, startDate, endDate. The creator rebuilds an instance
 * by reading seven Strings back in that order. The two setters keep the same non-null rule for
 * status and accessLevel.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * One coordinator entry. status and accessLevel are the only fields that can change after
 * construction.
 */
public final class TravelCoorListData implements Parcelable {

    @Json(name = "id")
    private final String id;

    @Json(name = "firstName")
    private final String firstName;

    @Json(name = "lastName")
    private final String lastName;

    /**
     * Not final, so setStatus can replace it. The new value shows up in equals, hashCode, toString
     * and the next writeToParcel.
     */
    @Json(name = "status")
    private String status;

    /**
     * Not final, for the same reason as status. setAccessLevel is its only writer after
     * construction.
     */
    @Json(name = "accessLevel")
    private String accessLevel;

    @Json(name = "startDate")
    private final String startDate;

    @Json(name = "endDate")
    private final String endDate;

    public final String getAccessLevel() {
        return this.accessLevel;
    }

    public final void setAccessLevel(String accessLevel) {
        // A null argument throws here, before the field changes. The non-null rule that hashCode
        // relies on therefore still holds after any set.
        Intrinsics.checkNotNullParameter(accessLevel, "<set-?>");
        this.accessLevel = accessLevel;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * status and accessLevel both take part in equals and hashCode. Changing either while the
     * object sits in a HashSet or is a HashMap key leaves it under its old hash, and lookups miss
     * it.
     */
    public final void setStatus(String status) {
        // A null status throws before the assignment, so the field never becomes null.
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    @Override
    public int describeContents() {
        // 0 because none of the seven Strings is a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TravelCoorListData)) {
            return false;
        } else {
            TravelCoorListData data = (TravelCoorListData) other;
            // Returns false at the first differing field, in declaration order; endDate's
            // comparison is returned directly.
            if (!Intrinsics.areEqual(this.id, data.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, data.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, data.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, data.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.accessLevel, data.accessLevel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.startDate, data.startDate)) {
                return false;
            } else {
                // areEqual treats two nulls as equal and otherwise calls String.equals, so fields
                // are compared by content, not by reference.
                return Intrinsics.areEqual(this.endDate, data.endDate);
            }
        }
    }

    @Override
    public int hashCode() {
        // Example with one-letter values: id "a" (97) and firstName "b" (98) give 97 * 31 + 98 =
        // 3105 before lastName is folded in.
        int result = this.id.hashCode();
        result = result * 31 + this.firstName.hashCode();
        result = result * 31 + this.lastName.hashCode();
        result = result * 31 + this.status.hashCode();
        result = result * 31 + this.accessLevel.hashCode();
        result = result * 31 + this.startDate.hashCode();
        result = result * 31 + this.endDate.hashCode();
        // The int arithmetic wraps silently on overflow, so a large or negative result is normal.
        // Equal objects still get equal hashes because equals and hashCode cover the same seven
        // fields.
        return result;
    }

    @Override
    public String toString() {
        return "TravelCoorListData(id=" + this.id + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", status=" + this.status + ", accessLevel=" + this.accessLevel + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Seven Strings, written in constructor parameter order. createFromParcel reads them back
        // by position.
        out.writeString(this.id);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.status);
        out.writeString(this.accessLevel);
        out.writeString(this.startDate);
        // A new field has to be added at the same position here, in createFromParcel's reads and
        // in the constructor's parameter list.
        out.writeString(this.endDate);
    }

    /**
     * The platform looks up this field by the name CREATOR to rebuild instances from a Parcel, so
     * it has to stay a public static final field of this class.
     */
    public static final Parcelable.Creator<TravelCoorListData> CREATOR = new TravelCoorListData.TravelCoorListDataCreator();

    /**
     * The parameter order matches the write order. All seven parameters are Strings, so reordering
     * them compiles fine but silently swaps values between fields after a parcel round trip.
     */
    public TravelCoorListData(String id, String firstName, String lastName, String status, String accessLevel, String startDate, String endDate) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(accessLevel, "accessLevel");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.status = status;
        this.accessLevel = accessLevel;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    private static final class TravelCoorListDataCreator implements Parcelable.Creator<TravelCoorListData> {
        @Override
        public final TravelCoorListData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The seven reads must stay in write order, since a Parcel stores values without
            // names.
            return new TravelCoorListData(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final TravelCoorListData[] newArray(int size) {
            // Returns an array with size null slots. The platform fills it when it unparcels
            // arrays of this type.
            return new TravelCoorListData[size];
        }
    }
}
