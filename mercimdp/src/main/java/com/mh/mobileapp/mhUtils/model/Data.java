/*
 * Parcelable holder of an int and a nullable string, with equals, hashCode and toString based on
 * both values. The no-argument constructor yields imagePath 0 and imgString "", and the parcel
 * layout is the int followed by the string.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Data implements Parcelable {

    public static final Parcelable.Creator<Data> CREATOR;

    private int imagePath;

    private String imgString;

    /**
     * imgString is not null-checked, so it may hold null; equals, hashCode and the parcel round
     * trip all accept that.
     */
    public Data(int imagePath, String imgString) {
        this.imagePath = imagePath;
        this.imgString = imgString;
    }

    public final int getImagePath() {
        return this.imagePath;
    }

    public final String getImgString() {
        return this.imgString;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public Data(int imagePath, String imgString, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : imagePath, (mask & 2) != 0 ? "" : imgString);
    }

    public Data() {
        // Mask 3 sets bits 1 and 2, so imagePath becomes 0 and imgString becomes "" rather than
        // the null passed here.
        this(0, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Data)) {
            return false;
        }
        Data data = (Data) other;
        if (this.imagePath != data.imagePath) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.imgString, (Object) data.imgString);
    }

    public int hashCode() {
        int i = this.imagePath * 31;
        String str = this.imgString;
        // A null imgString contributes 0, so an instance with imagePath 2 and a null string hashes
        // to 2*31 = 62.
        return i + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "Data(imagePath=" + this.imagePath + ", imgString=" + this.imgString + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.imagePath);
        out.writeString(this.imgString);
    }

    static {
        CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the int before the string, the same order writeToParcel writes them.
                return new Data(parcel.readInt(), parcel.readString());
            }

            @Override
            public Data[] newArray(int i) {
                return new Data[i];
            }
        };
    }
}
