/*
 * Retry callback that re-runs the list presenter's refresh when invoked.
 */
package com.zenberel.delivery.ui.timeslots.list

internal class TimeslotsListFetchFailureRetry(private val fragment: TimeslotsListFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onRefresh()
    }
}
