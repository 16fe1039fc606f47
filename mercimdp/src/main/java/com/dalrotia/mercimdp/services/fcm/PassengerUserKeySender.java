/*
 * Single-argument function object handed to SessionActions.runWhenReady by
 * MessagingService.onNewToken. When invoked with the passenger, it dispatches a one-entry map
 * USER_KEY → freqNumber through AppController, and does nothing when freqNumber is null or empty.
 */
package com.dalrotia.mercimdp.services.fcm;

import com.dalrotia.mdp.reduxAppStore.models.profile.PassengerObject;
import com.dalrotia.mercimdp.AppController;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PassengerUserKeySender extends Lambda<Unit> implements Function1<PassengerObject, Unit> {
    /**
     * Stateless, so one shared instance serves every token refresh.
     */
    public static final PassengerUserKeySender INSTANCE = new PassengerUserKeySender();

    PassengerUserKeySender() {
        // Passes arity 1 to the Kotlin Lambda base, matching Function1.
        super(1);
    }

    public final void sendUserKey(final PassengerObject it) {
        // Example: a freqNumber of "" or null dispatches nothing, while "AB123" dispatches
        // {USER_KEY=AB123}.
        if (!(it.getFreqNumber() == null || it.getFreqNumber().length() == 0)) {
            // Mask 2 leaves the second argument at its default value
            AppController.Companion.getInstance().dispatchAction(MapsKt.hashMapOf(new Pair[]{TuplesKt.to("USER_KEY", it.getFreqNumber())}), null);
        }
    }

    @Override
    public Unit invoke(PassengerObject passengerObject) {
        // Adapts the Function1 contract to sendUserKey and returns Unit.INSTANCE, because Kotlin
        // callers expect a non-null Unit.
        sendUserKey(passengerObject);
        return Unit.INSTANCE;
    }
}
