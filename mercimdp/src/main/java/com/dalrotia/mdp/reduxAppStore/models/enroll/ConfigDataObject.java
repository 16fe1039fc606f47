/*
 * Bundles five lists of country, gender, nationality, country-code and title objects and carries
 * them through a Parcel. Any list may be null. writeToParcel writes a 0 flag for a null list, and
 * otherwise writes 1, the size and each element. The parcel constructor reads the lists back in
 * the same order through each element type's CREATOR. equals and hashCode keep a null list apart
 * from an empty one.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public final class ConfigDataObject implements Parcelable {
	private ArrayList<CountryDataObject> country;
	private ArrayList<GenderDataObject> gender;
	private ArrayList<NationalityDataObject> nationality;
	private ArrayList<CountryCodeObject> countryCode;
	private ArrayList<UserTitleObject> titles;

	public ConfigDataObject(
					final ArrayList<CountryDataObject> country,
					final ArrayList<GenderDataObject> gender,
					final ArrayList<NationalityDataObject> nationality,
					final ArrayList<CountryCodeObject> countryCode,
					final ArrayList<UserTitleObject> titles
	) {
		this.country = country;
		this.gender = gender;
		this.nationality = nationality;
		this.countryCode = countryCode;
		this.titles = titles;
	}

	public ConfigDataObject() {
		// With all five lists null, this instance parcels as five 0 flags and nothing else.
		this(null, null, null, null, null);
	}

	// Each list is preceded by a presence flag (0 = null) and then its size
	private ConfigDataObject(final Parcel parcel) {
		// Lists are read into locals in field order (country, gender, nationality, countryCode,
		// titles) and assigned to fields only at the end. If this order differed from
		// writeToParcel's, every later value would be read from the wrong position.
		final ArrayList<CountryDataObject> country_;
		// Any nonzero flag counts as present, though writeToParcel only ever writes 1.
		if (parcel.readInt() == 0) {
			country_ = null;
		} else {
			final var countryParams_count = parcel.readInt();
			country_ = new ArrayList<>(countryParams_count);
			// The loop runs exactly count times, so a count of 0 yields an empty list rather than
			// null. A negative count makes the ArrayList constructor above throw
			// IllegalArgumentException first. Each element consumes its own fields from the shared
			// parcel position before the next one is read.
			for (int i = 0; i != countryParams_count; ++i) {
				country_.add(CountryDataObject.CREATOR.createFromParcel(parcel));
			}
		}

		final ArrayList<GenderDataObject> gender_;
		if (parcel.readInt() == 0) {
			gender_ = null;
		} else {
			final var genderParams_count = parcel.readInt();
			gender_ = new ArrayList<>(genderParams_count);
			for (int i = 0; i != genderParams_count; ++i) {
				gender_.add(GenderDataObject.CREATOR.createFromParcel(parcel));
			}
		}

		final ArrayList<NationalityDataObject> nationality_;
		if (parcel.readInt() == 0) {
			nationality_ = null;
		} else {
			final var nationalityParams_count = parcel.readInt();
			nationality_ = new ArrayList<>(nationalityParams_count);
			for (int i = 0; i != nationalityParams_count; ++i) {
				nationality_.add(NationalityDataObject.CREATOR.createFromParcel(parcel));
			}
		}

		final ArrayList<CountryCodeObject> countryCode_;
		if (parcel.readInt() == 0) {
			countryCode_ = null;
		} else {
			final var countryCodeParams_count = parcel.readInt();
			countryCode_ = new ArrayList<>(countryCodeParams_count);
			for (int i = 0; i != countryCodeParams_count; ++i) {
				countryCode_.add(CountryCodeObject.CREATOR.createFromParcel(parcel));
			}
		}

		final ArrayList<UserTitleObject> titles_;
		if (parcel.readInt() == 0) {
			titles_ = null;
		} else {
			final var titlesParams_count = parcel.readInt();
			titles_ = new ArrayList<>(titlesParams_count);
			for (int i = 0; i != titlesParams_count; ++i) {
				titles_.add(UserTitleObject.CREATOR.createFromParcel(parcel));
			}
		}

		this.country = country_;
		this.gender = gender_;
		this.nationality = nationality_;
		this.countryCode = countryCode_;
		this.titles = titles_;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof ConfigDataObject)) return false;
		final ConfigDataObject that = (ConfigDataObject) other;
		// ArrayList.equals compares size and then elements in order, so the same items in a
		// different order are unequal.
		if (!Objects.equals(country, that.country)) return false;
		if (!Objects.equals(gender, that.gender)) return false;
		if (!Objects.equals(nationality, that.nationality)) return false;
		if (!Objects.equals(countryCode, that.countryCode)) return false;
		if (!Objects.equals(titles, that.titles)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null list contributes 0, while an empty ArrayList hashes to 1, so null and empty stay
		// distinct, as they are in equals. When all five lists are null, the result is 0.
		int result = country == null ? 0 : country.hashCode();
		result = 31 * result + (gender == null ? 0 : gender.hashCode());
		result = 31 * result + (nationality == null ? 0 : nationality.hashCode());
		result = 31 * result + (countryCode == null ? 0 : countryCode.hashCode());
		result = 31 * result + (titles == null ? 0 : titles.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "ConfigDataObject(country=" + country + ", gender=" + gender + ", nationality=" + nationality
				+ ", countryCode=" + countryCode + ", titles=" + titles + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		// Elements are written inline with their own writeToParcel and no per-element type marker,
		// so the reader must know each list's element type. For example, a country list of two
		// items writes 1, 2, then the two items' strings.
		if (country == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(country.size());
			for (final CountryDataObject countryElement : country) {
				countryElement.writeToParcel(out, flags);
			}
		}

		if (gender == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(gender.size());
			for (final GenderDataObject genderElement : gender) {
				genderElement.writeToParcel(out, flags);
			}
		}

		if (nationality == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(nationality.size());
			for (final NationalityDataObject nationalityElement : nationality) {
				nationalityElement.writeToParcel(out, flags);
			}
		}

		if (countryCode == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(countryCode.size());
			for (final CountryCodeObject countryCodeElement : countryCode) {
				countryCodeElement.writeToParcel(out, flags);
			}
		}

		if (titles == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			out.writeInt(titles.size());
			for (final UserTitleObject titlesElement : titles) {
				titlesElement.writeToParcel(out, flags);
			}
		}
	}

	public static final Parcelable.Creator<ConfigDataObject> CREATOR = new Parcelable.Creator<ConfigDataObject>() {
		@Override
		public ConfigDataObject createFromParcel(final Parcel parcel) {
			return new ConfigDataObject(parcel);
		}

		@Override
		public ConfigDataObject[] newArray(final int size) {
			return new ConfigDataObject[size];
		}
	};
}
