/*
 * Hosts the timeslots tab as a flow screen. It inflates a layout that supplies the container view
 * for child screens and gets its presenter from presenterProvider through Moxy. It hands incoming
 * link paths to that presenter, which rebuilds the nested screen chain.
 */
package com.zenberel.delivery.ui.timeslots.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.main.MainTab
import app.ui.binding.FlowFragmentBinding as FragmentFlowBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import flow.RouteFlowView
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class TimeslotsFlowFragment : BaseMoxyFlowFragment<TimeslotsFlowPresenter>(), MvpView, RouteFlowView {
    private val binding by viewBinding(FragmentFlowBinding::inflate)
    override val presenter: TimeslotsFlowPresenter by moxyPresenter { presenterProvider.get() }

    override val tab: MainTab = MainTab.TIMESLOTS

    override val containerId: Int get() = R.id.container

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    /**
     * The presenter replaces the whole chain, so calling this discards the screens currently open
     * in this tab.
     */
    fun openPath(path: String) {
        presenter.openLink(path)
    }

    companion object {
        fun newInstance() = TimeslotsFlowFragment()
    }
}
