/*
 * Bundles the airport lists and settings for one airport search as a Parcelable: three JSON
 * strings for route restriction, departure list and arrival list, a favourites JSON string, a key,
 * four feature flags and two optional lists of ListObject for departure and arrival. The five
 * strings are non-null, as the main constructor checks, while both lists may be null.
 * writeToParcel and the nested creator share one layout: five strings, four ints used as booleans,
 * then each list as a presence flag, a size and that many parcelables. The no-argument constructor
 * and copy both go through the masked constructor, which supplies a default for each argument
 * whose bit is set.
 */
package com.dalrotia.mdp.reduxAppStore.models.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.autocomplete.ListObject;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AirportListData implements Parcelable {
    /**
     * The platform reads this field by name to rebuild instances, so it must stay public, static
     * and called CREATOR.
     */
    public static final Parcelable.Creator<AirportListData> CREATOR = new ParcelCreator();
    private ArrayList<ListObject> arrAirportList;
    private String arrAirportListJson;
    private ArrayList<ListObject> depAirportList;
    private String depAirportListJson;
    private String favListJson;
    private boolean isFavoriteEnabled;
    private boolean isGeolocationEnabled;
    private boolean isRecentEnabled;
    private boolean isRouteRestrictionEnabled;
    private String key;
    private String routeRestrictionJson;

    private static final class ParcelCreator implements Parcelable.Creator<AirportListData> {
        ParcelCreator() {
        }

        @Override
        public AirportListData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String routeRestrictionJson = parcel.readString();
            String depAirportListJson = parcel.readString();
            String arrAirportListJson = parcel.readString();
            String favListJson = parcel.readString();
            String key = parcel.readString();
            // Each flag travels as an int and any non-zero value reads as true; writeToParcel
            // writes only 1 or 0.
            boolean recentEnabled = parcel.readInt() != 0;
            boolean favoriteEnabled = parcel.readInt() != 0;
            boolean geolocationEnabled = parcel.readInt() != 0;
            boolean routeRestrictionEnabled = parcel.readInt() != 0;
            // Each list is preceded by a presence flag and then its size.
            ArrayList depAirportList = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                // The size serves as the initial capacity, and the loop then adds exactly that
                // many elements, so a list written empty (size 0) comes back as an empty list, not
                // as null.
                depAirportList = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    // Each element is read with this class's class loader, which must be able to
                    // load the element's class; elements come back in the order they were written.
                    depAirportList.add(parcel.readParcelable(AirportListData.class.getClassLoader()));
                }
            }
            ArrayList arrAirportList = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                arrAirportList = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    arrAirportList.add(parcel.readParcelable(AirportListData.class.getClassLoader()));
                }
            }
            // The argument order here follows the constructor's parameter list, not the read order
            // of the lists, so both lists go last.
            return new AirportListData(routeRestrictionJson, depAirportListJson, arrAirportListJson, favListJson, key, recentEnabled, favoriteEnabled, geolocationEnabled, routeRestrictionEnabled, depAirportList, arrAirportList);
        }

        @Override
        public AirportListData[] newArray(int size) {
            return new AirportListData[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AirportListData(String routeRestrictionJson, String depAirportListJson, String arrAirportListJson, String favListJson, String key, boolean isRecentEnabled, boolean isFavoriteEnabled, boolean isGeolocationEnabled, boolean isRouteRestrictionEnabled, ArrayList<ListObject> depAirportList, ArrayList<ListObject> arrAirportList) {
        Intrinsics.checkNotNullParameter(routeRestrictionJson, "routeRestrictionJson");
        Intrinsics.checkNotNullParameter(depAirportListJson, "depAirportListJson");
        Intrinsics.checkNotNullParameter(arrAirportListJson, "arrAirportListJson");
        Intrinsics.checkNotNullParameter(favListJson, "favListJson");
        Intrinsics.checkNotNullParameter(key, "key");
        this.routeRestrictionJson = routeRestrictionJson;
        this.depAirportListJson = depAirportListJson;
        this.arrAirportListJson = arrAirportListJson;
        this.favListJson = favListJson;
        this.key = key;
        this.isRecentEnabled = isRecentEnabled;
        this.isFavoriteEnabled = isFavoriteEnabled;
        this.isGeolocationEnabled = isGeolocationEnabled;
        this.isRouteRestrictionEnabled = isRouteRestrictionEnabled;
        this.depAirportList = depAirportList;
        this.arrAirportList = arrAirportList;
    }

    public final String getDepAirportListJson() {
        return this.depAirportListJson;
    }

    public final String getArrAirportListJson() {
        return this.arrAirportListJson;
    }

    // Each set bit of the mask keeps this object's list for the matching argument.
    public static AirportListData copy$default(AirportListData airportListData, ArrayList depAirportList, ArrayList arrAirportList, int mask, Object marker) {
        // For example, mask 1 keeps this object's departure list and takes the arrival list
        // argument; mask 3 keeps both lists.
        if ((mask & 1) != 0) {
            depAirportList = airportListData.depAirportList;
        }
        if ((mask & 2) != 0) {
            arrAirportList = airportListData.arrAirportList;
        }
        return airportListData.copy(depAirportList, arrAirportList);
    }

    // Keeps the three JSON strings and the lists; the other values fall back to their defaults.
    public final AirportListData copy(ArrayList<ListObject> depAirportList, ArrayList<ListObject> arrAirportList) {
        // Since 504 = 8 + 16 + 32 + 64 + 128 + 256, the masked constructor sets favListJson and
        // key to "", isRecentEnabled to true, isFavoriteEnabled to false, and isGeolocationEnabled
        // and isRouteRestrictionEnabled to true, whatever this object holds; bits 1, 2, 4, 512 and
        // 1024 are clear, so the JSON strings and both lists pass through unchanged.
        return new AirportListData(this.routeRestrictionJson, this.depAirportListJson, this.arrAirportListJson, null, null, false, false, false, false, depAirportList, arrAirportList, 504, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AirportListData) {
            AirportListData airportListData = (AirportListData) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // lists compare element by element and in order, and a null list never equals an empty
            // one.
            if (!Intrinsics.areEqual((Object) this.routeRestrictionJson, (Object) airportListData.routeRestrictionJson) || !Intrinsics.areEqual((Object) this.depAirportListJson, (Object) airportListData.depAirportListJson) || !Intrinsics.areEqual((Object) this.arrAirportListJson, (Object) airportListData.arrAirportListJson) || !Intrinsics.areEqual((Object) this.favListJson, (Object) airportListData.favListJson) || !Intrinsics.areEqual((Object) this.key, (Object) airportListData.key) || this.isRecentEnabled != airportListData.isRecentEnabled || this.isFavoriteEnabled != airportListData.isFavoriteEnabled || this.isGeolocationEnabled != airportListData.isGeolocationEnabled || this.isRouteRestrictionEnabled != airportListData.isRouteRestrictionEnabled || !Intrinsics.areEqual((Object) this.depAirportList, (Object) airportListData.depAirportList) || !Intrinsics.areEqual((Object) this.arrAirportList, (Object) airportListData.arrAirportList)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The five strings are folded first with multiplier 31 and called directly, relying on
        // them never being null; the running value is multiplied by 31 once more so the next field
        // can be added.
        int hashCode = ((((((((this.routeRestrictionJson.hashCode() * 31) + this.depAirportListJson.hashCode()) * 31) + this.arrAirportListJson.hashCode()) * 31) + this.favListJson.hashCode()) * 31) + this.key.hashCode()) * 31;
        boolean recentEnabled = this.isRecentEnabled;
        if (recentEnabled) {
            recentEnabled = true;
        }
        // Each flag adds 1 when true and 0 when false before the next multiply, so flipping one
        // flag changes the hash.
        int afterRecent = (hashCode + (recentEnabled ? 1 : 0)) * 31;
        boolean favoriteEnabled = this.isFavoriteEnabled;
        if (favoriteEnabled) {
            favoriteEnabled = true;
        }
        int afterFavorite = (afterRecent + (favoriteEnabled ? 1 : 0)) * 31;
        boolean geolocationEnabled = this.isGeolocationEnabled;
        if (geolocationEnabled) {
            geolocationEnabled = true;
        }
        int afterGeolocation = (afterFavorite + (geolocationEnabled ? 1 : 0)) * 31;
        boolean routeRestrictionEnabled = this.isRouteRestrictionEnabled;
        if (!routeRestrictionEnabled) {
            routeRestrictionEnabled = false;
        }
        int afterRouteRestriction = (afterGeolocation + (routeRestrictionEnabled ? 1 : 0)) * 31;
        ArrayList<ListObject> depAirportList = this.depAirportList;
        int arrListHash = 0;
        // A null list contributes 0, while an empty ArrayList hashes to 1, so null and empty lists
        // hash differently, which agrees with equals treating them as unequal.
        int afterDepList = (afterRouteRestriction + (depAirportList == null ? 0 : depAirportList.hashCode())) * 31;
        ArrayList<ListObject> arrAirportList = this.arrAirportList;
        if (arrAirportList != null) {
            arrListHash = arrAirportList.hashCode();
        }
        // arrListHash stays 0 unless an arrival list is present, the same null-as-zero rule used
        // for the departure list.
        return afterDepList + arrListHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AirportListData(routeRestrictionJson=");
        sb.append(this.routeRestrictionJson);
        sb.append(", depAirportListJson=");
        sb.append(this.depAirportListJson);
        sb.append(", arrAirportListJson=");
        sb.append(this.arrAirportListJson);
        sb.append(", favListJson=");
        sb.append(this.favListJson);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", isRecentEnabled=");
        sb.append(this.isRecentEnabled);
        sb.append(", isFavoriteEnabled=");
        sb.append(this.isFavoriteEnabled);
        sb.append(", isGeolocationEnabled=");
        sb.append(this.isGeolocationEnabled);
        sb.append(", isRouteRestrictionEnabled=");
        sb.append(this.isRouteRestrictionEnabled);
        sb.append(", depAirportList=");
        sb.append(this.depAirportList);
        sb.append(", arrAirportList=");
        sb.append(this.arrAirportList);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.routeRestrictionJson);
        parcel.writeString(this.depAirportListJson);
        parcel.writeString(this.arrAirportListJson);
        parcel.writeString(this.favListJson);
        parcel.writeString(this.key);
        // Starts at 1 and drops to 0 only when the route-restriction flag is false, which ends in
        // the same 1-or-0 encoding used for the other three flags.
        int routeRestrictionFlag = 1;
        parcel.writeInt(this.isRecentEnabled ? 1 : 0);
        parcel.writeInt(this.isFavoriteEnabled ? 1 : 0);
        parcel.writeInt(this.isGeolocationEnabled ? 1 : 0);
        if (!this.isRouteRestrictionEnabled) {
            routeRestrictionFlag = 0;
        }
        parcel.writeInt(routeRestrictionFlag);
        ArrayList<ListObject> depAirportList = this.depAirportList;
        // A single 0 marks a null list; the creator then reads no size or elements and leaves that
        // list null.
        if (depAirportList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(depAirportList.size());
            for (ListObject listObject : depAirportList) {
                parcel.writeParcelable(listObject, flags);
            }
        }
        ArrayList<ListObject> arrAirportList = this.arrAirportList;
        if (arrAirportList == null) {
            parcel.writeInt(0);
            // The early return skips the arrival loop when there is no arrival list; the arrival
            // list is the last item in the layout, so no later field is skipped.
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(arrAirportList.size());
        for (ListObject listObject : arrAirportList) {
            parcel.writeParcelable(listObject, flags);
        }
    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public AirportListData(String routeRestrictionJson, String depAirportListJson, String arrAirportListJson, String favListJson, String key, boolean isRecentEnabled, boolean isFavoriteEnabled, boolean isGeolocationEnabled, boolean isRouteRestrictionEnabled, ArrayList depAirportList, ArrayList arrAirportList, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2047 (all eleven bits) gives five empty strings, isRecentEnabled true,
        // isFavoriteEnabled false, isGeolocationEnabled and isRouteRestrictionEnabled true, and
        // both lists null.
        this((mask & 1) != 0 ? "" : routeRestrictionJson, (mask & 2) != 0 ? "" : depAirportListJson, (mask & 4) != 0 ? "" : arrAirportListJson, (mask & 8) != 0 ? "" : favListJson, (mask & 16) != 0 ? "" : key, (mask & 32) != 0 ? true : isRecentEnabled, (mask & 64) != 0 ? false : isFavoriteEnabled, (mask & 128) != 0 ? true : isGeolocationEnabled, (mask & 256) != 0 ? true : isRouteRestrictionEnabled, (mask & 512) != 0 ? null : depAirportList, (mask & 1024) != 0 ? null : arrAirportList);
    }

    public AirportListData() {
        // Passing 2047 sets every bit, so every null and false placed here is replaced; without
        // the bits, the nulls in the string slots would fail the main constructor's checks.
        this(null, null, null, null, null, false, false, false, false, null, null, 2047, null);
    }
}
