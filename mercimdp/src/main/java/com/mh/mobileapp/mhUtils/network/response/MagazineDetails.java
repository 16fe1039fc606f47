/*
 * Holds seven nullable strings, mapped by Moshi from the JSON keys of the same names: title,
 * description, issuedOn, thumbnail, url, recommended and contentLength. There are three
 * constructors: one takes all seven values, a mask constructor replaces flagged ones with null,
 * and a no-argument constructor flags all seven. The parcel layout is the seven strings in
 * declaration order with no presence flags, and the nested Creator reads them back in that same
 * order.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MagazineDetails implements Parcelable {

    @Json(name = "title")
    private String title;
    @Json(name = "description")
    private String description;
    @Json(name = "issuedOn")
    private String issuedOn;
    @Json(name = "thumbnail")
    private String thumbnail;
    @Json(name = "url")
    private String url;
    @Json(name = "recommended")
    private String recommended;
    /**
     * Kept as a string; nothing in this class parses it as a number.
     */
    @Json(name = "contentLength")
    private String contentLength;

    public static final Parcelable.Creator<MagazineDetails> CREATOR = new Creator();

    public final String getContentLength() {
        return this.contentLength;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIssuedOn() {
        return this.issuedOn;
    }

    public final String getRecommended() {
        return this.recommended;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public MagazineDetails(String title, String description, String issuedOn, String thumbnail, String url, String recommended, String contentLength) {
        this.title = title;
        this.description = description;
        this.issuedOn = issuedOn;
        this.thumbnail = thumbnail;
        this.url = url;
        this.recommended = recommended;
        this.contentLength = contentLength;
    }

    // Uses the default value for every parameter whose bit is set in the mask
    public MagazineDetails(String title, String description, String issuedOn, String thumbnail, String url, String recommended, String contentLength, int mask, DefaultConstructorMarker marker) {
        // Bits 1 through 64 map to the parameters in order. For example, mask 5 nulls title and
        // issuedOn, and since every default is null, this matches passing null for those two.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : description,
                (mask & 4) != 0 ? null : issuedOn,
                (mask & 8) != 0 ? null : thumbnail,
                (mask & 16) != 0 ? null : url,
                (mask & 32) != 0 ? null : recommended,
                (mask & 64) != 0 ? null : contentLength);
    }

    public MagazineDetails() {
        // 127 = 1+2+4+8+16+32+64 flags all seven parameters, so every field starts as null.
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        // writeString handles null on its own, so no flags are needed. This order must match the
        // Creator's reads.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.issuedOn);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.url);
        parcel.writeString(this.recommended);
        parcel.writeString(this.contentLength);
    }

    private static final class Creator implements Parcelable.Creator<MagazineDetails> {
        public MagazineDetails createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "parcel");
            // The arguments are read left to right, which pairs each read with the write of the
            // field in the same position.
            return new MagazineDetails(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        public MagazineDetails[] newArray(int size) {
            return new MagazineDetails[size];
        }
    }
}
