/*
 * Container for the top-up screens. newInstance puts the source into the arguments bundle, the
 * presenter provider reads it back through source, and the child screens are placed into rootView.
 * The view is only the root of the shared trivial flow binding.
 */
package com.zenberel.delivery.ui.top_up.flow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.TopUpEvents

class TopUpFlowFragment : BaseMoxyFlowFragment<TopUpFlowPresenter>(), MvpView {

    companion object {

        fun newInstance(source: TopUpEvents.Source) = TopUpFlowFragment().apply {
            arguments = Bundle().apply { putSerializable("source", source) }
        }
    }

    override val containerId: Int
        get() = R.id.rootView

    override val presenter: TopUpFlowPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    /**
     * This is read lazily from the arguments, so the fragment must come from newInstance or
     * requireArguments throws.
     */
    val source: TopUpEvents.Source by lazy { requireArguments().getSerializable("source") as TopUpEvents.Source }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        return binding.root
    }

}
