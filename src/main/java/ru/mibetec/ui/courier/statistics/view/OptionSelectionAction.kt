package ru.mibetec.ui.courier.statistics.view

import ru.mibetec.ui.courier.statistics.store.CourierStatisticsViewState

/**
 * A function that notifies on selection of an [option].
 */
class OptionSelectionAction(
    private val onOptionSelected: (CourierStatisticsViewState.Option) -> Unit,
    private val option: CourierStatisticsViewState.Option
) : () -> Unit {

    /**
     * option is bound at construction, so the caller's callback needs no argument.
     */
    override fun invoke() {
        onOptionSelected(option)
    }
}
