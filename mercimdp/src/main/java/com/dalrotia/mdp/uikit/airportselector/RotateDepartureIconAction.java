/*
 * Wraps a bound reference to AirportSelector.onRotate as a no-argument Kotlin function.
 * rotateIcons passes it to the departure icon rotation, so running it clears that selector's
 * animation flag.
 */
package com.dalrotia.mdp.uikit.airportselector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class RotateDepartureIconAction extends FunctionReferenceImpl implements Function0 {
    RotateDepartureIconAction(Object obj) {
        // Arity 0 with the selector as receiver; the name and signature describe onRotate for
        // reflection.
        super(0, obj, AirportSelector.class, "onRotate", "onRotate()V", 0);
    }

    @Override
    public Unit invoke() {
        trigger();
        return Unit.INSTANCE;
    }

    public final void trigger() {
        AirportSelector.onRotate((AirportSelector) this.receiver);
    }
}
