/*
 * Hosts the taxi home flow. It inflates a layout whose container view holds the flow's nested
 * screens and reports itself as the taxi-mode home tab. Moxy obtains its presenter from an
 * injected provider.
 */
package com.zenberel.delivery.ui.taxi.home_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FlowFragmentBinding as FragmentFlowBinding
import com.zenberel.delivery.ui.main.MainTab
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import flow.RouteFlowView
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class TaxiHomeFlowFragment : BaseMoxyFlowFragment<TaxiHomeFlowPresenter>(), MvpView, RouteFlowView {

    companion object {
        fun newInstance(): TaxiHomeFlowFragment = TaxiHomeFlowFragment()
    }

    /**
     * The binding is created from the layout's inflate function, and onCreateView returns its root
     * as the fragment's view.
     */
    private val binding by viewBinding(FragmentFlowBinding::inflate)

    override val presenter: TaxiHomeFlowPresenter by moxyPresenter { presenterProvider.get() }

    private val mainTab = MainTab.TAXI_MODE_HOME

    /**
     * This id must exist in the inflated flow layout, since it names the view that holds the
     * flow's screens.
     */
    override val containerId: Int
        get() = R.id.container

    override val tab: MainTab
        get() = mainTab

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
