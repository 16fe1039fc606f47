/*
 * Carries two flags for flexible search dates and can pass through an Android Parcel, where both
 * flags are written as ints in a fixed order. Instances mostly behave as values: equals and
 * hashCode use both flags, and copy or copy$default make a new instance instead of changing the
 * old one. Only isFlexibleDatesEnabled has a setter, so showFlexibleDate changes only by making a
 * copy. The no-argument constructor uses mask 3, so both flags start out false.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlexibleDateData implements Parcelable {
    private boolean isFlexibleDatesEnabled;
    private boolean showFlexibleDate;
    public static final Parcelable.Creator<FlexibleDateData> CREATOR = new Parcelable.Creator<FlexibleDateData>() {
        @Override
        public FlexibleDateData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first int read is isFlexibleDatesEnabled and the second is showFlexibleDate,
            // matching writeToParcel.
            return new FlexibleDateData(parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public FlexibleDateData[] newArray(int size) {
            return new FlexibleDateData[size];
        }
    };

    public FlexibleDateData() {
        // Mask 3 sets bits 1 and 2, so both flags default to false whatever is passed here.
        this(false, false, 3, null);
    }

    public FlexibleDateData(boolean isFlexibleDatesEnabled, boolean showFlexibleDate) {
        this.isFlexibleDatesEnabled = isFlexibleDatesEnabled;
        this.showFlexibleDate = showFlexibleDate;
    }

    // Keeps the current value for every argument whose bit is set in mask.
    public static FlexibleDateData copy$default(FlexibleDateData flexibleDateData, boolean isFlexibleDatesEnabled, boolean showFlexibleDate, int mask, Object unused) {
        // Bit 1 keeps isFlexibleDatesEnabled and bit 2 keeps showFlexibleDate. For example, mask 2
        // with isFlexibleDatesEnabled true gives a copy that is enabled but keeps this object's
        // showFlexibleDate.
        if ((mask & 1) != 0) {
            isFlexibleDatesEnabled = flexibleDateData.isFlexibleDatesEnabled;
        }
        if ((mask & 2) != 0) {
            showFlexibleDate = flexibleDateData.showFlexibleDate;
        }
        // A new instance is always returned, and the source object is left unchanged.
        return flexibleDateData.copy(isFlexibleDatesEnabled, showFlexibleDate);
    }

    public final FlexibleDateData copy(boolean isFlexibleDatesEnabled, boolean showFlexibleDate) {
        return new FlexibleDateData(isFlexibleDatesEnabled, showFlexibleDate);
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
        if (!(other instanceof FlexibleDateData)) {
            return false;
        }
        FlexibleDateData flexibleDateData = (FlexibleDateData) other;
        // Both flags must match; no other state takes part in equality.
        return this.isFlexibleDatesEnabled == flexibleDateData.isFlexibleDatesEnabled && this.showFlexibleDate == flexibleDateData.showFlexibleDate;
    }

    @Override
    public int hashCode() {
        int enabledHash = this.isFlexibleDatesEnabled ? 1 : 0;
        int result = enabledHash * 31;
        boolean show = this.showFlexibleDate;
        // Computes enabled*31 + show, so the four flag combinations hash to distinct values: 0, 1,
        // 31 and 32. For example, both flags true give 1*31 + 1 = 32.
        return result + (show ? 1 : 0);
    }

    public final boolean isFlexibleDatesEnabled() {
        return this.isFlexibleDatesEnabled;
    }

    /**
     * This is the only in-place mutator, so equality and hash of a stored instance can change
     * after this call.
     */
    public final void setIsFlexibleDatesEnabled(boolean isFlexibleDatesEnabled) {
        this.isFlexibleDatesEnabled = isFlexibleDatesEnabled;
    }

    public final boolean showFlexibleDate() {
        return this.showFlexibleDate;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FlexibleDateData(isFlexibleDatesEnabled=");
        builder.append(this.isFlexibleDatesEnabled);
        builder.append(", showFlexibleDate=");
        builder.append(this.showFlexibleDate);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Each flag becomes 1 or 0; CREATOR reads them back with `!= 0` in the same order.
        parcel.writeInt(this.isFlexibleDatesEnabled ? 1 : 0);
        parcel.writeInt(this.showFlexibleDate ? 1 : 0);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public FlexibleDateData(boolean isFlexibleDatesEnabled, boolean showFlexibleDate, int mask, DefaultConstructorMarker marker) {
        // Bit 1 forces isFlexibleDatesEnabled to false and bit 2 forces showFlexibleDate to false.
        this((mask & 1) != 0 ? false : isFlexibleDatesEnabled, (mask & 2) != 0 ? false : showFlexibleDate);
    }
}
