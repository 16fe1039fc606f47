/*
 * Wraps a bound reference to AirportSelector.onSwap as a no-argument Kotlin function. animateSwap
 * uses it when swapStatus is true, and it does the same reference exchange as SwapAirportsAction.
 */
package com.dalrotia.mdp.uikit.airportselector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SwapContainersAction extends FunctionReferenceImpl implements Function0 {
    SwapContainersAction(Object obj) {
        // Arity 0 with the selector as receiver; the name and signature describe onSwap for
        // reflection.
        super(0, obj, AirportSelector.class, "onSwap", "onSwap()V", 0);
    }

    @Override
    public Unit invoke() {
        trigger();
        return Unit.INSTANCE;
    }

    public final void trigger() {
        AirportSelector.onSwap((AirportSelector) this.receiver);
    }
}
