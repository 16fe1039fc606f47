// Stand-in for ReKotlin (org.rekotlin 1.x): a chain of state changes, narrowed by select and filtered by skipRepeats.
package org.rekotlin

class Subscription<State> {

    private var observer: ((State?, State) -> Unit)? = null

    /** Passes each change on as the part of the state that [selector] picks. */
    fun <Substate> select(selector: (State) -> Substate): Subscription<Substate> {
        val next = Subscription<Substate>()
        observer = { old, new -> next.newValues(old?.let(selector), selector(new)) }
        return next
    }

    /** Drops a change when [isRepeat] says the new value repeats the old one. */
    fun skipRepeats(isRepeat: (oldState: State, newState: State) -> Boolean): Subscription<State> {
        val next = Subscription<State>()
        observer = { old, new ->
            if (old == null || !isRepeat(old, new)) next.newValues(old, new)
        }
        return next
    }

    /** Drops a change whose new value equals the old one. */
    fun skipRepeats(): Subscription<State> = skipRepeats { old, new -> old == new }

    internal fun observe(block: (State?, State) -> Unit) {
        observer = block
    }

    internal fun newValues(oldState: State?, newState: State) {
        observer?.invoke(oldState, newState)
    }
}
