/*
 * Wraps a single AppStatus for transport through a Parcel. writeToParcel puts a presence int and,
 * when it is 1, the AppStatus's own data; CREATOR reads that flag back to decide whether to call
 * AppStatus.CREATOR or leave dataObj null. equals and hashCode look only at dataObj, and a null
 * dataObj hashes to 0.
 */
package com.mh.mobileapp.mhUtils.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.mh.mobileapp.mhUtils.network.model.AppStatus;

import kotlin.jvm.internal.Intrinsics;

public final class AppStatusResponse extends BaseResponse implements Parcelable {
    public static final Parcelable.Creator<AppStatusResponse> CREATOR =
        new Parcelable.Creator<AppStatusResponse>() {
            @Override

            public final AppStatusResponse createFromParcel(Parcel parcel) {
                // A 0 flag means null was written and no AppStatus data follows, so the nested
                // creator is skipped.
                return new AppStatusResponse(parcel.readInt() == 0 ? null : AppStatus.CREATOR.createFromParcel(parcel));
            }

            @Override

            public final AppStatusResponse[] newArray(int size) {
                return new AppStatusResponse[size];
            }
        };

    private final AppStatus dataObj;

    public AppStatusResponse(AppStatus dataObj) {
        this.dataObj = dataObj;
    }

    public AppStatusResponse() {
        this(null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppStatusResponse && Intrinsics.areEqual(this.dataObj, ((AppStatusResponse) obj).dataObj)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        AppStatus appStatus = this.dataObj;
        if (appStatus != null) {
            return appStatus.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "AppStatusResponse(dataObj=" + this.dataObj + ")";
    }

    /**
     * Returning right after the 0 flag keeps the null case to a single int, which is what the
     * reader expects.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        AppStatus appStatus = this.dataObj;
        if (appStatus == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        appStatus.writeToParcel(parcel, flags);
    }
}
