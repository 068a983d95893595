/*
 * Shows the timeslots for one day, read from a serialized LocalDate argument, together with a
 * filter bar, an empty state and an onboarding highlight. The presenter pushes data through
 * showTimeslots, which fills the recycler and rebuilds one chip per active filter type. Taps on
 * chips, filter buttons and items are sent back to the presenter. The notice shown by hideLoading
 * is hidden again after three seconds by a main-looper Handler, and any pending hide is cancelled
 * when the view is destroyed.
 */
package com.zenberel.delivery.ui.timeslots.list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TimeslotsListFragmentBinding
import timeslotfilter.TimeslotsFilter
import items.TimeslotItem
import moxy.ktx.moxyPresenter
import my.delivery.R
import org.joda.time.LocalDate
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.visibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible as visibleOrInvisible
import ru.mibetec.base.utils.withArgument
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.TimeSlotsDateTimetable

class TimeslotsListFragment : BaseMoxyFragment<TimeslotsListPresenter>(), TimeslotsListView {
    private val binding by viewBinding(TimeslotsListFragmentBinding::inflate)
    override val presenter: TimeslotsListPresenter by moxyPresenter { presenterProvider.get() }
    /**
     * Item taps pass only the item's args to the presenter; the lambda reads presenter when the
     * tap happens, not when the adapter is built.
     */
    private val adapter = TimeslotsListAdapter { presenter.openTimeslotDetails(it.args) }
    private val handler = Handler(Looper.getMainLooper())

    // Hides the view again once the delay posted by hideLoading() has passed
    private val hideLoadingRunnable = Runnable { binding.notice.visibility = View.GONE }

    override val screen: Screen = TimeSlotsDateTimetable

    /**
     * newInstance stores the day under ARGS_KEY_DAY; a fragment created without that argument
     * fails here, either in requireArguments or in the cast.
     */
    val day: LocalDate
        get() = requireArguments().getSerializable(ARGS_KEY_DAY) as LocalDate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onDestroyView() {
        // Cancels a pending hide so the runnable cannot touch binding after the view is gone.
        handler.removeCallbacks(hideLoadingRunnable)
        binding.notice.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.editFiltersButton.setOnClickListener {
            presenter.openTimeslotCreation()
        }

        binding.emptyListFilterButton.setOnClickListener {
            presenter.openTimeslotCreation()
        }
        // Tapping the highlighted hole clears the highlight, which also resets the filter, and
        // opens timeslot creation; tapping elsewhere on the overlay only clears it.
        binding.onboarding.setOnHoleClickListener {
            dismissHighlight()
            presenter.openTimeslotCreation()
        }
        binding.onboarding.setOnClickListener {
            dismissHighlight()
        }

        binding.recycler.adapter = adapter
    }

    private fun dismissHighlight() {
        presenter.resetFilter()
        binding.onboarding.visibility = View.INVISIBLE
    }

    override fun showTimeslots(filter: TimeslotsFilter?, hint: String, timeslots: List<TimeslotItem>) {
        binding.count.text = hint
        adapter.submitList(timeslots)
        // Example: a filter with three types shows badge "3", the filter layout and three chips;
        // with a null filter the badge and the filter layout are hidden and the chip block is
        // skipped.
        binding.badge.visibleOrInvisible(filter != null)
        binding.emptyListView.visibleOrInvisible(timeslots.isEmpty())
        binding.hideFilterLayout.visibleOrGone(filter != null)
        binding.recycler.isNestedScrollingEnabled = timeslots.isNotEmpty()
        if (filter != null) {
            binding.activeFilterCaption.text = filter.title
            // Old chips are removed first so repeated calls do not pile up duplicates.
            binding.activeFiltersGroup.removeAllViews()
            binding.badge.text = filter.types.size.toString()
            // One LayoutParams instance is shared by every chip: wrap-content width and a fixed 26
            // dp height.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                dpToPx(26)
            )
            // One removable chip per active filter type
            filter.types.forEach { type ->
                val chipView = layoutInflater.inflate(
                    R.layout.timeslots_list_modern_chip_layout,
                    null,
                    false
                ) as LinearLayout
                chipView.setOnClickListener {
                    presenter.onFilterItemRemoved(type)
                }
                chipView.findViewById<TextView>(R.id.text)!!.text = type.title
                binding.activeFiltersGroup.addView(chipView, layoutParams)
            }
        }
    }

    override fun showError(message: String) {
        binding.title.text = message
    }

    override fun hideLoading() {
        // Removing first restarts the timer: two calls one second apart keep the notice visible
        // until three seconds after the second call.
        handler.removeCallbacks(hideLoadingRunnable)

        handler.postDelayed(hideLoadingRunnable, 3_000)
        binding.notice.visibility = View.VISIBLE
    }

    override fun showToast() {
        showAlertDialogWithCallbacksAndDefaults(
            title = getString(R.string.warning),
            message = getString(R.string.timeslots_filter_reset_warning_msg)
        )
    }

    override fun showEmptyState() {
        binding.onboarding.visibility = View.VISIBLE
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.progress.visibleOrGone(isRefreshing)
    }

    companion object {
        private const val ARGS_KEY_DAY = "args.day"

        fun newInstance(day: LocalDate) = TimeslotsListFragment().withArgument(ARGS_KEY_DAY, day)
    }

}
