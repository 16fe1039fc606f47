/*
 * Immutable, parcelable holder of four strings: a header name, onboarding text, an image value and
 * a version. Value equality, hashing and toString cover all four fields, and the parcel stores
 * them in one fixed order that CREATOR reads back.
 */
package com.dalrotia.mdp.reduxAppStore.models.appGuidance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class AppGuidanceModel implements Parcelable {
    public static final Creator<AppGuidanceModel> CREATOR = new Creator<AppGuidanceModel>() {
        @Override
        public final AppGuidanceModel createFromParcel(Parcel in) {
            // The four reads map by position to the constructor's (headerName, onboardingTxt,
            // image, version), which is also the order writeToParcel writes, so swapping any two
            // would silently exchange field values.
            return new AppGuidanceModel(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final AppGuidanceModel[] newArray(int size) {
            return new AppGuidanceModel[size];
        }
    };
    private final String headerName;
    private final String image;
    private final String onboardingTxt;
    private final String version;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppGuidanceModel) {
                AppGuidanceModel model = (AppGuidanceModel)other;
                // Objects.equals makes the comparison null-tolerant: two models whose fields are
                // all null are equal.
                if (Objects.equals(this.headerName, model.headerName) && Objects.equals(this.onboardingTxt, model.onboardingTxt) && Objects.equals(this.image, model.image) && Objects.equals(this.version, model.version)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences every field, so hashing a model with any null field
        // throws NullPointerException.
        return ((this.headerName.hashCode() * 31 + this.onboardingTxt.hashCode()) * 31 + this.image.hashCode()) * 31
                + this.version.hashCode();
    }

    @Override
    public String toString() {
        return "AppGuidanceModel(headerName=" + this.headerName + ", onboardingTxt=" + this.onboardingTxt + ", image=" + this.image + ", version=" + this.version + ")";
    }

    public final String getHeaderName() {
        return this.headerName;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getOnboardingTxt() {
        return this.onboardingTxt;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * Parameter order differs from field declaration order, with image third after onboardingTxt,
     * and CREATOR depends on this order.
     */
    public AppGuidanceModel(String headerName, String onboardingTxt, String image, String version) {
        super();
        this.headerName = headerName;
        this.onboardingTxt = onboardingTxt;
        this.image = image;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.headerName);
        out.writeString(this.onboardingTxt);
        out.writeString(this.image);
        out.writeString(this.version);
    }
}
