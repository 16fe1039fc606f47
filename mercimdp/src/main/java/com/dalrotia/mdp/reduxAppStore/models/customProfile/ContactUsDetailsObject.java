/*
 * Holds contact-form data, made of eight nullable strings and a nested
 * ContactUsCategoriesResponse, and moves it through Android Parcels with value equality, hashing
 * and a text form. writeToParcel emits the eight strings in declaration order and then categories
 * as a nested Parcelable. ContactUsDetailsCreator reads them back in that same order, using this
 * class's loader to resolve the nested type. The field order shared by these two methods is the
 * only contract between them.
 */
package com.dalrotia.mdp.reduxAppStore.models.customProfile;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.response.ContactUsCategoriesResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
    Contact us details parcelable data class
 */
public final class ContactUsDetailsObject implements Parcelable {
    /**
     * Android finds this field by the name CREATOR when unparceling, so its name, visibility and
     * static modifier must not change.
     */
    public static final Parcelable.Creator<ContactUsDetailsObject> CREATOR = new ContactUsDetailsCreator();
    private String memberstatus;
    private String title;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String flyerId;
    private String from;
    /**
     * Parcelled with writeParcelable, so its type must implement Parcelable; it may be null.
     */
    private ContactUsCategoriesResponse categories;

    public ContactUsDetailsObject(String memberstatus, String title, String firstName, String lastName, String email, String phone, String flyerId, String from, ContactUsCategoriesResponse categories) {
        this.memberstatus = memberstatus;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.flyerId = flyerId;
        this.from = from;
        this.categories = categories;
    }

    public final ContactUsCategoriesResponse getCategories() {
        return this.categories;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMemberstatus() {
        return this.memberstatus;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getTitle() {
        return this.title;
    }

    // Default-argument constructor: a set bit in mask means the argument is left at its default
    public ContactUsDetailsObject(String memberstatus, String title, String firstName, String lastName, String email, String phone, String flyerId, String from, ContactUsCategoriesResponse categories, int mask, DefaultConstructorMarker marker) {
        // Bits 0x1 through 0x100 map to the nine parameters in order. For example, mask 0x11 nulls
        // memberstatus and email and keeps the other seven values as passed.
        this((mask & 1) != 0 ? null : memberstatus, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : firstName, (mask & 8) != 0 ? null : lastName, (mask & 0x10) != 0 ? null : email, (mask & 0x20) != 0 ? null : phone, (mask & 0x40) != 0 ? null : flyerId, (mask & 0x80) != 0 ? null : from, (mask & 0x100) == 0 ? categories : null);
    }

    public ContactUsDetailsObject() {
        // 511 is 0x1FF, which sets all nine low bits, so every field starts null whatever values
        // are passed alongside it.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactUsDetailsObject)) {
            return false;
        }
        ContactUsDetailsObject object = (ContactUsDetailsObject) other;
        // Fields are checked in declaration order with null-aware equality, and the first mismatch
        // returns false. categories relies on its own equals.
        if (!Intrinsics.areEqual(this.memberstatus, object.memberstatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, object.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, object.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, object.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, object.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phone, object.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flyerId, object.flyerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.from, object.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, object.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.memberstatus;
        int categoriesHash = 0;
        // Each field's hash is added to the running total, which is then multiplied by 31, with
        // null counting as 0. int overflow simply wraps.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.title;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.firstName;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.lastName;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.email;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.phone;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.flyerId;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.from;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        ContactUsCategoriesResponse categories = this.categories;
        if (categories != null) {
            categoriesHash = categories.hashCode();
        }

        // categories is added last without a multiply. If it is the only non-null field, the
        // result is just categories.hashCode().
        return result + categoriesHash;
    }

    @Override
    public String toString() {
        return "ContactUsDetailsObject(memberstatus=" + this.memberstatus + ", title=" + this.title + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", phone=" + this.phone + ", flyerId=" + this.flyerId + ", from=" + this.from + ", categories=" + this.categories + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws if out is null, before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.memberstatus);
        out.writeString(this.title);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.email);
        out.writeString(this.phone);
        out.writeString(this.flyerId);
        out.writeString(this.from);
        // writeParcelable records the object's class name ahead of its content, or a null marker
        // when categories is null, so readParcelable can rebuild it. flags are passed through to
        // the nested write.
        out.writeParcelable(this.categories, flags);
    }

    /*
        Creator class to generate object from parcel
     */
    private static final class ContactUsDetailsCreator implements Parcelable.Creator<ContactUsDetailsObject> {
        @Override
        public final ContactUsDetailsObject createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // The eight readString calls fill memberstatus through from in write order.
            // readParcelable needs a loader that can see ContactUsCategoriesResponse and returns
            // null when null was written.
            return new ContactUsDetailsObject(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), (ContactUsCategoriesResponse) in.readParcelable(ContactUsDetailsObject.class.getClassLoader()));
        }

        @Override
        public final ContactUsDetailsObject[] newArray(int size) {
            // Returns an array of nulls for the Parcel machinery to fill.
            return new ContactUsDetailsObject[size];
        }
    }
}
