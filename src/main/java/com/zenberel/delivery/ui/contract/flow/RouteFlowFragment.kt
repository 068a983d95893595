/*
 * Hosts the contract-route tab as a flow fragment: it inflates a layout whose container view holds
 * nested screens and exposes that container id and its tab. Requests to show an order page go to
 * the Moxy presenter, which picks the root screen. Moxy obtains the presenter from the injected
 * provider.
 */
package com.zenberel.delivery.ui.contract.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FlowFragmentBinding as FragmentFlowBinding
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.taking.home.OrderPage
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import flow.RouteFlowHost
import flow.RouteFlowView
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class RouteFlowFragment :
    BaseMoxyFlowFragment<RouteFlowPresenter>(),
    MvpView,
    RouteFlowView,
    RouteFlowHost {

    private val binding: FragmentFlowBinding by viewBinding(FragmentFlowBinding::inflate)

    override val presenter: RouteFlowPresenter by moxyPresenter { presenterProvider.get() }

    override val tab: MainTab = MainTab.CONTRACT_ROUTE

    /**
     * Forwarded as is; the presenter holds the page until its view first attaches.
     */
    override fun showOrderPage(page: OrderPage) {
        presenter.showPage(page)
    }

    override val containerId: Int
        get() = R.id.container

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    companion object {

        fun create(): RouteFlowFragment {
            return RouteFlowFragment()
        }
    }
}
