/*
 * Thin view for the self-employed flow. The fragment inflates a trivial layout, names rootViewId
 * for the base flow fragment, and gets its presenter from presenterProvider through Moxy. All
 * screen selection is left to SelfEmployedFlowPresenter.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.ProfileSelfEmployed
import ru.mibetec.model.analytics.screens.Screen

class SelfEmployedFlowFragment : BaseMoxyFlowFragment<SelfEmployedFlowPresenter>(), SelfEmployedFlowView {

    companion object Factory {
        fun createFragment(): SelfEmployedFlowFragment {
            return SelfEmployedFlowFragment()
        }
    }

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    /**
     * moxyPresenter calls the provider only when Moxy holds no presenter for this fragment, so a
     * recreated fragment reuses the existing presenter and its state.
     */
    override val presenter: SelfEmployedFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override val rootViewId: Int
        get() = R.id.rootView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }

    /**
     * The fragment reports this as its analytics screen identity.
     */
    override val screen: Screen
        get() = ProfileSelfEmployed
}
