/*
 * Hosts the self-employed registration flow. The presenter comes from presenterProvider through
 * moxyPresenter, and the flow's screens are opened by that presenter's router.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SelfEmployedRegistrationBinding as SelfEmployedRegistrationFragmentBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding

class SelfEmployedRegistrationFlowFragment : BaseMoxyFlowFragment<SelfEmployedRegistrationFlowPresenter>(), MvpView {

    companion object Factory {
        fun create(): SelfEmployedRegistrationFlowFragment {
            return SelfEmployedRegistrationFlowFragment()
        }
    }

    /**
     * The layout is inflated through this viewBinding delegate, not through the inflater passed to
     * onCreateView.
     */
    private val binding by viewBinding(SelfEmployedRegistrationFragmentBinding::inflate)

    override val presenter: SelfEmployedRegistrationFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The rootView id from this layout is handed to the base flow fragment.
     */
    override val containerId = R.id.rootView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
}
