/*
 * Parcelable filter entry with a label, an int image value, a category key and a selected flag;
 * only the flag can change after construction, through setSelected. All four fields take part in
 * equals and hashCode. The flag is parcelled as an int 1 or 0 between the image value and the key.
 */
package com.mh.mobileapp.mhUtils.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterCategoryModel implements Parcelable {

    public static final Parcelable.Creator<FilterCategoryModel> CREATOR;

    private final String filterCategory;
    private final int image;

    /**
     * Toggling this flag changes equals and hashCode, so an instance already stored in a
     * hash-based collection is then looked up under its old hash.
     */
    private boolean selected;

    private final String categoryKey;

    public FilterCategoryModel(String filterCategory, int image, boolean selected, String categoryKey) {
        Intrinsics.checkNotNullParameter(filterCategory, "filterCategory");
        Intrinsics.checkNotNullParameter(categoryKey, "categoryKey");
        this.filterCategory = filterCategory;
        this.image = image;
        this.selected = selected;
        this.categoryKey = categoryKey;
    }

    public final String getCategoryKey() {
        return this.categoryKey;
    }

    public final String getFilterCategory() {
        return this.filterCategory;
    }

    public final int getImage() {
        return this.image;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Replaces each argument whose bit is set in mask with its default value.
    public FilterCategoryModel(String filterCategory, int image, boolean selected, String categoryKey, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 (selected) and 8 (categoryKey) are honoured; filterCategory and image pass
        // through unchanged, so a null filterCategory still fails the check. Mask 12, for example,
        // gives selected false and key "".
        this(filterCategory, image, (mask & 4) != 0 ? false : selected, (mask & 8) != 0 ? "" : categoryKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterCategoryModel)) {
            return false;
        }
        FilterCategoryModel filterCategoryModel = (FilterCategoryModel) other;
        if (!Intrinsics.areEqual((Object) this.filterCategory, (Object) filterCategoryModel.filterCategory)) {
            return false;
        }
        if (this.image != filterCategoryModel.image) {
            return false;
        }
        if (this.selected != filterCategoryModel.selected) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.categoryKey, (Object) filterCategoryModel.categoryKey);
    }

    public int hashCode() {
        int hashCode = ((this.filterCategory.hashCode() * 31) + this.image) * 31;
        boolean selected = this.selected;
        int i = 0;
        // The flag adds 1 when true and 0 when false before the final multiply by 31, so two
        // models that differ only in selected have hashes 31 apart.
        if (selected) {
            i = 1;
        }
        return ((hashCode + i) * 31) + this.categoryKey.hashCode();
    }

    public String toString() {
        return "FilterCategoryModel(filterCategory=" + this.filterCategory + ", image=" + this.image + ", selected=" + this.selected + ", categoryKey=" + this.categoryKey + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.filterCategory);
        out.writeInt(this.image);
        // The flag is stored as int 1 or 0; createFromParcel treats any nonzero int as true.
        out.writeInt(this.selected ? 1 : 0);
        out.writeString(this.categoryKey);
    }

    static {
        CREATOR = new Parcelable.Creator<FilterCategoryModel>() {
            @Override
            public FilterCategoryModel createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The argument order of string, int, int, string mirrors writeToParcel; a null
                // string read back fails the constructor check.
                return new FilterCategoryModel(parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readString());
            }

            @Override
            public FilterCategoryModel[] newArray(int i) {
                return new FilterCategoryModel[i];
            }
        };
    }
}
