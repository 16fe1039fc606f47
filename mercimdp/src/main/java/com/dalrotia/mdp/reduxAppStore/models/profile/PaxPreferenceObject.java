/*
 * Holds a passenger's seat, meal, marital status and two consent values as five nullable strings,
 * and passes them through Android Parcels. writeToParcel writes the strings in constructor order,
 * and Creator.createFromParcel reads them back in that same order, so the two must change
 * together. The masked constructor nulls selected arguments, and the no-argument constructor uses
 * it to start with every field null. copy$default fills the unselected copy arguments from an
 * existing instance. equals, hashCode and toString each cover all five fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxPreferenceObject implements Parcelable {
    /**
     * Parcelable requires this public static field; Android looks it up by name when it unparcels
     * this type.
     */
    public static final Parcelable.Creator<PaxPreferenceObject> CREATOR = new Creator();

    private String eStatementConsent;

    private String emailConsent;

    private String maritalStatus;

    private String meal;

    private String seat;

    static class Creator implements Parcelable.Creator<PaxPreferenceObject> {
        Creator() {
        }

        @Override
        public final PaxPreferenceObject createFromParcel(Parcel in) {
            // Throws before any read if the parcel is null.
            Intrinsics.checkNotNullParameter(in, "parcel");

            // Reads are positional: seat, meal, maritalStatus, emailConsent, eStatementConsent,
            // matching writeToParcel. A null written by writeString comes back as null.
            return new PaxPreferenceObject(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public final PaxPreferenceObject[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new PaxPreferenceObject[size];
        }
    }

    /**
     * Every argument may be null and is stored unchanged.
     */
    public PaxPreferenceObject(
            String seat,
            String meal,
            String maritalStatus,
            String emailConsent,
            String eStatementConsent
    ) {
        this.seat = seat;
        this.meal = meal;
        this.maritalStatus = maritalStatus;
        this.emailConsent = emailConsent;
        this.eStatementConsent = eStatementConsent;
    }

    public final String getEStatementConsent() {
        return this.eStatementConsent;
    }

    public final String getEmailConsent() {
        return this.emailConsent;
    }

    public final String getMaritalStatus() {
        return this.maritalStatus;
    }

    public final String getMeal() {
        return this.meal;
    }

    public final String getSeat() {
        return this.seat;
    }

    public final void setEStatementConsent(String eStatementConsent) {
        this.eStatementConsent = eStatementConsent;
    }

    public final void setEmailConsent(String emailConsent) {
        this.emailConsent = emailConsent;
    }

    public final void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final void setMeal(String meal) {
        this.meal = meal;
    }

    public final void setSeat(String seat) {
        this.seat = seat;
    }

    // Each set bit of mask replaces the matching argument with null.
    public PaxPreferenceObject(
            String seat, String meal, String maritalStatus,
            String emailConsent, String eStatementConsent,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        // Mask bits are 1 seat, 2 meal, 4 maritalStatus, 8 emailConsent and 16 eStatementConsent.
        // For example, mask 24 nulls both consent arguments and keeps the other three.
        this(
                (mask & 1) != 0 ? null : seat,
                (mask & 2) != 0 ? null : meal,
                (mask & 4) != 0 ? null : maritalStatus,
                (mask & 8) != 0 ? null : emailConsent,
                (mask & 16) != 0 ? null : eStatementConsent
        );
    }

    public PaxPreferenceObject() {
        // 31 sets all five low bits, so every field starts null.
        this(null, null, null, null, null,
                31,
                null
        );
    }

    // Each set bit of mask keeps the current value of the matching field.
    public static PaxPreferenceObject copy$default(
            PaxPreferenceObject paxPreferenceObject,
            String seat,
            String meal,
            String maritalStatus,
            String emailConsent,
            String eStatementConsent,
            int mask,
            Object obj
    ) {
        // Each test overwrites its parameter with the instance's field, so every masked position
        // carries the source value into copy. Mask 31 yields an equal but distinct object; mask 0
        // uses only the arguments.
        if ((mask & 1) != 0) {
            seat = paxPreferenceObject.seat;
        }
        if ((mask & 2) != 0) {
            meal = paxPreferenceObject.meal;
        }
        if ((mask & 4) != 0) {
            maritalStatus = paxPreferenceObject.maritalStatus;
        }
        if ((mask & 8) != 0) {
            emailConsent = paxPreferenceObject.emailConsent;
        }
        if ((mask & 16) != 0) {
            eStatementConsent = paxPreferenceObject.eStatementConsent;
        }
        return paxPreferenceObject.copy(seat, meal, maritalStatus, emailConsent, eStatementConsent);
    }

    public final PaxPreferenceObject copy(
            String seat,
            String meal,
            String maritalStatus,
            String emailConsent,
            String eStatementConsent
    ) {
        // Always creates a new instance, so later setter calls on the copy do not change the
        // receiver.
        return new PaxPreferenceObject(
                seat,
                meal,
                maritalStatus,
                emailConsent,
                eStatementConsent
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false at the first field that differs; areEqual counts two nulls as equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaxPreferenceObject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.seat, ((PaxPreferenceObject) obj).seat)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.meal, ((PaxPreferenceObject) obj).meal)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.maritalStatus, ((PaxPreferenceObject) obj).maritalStatus)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.emailConsent, ((PaxPreferenceObject) obj).emailConsent)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.eStatementConsent, ((PaxPreferenceObject) obj).eStatementConsent)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String seat = this.seat;
        // Worked example with only seat = "a" (hash 97): 97*31 = 3007, then 93217, 2889727 and
        // 89581537, plus 0 for the null eStatementConsent gives 89581537.
        int hashCode = (seat == null ? 0 : seat.hashCode()) * 31;
        String meal = this.meal;
        int hashCode2 = (hashCode + (meal == null ? 0 : meal.hashCode())) * 31;
        String maritalStatus = this.maritalStatus;
        int hashCode3 = (hashCode2 + (maritalStatus == null ? 0 : maritalStatus.hashCode())) * 31;
        String emailConsent = this.emailConsent;
        int hashCode4 = (hashCode3 + (emailConsent == null ? 0 : emailConsent.hashCode())) * 31;
        String eStatementConsent = this.eStatementConsent;
        return hashCode4 + (eStatementConsent != null ? eStatementConsent.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PaxPreferenceObject(seat=" + this.seat
                + ", meal=" + this.meal
                + ", maritalStatus=" + this.maritalStatus
                + ", emailConsent=" + this.emailConsent
                + ", eStatementConsent=" + this.eStatementConsent
                + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // This order is the wire format that createFromParcel reads by position; keep the two in
        // step.
        out.writeString(this.seat);
        out.writeString(this.meal);
        out.writeString(this.maritalStatus);
        out.writeString(this.emailConsent);
        out.writeString(this.eStatementConsent);
    }
}
