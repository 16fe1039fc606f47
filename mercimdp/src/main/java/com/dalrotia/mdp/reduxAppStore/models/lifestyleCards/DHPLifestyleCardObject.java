/*
 * Holds the thirteen nullable fields of one lifestyle card and moves them across Android Parcels.
 * The main constructor stores every field. The masked constructor nulls chosen arguments before
 * delegating to it, and the no-argument constructor uses that path to build an all-null card. Only
 * dealAction and dealObject have setters. writeToParcel and the nested Creator must walk the
 * fields in one shared order, with an int flag before the nested deal and before the priority so
 * that a null can be told apart from a value. equals and hashCode both cover all thirteen fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.lifestyleCards;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.customCards.DealObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a structured representation of Lifestyle cards.
 */
public final class DHPLifestyleCardObject implements Parcelable {

    /**
     * The platform reads this static field to rebuild cards from a Parcel. It is assigned once, in
     * the static initializer at the end of the class.
     */
    public static final Parcelable.Creator<DHPLifestyleCardObject> CREATOR;
    private String title;
    private String shortDescription;
    private String longDescription;
    private String additionalInfo;
    private String image;
    private String thumbImage;
    private String buttonLabel;
    private String cardLink;
    private String category;
    private String dealAction;
    /**
     * Nested parcelable deal. In the parcel it follows a 0/1 presence flag instead of being
     * written directly like the strings.
     */
    private DealObject dealObject;
    private String productId;
    /**
     * Boxed so that a missing priority can be stored as null. In the parcel it likewise follows a
     * presence flag.
     */
    private Integer priority;

    /**
     * Stores each argument as given with no checks, so any field, the deal included, may be null.
     */
    public DHPLifestyleCardObject(String title, String shortDescription, String longDescription, String additionalInfo, String image, String thumbImage, String buttonLabel, String cardLink, String category, String dealAction, DealObject dealObject, String productId, Integer priority) {
        this.title = title;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.additionalInfo = additionalInfo;
        this.image = image;
        this.thumbImage = thumbImage;
        this.buttonLabel = buttonLabel;
        this.cardLink = cardLink;
        this.category = category;
        this.dealAction = dealAction;
        this.dealObject = dealObject;
        this.productId = productId;
        this.priority = priority;
    }

    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    public final String getCardLink() {
        return this.cardLink;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getDealAction() {
        return this.dealAction;
    }

    public final DealObject getDealObject() {
        return this.dealObject;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getLongDescription() {
        return this.longDescription;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final String getThumbImage() {
        return this.thumbImage;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Changing the deal action or the deal changes equals and hashCode, so a card should not be
     * mutated while it is a key in a hash-based collection.
     */
    public final void setDealAction(String dealAction) {
        this.dealAction = dealAction;
    }

    public final void setDealObject(DealObject dealObject) {
        this.dealObject = dealObject;
    }

    // Each bit set in the mask replaces the matching argument with null.
    public DHPLifestyleCardObject(String title, String shortDescription, String longDescription, String additionalInfo, String image, String thumbImage, String buttonLabel, String cardLink, String category, String dealAction, DealObject dealObject, String productId, Integer priority, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 (bits 1 and 2) nulls title and shortDescription and keeps the rest.
        // The highest bit, 4096, controls priority.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : shortDescription, (mask & 4) != 0 ? null : longDescription, (mask & 8) != 0 ? null : additionalInfo, (mask & 16) != 0 ? null : image, (mask & 32) != 0 ? null : thumbImage, (mask & 64) != 0 ? null : buttonLabel, (mask & 128) != 0 ? null : cardLink, (mask & 256) != 0 ? null : category, (mask & 512) != 0 ? null : dealAction, (mask & 1024) != 0 ? null : dealObject, (mask & 2048) != 0 ? null : productId, (mask & 4096) != 0 ? null : priority);
    }

    public DHPLifestyleCardObject() {
        // 8191 is 2^13 − 1, which sets all thirteen bits. Every argument is therefore replaced by
        // null, and the nulls passed here are never used.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (DealObject) null, (String) null, (Integer) null, 8191, (DefaultConstructorMarker) null);
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DHPLifestyleCardObject)) {
            return false;
        }
        DHPLifestyleCardObject other = (DHPLifestyleCardObject) obj;
        // Fields are compared in declaration order, and the first mismatch returns false.
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two cards
        // that both lack a title still match on it.
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortDescription, other.shortDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longDescription, other.longDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalInfo, other.additionalInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, other.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbImage, other.thumbImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonLabel, other.buttonLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardLink, other.cardLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.category, other.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dealAction, other.dealAction)) {
            return false;
        }
        // The deal comparison relies on DealObject's own equals.
        if (!Intrinsics.areEqual(this.dealObject, other.dealObject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, other.productId)) {
            return false;
        }
        return Intrinsics.areEqual(this.priority, other.priority);
    }

