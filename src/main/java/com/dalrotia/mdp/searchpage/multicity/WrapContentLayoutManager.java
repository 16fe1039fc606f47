package com.dalrotia.mdp.searchpage.multicity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class WrapContentLayoutManager extends LinearLayoutManager {
    public WrapContentLayoutManager(Context context) {
        super(context);
        k.c0.d.k_2.f(context, "context");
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
            // Only IndexOutOfBoundsException is caught. That layout pass is dropped without
            // rethrowing, and any other exception still propagates to the caller.
            if (r.a.a_2.i() != 0) r.a.a_2.c(k.c0.d.k_2.l("Multicity Inconsistency error: ", e));
        }
    }
}
