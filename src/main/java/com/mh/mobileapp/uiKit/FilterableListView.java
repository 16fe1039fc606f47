/*
 * A list section that inflates a filter RecyclerView, an item RecyclerView, an empty-state view
 * and a progress bar into one ConstraintLayout. It exposes each view through a getter and a
 * setter. The class sets no adapters, styling or visibility; whoever uses it must wire the lists
 * and decide which of the list, empty view and progress bar is shown.
 */
package com.mh.mobileapp.uiKit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.mh.mobileapp.uiKit.databinding.FilterableListViewBinding;

public final class FilterableListView extends ConstraintLayout {

    private EmptyView emptyListView;
    private RecyclerView filterRecyclerView;
    private RecyclerView itemsRecyclerView;
    private ConstraintLayout parentLayout;
    private ProgressBar progressView;
    private FilterableListViewBinding binding;

    public FilterableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views are added as children of this layout.
        FilterableListViewBinding binding = FilterableListViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        // Binding names map to the exposed names: activeVouchersParentCL becomes parentLayout,
        // categoryFilterRV becomes filterRecyclerView, categoryRV becomes itemsRecyclerView and
        // vouchersEmptyView becomes emptyListView.
        ConstraintLayout parentLayout = this.binding.activeVouchersParentCL;
        setParentLayout(parentLayout);
        RecyclerView filterRecyclerView = this.binding.categoryFilterRV;
        setFilterRecyclerView(filterRecyclerView);
        RecyclerView itemsRecyclerView = this.binding.categoryRV;
        setItemsRecyclerView(itemsRecyclerView);
        setEmptyListView(this.binding.vouchersEmptyView);
        ProgressBar progressBar = this.binding.progressBar;
        setProgressView(progressBar);
    }

    public final EmptyView getEmptyListView() {
        return this.emptyListView;
    }

    public final RecyclerView getFilterRecyclerView() {
        return this.filterRecyclerView;
    }

    public final RecyclerView getItemsRecyclerView() {
        return this.itemsRecyclerView;
    }

    public final ConstraintLayout getParentLayout() {
        return this.parentLayout;
    }

    public final ProgressBar getProgressView() {
        return this.progressView;
    }

    /**
     * Each setter only replaces the stored reference. The inflated view stays in the layout, so
     * after a set the getter returns the new object while the old one remains on screen.
     */
    public final void setEmptyListView(EmptyView emptyView) {
        this.emptyListView = emptyView;
    }

    public final void setFilterRecyclerView(RecyclerView recyclerView) {
        this.filterRecyclerView = recyclerView;
    }

    public final void setItemsRecyclerView(RecyclerView recyclerView) {
        this.itemsRecyclerView = recyclerView;
    }

    public final void setParentLayout(ConstraintLayout constraintLayout) {
        this.parentLayout = constraintLayout;
    }

    public final void setProgressView(ProgressBar progressBar) {
        this.progressView = progressBar;
    }
}
