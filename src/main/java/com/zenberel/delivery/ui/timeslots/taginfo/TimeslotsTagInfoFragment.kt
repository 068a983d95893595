/*
 * Shows the tag legend for one day as a bottom-panel page: a scrolling list of tags and a confirm
 * button. The fragment reads the day from its arguments, and the Moxy presenter builds the rows
 * and button text and pushes them through showItems and showButtonText. A button tap goes back to
 * the presenter's close.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimeslotsTagInfoBinding as TimeslotsTagInfoFragmentBinding
import moxy.ktx.moxyPresenter
import org.joda.time.LocalDate
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.releaseAdapterWithView
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withArgument

class TimeslotsTagInfoFragment : BaseMoxyFragment<TimeslotsTagInfoPresenter>(), TimeslotsTagInfoView {

    override val presenter: TimeslotsTagInfoPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Reads the date that newInstance stored under ARG_DATE; this throws if the fragment has no
     * arguments, and the cast fails if the stored value is not a LocalDate.
     */
    val day: LocalDate
        get() = requireArguments().getSerializable(ARG_DATE) as LocalDate

    /**
     * Held by the fragment rather than the view, so items already submitted stay in it when the
     * view is recreated.
     */
    private val adapter: TimeslotsTagInfoAdapter = TimeslotsTagInfoAdapter()

    private val binding by viewBinding(TimeslotsTagInfoFragmentBinding::inflate)

    override fun showButtonText(text: String) {
        binding.button.text = text
    }

    override fun showItems(items: List<ViewTypedAdapter>) {
        adapter.submitList(items)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The local copy lets the click and scroll callbacks below capture this view's binding
        // instead of reading the delegate each time they fire.
        val binding = binding
        binding.button.setOnClickListener { presenter.close() }
        binding.recycler.adapter = adapter
        releaseAdapterWithView(binding.recycler)
        binding.recycler.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Selected while the list can still be scrolled further down
                binding.wrapper.isSelected = binding.recycler.canScrollVertically(1)
            }
        })
    }

    companion object {

        private const val ARG_DATE = "args.day"

        fun newInstance(day: LocalDate): TimeslotsTagInfoFragment {
            return TimeslotsTagInfoFragment().withArgument(ARG_DATE, day)
        }
    }
}
