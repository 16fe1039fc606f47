/*
 * Shows an editable list of multi-city flight legs in a RecyclerView, with an add-flight button
 * beneath it, and keeps that list in step with lists pushed in from outside. The first
 * setMultiCityList call builds the adapter, layout manager and item animator. Later calls compare
 * the adapter's list with the new one and then append a leg, remove the row at the index the
 * adapter last reported, or hand over the whole list. Index changes from the adapter are stored in
 * pendingIndex before they are forwarded, which is how the removal branch knows which row to drop.
 * After a full update, the refresh is posted through a Handler and retried until item animations
 * stop.
 */
package com.dalrotia.mdp.searchpage.multicity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.extensions.BooleanExtensionsKt;
import com.dalrotia.mdp.reduxAppStore.models.search.MultiCityData;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import shared.app.core.data.config.LocalizedStrings;
import app.mdp.base.search.databinding.MultiCityBinding;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MultiCityView extends ConstraintLayout implements MultiCityViewHost{
    public RecyclerView multiCityRecyclerView;
    public ActionButton addFlightButtonView;
    /**
     * Read at click time, so it may be set before or after the list is first set; while it is
     * null, clicks do nothing.
     */
    private kotlin.jvm.functions.Function0<Unit> onAddFlightButtonClicked;
    private MultiCityAdapter adapter;
    private Function1<? super Integer, Unit> onIndexChanged;
    /**
     * Row index the adapter last reported through onIndexChanged, with -1 meaning none; the
     * removal branch of setMultiCityList uses it and then resets it.
     */
    private int pendingIndex = -1;
    private MultiCityBinding binding;

    public MultiCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with attachToRoot true places the layout's views directly under this
        // ConstraintLayout.
        MultiCityBinding inflate = MultiCityBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        binding = inflate;
        RecyclerView recyclerView = binding.mcRecyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.mcRecyclerView");
        setMultiCityRecyclerView(recyclerView);
        ActionButton actionButton = binding.addFlightButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "binding.addFlightButton");
        setAddFlightButtonView(actionButton);
        // The label is a plus sign and three spaces followed by the localized add-flight text.
        getAddFlightButtonView().setText(Intrinsics.stringPlus("+   ", LocalizedStrings.getText("tx_merci_addFlight")));
    }

    /**
     * These static bridges let the local callback classes below reach the private refresh method
     * and pendingIndex.
     */
    public static final void runNotifyMovedItem(MultiCityView view, RecyclerView recyclerView) {
        view.notifyMovedItem(recyclerView);
    }

    public static final void setPendingIndex(MultiCityView view, int index) {
        view.pendingIndex = index;
    }

    // Refreshes the adapter, waiting for running item animations to finish first.
    private final void notifyMovedItem(RecyclerView multiCityRecyclerView) {
        // With no animation running, the whole adapter is refreshed at once; the null check covers
        // a RecyclerView that has no adapter yet.
        if (!multiCityRecyclerView.isAnimating()) {
            RecyclerView.Adapter adapter = multiCityRecyclerView.getAdapter();
            if (adapter != null) adapter.notifyDataSetChanged();
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = multiCityRecyclerView.getItemAnimator();
        // isRunning(listener) calls back when the running animations end, or at once if none are
        // running. The callback posts a retry instead of refreshing inline. If there is no
        // animator, nothing is refreshed.
        if (itemAnimator != null) itemAnimator.isRunning(() -> postNotifyMovedItem(MultiCityView.this, multiCityRecyclerView));
    }

    private static final void postNotifyMovedItem(MultiCityView this$0, RecyclerView this_notifyMovedItem) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_notifyMovedItem, "$this_notifyMovedItem");
        new Handler().post(() -> notifyMovedItemNow(this$0, this_notifyMovedItem));
    }

    private static final void notifyMovedItemNow(MultiCityView this$0, RecyclerView this_notifyMovedItem) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_notifyMovedItem, "$this_notifyMovedItem");
        // Re-entering notifyMovedItem checks isAnimating again, so an animation started in the
        // meantime causes another wait.
        this$0.notifyMovedItem(this_notifyMovedItem);
    }

    /**
     * Runs only when no adapter exists yet, which means on the first setMultiCityList call. The
     * adapter keeps the callbacks given then, and those passed on later calls are not used.
     */
    private final void initRecycler(
        ArrayList<MultiCityData> newmultiCityList,
        Function2<? super AirportSelector, ? super Integer, Unit> onDepartureChanged,
        Function2<? super AirportSelector, ? super Integer, Unit> onArrivalChanged,
        Function1<? super Integer, Unit> onIndexChange,
        Function2<? super MultiCityData, ? super Integer, Unit> onCityChanged
    ) {
        final class IndexChangeListener extends kotlin.jvm.internal.Lambda implements Function1 {
            IndexChangeListener() {
                super(1);
            }

            public final void onChange(int index) {
                // The index is recorded before it is forwarded, so the next setMultiCityList can
                // remove that row even when onIndexChange is null.
                setPendingIndex(MultiCityView.this, index);
                Function1 listener = onIndexChange;
                if (listener != null) listener.invoke(index);
            }

            @Override
            public Object invoke(Object obj) {
                onChange(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
        }
        // The adapter receives this wrapper rather than onIndexChange itself, so each reported
        // index also updates pendingIndex.
        this.onIndexChanged = new IndexChangeListener();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Function1<? super Integer, Unit> index = this.onIndexChanged;
        adapter = new MultiCityAdapter(
            context, newmultiCityList, onDepartureChanged, onArrivalChanged,
            index, onCityChanged
        );
        MultiCityView multiCityView = this;
        getAddFlightButtonView().setOnClickListener(view -> onAddFlightClicked(multiCityView, view));
        RecyclerView recyclerView = getMultiCityRecyclerView();
        recyclerView.setAdapter(adapter);
        Context context1 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        // This layout manager logs IndexOutOfBoundsException during layout instead of throwing it,
        // which covers the add, remove and move updates below.
        recyclerView.setLayoutManager(new WrapContentLayoutManager(context1));
        recyclerView.setItemAnimator(new MultiCityItemAnimator());
    }

    private static final void onAddFlightClicked(MultiCityView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.functions.Function0<Unit> onAddFlightButtonClicked = this$0.getOnAddFlightButtonClicked();
        if (onAddFlightButtonClicked != null) onAddFlightButtonClicked.invoke();
    }

    public final void setMultiCityList(
        ArrayList<MultiCityData> newMultiCityList,
        int from,
        Function2<? super AirportSelector, ? super Integer, Unit> onDepartureChanged,
        Function2<? super AirportSelector, ? super Integer, Unit> onArrivalChanged,
        Function1<? super Integer, Unit> onIndexChange,
        Function2<? super MultiCityData, ? super Integer, Unit> onCityChanged
    ) {
        Intrinsics.checkNotNullParameter(newMultiCityList, "newMultiCityList");
        MultiCityAdapter adapter = this.adapter;
        if (adapter == null) initRecycler(newMultiCityList, onDepartureChanged, onArrivalChanged, onIndexChange, onCityChanged);
        else if (adapter != null) {
            // An added leg is appended as the new list's last element. For example, an adapter
            // holding 2 legs and a new list of 3 receive newMultiCityList.get(2).
            if (MultiCityListChecks.isCityAdded(adapter.getMultiCityList(), newMultiCityList)) {
                MultiCityData multiCityData = newMultiCityList.get(newMultiCityList.size() - 1);
                Intrinsics.checkNotNullExpressionValue(multiCityData, "newMultiCityList[newMultiCityList.size - 1]");
                adapter.addCity(multiCityData);
            } else {
                // Removal relies on the adapter having reported the row's index first; resetting
                // to -1 afterwards stops a stale index from being reused.
                if (MultiCityListChecks.isCityRemoved(adapter.getMultiCityList(), newMultiCityList, pendingIndex)) {
                    adapter.removeCityAt(pendingIndex);
                    pendingIndex = -1;
                } else {
                    final class ListUpdatedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                        ListUpdatedCallback() {
                            super(0);
                        }

                        private void notifyLater(MultiCityView this$0) {
                            Intrinsics.checkNotNullParameter(this$0, "this$0");
                            runNotifyMovedItem(this$0, this$0.getMultiCityRecyclerView());
                        }

                        public final void postNotify() {
                            new Handler().post(() -> notifyLater(MultiCityView.this));
                        }

                        @Override
                        public Object invoke() {
                            postNotify();
                            return Unit.INSTANCE;
                        }
                    }
                    // In every other case the whole list is handed over with from, and the
                    // callback queues a refresh that waits out item animations.
                    adapter.updateList(newMultiCityList, from, new ListUpdatedCallback());
                }
            }
        }
        // Hides the add button once the configured maximum of city pairs is reached.
        getAddFlightButtonView().setVisibility((BooleanExtensionsKt.toInt(LocalizedStrings.getValue("multicityMaxCityPair")) <= newMultiCityList.size()) ? 8 : 0);
    }

    /**
     * Throws Kotlin's uninitialized-property exception if the button was never set; the trailing
     * return is never reached.
     */
    public ActionButton getAddFlightButtonView() {
        ActionButton actionButton = addFlightButtonView;
        if (actionButton != null) return actionButton;
        Intrinsics.throwUninitializedPropertyAccessException("addFlightButtonView");
        return null;
    }

    @Override
    public RecyclerView getMultiCityRecyclerView() {
        RecyclerView recyclerView = multiCityRecyclerView;
        if (recyclerView != null) return recyclerView;
        Intrinsics.throwUninitializedPropertyAccessException("multiCityRecyclerView");
        return null;
    }

    public kotlin.jvm.functions.Function0<Unit> getOnAddFlightButtonClicked() {
        return onAddFlightButtonClicked;
    }

    public void setAddFlightButtonView(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        addFlightButtonView = actionButton;
    }

    public void setMultiCityRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.multiCityRecyclerView = recyclerView;
    }

    @Override
    public void setOnAddFlightButtonClicked(kotlin.jvm.functions.Function0<Unit> listener) {
        onAddFlightButtonClicked = listener;
    }
}
