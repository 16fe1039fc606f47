/*
 * Holds a city code and name as a Parcelable value. The no-argument form uses empty strings. Both
 * fields travel through a Parcel as code first, then name.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CityDataObject implements Parcelable {
	private String code;
	private String name;

	public CityDataObject(final String code, final String name) {
		this.code = code;
		this.name = name;
	}

	public CityDataObject() {
		this("", "");
	}

	/**
	 * Reads code before name, matching writeToParcel, because Java evaluates the two readString
	 * calls left to right.
	 */
	private CityDataObject(final Parcel parcel) {
		this(parcel.readString(), parcel.readString());
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof CityDataObject)) return false;
		final CityDataObject that = (CityDataObject) other;
		if (!Objects.equals(code, that.code)) return false;
		if (!Objects.equals(name, that.name)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the two field hashes as code * 31 + name. For example, code "A" (65) and name
		// "B" (66) give 65 * 31 + 66 = 2081.
		return code.hashCode() * 31 + name.hashCode();
	}

	@Override
	public String toString() {
		return "CityDataObject(code=" + code + ", name=" + name + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		out.writeString(code);
		out.writeString(name);
	}

	public static final Parcelable.Creator<CityDataObject> CREATOR = new Parcelable.Creator<CityDataObject>() {
		@Override
		public CityDataObject createFromParcel(final Parcel parcel) {
			return new CityDataObject(parcel);
		}

		@Override
		public CityDataObject[] newArray(final int size) {
			return new CityDataObject[size];
		}
	};
}
