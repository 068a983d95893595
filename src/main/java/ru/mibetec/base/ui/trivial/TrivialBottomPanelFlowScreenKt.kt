package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Wraps this screen into a bottom panel flow screen that shows it as the root screen.
 */
fun FragmentScreen.wrapBottomPanel(
    onDismissed: () -> Unit = {},
): TrivialBottomPanelFlowScreen {
    return object : TrivialBottomPanelFlowScreen(onDismissed) {
        override fun createRootFragmentScreen(): FragmentScreen {
            // The factory returns this same receiver instance on every call rather than a new
            // screen.
            return this@wrapBottomPanel
        }
    }
}
