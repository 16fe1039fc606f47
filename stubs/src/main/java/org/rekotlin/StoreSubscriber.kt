// Stand-in for ReKotlin (org.rekotlin 1.x): what a store notifies.
package org.rekotlin

interface StoreSubscriber<StoreSubscriberStateType> {
    fun newState(state: StoreSubscriberStateType)
}
