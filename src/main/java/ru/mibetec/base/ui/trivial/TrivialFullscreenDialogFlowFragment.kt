package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.terrakok.cicerone.Screen
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.ScreenHost
import ru.mibetec.base.ui.databinding.TrivialFullscreenDialogFlowFragmentBinding
import ru.mibetec.base.utils.viewBinding

/**
 * A full screen dialog fragment that hosts a trivial flow.
 */
class TrivialFullscreenDialogFlowFragment :
    BaseMoxyDialogFlowFragment<TrivialFullscreenDialogFlowPresenter>(),
    ScreenHost<() -> Unit>,
    TrivialFullscreenDialogFlowView {

    /**
     * Factory function that produces root screen; none when the fragment is restored after the
     * process was killed, and the child fragment manager has then restored the root screen.
     */
    val initialScreenFactory: (() -> Screen)? by lazy { screenFactories[instanceKey()] }

    override val layoutId: Int = R.layout.trivial_fullscreen_dialog_flow_fragment

    private val binding by viewBinding(TrivialFullscreenDialogFlowFragmentBinding::inflate)

    override val presenter: TrivialFullscreenDialogFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The factory entry is removed only on final destroy. It must stay in the map while the
     * presenter may still need to be created.
     */
    override fun onFinalDestroy() {
        super.onFinalDestroy()

        // Drop the root screen factory stored for this fragment.
        screenFactories.remove(instanceKey())
    }

    /**
     * Back press always closes the whole dialog through the presenter, which runs onDismissed
     * first. Returning true reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * The flow's first screen is left (its router's exit): the dialog closes as back closes it.
     */
    override fun closeFlow() = presenter.onBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The close button takes the same path as back press: onDismissed runs, then the dialog is
        // dismissed.
        binding.closeButton.setOnClickListener {
            presenter.closeAndDismiss()
        }
    }

    companion object {
        /**
         * Root screen factories of the created fragments, keyed by the fragment's instance key.
         */
        private val screenFactories = HashMap<String, () -> Screen>()

        /**
         * Create a new Flow with the initial screen.
         *
         * @param onDismissed A callback to be invoked when flow is closed.
         */
        fun newInstance(
            createRootScreen: () -> Screen,
            onDismissed: () -> Unit = {}
        ): TrivialFullscreenDialogFlowFragment {
            val screen = TrivialFullscreenDialogFlowFragment()
            // All screen factories are stored in the global map, keyed by the fragment's instance key.
            screenFactories[screen.instanceKey()] = createRootScreen
            // TrivialFullscreenDialogFlowPresenterFactory reads this callback from the fragment
            // when it creates the presenter.
            screen.onDismissed = onDismissed
            return screen
        }
    }
}
