package ru.mibetec.base.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.talledor.base.ui.compose.theme.DesignTheme
import ui.design.Design

/**
 * A view of this fragment that shows [content] in the design theme for as long as the fragment's
 * view lives.
 */
internal fun Fragment.designComposeView(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { Design.DesignTheme(content = content) }
    }
