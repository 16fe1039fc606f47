package com.dalrotia.mdp.searchpage.multicity;

import com.dalrotia.mdp.reduxAppStore.models.search.MultiCityData;

import java.util.List;

/** How a new list of flights differs from the shown one: one added at the end, or the pending one removed. */
public final class MultiCityListChecks {
    private MultiCityListChecks() {
    }

    public static boolean isCityAdded(List<MultiCityData> shown, List<MultiCityData> updated) {
        return updated.size() == shown.size() + 1;
    }

    public static boolean isCityRemoved(List<MultiCityData> shown, List<MultiCityData> updated, int pendingIndex) {
        return updated.size() == shown.size() - 1 && pendingIndex >= 0 && pendingIndex < shown.size();
    }
}
