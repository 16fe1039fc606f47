/*
 * Immutable catalogue record with sixteen nullable fields: mostly strings, plus two flags, nested
 * Meta, Billing and AwardsOperation objects, and a list of CataloguePricings. Moshi maps these
 * from the JSON keys in the @Json annotations. Only five fields have getters; the rest feed
 * equals, hashCode, toString and parceling. writeToParcel walks the fields in declaration order,
 * writing strings directly, putting every other field behind a 0/1 presence int and delegating
 * nested objects to their own writeToParcel. CREATOR reads the same sequence into locals before
 * calling the constructor, so adding or moving a field means changing the constructor, both parcel
 * methods, equals, hashCode and toString together.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public final class CatalogueData implements Parcelable {
    /**
     * Reads into locals in the exact order writeToParcel wrote them, because a Parcel carries no
     * field names; one misplaced read shifts every later value.
     */
    public static final Creator<CatalogueData> CREATOR = new Creator<CatalogueData>() {
        @Override
        public CatalogueData createFromParcel(Parcel parcel) {
            String type = parcel.readString();
            String id = parcel.readString();
            // A 0 presence int means meta was null and nothing else follows for it; otherwise
            // Meta.CREATOR consumes Meta's own data inline.
            Meta meta = parcel.readInt() == 0 ? null : Meta.CREATOR.createFromParcel(parcel);
            String code = parcel.readString();
            String name = parcel.readString();
            // A present Boolean takes two ints: true is stored as 1 then 1, false as 1 then 0, and
            // null as a single 0.
            Boolean validity = parcel.readInt() == 0 ? null : parcel.readInt() != 0;
            String requestStartDate = parcel.readString();
            String requestEndDate = parcel.readString();
            String ownerCompany = parcel.readString();
            String category = parcel.readString();
            String subCategory = parcel.readString();
            String description = parcel.readString();
            Boolean cancellable = parcel.readInt() == 0 ? null : parcel.readInt() != 0;
            // Billing's data sits inline after the presence int and is consumed by
            // Billing.CREATOR, which reads ownership, method, amount and currency in turn.
            Billing billing = parcel.readInt() == 0 ? null : Billing.CREATOR.createFromParcel(parcel);
            // The list is stored as a presence int, then a count, then each element's data, so two
            // pricings appear as 1, 2, element, element. An empty list keeps presence 1 with count
            // 0 and comes back empty, not null.
            ArrayList<CataloguePricings> cataloguePricings;
            if (parcel.readInt() == 0) {
                cataloguePricings = null;
            } else {
                int size = parcel.readInt();
                cataloguePricings = new ArrayList<>(size);
                for (int index = 0; index != size; index++) {
                    cataloguePricings.add(CataloguePricings.CREATOR.createFromParcel(parcel));
                }
            }
            // Read last because writeToParcel writes awardsOperation last.
            AwardsOperation awardsOperation = parcel.readInt() == 0 ? null : AwardsOperation.CREATOR.createFromParcel(parcel);
            // The locals are passed in the constructor's parameter order, which matches the read
            // order above.
            return new CatalogueData(
                    type,
                    id,
                    meta,
                    code,
                    name,
                    validity,
                    requestStartDate,
                    requestEndDate,
                    ownerCompany,
                    category,
                    subCategory,
                    description,
                    cancellable,
                    billing,
                    cataloguePricings,
                    awardsOperation
            );
        }

        @Override
        public CatalogueData[] newArray(int size) {
            return new CatalogueData[size];
        }
    };
    /**
     * Every field is a nullable reference, and both parceling and equality accept null for each
     * one.
     */
    @Json(name = "type")
    private final String type;
    @Json(name = "id")
    private final String id;
    @Json(name = "meta")
    private final Meta meta;
    @Json(name = "code")
    private final String code;
    @Json(name = "name")
    private final String name;
    @Json(name = "validity")
    private final Boolean validity;
    @Json(name = "requestStartDate")
    private final String requestStartDate;
    @Json(name = "requestEndDate")
    private final String requestEndDate;
    @Json(name = "ownerCompany")
    private final String ownerCompany;
    @Json(name = "category")
    private final String category;
    @Json(name = "subCategory")
    private final String subCategory;
    @Json(name = "description")
    private final String description;
    @Json(name = "cancellable")
    private final Boolean cancellable;
    @Json(name = "billing")
    private final Billing billing;
    /**
     * Declared as a List, but rebuilt as an ArrayList when read from a Parcel.
     */
    @Json(name = "cataloguePricings")
    private final List<CataloguePricings> cataloguePricings;
    @Json(name = "awardsOperation")
    private final AwardsOperation awardsOperation;

    /**
     * Stores each argument as given, including null, with no validation; the list is kept by
     * reference.
     */
    public CatalogueData(String type, String id, Meta meta, String code, String name, Boolean validity, String requestStartDate, String requestEndDate, String ownerCompany, String category, String subCategory, String description, Boolean cancellable, Billing billing, List<CataloguePricings> cataloguePricings, AwardsOperation awardsOperation) {
        this.type = type;
        this.id = id;
        this.meta = meta;
        this.code = code;
        this.name = name;
        this.validity = validity;
        this.requestStartDate = requestStartDate;
        this.requestEndDate = requestEndDate;
        this.ownerCompany = ownerCompany;
        this.category = category;
        this.subCategory = subCategory;
        this.description = description;
        this.cancellable = cancellable;
        this.billing = billing;
        this.cataloguePricings = cataloguePricings;
        this.awardsOperation = awardsOperation;
    }

    /**
     * Returns the stored list itself, so callers share the object passed to the constructor or
     * built by CREATOR, and it may be null.
     */
    public final List<CataloguePricings> getCataloguePricings() {
        return this.cataloguePricings;
    }

    public final AwardsOperation getAwardsOperation() {
        return this.awardsOperation;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getSubCategory() {
        return this.subCategory;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CatalogueData)) return false;
        final CatalogueData catalogueData = (CatalogueData) other;
        // Intrinsics.areEqual is null-safe equality: two nulls match, and otherwise the first
        // argument's equals decides, so nested objects compare through their own equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(type, catalogueData.type)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, catalogueData.id)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(meta, catalogueData.meta)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(code, catalogueData.code)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(name, catalogueData.name)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(validity, catalogueData.validity)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(requestStartDate, catalogueData.requestStartDate)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(requestEndDate, catalogueData.requestEndDate)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(ownerCompany, catalogueData.ownerCompany)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(category, catalogueData.category)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(subCategory, catalogueData.subCategory)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(description, catalogueData.description)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cancellable, catalogueData.cancellable)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(billing, catalogueData.billing)) return false;
        // Lists compare element by element in order, so the same pricings in a different order
        // make two records unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(cataloguePricings, catalogueData.cataloguePricings)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(awardsOperation, catalogueData.awardsOperation))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        hash = 0;
        // Polynomial hash over all sixteen fields in declaration order, with multiplier 31 and
        // null as 0; int overflow simply wraps. With only awardsOperation set, the result is that
        // object's own hash.
        hash = 31 * hash + (type != null ? type.hashCode() : 0);
        hash = 31 * hash + (id != null ? id.hashCode() : 0);
        hash = 31 * hash + (meta != null ? meta.hashCode() : 0);
        hash = 31 * hash + (code != null ? code.hashCode() : 0);
        hash = 31 * hash + (name != null ? name.hashCode() : 0);
        hash = 31 * hash + (validity != null ? validity.hashCode() : 0);
        hash = 31 * hash + (requestStartDate != null ? requestStartDate.hashCode() : 0);
        hash = 31 * hash + (requestEndDate != null ? requestEndDate.hashCode() : 0);
        hash = 31 * hash + (ownerCompany != null ? ownerCompany.hashCode() : 0);
        hash = 31 * hash + (category != null ? category.hashCode() : 0);
        hash = 31 * hash + (subCategory != null ? subCategory.hashCode() : 0);
        hash = 31 * hash + (description != null ? description.hashCode() : 0);
        hash = 31 * hash + (cancellable != null ? cancellable.hashCode() : 0);
        hash = 31 * hash + (billing != null ? billing.hashCode() : 0);
        hash = 31 * hash + (cataloguePricings != null ? cataloguePricings.hashCode() : 0);
        hash = 31 * hash + (awardsOperation != null ? awardsOperation.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "CatalogueData(type=" + type + ", id=" + id + ", meta=" + meta + ", code=" + code + ", name=" + name + ", validity=" + validity + ", requestStartDate=" + requestStartDate + ", requestEndDate=" + requestEndDate + ", ownerCompany=" + ownerCompany + ", category=" + category + ", subCategory=" + subCategory + ", description=" + description + ", cancellable=" + cancellable + ", billing=" + billing + ", cataloguePricings=" + cataloguePricings + ", awardsOperation=" + awardsOperation + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Strings need no presence marker, because Parcel.writeString encodes null itself and
        // readString returns it.
        out.writeString(type);
        out.writeString(id);
        if (meta == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            meta.writeToParcel(out, flags);
        }
        out.writeString(code);
        out.writeString(name);
        if (validity == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(validity ? 1 : 0);
        }
        out.writeString(requestStartDate);
        out.writeString(requestEndDate);
        out.writeString(ownerCompany);
        out.writeString(category);
        out.writeString(subCategory);
        out.writeString(description);
        if (cancellable == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(cancellable ? 1 : 0);
        }
        if (billing == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            billing.writeToParcel(out, flags);
        }
        // Writes presence, then size, then each element inline through its own writeToParcel.
        // Every element must be non-null, since each one is called directly.
        if (cataloguePricings == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(cataloguePricings.size());
            for (Object value: cataloguePricings) {
                final CataloguePricings cataloguePricing = (CataloguePricings) value;
                cataloguePricing.writeToParcel(out, flags);
            }
        }
        // Written last, so CREATOR must read it last.
        if (awardsOperation == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            awardsOperation.writeToParcel(out, flags);
        }
    }
}
