/*
 * Holds a country-code entry as a name and code pair in a Parcelable value, with empty strings in
 * the no-argument form. ConfigDataObject writes these entries inline with writeToParcel and reads
 * them back through CREATOR, so the name-then-code order here fixes the layout of its countryCode
 * list.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class CountryCodeObject implements Parcelable {
	private String name;
	private String code;

	public CountryCodeObject(final String name, final String code) {
		this.name = name;
		this.code = code;
	}

	public CountryCodeObject() {
		this("", "");
	}

	/**
	 * Reads name first and then code, matching writeToParcel. Note that this is the reverse of
	 * CityDataObject's code-then-name order.
	 */
	private CountryCodeObject(final Parcel parcel) {
		this(parcel.readString(), parcel.readString());
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof CountryCodeObject)) return false;
		final CountryCodeObject that = (CountryCodeObject) other;
		if (!Objects.equals(name, that.name)) return false;
		if (!Objects.equals(code, that.code)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the two field hashes as name * 31 + code. For example, name "A" (65) and code
		// "B" (66) give 65 * 31 + 66 = 2081, the same formula equals relies on through both
		// fields.
		return name.hashCode() * 31 + code.hashCode();
	}

	@Override
	public String toString() {
		return "CountryCodeObject(name=" + name + ", code=" + code + ")";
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

	public static final Parcelable.Creator<CountryCodeObject> CREATOR = new Parcelable.Creator<CountryCodeObject>() {
		@Override
		public CountryCodeObject createFromParcel(final Parcel parcel) {
			return new CountryCodeObject(parcel);
		}

		@Override
		public CountryCodeObject[] newArray(final int size) {
			return new CountryCodeObject[size];
		}
	};
}
