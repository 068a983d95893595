/*
 * Hosts a picker where the user chooses a date and then a start and end time, each in its own
 * sticky scrolling list. Taps and items settling in the center are forwarded to the Moxy
 * presenter. The presenter pushes back labelled lists, scroll positions and the submit button text
 * through the view methods. The default interval travels in the fragment arguments, while the
 * result callback is attached through the ScreenHost methods.
 */
package ru.mibetec.ui.time_interval_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Date
import kotlin.Pair
import moxy.ktx.moxyPresenter
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.ScreenHost
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.ui.time_interval_picker.databinding.DateTimeIntervalPickerFragmentBinding
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.AdapterItem
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.ItemAdapter
import ru.mibetec.ui.time_interval_picker.sticky_recycler_view.StickyRecyclerView

class DateTimeIntervalPickerFragment : BaseMoxyFragment<DateTimeIntervalPickerPresenter>(), DateTimeIntervalPickerView, ScreenHost<(Date, Date) -> Unit> {
    companion object {
        private const val KEY_DEFAULT_INTERVAL_START = "default_start"
        private const val KEY_DEFAULT_INTERVAL_END = "default_end"

        /**
         * Build instances through here. The defaults go into the arguments Bundle as nullable
         * Serializables, while the callback is handed to setCallback rather than stored in the
         * Bundle.
         */
        fun create(defaultIntervalStart: Date?, defaultIntervalEnd: Date?, callback: (Date, Date) -> Unit): DateTimeIntervalPickerFragment {
            return DateTimeIntervalPickerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DEFAULT_INTERVAL_START, defaultIntervalStart)
                    putSerializable(KEY_DEFAULT_INTERVAL_END, defaultIntervalEnd)
                }
                setCallback(callback)
            }
        }
    }

    /**
     * Read lazily from the arguments. requireArguments throws if the fragment was built without
     * them, and as? yields null when a default was passed as null.
     */
    val defaultStart by lazy { requireArguments().getSerializable(KEY_DEFAULT_INTERVAL_START) as? Date }
    val defaultEnd by lazy { requireArguments().getSerializable(KEY_DEFAULT_INTERVAL_END) as? Date }

    private val binding by viewBinding(DateTimeIntervalPickerFragmentBinding::inflate)

    /**
     * Created with the fragment, before any view exists; each click lambda reads presenter only
     * when an item is tapped, and passes the item's value rather than its position.
     */
    private val datesAdapter = ItemAdapter<LocalDate> { presenter.onDateClicked(it.value) }
    private val startTimeAdapter = ItemAdapter<LocalDateTime> { presenter.onStartTimeClicked(it.value) }
    private val endTimeAdapter = ItemAdapter<LocalDateTime> { presenter.onEndTimeClicked(it.value) }

    /**
     * The layout comes from the view-binding delegate; the inflater and container arguments go
     * unused here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Centering reports only an adapter index, not a date, unlike clicks, which carry the
        // value.
        binding.datesRecyclerView.onItemCenteredListener = object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                presenter.onDateCentered(position)
            }
        }

        binding.startTimeRecyclerView.onItemCenteredListener = object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                presenter.onStartTimeCentered(position)
            }
        }

        binding.endTimeRecyclerView.onItemCenteredListener = object : StickyRecyclerView.OnItemCenteredListener {
            override fun onItemCentered(position: Int) {
                presenter.onEndTimeCentered(position)
            }
        }

        binding.datesRecyclerView.setAdapter(datesAdapter)
        binding.startTimeRecyclerView.setAdapter(startTimeAdapter)
        binding.endTimeRecyclerView.setAdapter(endTimeAdapter)

        binding.submitButton.setOnClickListener { presenter.onSubmitClicked() }
    }

    /**
     * The title is shown as the submit button's label, not as a screen title.
     */
    override fun setTitle(title: CharSequence) {
        binding.submitButton.text = title
    }

    /**
     * Each pair becomes an item with the date as its value and the text as its label, submitted
     * through the adapter's diffing method.
     */
    override fun setDates(dates: List<Pair<LocalDate, CharSequence>>) {
        datesAdapter.submitListWithDiff(dates.map {
            AdapterItem(
                value = it.first,
                label = it.second
            )
        })
    }

    /**
     * When smooth is true the scroll is animated; otherwise the list jumps straight to the given
     * position.
     */
    override fun scrollDates(position: Int, smooth: Boolean) {
        if (smooth) {
            binding.datesRecyclerView.smoothScrollToPosition(position)
        } else {
            binding.datesRecyclerView.scrollToPosition(position)
        }
    }

    override fun setStartTimes(times: List<Pair<LocalDateTime, CharSequence>>) {
        startTimeAdapter.submitListWithDiff(times.map {
            AdapterItem(
                value = it.first,
                label = it.second
            )
        })
    }

    override fun scrollStartTime(position: Int, smooth: Boolean) {
        if (smooth) {
            binding.startTimeRecyclerView.smoothScrollToPosition(position)
        } else {
            binding.startTimeRecyclerView.scrollToPosition(position)
        }
    }

    override fun setEndTimes(times: List<Pair<LocalDateTime, CharSequence>>) {
        endTimeAdapter.submitListWithDiff(times.map {
            AdapterItem(
                value = it.first,
                label = it.second
            )
        })
    }

    override fun scrollEndTime(position: Int, smooth: Boolean) {
        if (smooth) {
            binding.endTimeRecyclerView.smoothScrollToPosition(position)
        } else {
            binding.endTimeRecyclerView.scrollToPosition(position)
        }
    }

    /**
     * Obtained through Moxy's delegate from presenterProvider, so the same presenter is kept when
     * the fragment is recreated.
     */
    override val presenter: DateTimeIntervalPickerPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * These overrides only call the ScreenHost implementations.
     */
    override fun getCallback() = super.getCallback()

    override fun setCallback(callback: (Date, Date) -> Unit) = super.setCallback(callback)

    override fun clearCallback() = super.clearCallback()
}
