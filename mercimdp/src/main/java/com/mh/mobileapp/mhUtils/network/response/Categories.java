/*
 * Immutable wrapper around a nullable list of Category items, mapped by Moshi from the categories
 * key, with a no-argument constructor that leaves the list null. The list is parceled as a
 * presence int, a count and each Category's own data inline, and CREATOR reads it back in that
 * order. equals and hashCode delegate to the list.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public final class Categories implements Parcelable {
    public static final Creator<Categories> CREATOR = new Creator<Categories>() {
        @Override
        public Categories createFromParcel(Parcel parcel) {
            // Presence 0 gives null; otherwise the count is read and that many entries are rebuilt
            // through Category.CREATOR, so an empty list comes back empty, not null.
            ArrayList<Category> categories;
            if (parcel.readInt() == 0) {
                categories = null;
            } else {
                int size = parcel.readInt();
                categories = new ArrayList<>(size);
                for (int index = 0; index != size; index++) {
                    categories.add(Category.CREATOR.createFromParcel(parcel));
                }
            }
            return new Categories(
                    categories
            );
        }

        @Override
        public Categories[] newArray(int size) {
            return new Categories[size];
        }
    };
    @Json(name = "categories")
    private final List<Category> categories;

    public Categories(List<Category> categories) {
        this.categories = categories;
    }

    public Categories() {
        this(null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Categories)) return false;
        final Categories categories = (Categories) other;
        // Null-safe, so two instances holding null lists are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.categories, categories.categories)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the list's own hash, which depends on element order; a null list gives 0.
        return categories != null ? categories.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Categories(categories=" + categories + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // For null, only the 0 marker is written, which matches the single presence read in
        // CREATOR.
        if (categories == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(categories.size());
            for (Object value: categories) {
                final Category category = (Category) value;
                category.writeToParcel(out, flags);
            }
        }
    }
}
