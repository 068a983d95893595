/*
 * Hosts the taxi orders tab as a nested navigation container: its view is only the inflated flow
 * layout, and the presenter's router places screens into R.id.container. Order page requests
 * reaching showOrderPage go straight to the presenter, which opens them at once or holds them
 * until its first view attach.
 */
package com.zenberel.delivery.ui.taxi.orders_flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.taking.home.OrderPage

import app.ui.binding.FlowFragmentBinding as FragmentFlowBinding
import flow.RouteFlowHost
import flow.RouteFlowView

import moxy.MvpView
import moxy.ktx.moxyPresenter

import my.delivery.R

import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class TaxiOrdersFlowFragment :
    BaseMoxyFlowFragment<TaxiOrdersFlowPresenter>(),
    MvpView,
    RouteFlowHost,
    RouteFlowView {
    companion object {
        fun create(): TaxiOrdersFlowFragment = TaxiOrdersFlowFragment()
    }

    private val binding by viewBinding(FragmentFlowBinding::inflate)

    override val presenter: TaxiOrdersFlowPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Target view for the nested screens, so it must exist in the flow layout.
     */
    override val containerId: Int
        get() = R.id.container

    override val tab: MainTab = MainTab.TAXI_MODE_ORDERS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun showOrderPage(page: OrderPage) =
        presenter.openOrderPage(page)
}
