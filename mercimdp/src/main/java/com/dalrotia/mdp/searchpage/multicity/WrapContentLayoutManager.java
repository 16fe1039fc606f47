/*
 * A LinearLayoutManager, vertical by default, for the multi-city list that logs index errors
 * raised during a layout pass instead of letting them crash.
 */
package com.dalrotia.mdp.searchpage.multicity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class WrapContentLayoutManager extends LinearLayoutManager {
    public WrapContentLayoutManager(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Logs adapter inconsistencies raised during layout instead of crashing.
    @Override
    public void onLayoutChildren(
        RecyclerView.Recycler recycler,
        RecyclerView.State state
    ) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is not rethrown, so that layout pass ends early; it is logged only
            // when a Timber tree is planted.
            if (Timber.treeCount() != 0) Timber.e(Intrinsics.stringPlus("Multicity Inconsistency error: ", e));
        }
    }
}
