/*
 * Gives each RecyclerView row a bottom offset of spacing pixels, so a gap follows every item, the
 * last one included.
 */
package com.mh.mobileapp.voucher;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given pixels below each row. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom side is written, so the other sides keep whatever RecyclerView passed
        // in.
        outRect.bottom = spacing;
    }
}
