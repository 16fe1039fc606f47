package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@code EncryptedText} represents an encrypted text value, typically encoded as a string.
 *
 * <p>This class is designed to be parcelable, allowing it to be easily transferred between
 * Android components or across different processes.</p>
 *
 * @property {@code value} The encoded string value of the encrypted text.
 *
 */
public final class EncryptedText implements Parcelable {

    /**
     * Moshi fills this from the JSON key encryptedText, not from value.
     */
    @Json(name = "encryptedText")
    private final String value;

    public static final Parcelable.Creator<EncryptedText> CREATOR = new EncryptedTextCreator();

    private static final class EncryptedTextCreator implements Parcelable.Creator<EncryptedText> {
        @Override
        public EncryptedText createFromParcel(Parcel inParcel) {
            Intrinsics.checkNotNullParameter(inParcel, "parcel");
            return new EncryptedText(
                inParcel.readString()
            );
        }

        @Override
        public EncryptedText[] newArray(int size) {
            return new EncryptedText[size];
        }
    }

    /**
     * Constructor to create an instance of {@code EncryptedText}.
     *
     * @param value {@code String}, the encoded string value of the encrypted text.
     */
    public EncryptedText(String value) {
        // Rejecting null here is what lets hashCode call value.hashCode() without a guard. A null
        // string read from a parcel also throws here.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    /**
     * Getter method to get {@code value} parameter of {@code EncryptedText}.
     */
    public final String getValue() {
        return value;
    }

    /**
     * The method to describe contents.
     *
     * @return The number. Zero if none.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EncryptedText)) return false;

        EncryptedText encryptedText = (EncryptedText) other;

        if (!Intrinsics.areEqual(value, encryptedText.value)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (value.hashCode());
    }

    @Override
    public String toString() {
        return "EncryptedText(value=" + value + ")";
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        Intrinsics.checkNotNullParameter(outParcel, "out");
        // The parcel layout is this single string, which createFromParcel reads back with one
        // readString.
        outParcel.writeString(value);
    }
}
