/*
 * Test screen that lists every Country constant and opens the currency input test screen for the
 * one the user taps. The adapter's click callback passes the row's country to openCurrencyInput.
 * That method asks the host activity to show a TestCurrencyInputFragment built for that country.
 * The view binding delegate inflates the layout, and onViewCreated fills the list.
 */
package com.zenberel.delivery.ui.test_utils.currency_input

import ru.mibetec.base.ui.base.BaseScreenActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CountrySelectionBinding as TestCountrySelectionFragmentBinding
import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import adapters.CountryAdapter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class TestCountrySelectionFragment : BaseFragment() {
    private val binding by viewBinding(TestCountrySelectionFragmentBinding::inflate)

    override val screen: Screen
        get() = OtherScreen

    private val adapter = CountryAdapter { openCurrencyInput(it.country) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.title = "Test currency input"

        // The list is sorted by English name but each row shows the local name, so the visible
        // order can differ from the alphabetical order of the labels.
        adapter.setItems(Country.values().sortedBy { it.countryNameEnglish }.map { CountryItem(0, it.countryNameLocal, false, it) })
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * The host activity must be a BaseScreenActivity; any other host makes this cast throw
     * ClassCastException.
     */
    private fun openCurrencyInput(country: Country) {
        (requireActivity() as BaseScreenActivity).showFragment(TestCurrencyInputFragment.newInstance(country))
    }

    companion object {
        fun createInstance(): TestCountrySelectionFragment {
            return TestCountrySelectionFragment()
        }
    }
}
