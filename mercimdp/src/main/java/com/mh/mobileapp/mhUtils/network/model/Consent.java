/*
 * Carries one consent record parsed from JSON by Moshi, with key names given by the @Json
 * annotations, and passes it between Android components as a Parcelable. The five string fields
 * are written to and read from the parcel in one fixed order, so writeToParcel and CREATOR must
 * stay in step. status is the only field that can change after construction, through setStatus,
 * and both equals and hashCode include it.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Consent implements Parcelable {
    /**
     * The JSON key "for" is a reserved word in Java, so the field carries another name and the
     * annotation maps it back.
     */
    @Json(name = "for")
    private final String consentFor;
    @Json(name = "providedAt")
    private final String providedAt;
    /**
     * Not final, unlike the other fields, because setStatus rewrites it.
     */
    @Json(name = "status")
    private String status;
    @Json(name = "to")
    private final String to;
    @Json(name = "via")
    private final String via;

    public static final Parcelable.Creator<Consent> CREATOR = new Parcelable.Creator<Consent>() {
        @Override
        public final Consent createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in write order: consentFor, providedAt, status, to, via. Any of them may come
            // back null.
            return new Consent(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Consent[] newArray(int size) {
            return new Consent[size];
        }
    };

    public Consent(String consentFor, String providedAt, String status, String to, String via) {
        this.consentFor = consentFor;
        this.providedAt = providedAt;
        this.status = status;
        this.to = to;
        this.via = via;
    }

    public final String getConsentFor() {
        return this.consentFor;
    }

    public final String getProvidedAt() {
        return this.providedAt;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTo() {
        return this.to;
    }

    public final String getVia() {
        return this.via;
    }

    /**
     * Changing status changes equals and hashCode. An instance held in a hash-based set, or used
     * as a map key, must be taken out before this call and put back after it. Null is accepted.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Consent)) {
            return false;
        }
        Consent consent = (Consent) object;
        // Compares all five fields null-safely in declaration order and stops at the first
        // mismatch.
        if (!Intrinsics.areEqual(this.consentFor, consent.consentFor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.providedAt, consent.providedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, consent.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.to, consent.to)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.via, consent.via)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String consentFor = this.consentFor;
        // Folds the fields with multiplier 31, using 0 for null. Two consents that differ only in
        // status get different hashes unless their status strings happen to collide.
        int result = (consentFor != null ? consentFor.hashCode() : 0) * 31;
        String providedAt = this.providedAt;
        result = (result + (providedAt != null ? providedAt.hashCode() : 0)) * 31;
        String status = this.status;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        String to = this.to;
        result = (result + (to != null ? to.hashCode() : 0)) * 31;
        String via = this.via;
        return result + (via != null ? via.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Consent(consentFor=" + this.consentFor + ", providedAt=" + this.providedAt + ", status=" + this.status + ", to=" + this.to + ", via=" + this.via + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the constructor argument order used in CREATOR.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.consentFor);
        parcel.writeString(this.providedAt);
        parcel.writeString(this.status);
        parcel.writeString(this.to);
        parcel.writeString(this.via);
    }
}
