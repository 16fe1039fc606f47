/*
 * Holds ten nullable fields that describe one magazine issue and its download, and moves them
 * across Android Parcels. The masked constructor nulls chosen arguments before delegating to the
 * main constructor, and the no-argument constructor uses that path to build an all-null object.
 * Only status and progress have setters. writeToParcel and the nested Creator must keep one field
 * order, with a 0/1 flag before each of the two integers. equals and hashCode cover all ten
 * fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.magazine;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a structured representation of Magazine.
 */
public final class MagazineObject implements Parcelable {

    /**
     * Static entry point the platform uses to rebuild magazines from a Parcel. It is assigned in
     * the static initializer.
     */
    public static final Parcelable.Creator<MagazineObject> CREATOR;
    private String id;
    private String issueDate;
    private String title;
    private String description;
    private String imageUrl;
    private String downloadUrl;
    private String filePath;
    private String status;
    /**
     * Boxed so that an unset value is null. Like contentLength, it is written to the parcel after
     * a presence flag.
     */
    private Integer progress;
    private Integer contentLength;

    /**
     * Stores each argument without checks, so any field may be null.
     */
    public MagazineObject(String id, String issueDate, String title, String description, String imageUrl, String downloadUrl, String filePath, String status, Integer progress, Integer contentLength) {
        this.id = id;
        this.issueDate = issueDate;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.status = status;
        this.progress = progress;
        this.contentLength = contentLength;
    }

    public final Integer getContentLength() {
        return this.contentLength;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getProgress() {
        return this.progress;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Changing progress or status changes equals and hashCode, so an object should not be mutated
     * while it is a key in a hash-based collection.
     */
    public final void setProgress(Integer progress) {
        this.progress = progress;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    // Each bit set in the mask replaces the matching argument with null.
    public MagazineObject(String id, String issueDate, String title, String description, String imageUrl, String downloadUrl, String filePath, String status, Integer progress, Integer contentLength, int mask, DefaultConstructorMarker marker) {
        // For example, mask 256 alone nulls only progress, and 512 nulls only contentLength.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : issueDate, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : imageUrl, (mask & 32) != 0 ? null : downloadUrl, (mask & 64) != 0 ? null : filePath, (mask & 128) != 0 ? null : status, (mask & 256) != 0 ? null : progress, (mask & 512) != 0 ? null : contentLength);
    }

    public MagazineObject() {
        // 1023 is 2^10 − 1, which sets all ten bits. Every field therefore starts null, whatever
        // arguments are passed here.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MagazineObject)) {
            return false;
        }
        MagazineObject magazineObject = (MagazineObject) obj;
        // Fields are compared in order, and the first mismatch returns false. Intrinsics.areEqual
        // counts two nulls as equal.
        if (!Intrinsics.areEqual(this.id, magazineObject.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.issueDate, magazineObject.issueDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, magazineObject.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, magazineObject.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, magazineObject.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadUrl, magazineObject.downloadUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, magazineObject.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, magazineObject.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progress, magazineObject.progress)) {
            return false;
        }
        return Intrinsics.areEqual(this.contentLength, magazineObject.contentLength);
    }

    public int hashCode() {
        String id = this.id;
        // Folds the fields in the order equals uses, multiplying by 31, with each null adding 0.
        // An object whose only set field is a contentLength of 7 hashes to 7, because that last
        // field is added without a further multiply.
        int i = (id == null ? 0 : id.hashCode()) * 31;
        String issueDate = this.issueDate;
        int i2 = (i + (issueDate == null ? 0 : issueDate.hashCode())) * 31;
        String title = this.title;
        int i3 = (i2 + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        int i4 = (i3 + (description == null ? 0 : description.hashCode())) * 31;
        String imageUrl = this.imageUrl;
        int i5 = (i4 + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String downloadUrl = this.downloadUrl;
        int i6 = (i5 + (downloadUrl == null ? 0 : downloadUrl.hashCode())) * 31;
        String filePath = this.filePath;
        int i7 = (i6 + (filePath == null ? 0 : filePath.hashCode())) * 31;
        String status = this.status;
        int i8 = (i7 + (status == null ? 0 : status.hashCode())) * 31;
        Integer progress = this.progress;
        int i9 = (i8 + (progress == null ? 0 : progress.hashCode())) * 31;
        Integer contentLength = this.contentLength;
        return i9 + (contentLength != null ? contentLength.hashCode() : 0);
    }

    public String toString() {
        return "MagazineObject(id=" + this.id + ", issueDate=" + this.issueDate + ", title=" + this.title + ", description=" + this.description + ", imageUrl=" + this.imageUrl + ", downloadUrl=" + this.downloadUrl + ", filePath=" + this.filePath + ", status=" + this.status + ", progress=" + this.progress + ", contentLength=" + this.contentLength + ')';
    }

    /**
     * The parcel layout is these eight strings followed by two flagged integers. createFromParcel
     * must read them in exactly this order, or the later fields get mismatched.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.issueDate);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.downloadUrl);
        parcel.writeString(this.filePath);
        parcel.writeString(this.status);
        Integer progress = this.progress;
        if (progress == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(progress.intValue());
        }
        Integer contentLength = this.contentLength;
        // contentLength is the last value written, so the null branch returns right after its 0
        // flag. A contentLength of 2048 ends the entry with 1, 2048.
        if (contentLength == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(contentLength.intValue());
    }

    private static final class Creator implements Parcelable.Creator<MagazineObject> {
        @Override // android.os.Parcelable.Creator
        public final MagazineObject createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // its payload. A flag of 0 yields null, and no payload is read for that field.
            return new MagazineObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override // android.os.Parcelable.Creator
        public final MagazineObject[] newArray(int i) {
            // Returns an array of the requested length, holding only nulls.
            return new MagazineObject[i];
        }
    }

    static {
        // Runs at class load, so CREATOR is available before any parcel is read.
        CREATOR = new Creator();
    }
}
