/*
 * Holds the order-list selection as a mode, either Empty or a list of items, and pushes every
 * assignment to a behavior processor that subscribers read through modeObservable. Toggling goes
 * through updateSelection, which edits the list only when the client config enables multiple
 * selection and turns an emptied list back into Empty. Reading selectedItems returns the items and
 * also clears the mode.
 */
package com.zenberel.delivery.ui.orders

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.shared.order_list.OrderListItem

class OrderSelectionProvider(private val appClientConfig: LocalAppConfig) {


    sealed class Mode {
        object Empty : Mode()
        data class Selection(val items: List<OrderListItem>) : Mode()

        /**
         * Items match when both uniqueId and orderListType are equal, so the same id under another
         * list type is a separate entry.
         */
        fun containsItem(item: OrderListItem): Boolean = when (this) {
            Empty -> false
            is Selection -> items.any { it.uniqueId == item.uniqueId && it.orderListType == item.orderListType }
        }

        val isSelectionMode: Boolean
            get() = this is Selection
    }

    private class ModeProperty(
        initialValue: Mode,
        private val processor: OrderSelectionProvider,
    ) : ObservableProperty<Mode>(initialValue) {
        /**
         * Runs after each assignment to mode, even one that sets the same value, so calling
         * clearSelection while already Empty emits Empty again.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Mode, newValue: Mode) {
            processor.modeProcessor.onNext(newValue)
        }
    }

    private val modeProperty = ModeProperty(Mode.Empty, this)

    var mode: Mode by modeProperty
        private set

    /**
     * Must stay declared after modeProperty and start from the current mode; an assignment to mode
     * before this line runs would call onNext on a processor not yet set.
     */
    private val modeProcessor: BehaviorProcessor<Mode> = BehaviorProcessor.createDefault(mode)

    val modeObservable: Flowable<Mode>
        get() = modeProcessor.hide()

    val selectedItems: List<OrderListItem>
        get() = getItemsForMode(mode)

    fun clearSelection() {
        mode = Mode.Empty
    }

    val currentMode: Mode
        get() = mode

    /** Whether the item is in the current selection; the selection stays as it is. */
    fun isSelected(item: OrderListItem): Boolean {
        return mode.containsItem(item)
    }

    private fun getItemsForMode(lastKnownMode: Mode) = run {
        // Clearing happens before the items are returned, so subscribers receive Empty and a
        // second read gives an empty list.
        mode = Mode.Empty
        when (lastKnownMode) {
            is Mode.Selection -> lastKnownMode.items
            Mode.Empty -> emptyList()
        }
    }

    /** Adds [item] to the selection or takes it out; true when the selection changed. */
    fun toggleSelection(item: OrderListItem): Boolean = updateSelection(item, mode)

    private fun updateSelection(item: OrderListItem, lastKnownMode: Mode): Boolean {
        // With multiple selection off the current mode is kept, so the call changes nothing and
        // returns false.
        val newMode = if (appClientConfig.isMultipleSelectionEnabled) {
            when (lastKnownMode) {
                is Mode.Empty -> Mode.Selection(items = listOf(item))
                is Mode.Selection -> {
                    val items = if (lastKnownMode.containsItem(item)) {
                        lastKnownMode.items.filterNot {
                            it.uniqueId == item.uniqueId && it.orderListType == item.orderListType
                        }
                    } else {
                        lastKnownMode.items + item
                    }
                    lastKnownMode.copy(items = items)
                }
            }
        } else {
            mode
        }
        // An emptied selection becomes Empty: toggling A in Selection([A]) filters to [], so mode
        // is set to Empty and the method returns true.
        mode = (newMode as? Mode.Selection)?.takeIf { it.items.isNotEmpty() } ?: Mode.Empty
        // Compares by value, since Selection is a data class and Empty a single object.
        return lastKnownMode != mode
    }
}
