/*
 * Flow fragment for the Taking tab, with its own nested navigation container. Callers reach it as
 * a RouteFlowHost through showOrderPage, which forwards the page to the presenter. Moxy's delegate
 * creates the presenter from presenterProvider.
 */
package com.zenberel.delivery.ui.taking.flow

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

class TakingFlowFragment : BaseMoxyFlowFragment<TakingFlowPresenter>(), MvpView, RouteFlowHost,
    RouteFlowView {

    override val tab = MainTab.TAKING

    private val binding by viewBinding(FragmentFlowBinding::inflate)

    override val presenter by moxyPresenter { presenterProvider.get() }

    override val containerId = R.id.container

    /**
     * This may run before the presenter's first view attach. In that case the presenter only
     * stores the page and later uses it as the initial root screen.
     */
    override fun showOrderPage(page: OrderPage) {
        presenter.showPage(page)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    companion object {
        fun newInstance() = TakingFlowFragment()
    }
}
