package ru.mibetec.base.ui.trivial

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.ui.base.FlowScreen

/**
 * The Flow screen for the Trivial Fullscreen Dialog Flow.
 *
 * @param onDismissed A callback that is called when the flow is dismissed.
 */
abstract class TrivialFullscreenDialogFlowScreen(private val onDismissed: () -> Unit = {}) :
    FlowScreen {

    // This passes a reference to createRootFragmentScreen, not its result. The root screen is
    // built only when the flow's presenter is created.
    override fun createFragment(factory: FragmentFactory): TrivialFullscreenDialogFlowFragment =
        TrivialFullscreenDialogFlowFragment.newInstance(this::createRootFragmentScreen, onDismissed)

    /**
     * Setup the fragment screen for the flow's initial screen.
     *
     * @return A [FragmentScreen] used as the initial screen of this flow.
     */
    abstract fun createRootFragmentScreen(): FragmentScreen
}
