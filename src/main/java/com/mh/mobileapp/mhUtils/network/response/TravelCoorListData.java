package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import g.m.a.g_2;

import k.c0.d.k_2;

/**
 * One coordinator entry. status and accessLevel are the only fields that can change after
 * construction.
 */
public final class TravelCoorListData implements Parcelable {

    @g_2(name = "id")
    private final String id;

    @g_2(name = "firstName")
    private final String firstName;

    @g_2(name = "lastName")
    private final String lastName;

    @g_2(name = "status")
    private String status;

    @g_2(name = "accessLevel")
    private String accessLevel;

    @g_2(name = "startDate")
    private final String startDate;

    @g_2(name = "endDate")
    private final String endDate;

    public final String getAccessLevel() {
        return this.accessLevel;
    }

    public final void setAccessLevel(String accessLevel) {
        k_2.f(accessLevel, "<set-?>");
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
        k_2.f(status, "<set-?>");
        this.status = status;
    }

    @Override
    public int describeContents() {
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
            if (!k_2.a(this.id, data.id)) {
                return false;
            } else if (!k_2.a(this.firstName, data.firstName)) {
                return false;
            } else if (!k_2.a(this.lastName, data.lastName)) {
                return false;
            } else if (!k_2.a(this.status, data.status)) {
                return false;
            } else if (!k_2.a(this.accessLevel, data.accessLevel)) {
                return false;
            } else if (!k_2.a(this.startDate, data.startDate)) {
                return false;
            } else {
                return k_2.a(this.endDate, data.endDate);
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
        return result;
    }

    @Override
    public String toString() {
        return "TravelCoorListData(id=" + this.id + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", status=" + this.status + ", accessLevel=" + this.accessLevel + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        k_2.f(out, "out");
        // Seven Strings, written in constructor parameter order. createFromParcel reads them back
        // by position.
        out.writeString(this.id);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.status);
        out.writeString(this.accessLevel);
        out.writeString(this.startDate);
        out.writeString(this.endDate);
    }

    public static final Parcelable.Creator<TravelCoorListData> CREATOR = new TravelCoorListData.TravelCoorListDataCreator();

    public TravelCoorListData(String id, String firstName, String lastName, String status, String accessLevel, String startDate, String endDate) {
        k_2.f(id, "id");
        k_2.f(firstName, "firstName");
        k_2.f(lastName, "lastName");
        k_2.f(status, "status");
        k_2.f(accessLevel, "accessLevel");
        k_2.f(startDate, "startDate");
        k_2.f(endDate, "endDate");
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
            k_2.f(parcel, "parcel");
            // The seven reads must stay in write order, since a Parcel stores values without
            // names.
            return new TravelCoorListData(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final TravelCoorListData[] newArray(int size) {
            return new TravelCoorListData[size];
        }
    }
}
