/*
 * Holds a country entry as a name and code pair in a Parcelable value, with empty strings in the
 * no-argument form. ConfigDataObject writes these entries inline and reads them back through
 * CREATOR, so the name-then-code order below fixes the layout of its country list.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CountryDataObject implements Parcelable {
	private String name;
	private String code;

	public CountryDataObject(final String name, final String code) {
		this.name = name;
		this.code = code;
	}

	public CountryDataObject() {
		this("", "");
	}

	/**
	 * Reads name before code, matching writeToParcel, because Java evaluates the two readString
	 * calls left to right.
	 */
	private CountryDataObject(final Parcel parcel) {
		this(parcel.readString(), parcel.readString());
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof CountryDataObject)) return false;
		final CountryDataObject that = (CountryDataObject) other;
		if (!Objects.equals(name, that.name)) return false;
		if (!Objects.equals(code, that.code)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the two field hashes as name * 31 + code. For example, name "X" (88) and code
		// "Y" (89) give 88 * 31 + 89 = 2817.
		return name.hashCode() * 31 + code.hashCode();
	}

	@Override
	public String toString() {
		return "CountryDataObject(name=" + name + ", code=" + code + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		out.writeString(name);
		out.writeString(code);
	}

	public static final Parcelable.Creator<CountryDataObject> CREATOR = new Parcelable.Creator<CountryDataObject>() {
		@Override
		public CountryDataObject createFromParcel(final Parcel parcel) {
			return new CountryDataObject(parcel);
		}

		@Override
		public CountryDataObject[] newArray(final int size) {
			return new CountryDataObject[size];
		}
	};
}
