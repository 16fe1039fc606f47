/*
 * Holds one counted entry as a mutable value: type, name, description and reasonToDisable strings,
 * a count, and five flags. It has field-wise equality, a string form and Parcel support. Every
 * constructor, both copy helpers and PaxObjectCreator end in the ten-argument constructor, which
 * rejects null strings, and the string setters keep that rule afterwards. All ten fields,
 * including count and the flags, feed equals and hashCode, so mutating an instance changes its
 * hash. Nothing in the class ties count to the flags or limits its range.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxObject implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel, in the order
     * writeToParcel writes them.
     */
    public static final Creator<PaxObject> CREATOR = new PaxObjectCreator();
    private int count;
    private String description;
    private boolean disableMinus;
    private boolean disablePlus;
    private boolean isDisabled;
    private boolean isPrimary;
    private String name;
    private String reasonToDisable;
    private boolean restrictCount;
    private String type;

    public PaxObject() {
        // Mask 1023 is 2^10 - 1, which sets all ten bits, so the strings become empty, count
        // becomes 0 and every flag becomes false.
        this(null, null, null, 0, false, false, null, false, false, false, 1023, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getDisableMinus() {
        return this.disableMinus;
    }

    public final boolean getDisablePlus() {
        return this.disablePlus;
    }

    public final String getName() {
        return this.name;
    }

    public final String getReasonToDisable() {
        return this.reasonToDisable;
    }

    public final boolean getRestrictCount() {
        return this.restrictCount;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    public final boolean isPrimary() {
        return this.isPrimary;
    }

    /**
     * Stores any int as given, negative included; disableMinus, disablePlus and restrictCount are
     * left untouched.
     */
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDescription(String description) {
        // Rejecting null keeps the invariant the constructor sets up, which hashCode depends on
        // because it calls description.hashCode() with no null test; setName, setReasonToDisable
        // and setType do the same for their fields.
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setDisableMinus(boolean disableMinus) {
        this.disableMinus = disableMinus;
    }

    public final void setDisablePlus(boolean disablePlus) {
        this.disablePlus = disablePlus;
    }

    public final void setDisabled(boolean disabled) {
        this.isDisabled = disabled;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPrimary(boolean primary) {
        this.isPrimary = primary;
    }

    public final void setReasonToDisable(String reasonToDisable) {
        Intrinsics.checkNotNullParameter(reasonToDisable, "<set-?>");
        this.reasonToDisable = reasonToDisable;
    }

    public final void setRestrictCount(boolean restrictCount) {
        this.restrictCount = restrictCount;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    /**
     * Only the four strings are checked, since the int and the booleans cannot be null.
     */
    public PaxObject(String type, String name, String description, int count, boolean isPrimary, boolean isDisabled, String reasonToDisable, boolean disableMinus, boolean disablePlus, boolean restrictCount) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(reasonToDisable, "reasonToDisable");
        this.type = type;
        this.name = name;
        this.description = description;
        this.count = count;
        this.isPrimary = isPrimary;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
        this.disableMinus = disableMinus;
        this.disablePlus = disablePlus;
        this.restrictCount = restrictCount;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PaxObject(String type, String name, String description, int count, boolean isPrimary, boolean isDisabled, String reasonToDisable, boolean disableMinus, boolean disablePlus, boolean restrictCount, int mask, DefaultConstructorMarker marker) {
        // For instance, mask 8 resets count to 0 and passes every other argument through; mask 0
        // passes all ten through unchanged.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : description, (mask & 8) != 0 ? 0 : count, (mask & 16) != 0 ? false : isPrimary, (mask & 32) != 0 ? false : isDisabled, (mask & 64) != 0 ? "" : reasonToDisable, (mask & 128) != 0 ? false : disableMinus, (mask & 256) != 0 ? false : disablePlus, (mask & 512) != 0 ? false : restrictCount);
    }

    // Each set bit in mask keeps the source object's value for the matching argument.
    public static PaxObject copy$default(PaxObject paxObject, String type, String name, String description, int count, boolean isPrimary, boolean isDisabled, String reasonToDisable, boolean disableMinus, boolean disablePlus, boolean restrictCount, int mask, Object obj) {
        // Bits follow parameter order: 1 type, 2 name, 4 description, 8 count, 16 isPrimary, 32
        // isDisabled, 64 reasonToDisable, 128 disableMinus, 256 disablePlus and 512 restrictCount.
        // Mask 1015 (1023 - 8) keeps everything from the source except count, which takes the
        // passed value.
        if ((mask & 1) != 0) {
            type = paxObject.type;
        }
        if ((mask & 2) != 0) {
            name = paxObject.name;
        }
        if ((mask & 4) != 0) {
            description = paxObject.description;
        }
        if ((mask & 8) != 0) {
            count = paxObject.count;
        }
        if ((mask & 16) != 0) {
            isPrimary = paxObject.isPrimary;
        }
        if ((mask & 32) != 0) {
            isDisabled = paxObject.isDisabled;
        }
        if ((mask & 64) != 0) {
            reasonToDisable = paxObject.reasonToDisable;
        }
        if ((mask & 128) != 0) {
            disableMinus = paxObject.disableMinus;
        }
        if ((mask & 256) != 0) {
            disablePlus = paxObject.disablePlus;
        }
        if ((mask & 512) != 0) {
            restrictCount = paxObject.restrictCount;
        }
        return paxObject.copy(type, name, description, count, isPrimary, isDisabled, reasonToDisable, disableMinus, disablePlus, restrictCount);
    }

    /**
     * Builds a new object from the arguments alone; this instance is neither read nor changed.
     */
    public final PaxObject copy(String type, String name, String description, int count, boolean isPrimary, boolean isDisabled, String reasonToDisable, boolean disableMinus, boolean disablePlus, boolean restrictCount) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(reasonToDisable, "reasonToDisable");
        return new PaxObject(type, name, description, count, isPrimary, isDisabled, reasonToDisable, disableMinus, disablePlus, restrictCount);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaxObject)) {
            return false;
        }
        PaxObject paxObject = (PaxObject) obj;
        // Count and the flags are compared directly. The order of checks only decides how early a
        // mismatch stops evaluation.
        return Intrinsics.areEqual(this.type, paxObject.type) && Intrinsics.areEqual(this.name, paxObject.name) && Intrinsics.areEqual(this.description, paxObject.description) && this.count == paxObject.count && this.isPrimary == paxObject.isPrimary && this.isDisabled == paxObject.isDisabled && Intrinsics.areEqual(this.reasonToDisable, paxObject.reasonToDisable) && this.disableMinus == paxObject.disableMinus && this.disablePlus == paxObject.disablePlus && this.restrictCount == paxObject.restrictCount;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold in constructor order: type, name, description and count, then
        // each flag as 1 or 0, with reasonToDisable's hash placed between isDisabled and
        // disableMinus. Overflow wraps, as Java int arithmetic does.
        int hashCode = ((((((this.type.hashCode() * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31) + this.count) * 31;
        hashCode = (hashCode + (this.isPrimary ? 1 : 0)) * 31;
        hashCode = (((hashCode + (this.isDisabled ? 1 : 0)) * 31) + this.reasonToDisable.hashCode()) * 31;
        hashCode = (hashCode + (this.disableMinus ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.disablePlus ? 1 : 0)) * 31;
        return hashCode + (this.restrictCount ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaxObject(type=" + this.type + ", name=" + this.name + ", description=" + this.description + ", count=" + this.count + ", isPrimary=" + this.isPrimary + ", isDisabled=" + this.isDisabled + ", reasonToDisable=" + this.reasonToDisable + ", disableMinus=" + this.disableMinus + ", disablePlus=" + this.disablePlus + ", restrictCount=" + this.restrictCount + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write sequence is three strings, count, two flag ints, reasonToDisable, then three
        // flag ints. It must stay identical to the read sequence in PaxObjectCreator, because
        // Parcel values carry no field names.
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.count);
        parcel.writeInt(this.isPrimary ? 1 : 0);
        parcel.writeInt(this.isDisabled ? 1 : 0);
        parcel.writeString(this.reasonToDisable);
        parcel.writeInt(this.disableMinus ? 1 : 0);
        parcel.writeInt(this.disablePlus ? 1 : 0);
        parcel.writeInt(this.restrictCount ? 1 : 0);
    }

    private static final class PaxObjectCreator implements Creator<PaxObject> {
        @Override
        public final PaxObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these reads left to right, matching the write order. Reading
            // reasonToDisable before the isPrimary and isDisabled ints would shift every later
            // value. Nonzero ints become true.
            return new PaxObject(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final PaxObject[] newArray(int i) {
            return new PaxObject[i];
        }
    }
}
