/*
 * Country list screen: a RecyclerView whose adapter receives CountryItem lists from
 * SelectCountryListPresenter through showCountries and forwards row taps back to the presenter's
 * onCountrySelected. The presenter comes from moxyPresenter, so Moxy keeps it across view
 * recreation and replays the last showCountries call to a new view.
 */
package com.zenberel.delivery.ui.country.list

import adapters.CountryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.SelectCountryListBinding as SelectCountryListFragmentBinding
import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.releaseAdapterWithView
import ru.mibetec.base.utils.viewBinding

class SelectCountryListFragment : BaseMoxyFragment<SelectCountryListPresenter>(), SelectCountryListView {

    companion object {
        fun newInstance() = SelectCountryListFragment()
    }

    override val presenter: SelectCountryListPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * The click lambda reads presenter only when a row is tapped, not when the adapter is created.
     */
    private var adapter = CountryAdapter(onItemClick = { item -> presenter.onCountrySelected(item) })


    private val binding by viewBinding(SelectCountryListFragmentBinding::inflate)

    override fun showCountries(countries: List<CountryItem>) {
        adapter.setItems(countries)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(R.string.select_country_title)

        // Without a layout manager the RecyclerView lays out no rows, so this must be set for the
        // list to appear.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        releaseAdapterWithView(binding.recyclerView)
    }
}
