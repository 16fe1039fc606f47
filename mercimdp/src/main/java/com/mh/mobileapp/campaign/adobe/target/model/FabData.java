/*
 * Holds two strings, icon and navigate, which Moshi maps from JSON keys of the same names, and
 * carries them between components as a Parcelable; writeToParcel and CREATOR must keep the same
 * field order.
 */
package com.mh.mobileapp.campaign.adobe.target.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import com.squareup.moshi.Json;

public final class FabData implements Parcelable {
	public static final Parcelable.Creator<FabData> CREATOR = new Parcelable.Creator<FabData>() {
		@Override
		public FabData createFromParcel(Parcel parcel) {
			// Java evaluates arguments left to right, so the first string read becomes icon,
			// matching the order writeToParcel uses.
			return new FabData(parcel.readString(), parcel.readString());
		}

		@Override
		public FabData[] newArray(int size) {
			return new FabData[size];
		}
	};

	@Json(name = "icon")
	private final String icon;
	@Json(name = "navigate")
	private final String navigate;

	public FabData(String icon, String navigate) {
		this.icon = icon;
		this.navigate = navigate;
	}

	public FabData() {
		this(null, null);
	}

	public String getIcon() {
		return icon;
	}

	public String getNavigate() {
		return navigate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof FabData)) {
			return false;
		}
		FabData other = (FabData) o;
		return Objects.equals(icon, other.icon) && Objects.equals(navigate, other.navigate);
	}

	@Override
	public int hashCode() {
		// Combines as 31 * hash(icon) + hash(navigate), with null counting as 0, so two instances
		// that are equal under equals get the same hash.
		int result = (icon == null ? 0 : icon.hashCode()) * 31;
		return result + (navigate != null ? navigate.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "FabData(icon=" + icon + ", navigate=" + navigate + ")";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(icon);
		dest.writeString(navigate);
	}
}
