/*
 * Hosts a flow whose first screen comes from a ScreenBuilder that newInstance stores in the
 * fragment arguments. TrivialFlowPresenterFactory reads initialScreenBuilder, builds the screen
 * and passes it to TrivialFlowPresenter, which makes it the root of this fragment's inner router
 * when the view is first attached.
 */
package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import moxy.MvpView
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.databinding.TrivialFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding

/**
 * A fragment that hosts a trivial flow started from the screen builder passed in its arguments.
 */
class TrivialFlowFragment : BaseMoxyFlowFragment<TrivialFlowPresenter>(), MvpView {

    private val binding by viewBinding(TrivialFlowFragmentBinding::inflate)

    override val presenter: TrivialFlowPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Builder of the initial screen.
     */
    val initialScreenBuilder: ScreenBuilder by lazy {
        // Both requireArguments and the !! throw unless the fragment was created through
        // newInstance, which stores the builder under this same key.
        requireArguments().getParcelable<ScreenBuilder>("screen_builder")!!
    }

    override val layoutId: Int = R.layout.trivial_flow_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    companion object {
        /**
         * Create a new Flow with the initial screen.
         */
        fun newInstance(initialScreenBuilder: ScreenBuilder): TrivialFlowFragment {
            val fragment = TrivialFlowFragment()
            val bundle = Bundle()
            // The builder sits in the arguments, and fragment arguments are kept when the fragment
            // is recreated, so it is still found after a restore.
            bundle.putParcelable("screen_builder", initialScreenBuilder)
            fragment.arguments = bundle
            return fragment
        }
    }
}
