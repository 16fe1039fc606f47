/*
 * Wraps one required string under the Moshi JSON key "textToEncrypt" as an immutable value that
 * can also be passed through a Parcel as a single string.
 */
package com.mh.mobileapp.mhUtils.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class TextToEncrypt implements Parcelable {
    public static final Parcelable.Creator<TextToEncrypt> CREATOR = new Parcelable.Creator<TextToEncrypt>() {
        public TextToEncrypt createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The constructor rejects a null string from the parcel, so every instance holds
            // non-null text.
            return new TextToEncrypt(parcel.readString());
        }

        public TextToEncrypt[] newArray(int size) {
            return new TextToEncrypt[size];
        }
    };
    @Json(name = "textToEncrypt")
    private final String textToEncrypt;

    public int describeContents() {
        return 0;
    }

    public TextToEncrypt(String textToEncrypt) {
        Intrinsics.checkNotNullParameter(textToEncrypt, "textToEncrypt");
        this.textToEncrypt = textToEncrypt;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextToEncrypt)) {
            return false;
        }
        // Equality is plain string equality, so two wrappers of the same text behave as the same
        // key together with the hashCode below.
        return Intrinsics.areEqual(this.textToEncrypt, ((TextToEncrypt) obj).textToEncrypt);
    }

    public int hashCode() {
        return this.textToEncrypt.hashCode();
    }

    public String toString() {
        // The full text appears in the toString output, so logging the object logs the text
        // itself.
        return "TextToEncrypt(textToEncrypt=" + this.textToEncrypt + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.textToEncrypt);
    }
}
