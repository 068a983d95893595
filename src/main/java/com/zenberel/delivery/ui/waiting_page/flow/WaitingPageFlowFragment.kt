/*
 * Hosts the waiting-page flow as a Moxy flow fragment. Its view comes from a flow-fragment view
 * binding. It gives the base class R.id.container as the container id, and its presenter opens the
 * flow's first screen.
 */
package com.zenberel.delivery.ui.waiting_page.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FlowFragmentBinding as FragmentFlowBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class WaitingPageFlowFragment : BaseMoxyFlowFragment<WaitingPageFlowPresenter>(), MvpView {
    companion object {
        fun create(): WaitingPageFlowFragment {
            return WaitingPageFlowFragment()
        }
    }

    private val binding: FragmentFlowBinding by viewBinding(FragmentFlowBinding::inflate)

    /**
     * Moxy keeps this presenter across view recreation. The instance comes from the inherited
     * presenterProvider.
     */
    override val presenter: WaitingPageFlowPresenter by moxyPresenter { presenterProvider.get() }

    override val containerId: Int
        get() = R.id.container

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the binding's root without using the inflater, so the layout always comes from
        // FlowFragmentBinding.
        return binding.root
    }
}
