// Stand-in for ReKotlin (org.rekotlin 1.x): a small working redux store (dispatch through the reducer, subscribers notified).
package org.rekotlin

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the state; [dispatch] runs the reducer and hands the new state to every subscription.
 * A store made without a state dispatches [ReKotlinInit] so that the reducer makes the first one.
 * [subscribe] without a transform skips repeated states when [automaticallySkipRepeats] is set;
 * with a transform the subscriber gets what the transform lets through.
 */
class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State?,
    private val automaticallySkipRepeats: Boolean = true
) {

    private class Box<State>(val subscriber: StoreSubscriber<*>, val subscription: Subscription<State>)

    private val subscriptions = CopyOnWriteArrayList<Box<State>>()

    private var isDispatching = false

    private var current: State? = state

    val state: State
        get() = current!!

    init {
        if (state == null) dispatch(ReKotlinInit())
    }

    fun <S : StoreSubscriber<State>> subscribe(subscriber: S) {
        if (automaticallySkipRepeats) subscribe(subscriber) { it.skipRepeats() } else subscribe(subscriber, null)
    }

    fun <SelectedState, S : StoreSubscriber<SelectedState>> subscribe(
        subscriber: S,
        transform: ((Subscription<State>) -> Subscription<SelectedState>)?
    ) {
        unsubscribe(subscriber)
        val original = Subscription<State>()
        @Suppress("UNCHECKED_CAST")
        val last = transform?.invoke(original) ?: original as Subscription<SelectedState>
        last.observe { _, new -> subscriber.newState(new) }
        subscriptions.add(Box(subscriber, original))
        current?.let { original.newValues(null, it) }
    }

    fun <SelectedState> unsubscribe(subscriber: StoreSubscriber<SelectedState>) {
        subscriptions.removeAll { it.subscriber === subscriber }
    }

    @Synchronized
    fun dispatch(action: Action) {
        check(!isDispatching) { "ReKotlin: an action was dispatched while the reducer was running" }
        isDispatching = true
        val old = current
        val new = try {
            reducer(action, old)
        } finally {
            isDispatching = false
        }
        current = new
        subscriptions.forEach { it.subscription.newValues(old, new) }
    }
}
