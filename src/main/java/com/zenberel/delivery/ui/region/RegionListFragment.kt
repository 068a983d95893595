/*
 * Shows the regions for a country passed in the fragment arguments and implements the view
 * callbacks that the presenter calls. createScreen stores the country in a Bundle, and
 * selectedCountry reads it back for the presenter factory. Row clicks go to the presenter. The
 * presenter's results come back as a list of items, an error dialog, or a country-change flag that
 * is forwarded to the coordinator. The adapter exists only between onViewCreated and
 * onDestroyView, so showRegions must be called inside that window.
 */
package com.zenberel.delivery.ui.region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RegionListBinding as RegionListFragmentBinding
import my.delivery.R
import app.ui.FragmentScreen
import regions.RegionItem
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class RegionListFragment(
    private val coordinator: Coordinator
) : BaseMvpFragment<RegionListView, RegionListPresenter>(), RegionListView {

    override val screen: Screen
        get() = OtherScreen

    interface Coordinator {
        fun onCountryChanged(countryChanged: Boolean)
    }

    companion object {

        /**
         * The key "args.country" must match the one read by selectedCountry, or the lookup returns
         * null and the cast there throws.
         */
        fun createScreen(country: Country): FragmentScreen {
            val args = Bundle().apply {
                putSerializable("args.country", country)
            }
            return FragmentScreen(RegionListFragment::class.java, args)
        }
    }

    private var adapter: RegionListAdapter? = null
    private val binding by viewBinding(RegionListFragmentBinding::inflate)

    /**
     * This is lazy, so the arguments are read on first access, which is when the presenter factory
     * builds the presenter. requireArguments throws if the fragment was created without arguments.
     */
    val selectedCountry: Country by lazy { requireArguments().getSerializable("args.country") as Country }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped together with the view. A showRegions call after this point fails
        // on adapter!!.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter passes the row index and item to the presenter unchanged. The presenter uses
        // the index to mark the in-progress row.
        adapter = RegionListAdapter(onRegionClicked = { index, item -> presenter.onRegionClicked(index, item) })
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
    }

    /**
     * Retry calls onRegionClicked again with the same index and item. Continue keeps the current
     * region but still applies the country through continueWithCurrentRegion.
     */
    override fun showChangeRegionFailure(index: Int, item: RegionItem, res: Strings) {
        showAlertDialogWithCallbacksAndDefaults(
            title = res.getString(R.string.error),
            message = res.getString(R.string.region_change_failed),
            positiveOption = AlertOption(
                res.getString(R.string.retry),
                OptionStyle.PrimaryButtonStyle,
                { presenter.onRegionClicked(index, item) }),
            negativeOption = AlertOption(
                res.getString(R.string.continue_),
                OptionStyle.SecondaryStyle,
                { presenter.continueWithCurrentRegion() }
            )
        )
    }

    override fun showAlert(title: CharSequence, message: CharSequence) {
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
        )
    }

    override fun notifyCountryChanged(countryChanged: Boolean) {
        coordinator.onCountryChanged(countryChanged)
    }

    override fun showRegions(list: List<RegionItem>) {
        // This throws if it is called while no view exists, because the adapter is null then.
        adapter!!.submitListWithDiff(list)
    }
}
