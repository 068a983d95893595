/*
 * A base flow screen whose fragment is a TrivialBottomPanelFlowFragment. Subclasses supply only
 * the root screen, passed as a bound function reference so the fragment can build it on demand,
 * together with the dismiss callback.
 */
package ru.mibetec.base.ui.trivial

import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

import ru.mibetec.base.ui.base.FlowScreen

abstract class TrivialBottomPanelFlowScreen(
    private val onDismissed: () -> Unit = {},
) : FlowScreen {
    abstract fun createRootFragmentScreen(): FragmentScreen
    override fun createFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment {
        return TrivialBottomPanelFlowFragment
            .newInstance(
                createRootScreen = ::createRootFragmentScreen,
                onDismissed = onDismissed,
            )
    }
}
