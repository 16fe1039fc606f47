/*
 * Wraps a list of InterestAvailable entries read from the JSON key "interest" so the list can be
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one layout. First comes an int flag, 0 for a null list and 1 otherwise. Then come the
 * element count and each element in list order, written by InterestAvailable's own parcel code.
 * Equality and the hash depend only on the list, so two wrappers with equal lists compare equal.
 */
package com.mh.mobileapp.mhUtils.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InterestAvailableList implements Parcelable {
    
    @Json(name = "interest")
    private final List<InterestAvailable> interest;

    public InterestAvailableList(List<InterestAvailable> interest) {
        this.interest = interest;
    }

    public final List<InterestAvailable> getInterest() { return interest; }

    @Override
    public int describeContents() { return 0; }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterestAvailableList)) {
            return false;
        }
        InterestAvailableList other = (InterestAvailableList) obj;
        // Intrinsics.areEqual is null-safe, so two wrappers whose lists are both null are equal,
        // and a null list never equals a present one.
        return Intrinsics.areEqual(this.interest, other.interest);
    }

    @Override
    public int hashCode() {
        return (this.interest != null) ? this.interest.hashCode() : 0;
    }


    @Override
    public String toString() {
        return "InterestAvailableList(interest=" + this.interest + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<InterestAvailable> list = this.interest;
        // The flag keeps a null list apart from an empty one: null writes only 0, while an empty
        // list writes 1 and then size 0, and reads back as an empty ArrayList.
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            Iterator<InterestAvailable> iterator = list.iterator();
            while(iterator.hasNext()) {
                InterestAvailable it = iterator.next();
                // Each element writes itself here, so the list must hold no null elements.
                it.writeToParcel(out, flags);
            }
        }

    }

    public static final Creator<InterestAvailableList> CREATOR = new Creator<InterestAvailableList>() {
        @Override
        public InterestAvailableList createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            List<InterestAvailable> list;
            if (parcel.readInt() == 0) {
                list = null;
            } else {
                int size = parcel.readInt();

                list = new ArrayList<InterestAvailable>(size);
                int index = 0;

                // Reads exactly size elements in the order they were written; for size 3 the loop
                // runs with index 1, 2 and 3 after the increment, then stops.
                while(index != size) {
                    ++index;
                    list.add( InterestAvailable.CREATOR.createFromParcel(parcel));
                }
            }

            return new InterestAvailableList( list);
        }

        @Override
        public InterestAvailableList[] newArray(int size) { return new InterestAvailableList[size]; }
    };

}
