/*
 * Adapts a Kotlin Function1 over TabViewObject into the raw Function1 that
 * TabView.setOnTabSelected takes, forwarding each selected tab and returning Unit.
 */
package com.mh.mobileapp.voucher.base;

import androidx.annotation.NonNull;

import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TabSelectionCallback extends Lambda implements Function1 {
    final Function1<TabViewObject, Unit> callback;

    public final void onTabSelected(@NonNull TabViewObject it) {
        this.callback.invoke(it);
    }

    @SuppressWarnings("unchecked")
    TabSelectionCallback(Function1<? super TabViewObject, Unit> onSelected) {
        // Declares an arity of 1 to Kotlin's Lambda base.
        super(1);
        // The cast only drops the wildcard, since a function accepting a supertype of
        // TabViewObject also accepts a TabViewObject.
        this.callback = (Function1<TabViewObject, Unit>) onSelected;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        onTabSelected((TabViewObject) p1);
        return Unit.INSTANCE;
    }
}
