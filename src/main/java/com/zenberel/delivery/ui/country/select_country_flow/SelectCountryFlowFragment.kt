/*
 * Hosts the country-selection flow as a Moxy flow fragment with a trivial layout, while
 * SelectCountryFlowPresenter fills it with screens. moxyPresenter keeps the presenter across
 * configuration changes, so presenterProvider.get() runs only when no retained instance exists.
 */
package com.zenberel.delivery.ui.country.select_country_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class SelectCountryFlowFragment : BaseMoxyFlowFragment<SelectCountryFlowPresenter>(), MvpView {
    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override val presenter: SelectCountryFlowPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Points the base flow fragment at R.id.rootView in the inflated layout.
     */
    override val rootViewId = R.id.rootView

    override val screen: Screen
        get() = OtherScreen

    /**
     * The view comes from binding, so inflater and container are not used here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    companion object {
        fun newInstance() = SelectCountryFlowFragment()
    }
}
