// Stand-in for ReKotlin (org.rekotlin 1.x): the action and state marker types and the reducer shape.
package org.rekotlin

/** Anything dispatched to a [Store]. */
interface Action

/** Marker for a store's root state. */
interface StateType

/** Dispatched by a store that starts without a state, so that the reducer makes the first one. */
class ReKotlinInit : Action

typealias Reducer<ReducerStateType> = (action: Action, state: ReducerStateType?) -> ReducerStateType
