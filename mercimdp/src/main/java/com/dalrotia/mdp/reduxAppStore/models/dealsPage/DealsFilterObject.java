/*
 * Holds the seven strings of a deals filter (cabin, trip and price type, destination and origin
 * codes, origin and destination names) as a mutable Android Parcelable value. The no-argument
 * constructor fills the type and code fields from LocalizedStrings and leaves both names empty.
 * The parcel constructor and writeToParcel move the fields through a Parcel in one fixed order.
 * equals, hashCode and toString cover all seven fields, so two filters holding the same strings
 * compare equal however they were built.
 */
package com.dalrotia.mdp.reduxAppStore.models.dealsPage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import shared.app.core.data.config.LocalizedStrings;

public final class DealsFilterObject implements Parcelable {
	/**
	 * Any of the seven fields may be null: equals and hashCode go through Objects, toString prints
	 * null, and the setters let any field change after construction.
	 */
	private String cabinType;
	private String tripType;
	private String priceType;
	private String destinationLocationCode;
	private String originLocationCode;
	private String originLocation;
	private String destinationLocation;

	public DealsFilterObject(
					final String cabinType,
					final String tripType,
					final String priceType,
					final String destinationLocationCode,
					final String originLocationCode,
					final String originLocation,
					final String destinationLocation
	) {
		this.cabinType = cabinType;
		this.tripType = tripType;
		this.priceType = priceType;
		this.destinationLocationCode = destinationLocationCode;
		this.originLocationCode = originLocationCode;
		this.originLocation = originLocation;
		this.destinationLocation = destinationLocation;
	}

	/**
	 * Builds the default filter. cabinType, tripType and both location codes get the localized
	 * filter_type_all text, priceType gets filter_type_any, and the two location names start as
	 * empty strings. The strings are looked up each time this constructor runs.
	 */
	public DealsFilterObject() {
		this(
				LocalizedStrings.INSTANCE.getString("filter_type_all"),
				LocalizedStrings.INSTANCE.getString("filter_type_all"),
				LocalizedStrings.INSTANCE.getString("filter_type_any"),
				LocalizedStrings.INSTANCE.getString("filter_type_all"),
				LocalizedStrings.INSTANCE.getString("filter_type_all"),
				"",
				""
		);
	}

	/**
	 * Reads seven strings by position in the order writeToParcel writes them. Java evaluates
	 * arguments left to right, so the first string read becomes cabinType and the last becomes
	 * destinationLocation. Reordering either side without the other silently swaps values, for
	 * example the destination and origin codes.
	 */
	private DealsFilterObject(final Parcel parcel) {
		this(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
		);
	}

	public String getCabinType() {
		return cabinType;
	}

	public String getDestinationLocation() {
		return destinationLocation;
	}

	public String getDestinationLocationCode() {
		return destinationLocationCode;
	}

	public String getOriginLocation() {
		return originLocation;
	}

	public String getOriginLocationCode() {
		return originLocationCode;
	}

	public String getPriceType() {
		return priceType;
	}

	public String getTripType() {
		return tripType;
	}

	public void setCabinType(final String cabinType) {
		this.cabinType = cabinType;
	}

	public void setDestinationLocation(final String destinationLocation) {
		this.destinationLocation = destinationLocation;
	}

	public void setDestinationLocationCode(final String destinationLocationCode) {
		this.destinationLocationCode = destinationLocationCode;
	}

	public void setOriginLocation(final String originLocation) {
		this.originLocation = originLocation;
	}

	public void setOriginLocationCode(final String originLocationCode) {
		this.originLocationCode = originLocationCode;
	}

	public void setPriceType(final String priceType) {
		this.priceType = priceType;
	}

	public void setTripType(final String tripType) {
		this.tripType = tripType;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) return true;
		// instanceof is false for null, so equals(null) returns false without reaching the field
		// checks.
		if (!(other instanceof DealsFilterObject)) return false;
		final DealsFilterObject that = (DealsFilterObject) other;
		if (!Objects.equals(cabinType, that.cabinType)) return false;
		if (!Objects.equals(tripType, that.tripType)) return false;
		if (!Objects.equals(priceType, that.priceType)) return false;
		if (!Objects.equals(destinationLocationCode, that.destinationLocationCode)) return false;
		if (!Objects.equals(originLocationCode, that.originLocationCode)) return false;
		if (!Objects.equals(originLocation, that.originLocation)) return false;
		if (!Objects.equals(destinationLocation, that.destinationLocation)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Folds the fields with the 31-multiplier scheme in the same order equals checks them.
		// Objects.hashCode maps null to 0, so a filter whose fields are all null hashes to 0. The
		// setters change these fields, so a filter stored as a HashMap key or HashSet element must
		// not be changed while it is stored.
		int result = Objects.hashCode(cabinType);
		result = 31 * result + Objects.hashCode(tripType);
		result = 31 * result + Objects.hashCode(priceType);
		result = 31 * result + Objects.hashCode(destinationLocationCode);
		result = 31 * result + Objects.hashCode(originLocationCode);
		result = 31 * result + Objects.hashCode(originLocation);
		result = 31 * result + Objects.hashCode(destinationLocation);
		return result;
	}

	@Override
	public String toString() {
		return "DealsFilterObject(cabinType=" + cabinType + ", tripType=" + tripType + ", priceType=" + priceType
				+ ", destinationLocationCode=" + destinationLocationCode + ", originLocationCode=" + originLocationCode
				+ ", originLocation=" + originLocation + ", destinationLocation=" + destinationLocation + ")";
	}

	@Override
	public int describeContents() {
		// Only strings are written, with no file descriptors, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		// The write order must match the parcel constructor's read order. destinationLocationCode
		// comes before originLocationCode, but originLocation comes before destinationLocation.
		out.writeString(cabinType);
		out.writeString(tripType);
		out.writeString(priceType);
		out.writeString(destinationLocationCode);
		out.writeString(originLocationCode);
		out.writeString(originLocation);
		out.writeString(destinationLocation);
	}

	/**
	 * Android calls this to rebuild instances from a Parcel. newArray returns an array of the
	 * requested size whose slots are all null.
	 */
	public static final Parcelable.Creator<DealsFilterObject> CREATOR = new Parcelable.Creator<DealsFilterObject>() {
		@Override
		public DealsFilterObject createFromParcel(final Parcel parcel) {
			return new DealsFilterObject(parcel);
		}

		@Override
		public DealsFilterObject[] newArray(final int size) {
			return new DealsFilterObject[size];
		}
	};
}
