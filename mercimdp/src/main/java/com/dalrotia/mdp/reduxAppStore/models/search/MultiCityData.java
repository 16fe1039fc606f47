/*
 * Describes one leg of a multi-city search: departure and arrival titles, subtitles and codes, the
 * date kept both as display text and as a parameter string, a minimum active time in millis and an
 * offset-route flag. The primary constructor is the single point every path goes through
 * (defaults, copy and Parcel reads). Whenever either date string is empty, it recomputes both from
 * today plus the configured offset through setDateFields. Because of this, a default instance
 * always ends up with a date, and so does a copy or a parcel read with a blank date. Fields are
 * mutable through setters that reject null strings. writeToParcel and CREATOR share one fixed
 * order of ten values.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.BooleanExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.CalendarExtensionsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.DateFormattingKt;

import shared.app.core.data.config.LocalizedStrings;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCityData implements Parcelable {
    private String arrivalCode;
    private String arrivalSubTitle;
    private String arrivalTitle;
    private String dateParamString;
    private String dateUIString;
    private String departureCode;
    private String departureSubTitle;
    private String departureTitle;
    private boolean isOffsetRouteSelected;
    private long minActiveTime;
    public static final Parcelable.Creator<MultiCityData> CREATOR = new Parcelable.Creator<MultiCityData>() {
        @Override
        public MultiCityData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads eight strings, then the long minActiveTime, then the flag as an int, mirroring
            // writeToParcel. Rebuilding through the primary constructor means empty date strings
            // in the parcel are replaced by today's offset date.
            return new MultiCityData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0);
        }

        @Override
        public MultiCityData[] newArray(int size) {
            return new MultiCityData[size];
        }
    };

    public MultiCityData() {
        // Mask 1023 is 2^10 - 1, so every one of the ten arguments takes its default and the
        // values passed here are ignored.
        this(null, null, null, null, null, null, null, null, 0L, false, 1023, null);
    }

    public MultiCityData(String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString, long minActiveTime, boolean isOffsetRouteSelected) {
        // All eight strings are required to be non-null; minActiveTime and the flag are primitives
        // and need no check.
        Intrinsics.checkNotNullParameter(departureTitle, "departureTitle");
        Intrinsics.checkNotNullParameter(departureSubTitle, "departureSubTitle");
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalTitle, "arrivalTitle");
        Intrinsics.checkNotNullParameter(arrivalSubTitle, "arrivalSubTitle");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        Intrinsics.checkNotNullParameter(dateUIString, "dateUIString");
        Intrinsics.checkNotNullParameter(dateParamString, "dateParamString");
        this.departureTitle = departureTitle;
        this.departureSubTitle = departureSubTitle;
        this.departureCode = departureCode;
        this.arrivalTitle = arrivalTitle;
        this.arrivalSubTitle = arrivalSubTitle;
        this.arrivalCode = arrivalCode;
        this.dateUIString = dateUIString;
        this.dateParamString = dateParamString;
        this.minActiveTime = minActiveTime;
        this.isOffsetRouteSelected = isOffsetRouteSelected;
        // Without a date, default to today shifted by the configured number of days.
        if ((dateUIString.length() == 0) || this.dateParamString.length() == 0) {
            // The config entry for departureUIOffsetDate is turned into the day count by
            // BooleanExtensionsKt.toInt. Calendar.add rolls month and year as needed, so a count
            // of 3 late in a month lands in the next month.
            int offsetDays = BooleanExtensionsKt.toInt(LocalizedStrings.INSTANCE.getConfig("departureUIOffsetDate"));
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.DATE, offsetDays);
            Date time = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "cal.time");
            // setDateFields writes through the setters, so the fields are assigned after the plain
            // assignments above and override them.
            setDateFields(time);
        }
    }

    // Keeps the current value for every argument whose bit is set in mask.
    public static MultiCityData copy$default(MultiCityData multiCityData, String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString, long minActiveTime, boolean isOffsetRouteSelected, int mask, Object unused) {
        // The bits follow parameter order: 1 departureTitle, 2 departureSubTitle, 4 departureCode,
        // 8 arrivalTitle, 16 arrivalSubTitle, 32 arrivalCode, 64 dateUIString, 128
        // dateParamString, 256 minActiveTime, 512 isOffsetRouteSelected. A set bit keeps this
        // object's value. For example, mask 1023 - 64 - 128 = 831 copies everything except the two
        // date strings, which come from the arguments.
        return multiCityData.copy((mask & 1) != 0 ? multiCityData.departureTitle : departureTitle, (mask & 2) != 0 ? multiCityData.departureSubTitle : departureSubTitle, (mask & 4) != 0 ? multiCityData.departureCode : departureCode, (mask & 8) != 0 ? multiCityData.arrivalTitle : arrivalTitle, (mask & 16) != 0 ? multiCityData.arrivalSubTitle : arrivalSubTitle, (mask & 32) != 0 ? multiCityData.arrivalCode : arrivalCode, (mask & 64) != 0 ? multiCityData.dateUIString : dateUIString, (mask & 128) != 0 ? multiCityData.dateParamString : dateParamString, (mask & 256) != 0 ? multiCityData.minActiveTime : minActiveTime, (mask & 512) != 0 ? multiCityData.isOffsetRouteSelected : isOffsetRouteSelected);
    }

    public final MultiCityData copy(String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString, long minActiveTime, boolean isOffsetRouteSelected) {
        Intrinsics.checkNotNullParameter(departureTitle, "departureTitle");
        Intrinsics.checkNotNullParameter(departureSubTitle, "departureSubTitle");
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(arrivalTitle, "arrivalTitle");
        Intrinsics.checkNotNullParameter(arrivalSubTitle, "arrivalSubTitle");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        Intrinsics.checkNotNullParameter(dateUIString, "dateUIString");
        Intrinsics.checkNotNullParameter(dateParamString, "dateParamString");
        // The copy goes through the primary constructor, so passing an empty date string here
        // makes the copy fall back to today's offset date.
        return new MultiCityData(departureTitle, departureSubTitle, departureCode, arrivalTitle, arrivalSubTitle, arrivalCode, dateUIString, dateParamString, minActiveTime, isOffsetRouteSelected);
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
        if (!(other instanceof MultiCityData)) {
            return false;
        }
        MultiCityData multiCityData = (MultiCityData) other;
        // All ten fields must match; the strings are compared with equals, the long and the flag
        // by value.
        return !(Intrinsics.areEqual(this.departureTitle, multiCityData.departureTitle) ^ true) && !(Intrinsics.areEqual(this.departureSubTitle, multiCityData.departureSubTitle) ^ true) && !(Intrinsics.areEqual(this.departureCode, multiCityData.departureCode) ^ true) && !(Intrinsics.areEqual(this.arrivalTitle, multiCityData.arrivalTitle) ^ true) && !(Intrinsics.areEqual(this.arrivalSubTitle, multiCityData.arrivalSubTitle) ^ true) && !(Intrinsics.areEqual(this.arrivalCode, multiCityData.arrivalCode) ^ true) && !(Intrinsics.areEqual(this.dateUIString, multiCityData.dateUIString) ^ true) && !(Intrinsics.areEqual(this.dateParamString, multiCityData.dateParamString) ^ true) && this.minActiveTime == multiCityData.minActiveTime && this.isOffsetRouteSelected == multiCityData.isOffsetRouteSelected;
    }

    public final String getArrivalCode() {
        return this.arrivalCode;
    }

    public final String getArrivalSubTitle() {
        return this.arrivalSubTitle;
    }

    public final String getArrivalTitle() {
        return this.arrivalTitle;
    }

    public final String getDateParamString() {
        return this.dateParamString;
    }

    public final String getDateUIString() {
        return this.dateUIString;
    }

    public final String getDepartureCode() {
        return this.departureCode;
    }

    public final String getDepartureSubTitle() {
        return this.departureSubTitle;
    }

    public final String getDepartureTitle() {
        return this.departureTitle;
    }

    public final long getMinActiveTime() {
        return this.minActiveTime;
    }

    @Override
    public int hashCode() {
        int arrivalSubTitleHash = this.arrivalSubTitle.hashCode();
        int arrivalCodeHash = this.arrivalCode.hashCode();
        int dateParamHash = this.dateParamString.hashCode();
        int minActiveTimeHash = Long.hashCode(this.minActiveTime);
        int offsetRouteHash = this.isOffsetRouteSelected ? 1 : 0;
        // Combines the ten fields in declaration order with the usual multiply-by-31 scheme. The
        // strings are non-null by construction, so hashCode is called on them directly, and
        // Long.hashCode folds the upper and lower 32 bits of minActiveTime.
        return (((((((((((((((((this.departureTitle.hashCode() * 31) + this.departureSubTitle.hashCode()) * 31) + this.departureCode.hashCode()) * 31) + this.arrivalTitle.hashCode()) * 31) + arrivalSubTitleHash) * 31) + arrivalCodeHash) * 31) + this.dateUIString.hashCode()) * 31) + dateParamHash) * 31) + minActiveTimeHash) * 31) + offsetRouteHash;
    }

    public final boolean isOffsetRouteSelected() {
        return this.isOffsetRouteSelected;
    }

    public final void setArrivalCode(String arrivalCode) {
        // Every string setter rejects null, which keeps the invariant that hashCode and equals
        // rely on.
        Intrinsics.checkNotNullParameter(arrivalCode, "<set-?>");
        this.arrivalCode = arrivalCode;
    }

    public final void setArrivalSubTitle(String arrivalSubTitle) {
        Intrinsics.checkNotNullParameter(arrivalSubTitle, "<set-?>");
        this.arrivalSubTitle = arrivalSubTitle;
    }

    public final void setArrivalTitle(String arrivalTitle) {
        Intrinsics.checkNotNullParameter(arrivalTitle, "<set-?>");
        this.arrivalTitle = arrivalTitle;
    }

    public final void setDateParamString(String dateParamString) {
        Intrinsics.checkNotNullParameter(dateParamString, "<set-?>");
        this.dateParamString = dateParamString;
    }

    public final void setDateUIString(String dateUIString) {
        Intrinsics.checkNotNullParameter(dateUIString, "<set-?>");
        this.dateUIString = dateUIString;
    }

    public final void setDepartureCode(String departureCode) {
        Intrinsics.checkNotNullParameter(departureCode, "<set-?>");
        this.departureCode = departureCode;
    }

    public final void setDepartureSubTitle(String departureSubTitle) {
        Intrinsics.checkNotNullParameter(departureSubTitle, "<set-?>");
        this.departureSubTitle = departureSubTitle;
    }

    public final void setDepartureTitle(String departureTitle) {
        Intrinsics.checkNotNullParameter(departureTitle, "<set-?>");
        this.departureTitle = departureTitle;
    }

    /**
     * minActiveTime is not checked or adjusted here; any long is stored as given.
     */
    public final void setMinActiveTime(long minActiveTime) {
        this.minActiveTime = minActiveTime;
    }

    public final void setOffsetRouteSelected(boolean isOffsetRouteSelected) {
        this.isOffsetRouteSelected = isOffsetRouteSelected;
    }

    /**
     * Writes both date strings from the same Date, so the display text and the parameter string
     * stay in step.
     */
    public final void setDateFields(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // The display text uses a two-digit day, abbreviated month, four-digit year, a comma, then
        // the full weekday name.
        setDateUIString(DateFormattingKt.formatDate(date, "dd MMM yyyy, EEEE"));
        // The parameter string comes from formatDate's overload with no pattern argument.
        setDateParamString(DateFormattingKt.formatDate(date));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MultiCityData(departureTitle=");
        builder.append(this.departureTitle);
        builder.append(", departureSubTitle=");
        builder.append(this.departureSubTitle);
        builder.append(", departureCode=");
        builder.append(this.departureCode);
        builder.append(", arrivalTitle=");
        builder.append(this.arrivalTitle);
        builder.append(", arrivalSubTitle=");
        builder.append(this.arrivalSubTitle);
        builder.append(", arrivalCode=");
        builder.append(this.arrivalCode);
        builder.append(", dateUIString=");
        builder.append(this.dateUIString);
        builder.append(", dateParamString=");
        builder.append(this.dateParamString);
        builder.append(", minActiveTime=");
        builder.append(this.minActiveTime);
        builder.append(", isOffsetRouteSelected=");
        builder.append(this.isOffsetRouteSelected);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.departureTitle);
        parcel.writeString(this.departureSubTitle);
        parcel.writeString(this.departureCode);
        parcel.writeString(this.arrivalTitle);
        parcel.writeString(this.arrivalSubTitle);
        parcel.writeString(this.arrivalCode);
        parcel.writeString(this.dateUIString);
        parcel.writeString(this.dateParamString);
        // The long is written in position nine, between the last string and the flag, and must be
        // read in the same place.
        parcel.writeLong(this.minActiveTime);
        parcel.writeInt(this.isOffsetRouteSelected ? 1 : 0);
    }

    // Uses the default value for every argument whose bit is set in mask.
    public MultiCityData(String departureTitle, String departureSubTitle, String departureCode, String arrivalTitle, String arrivalSubTitle, String arrivalCode, String dateUIString, String dateParamString, long minActiveTime, boolean isOffsetRouteSelected, int mask, DefaultConstructorMarker marker) {
        // Bit 1 sets departureTitle to the localized "tx_merci_from" text and bit 8 sets
        // arrivalTitle to the "tx_merci_text_tt_to_dest" text. Other strings default to empty. Bit
        // 256 sets minActiveTime to the normalized current Calendar in millis. Since both default
        // date strings are empty, the primary constructor then fills in the offset date.
        this((mask & 1) != 0 ? LocalizedStrings.INSTANCE.getString("tx_merci_from") : departureTitle, (mask & 2) != 0 ? "" : departureSubTitle, (mask & 4) != 0 ? "" : departureCode, (mask & 8) != 0 ? LocalizedStrings.INSTANCE.getString("tx_merci_text_tt_to_dest") : arrivalTitle, (mask & 16) != 0 ? "" : arrivalSubTitle, (mask & 32) != 0 ? "" : arrivalCode, (mask & 64) != 0 ? "" : dateUIString, (mask & 128) != 0 ? "" : dateParamString, (mask & 256) != 0 ? CalendarExtensionsKt.normalize(Calendar.getInstance()).getTimeInMillis() : minActiveTime, (mask & 512) != 0 ? false : isOffsetRouteSelected);
    }
}
