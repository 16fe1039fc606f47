/*
 * Holds seven consent flags as non-null strings and passes them between Android components through
 * Parcelable. Every constructor ends in the seven-argument one, which rejects nulls. The
 * no-argument and mask constructors first swap in per-field defaults, then delegate to it. The
 * parcel stores the strings by position with no names, so writeToParcel and
 * Creator.createFromParcel must keep the same field order. equals, hashCode and toString cover all
 * seven fields in declaration order.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserConsentObject implements Parcelable {
    /**
     * Android finds this field by its exact name to rebuild instances from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<UserConsentObject> CREATOR = new Creator();
    private String consentEmailFfpDepartment;
    private String consentEmailPartner;
    private String consentEstatement;
    private String consentFax;
    private String consentMailFfpDepartment;
    private String consentMailPartner;
    private String consentSms;

    public UserConsentObject() {
        // Mask 127 sets bits 0 through 6, so all seven null arguments are replaced before the null
        // checks run: consentEmailFfpDepartment and consentFax become "F" and the other five
        // become "T".
        this(null, null, null, null, null, null, null, 127, null);
    }

    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserConsentObject)) {
            return false;
        }
        UserConsentObject userConsentObject = (UserConsentObject) obj;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal; the first field
        // that differs returns false.
        if (!Intrinsics.areEqual(this.consentEmailFfpDepartment, userConsentObject.consentEmailFfpDepartment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentEmailPartner, userConsentObject.consentEmailPartner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentEstatement, userConsentObject.consentEstatement)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentFax, userConsentObject.consentFax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentMailFfpDepartment, userConsentObject.consentMailFfpDepartment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentMailPartner, userConsentObject.consentMailPartner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consentSms, userConsentObject.consentSms)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds each field in as h * 31 + next, in the same order equals checks them, so equal
        // objects hash alike. It calls hashCode on each field directly, which relies on the
        // constructor having rejected null.
        return (((((((((((this.consentEmailFfpDepartment.hashCode() * 31) + this.consentEmailPartner.hashCode()) * 31) + this.consentEstatement.hashCode()) * 31) + this.consentFax.hashCode()) * 31) + this.consentMailFfpDepartment.hashCode()) * 31) + this.consentMailPartner.hashCode()) * 31) + this.consentSms.hashCode();
    }

    public String toString() {
        return "UserConsentObject(consentEmailFfpDepartment=" + this.consentEmailFfpDepartment + ", consentEmailPartner=" + this.consentEmailPartner + ", consentEstatement=" + this.consentEstatement + ", consentFax=" + this.consentFax + ", consentMailFfpDepartment=" + this.consentMailFfpDepartment + ", consentMailPartner=" + this.consentMailPartner + ", consentSms=" + this.consentSms + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order must match the read order in createFromParcel; changing one without the
        // other puts strings into the wrong fields.
        parcel.writeString(this.consentEmailFfpDepartment);
        parcel.writeString(this.consentEmailPartner);
        parcel.writeString(this.consentEstatement);
        parcel.writeString(this.consentFax);
        parcel.writeString(this.consentMailFfpDepartment);
        parcel.writeString(this.consentMailPartner);
        parcel.writeString(this.consentSms);
    }

    public static final class Creator implements Parcelable.Creator<UserConsentObject> {
        @Override
        public final UserConsentObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the seven strings in the order writeToParcel wrote them; Java evaluates
            // arguments left to right, which keeps the mapping. A null string in the parcel makes
            // the constructor's null check throw.
            return new UserConsentObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final UserConsentObject[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcelable.Creator to use when
            // reading arrays.
            return new UserConsentObject[size];
        }
    }

    public UserConsentObject(String consentEmailFfpDepartment, String consentEmailPartner, String consentEstatement, String consentFax, String consentMailFfpDepartment, String consentMailPartner, String consentSms) {
        // Each check throws on a null argument and names the parameter; hashCode depends on this.
        Intrinsics.checkNotNullParameter(consentEmailFfpDepartment, "consentEmailFfpDepartment");
        Intrinsics.checkNotNullParameter(consentEmailPartner, "consentEmailPartner");
        Intrinsics.checkNotNullParameter(consentEstatement, "consentEstatement");
        Intrinsics.checkNotNullParameter(consentFax, "consentFax");
        Intrinsics.checkNotNullParameter(consentMailFfpDepartment, "consentMailFfpDepartment");
        Intrinsics.checkNotNullParameter(consentMailPartner, "consentMailPartner");
        Intrinsics.checkNotNullParameter(consentSms, "consentSms");
        this.consentEmailFfpDepartment = consentEmailFfpDepartment;
        this.consentEmailPartner = consentEmailPartner;
        this.consentEstatement = consentEstatement;
        this.consentFax = consentFax;
        this.consentMailFfpDepartment = consentMailFfpDepartment;
        this.consentMailPartner = consentMailPartner;
        this.consentSms = consentSms;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public UserConsentObject(String consentEmailFfpDepartment, String consentEmailPartner, String consentEstatement, String consentFax, String consentMailFfpDepartment, String consentMailPartner, String consentSms, int mask, DefaultConstructorMarker marker) {
        // Example: mask 9 (bits 0 and 3) sets consentEmailFfpDepartment and consentFax to "F" and
        // keeps the other five arguments as passed. The marker is never read.
        this((mask & 1) != 0 ? "F" : consentEmailFfpDepartment, (mask & 2) != 0 ? "T" : consentEmailPartner, (mask & 4) != 0 ? "T" : consentEstatement, (mask & 8) != 0 ? "F" : consentFax, (mask & 16) != 0 ? "T" : consentMailFfpDepartment, (mask & 32) != 0 ? "T" : consentMailPartner, (mask & 64) != 0 ? "T" : consentSms);
    }
}
