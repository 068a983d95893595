/*
 * Hosts the add-contract-point flow by showing a trivial flow layout whose rootView is the
 * container for the flow's child screens. It gets its presenter through the Moxy delegate, and the
 * presenter calls back into this view only to hide the keyboard before the point screen opens.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.ktx.MoxyKtxDelegate
import my.delivery.R
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.viewBinding

internal class AddContractPointFlowFragment : BaseMoxyFlowFragment<AddContractPointFlowPresenter>(),
    AddContractPointFlowView {

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override val containerId: Int
        get() = R.id.rootView

    /**
     * Keyed by the presenter class name, so Moxy keeps one presenter instance across recreation of
     * this fragment.
     */
    override val presenter: AddContractPointFlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        AddContractPointFlowPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun openAddContractPointScreen() {
        view?.hideKeyboard()
    }

    companion object {
        fun create(): AddContractPointFlowFragment {
            return AddContractPointFlowFragment()
        }
    }
}