    public int hashCode() {
        String title = this.title;
        // Folds the fields in the same order as equals, multiplying by 31 and counting a null as
        // 0. An all-null card stays at 0 through every step and hashes to 0. Large sums wrap
        // around silently in int arithmetic.
        int i = (title == null ? 0 : title.hashCode()) * 31;
        String shortDescription = this.shortDescription;
        int i2 = (i + (shortDescription == null ? 0 : shortDescription.hashCode())) * 31;
        String longDescription = this.longDescription;
        int i3 = (i2 + (longDescription == null ? 0 : longDescription.hashCode())) * 31;
        String additionalInfo = this.additionalInfo;
        int i4 = (i3 + (additionalInfo == null ? 0 : additionalInfo.hashCode())) * 31;
        String image = this.image;
        int i5 = (i4 + (image == null ? 0 : image.hashCode())) * 31;
        String thumbImage = this.thumbImage;
        int i6 = (i5 + (thumbImage == null ? 0 : thumbImage.hashCode())) * 31;
        String buttonLabel = this.buttonLabel;
        int i7 = (i6 + (buttonLabel == null ? 0 : buttonLabel.hashCode())) * 31;
        String cardLink = this.cardLink;
        int i8 = (i7 + (cardLink == null ? 0 : cardLink.hashCode())) * 31;
        String category = this.category;
        int i9 = (i8 + (category == null ? 0 : category.hashCode())) * 31;
        String dealAction = this.dealAction;
        int i10 = (i9 + (dealAction == null ? 0 : dealAction.hashCode())) * 31;
        DealObject dealObject = this.dealObject;
        int i11 = (i10 + (dealObject == null ? 0 : dealObject.hashCode())) * 31;
        String productId = this.productId;
        int i12 = (i11 + (productId == null ? 0 : productId.hashCode())) * 31;
        Integer priority = this.priority;
        return i12 + (priority != null ? priority.hashCode() : 0);
    }

    public String toString() {
        // String concatenation prints a null field as the text null, so missing and present values
        // are both visible.
        return "DHPLifestyleCardObject(title=" + this.title + ", shortDescription=" + this.shortDescription + ", longDescription=" + this.longDescription + ", additionalInfo=" + this.additionalInfo + ", image=" + this.image + ", thumbImage=" + this.thumbImage + ", buttonLabel=" + this.buttonLabel + ", cardLink=" + this.cardLink + ", category=" + this.category + ", dealAction=" + this.dealAction + ", dealObject=" + this.dealObject + ", productId=" + this.productId + ", priority=" + this.priority + ')';
    }

    /**
     * This write order is the parcel layout that createFromParcel reads back. Adding, removing or
     * reordering a field must be done in both places, or every later field is read from the wrong
     * position. The flags argument is passed on unchanged to the nested deal.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.shortDescription);
        parcel.writeString(this.longDescription);
        parcel.writeString(this.additionalInfo);
        parcel.writeString(this.image);
        parcel.writeString(this.thumbImage);
        parcel.writeString(this.buttonLabel);
        parcel.writeString(this.cardLink);
        parcel.writeString(this.category);
        parcel.writeString(this.dealAction);
        DealObject dealObject = this.dealObject;
        // A missing deal is written as a lone 0. A present deal is written as 1 followed by the
        // deal's own fields. The reader checks this int before it decides whether to call
        // DealObject.CREATOR.
        if (dealObject == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            dealObject.writeToParcel(parcel, i);
        }
        parcel.writeString(this.productId);
        Integer priority = this.priority;
        // Priority uses the same presence flag: null becomes a single 0, and a value such as 5
        // becomes 1 then 5.
        if (priority == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(priority.intValue());
        }
    }

    private static final class Creator implements Parcelable.Creator<DHPLifestyleCardObject> {
        @Override // android.os.Parcelable.Creator
        public final DHPLifestyleCardObject createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads consume the parcel in exactly
            // the sequence writeToParcel produced. The flag read before each of the two nullable
            // values decides whether its payload is read at all.
            return new DHPLifestyleCardObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : DealObject.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override // android.os.Parcelable.Creator
        public final DHPLifestyleCardObject[] newArray(int i) {
            // Returns an array of the requested length, holding only nulls.
            return new DHPLifestyleCardObject[i];
        }
    }

    static {
        // Runs when the class loads, so CREATOR is set before any parcel can be read.
        CREATOR = new Creator();
    }
}
