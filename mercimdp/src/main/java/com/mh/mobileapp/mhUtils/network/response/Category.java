/*
 * Holds three nullable strings that Moshi fills from the JSON keys code, title and mobileIconURL,
 * and lets the object travel between Android components as a Parcel. writeToParcel writes the
 * strings in the order code, title, icon URL, and CategoryCreator reads them back in that same
 * order. The two sides must change together or values land in the wrong fields. equals, hashCode
 * and toString treat a null field like any other value.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Category implements Parcelable {
    public static final Parcelable.Creator<Category> CREATOR;

    @Json(name = "code")
    private final String code;
    @Json(name = "title")
    private final String title;
    @Json(name = "mobileIconURL")
    private final String mobileIconURL;

    static final class CategoryCreator implements Creator<Category> {
        CategoryCreator() {
        }

        public final Category createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three reads fill code, title and
            // mobileIconURL in the order writeToParcel wrote them.
            return new Category(parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final Category[] newArray(int i) {
            return new Category[i];
        }
    }

    public Category(String code, String title, String mobileIconURL) {
        this.code = code;
        this.title = title;
        this.mobileIconURL = mobileIconURL;
    }

    /**
     * Produces a Category whose three fields are all null.
     */
    public Category() {
        this(null, null, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category category = (Category) obj;
        if (!Intrinsics.areEqual((Object) this.code, (Object) category.code)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) category.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.mobileIconURL, (Object) category.mobileIconURL)) {
            return false;
        }
        return true;
    }

    /**
     * Computes (code*31 + title)*31 + icon, with each null string counting as 0; an all-null
     * Category hashes to 0.
     */
    public int hashCode() {
        int i = 0;
        String code = this.code;
        int codeHash = (code == null ? 0 : code.hashCode()) * 31;
        String title = this.title;
        int titleHash = (codeHash + (title == null ? 0 : title.hashCode())) * 31;
        String mobileIconURL = this.mobileIconURL;
        if (mobileIconURL != null) {
            i = mobileIconURL.hashCode();
        }
        return titleHash + i;
    }

    public String toString() {
        return "Category(code=" + this.code + ", title=" + this.title + ", mobileIconURL=" + this.mobileIconURL + ')';
    }

    /**
     * This write order fixes the read order in CategoryCreator; writeString accepts null, so null
     * fields come back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.code);
        parcel.writeString(this.title);
        parcel.writeString(this.mobileIconURL);
    }

    static {
        CREATOR = new CategoryCreator();
    }
}
