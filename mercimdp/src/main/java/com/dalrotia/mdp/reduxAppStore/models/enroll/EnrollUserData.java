/*
 * Wraps an EnrollUserObject and a UserTitleData into one Parcelable value, built either from their
 * no-argument constructors or from explicit parts. Parceling nests the two parts back to back:
 * writeToParcel writes enrollData and then titleData, and the parcel constructor reads them
 * through each type's CREATOR in that same order. copy yields a new instance from the given parts
 * and leaves this one unchanged.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EnrollUserData implements Parcelable {
	private EnrollUserObject enrollData;
	private UserTitleData titleData;

	/**
	 * Java's left-to-right argument evaluation makes enrollData read before titleData, matching
	 * the order in writeToParcel.
	 */
	private EnrollUserData(final Parcel parcel) {
		this(EnrollUserObject.CREATOR.createFromParcel(parcel), UserTitleData.CREATOR.createFromParcel(parcel));
	}

	public EnrollUserData() {
		this(new EnrollUserObject(), new UserTitleData());
	}

	public UserTitleData getTitleData() {
		return titleData;
	}

	/**
	 * Reads none of this instance's fields; both parts come from the arguments. Passing
	 * getTitleData() keeps the current title data in the new instance.
	 */
	public EnrollUserData copy(final EnrollUserObject enrollData, final UserTitleData titleData) {
		return new EnrollUserData(enrollData, titleData);
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof EnrollUserData)) return false;
		final EnrollUserData that = (EnrollUserData) other;
		if (!Objects.equals(enrollData, that.enrollData)) return false;
		if (!Objects.equals(titleData, that.titleData)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Pairs the two parts as enrollData * 31 + titleData, matching the two fields that equals
		// compares.
		return enrollData.hashCode() * 31 + titleData.hashCode();
	}

	@Override
	public String toString() {
		return "EnrollUserData(enrollData=" + enrollData + ", titleData=" + titleData + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		enrollData.writeToParcel(out, flags);
		titleData.writeToParcel(out, flags);
	}

	public static final Parcelable.Creator<EnrollUserData> CREATOR = new Parcelable.Creator<EnrollUserData>() {
		@Override
		public EnrollUserData createFromParcel(final Parcel parcel) {
			return new EnrollUserData(parcel);
		}

		@Override
		public EnrollUserData[] newArray(final int size) {
			return new EnrollUserData[size];
		}
	};

	/**
	 * Stores the given parts by reference. The no-argument and parcel constructors both delegate
	 * here.
	 */
	public EnrollUserData(
					final EnrollUserObject enrollUserObject,
					final UserTitleData titleData
	) {
		this.enrollData = enrollUserObject;
		this.titleData = titleData;
	}
}
