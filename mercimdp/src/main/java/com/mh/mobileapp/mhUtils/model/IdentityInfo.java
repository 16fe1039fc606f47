/*
 * Carries a set of identity fields parsed from JSON by Moshi, whose @Json annotations bind each
 * field to a key, and passes them between Android components through Parcel. All fields are final,
 * so an instance never changes after construction. The parcel layout is fixed: strings go through
 * writeString, booleans are written as int 1 or 0, and each nullable number is written as an int
 * presence flag followed by its value only when the flag is 1. createFromParcel must read in
 * exactly the same sequence. The no-argument constructor gives null for every reference and false
 * for both booleans.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityInfo implements Parcelable {
    public static final Parcelable.Creator<IdentityInfo>
            CREATOR =
            new Parcelable.Creator<IdentityInfo>() {
        @Override
        public IdentityInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Nullable numbers are preceded by a presence flag (0 = null).
            String iss = parcel.readString();
            // The reads mirror writeToParcel. Each nullable number reads its flag first and reads
            // a value only when the flag is non-zero, so skipping or reordering one read shifts
            // every later field. Example: exp written as 1 then 3600 comes back as 3600, while a
            // lone 0 gives null and the next int belongs to nbf.
            Integer exp = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer nbf = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            String aud = parcel.readString();
            String sub = parcel.readString();
            Integer extensionFlyerid = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            // Booleans have no presence flag, and any non-zero int reads as true.
            boolean extensionTnc = parcel.readInt() != 0;
            boolean extensionMarket = parcel.readInt() != 0;
            String extensionLoyaltyToken = parcel.readString();
            String nonce = parcel.readString();
            String azp = parcel.readString();
            // ver is a Double, so after its int flag the value is read with readDouble, not
            // readInt.
            Double ver = parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble());
            Integer iat = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());

            // The locals are read first so the read sequence is explicit, then passed in
            // constructor order.
            return new IdentityInfo(iss, exp, nbf, aud, sub, extensionFlyerid, extensionTnc, extensionMarket, extensionLoyaltyToken, nonce, azp, ver, iat);
        }

        @Override
        public IdentityInfo[] newArray(int size) {
            return new IdentityInfo[size];
        }
    };
    @Json(name = "iss")
    private final String iss;
    @Json(name = "exp")
    private final Integer exp;
    @Json(name = "nbf")
    private final Integer nbf;
    @Json(name = "aud")
    private final String aud;
    @Json(name = "sub")
    private final String sub;
    @Json(name = "extension_flyerid")
    private final Integer extension_flyerid;
    /**
     * Both flags are primitives, so they cannot be null; they hash and parcel as 1 or 0.
     */
    @Json(name = "extension_tnc")
    private final boolean extension_tnc;
    @Json(name = "extension_market")
    private final boolean extension_market;
    @Json(name = "extension_loyaltyToken")
    private final String extension_loyaltyToken;
    @Json(name = "nonce")
    private final String nonce;
    @Json(name = "azp")
    private final String azp;
    @Json(name = "ver")
    private final Double ver;
    @Json(name = "iat")
    private final Integer iat;

    /**
     * Stores the arguments as given; no field is checked for null.
     */
    public IdentityInfo(String iss, Integer exp, Integer nbf, String aud, String sub, Integer extension_flyerid, boolean extension_tnc, boolean extension_market, String extension_loyaltyToken, String nonce, String azp, Double ver, Integer iat) {
        this.iss = iss;
        this.exp = exp;
        this.nbf = nbf;
        this.aud = aud;
        this.sub = sub;
        this.extension_flyerid = extension_flyerid;
        this.extension_tnc = extension_tnc;
        this.extension_market = extension_market;
        this.extension_loyaltyToken = extension_loyaltyToken;
        this.nonce = nonce;
        this.azp = azp;
        this.ver = ver;
        this.iat = iat;
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with null or false.
    public IdentityInfo(String iss, Integer exp, Integer nbf, String aud, String sub, Integer extension_flyerid, boolean extension_tnc, boolean extension_market, String extension_loyaltyToken, String nonce, String azp, Double ver, Integer iat, int mask, DefaultConstructorMarker marker) {
        // Bits 0 through 12 control the thirteen arguments in order. A set bit gives null for
        // references and false for the two booleans at bits 6 and 7. The ternaries written with ==
        // 0 keep the argument when the bit is clear, which is the same rule.
        this((mask & 1) != 0 ? null : iss, (mask & 2) != 0 ? null : exp, (mask & 4) != 0 ? null : nbf,
                (mask & 8) != 0 ? null : aud, (mask & 0x10) != 0 ? null : sub, (mask & 0x20) != 0 ? null : extension_flyerid,
                (mask & 0x40) != 0 ? false : extension_tnc, (mask & 0x80) == 0 ? extension_market : false, (mask & 0x100) != 0 ? null : extension_loyaltyToken,
                (mask & 0x200) != 0 ? null : nonce, (mask & 0x400) != 0 ? null : azp, (mask & 0x800) != 0 ? null : ver,
                (mask & 0x1000) == 0 ? iat : null);
    }

    public IdentityInfo() {
        // 8191 is 0x1FFF, with all thirteen bits set, so every field takes its default.
        this(null, null, null, null, null, null, false, false, null, null, null, null, null, 8191, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IdentityInfo)) {
            return false;
        } else {
            IdentityInfo info = (IdentityInfo)other;
            // The two booleans are compared with ==. Every other field goes through
            // Intrinsics.areEqual, which accepts null on either side and otherwise defers to the
            // boxed type's equals.
            return Intrinsics.areEqual(this.iss, info.iss) && Intrinsics.areEqual(this.exp, info.exp) && Intrinsics.areEqual(this.nbf, info.nbf) && Intrinsics.areEqual(this.aud, info.aud) && Intrinsics.areEqual(this.sub, info.sub) && Intrinsics.areEqual(this.extension_flyerid, info.extension_flyerid) && this.extension_tnc == info.extension_tnc && this.extension_market == info.extension_market && Intrinsics.areEqual(this.extension_loyaltyToken, info.extension_loyaltyToken) && Intrinsics.areEqual(this.nonce, info.nonce) && Intrinsics.areEqual(this.azp, info.azp) && Intrinsics.areEqual(this.ver, info.ver) && Intrinsics.areEqual(this.iat, info.iat);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based fold as the other models. A null reference adds 0, a boolean adds
        // 1 or 0, and a boxed number uses its own hashCode, which for an Integer is the value
        // itself.
        String stringValue = this.iss;
        int result;
        if (stringValue != null) {
            result = stringValue.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        Integer integerValue = this.exp;
        int expHash;
        if (integerValue != null) {
            expHash = integerValue.hashCode();
        } else {
            expHash = 0;
        }

        result = (result + expHash) * 31;
        integerValue = this.nbf;
        int nbfHash;
        if (integerValue != null) {
            nbfHash = integerValue.hashCode();
        } else {
            nbfHash = 0;
        }

        result = (result + nbfHash) * 31;
        stringValue = this.aud;
        int audHash;
        if (stringValue != null) {
            audHash = stringValue.hashCode();
        } else {
            audHash = 0;
        }

        result = (result + audHash) * 31;
        stringValue = this.sub;
        int subHash;
        if (stringValue != null) {
            subHash = stringValue.hashCode();
        } else {
            subHash = 0;
        }

        result = (result + subHash) * 31;
        integerValue = this.extension_flyerid;
        int flyeridHash;
        if (integerValue != null) {
            flyeridHash = integerValue.hashCode();
        } else {
            flyeridHash = 0;
        }

        result = (result + flyeridHash) * 31;
        int fieldHash = this.extension_tnc ? 1 : 0;

        result = (result + fieldHash) * 31;
        fieldHash = this.extension_market ? 1 : 0;

        result = (result + fieldHash) * 31;
        stringValue = this.extension_loyaltyToken;
        int loyaltyTokenHash;
        if (stringValue != null) {
            loyaltyTokenHash = stringValue.hashCode();
        } else {
            loyaltyTokenHash = 0;
        }

        result = (result + loyaltyTokenHash) * 31;
        stringValue = this.nonce;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        stringValue = this.azp;
        if (stringValue != null) {
            fieldHash = stringValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Double doubleValue = this.ver;
        if (doubleValue != null) {
            fieldHash = doubleValue.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Integer iatValue = this.iat;
        if (iatValue != null) {
            fieldHash = iatValue.hashCode();
        } else {
            fieldHash = 0;
        }

        // If every reference is null and both booleans are false, the result is 0.
        return result + fieldHash;
    }

    @Override
    public String toString() {
        return "IdentityInfo(iss=" + this.iss + ", exp=" + this.exp + ", nbf=" + this.nbf + ", aud=" + this.aud + ", sub=" + this.sub + ", extension_flyerid=" + this.extension_flyerid + ", extension_tnc=" + this.extension_tnc + ", extension_market=" + this.extension_market + ", extension_loyaltyToken=" + this.extension_loyaltyToken + ", nonce=" + this.nonce + ", azp=" + this.azp + ", ver=" + this.ver + ", iat=" + this.iat + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.iss);
        // A 0 flag on its own marks null; a 1 flag is followed by the unboxed value.
        if (this.exp == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.exp);
        }

        if (this.nbf == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.nbf);
        }

        out.writeString(this.aud);
        out.writeString(this.sub);
        if (this.extension_flyerid == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.extension_flyerid);
        }

        // Booleans are written as a bare int with no presence flag, which matches readInt() != 0
        // on the read side.
        int flagValue;
        if (this.extension_tnc) {
            flagValue = 1;
        } else {
            flagValue = 0;
        }

        out.writeInt(flagValue);
        if (this.extension_market) {
            flagValue = 1;
        } else {
            flagValue = 0;
        }

        out.writeInt(flagValue);
        out.writeString(this.extension_loyaltyToken);
        out.writeString(this.nonce);
        out.writeString(this.azp);
        // ver is written with writeDouble, so the reader must call readDouble at this position.
        if (this.ver == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(this.ver);
        }

        if (this.iat == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.iat);
        }

    }

}
