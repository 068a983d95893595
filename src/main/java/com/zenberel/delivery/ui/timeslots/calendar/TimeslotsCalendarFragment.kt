/*
 * Shows the timeslot calendar as a vertical list of week rows and switches between list, loading
 * and empty-message states when the Moxy presenter calls the TimeslotsCalendarView methods. Day
 * taps, the toolbar messages button and empty-message buttons are all forwarded back to the
 * presenter. The layout manager, help button and first-scroll flag belong to the current view and
 * are reset in onDestroyView. As a result, a recreated view scrolls to today again once, when its
 * first list arrives.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeslotsCalendarBinding as TimeslotsCalendarFragmentBinding
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.SpaceItemDecorator
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.releaseAdapterWithView
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeSlotsTimetable
import timeslots.calendar.items.WeekItem

class TimeslotsCalendarFragment : BaseMoxyFragment<TimeslotsCalendarPresenter>(), TimeslotsCalendarView {
    /**
     * The adapter is created with the fragment and kept across view recreation; presenter is read
     * only when a day is tapped.
     */
    private val adapter = CalendarAdapter { presenter.onDateSelected(it) }

    private val binding by viewBinding(TimeslotsCalendarFragmentBinding::inflate)

    override val presenter: TimeslotsCalendarPresenter by moxyPresenter { presenterProvider.get() }

    override val screen: Screen
        get() = TimeSlotsTimetable

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Limits the jump to today to the first list per view, so later updates keep the user's scroll
     * position.
     */
    private var initialScrollDone = false

    private var helpButton: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        layoutManager = null
        initialScrollDone = false
        helpButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            activityBar.setTitle(R.string.timeslots_calendar_title)
            activityBar.setMessagesButtonVisibility(true)
            // The messages button is routed to onTopUpClicked.
            activityBar.setOnMessagesClickListener { presenter.onTopUpClicked() }
            activityBar.refresh()

            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            releaseAdapterWithView(recyclerView)
            // RecyclerView delays restoring saved scroll state until the adapter has items, so the
            // state is not applied to an empty list and lost.
            recyclerView.adapter?.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            // Adds a 12 dp gap above each row except position 0, so the first week sits at the top
            // edge.
            recyclerView.addItemDecoration(
                SpaceItemDecorator(
                    SpaceItemDecorator.Side.TOP,
                    dpToPx(12),
                ).apply { setExcludedPositions(setOf(0)) },
            )

            emptyMessageView.onActionButtonClicked = { presenter.onEmptyMessageAction(it) }
        }
    }

    /**
     * Each show method sets all four state views, so only one of list, empty message or progress
     * is visible; errorView is hidden by every one of them.
     */
    override fun showLoading() {
        with(binding) {
            recyclerView.isVisible = false
            emptyMessageView.isVisible = false
            errorView.isVisible = false
            progressView.isVisible = true
        }
    }

    override fun showTimeslots(items: List<WeekItem>, todayIndex: Int) {
        with(binding) {
            recyclerView.isVisible = true
            emptyMessageView.isVisible = false
            errorView.isVisible = false
            progressView.isVisible = false

            adapter.submitListWithDiff(items)

            if (!initialScrollDone) {
                initialScrollDone = true
                // Puts today's week 12 dp below the top, matching the row gap. The !! depends on
                // onViewCreated having set the layout manager for the current view.
                layoutManager!!.scrollToPositionWithOffset(todayIndex, dpToPx(12))
            }
        }
    }

    override fun showEmptyMessage(message: TimeslotsEmptyMessageView.Message) {
        with(binding) {
            recyclerView.isVisible = false
            emptyMessageView.isVisible = true
            errorView.isVisible = false
            progressView.isVisible = false

            emptyMessageView.message = message
        }
    }

    override fun setHelpButtonVisible(isVisible: Boolean) {
        // Removes any existing button first, so repeated calls never stack buttons; passing false
        // leaves no button.
        helpButton?.let { binding.activityBar.removeView(it) }
        helpButton = if (isVisible) {
            // The help button opens HelpActivity directly instead of going through the presenter.
            binding.activityBar.createToolbarButton(R.drawable.ic_help, R.color.gray_100) {
                HelpActivity.start(requireContext(), HelpEvents.Source.ORDERS, HelpType.CONTRACTS)
            }
        } else {
            null
        }
    }

    override fun showNewMessagesBadge(isVisible: Boolean) {
        binding.activityBar.setNewMessagesBadge(isVisible)
    }

    companion object
}
