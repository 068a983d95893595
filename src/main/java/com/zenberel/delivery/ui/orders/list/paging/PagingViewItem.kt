/*
 * Models the paging footer row as a list item holding one State, which sets the message text and
 * whether the loading indicator shows; equality and hashing are taken from that State so the
 * adapter can compare items.
 */
package com.zenberel.delivery.ui.orders.list.paging

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

class PagingViewItem(val state: State) : ViewTypedAdapter() {

    /**
     * Only LoadingState turns the indicator on; TextState and IdleState both hide it and differ
     * only by their type.
     */
    sealed class State(val message: CharSequence, val isLoadingIndicatorVisible: Boolean) {
        class LoadingState(message: CharSequence) : State(message, true)

        class TextState(message: CharSequence) : State(message, false)

        class IdleState(message: CharSequence) : State(message, false)
    }

    /**
     * The State subclasses do not override equals, so two items are equal only when they hold the
     * same State instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagingViewItem) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "PagingViewItem(state=$state)"
    }
}
