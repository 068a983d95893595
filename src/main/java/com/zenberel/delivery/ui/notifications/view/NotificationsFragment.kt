/*
 * Shows the notifications screen as a Compose view driven by the fragment's NotificationsViewModel
 * and names it Screens.NOTIFICATIONS. The view model's snackbar effects become fragment snackbars,
 * and back presses are passed to the view model.
 */
package com.zenberel.delivery.ui.notifications.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewModel
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.Screens

class NotificationsFragment : BaseMvvmFragment<NotificationsViewModel, NotificationsViewModel.Effect>() {
    override val screen: Screen
        get() = Screens.NOTIFICATIONS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            NotificationsLayout(viewModel)
        }
    }

    override fun handleEffect(eff: NotificationsViewModel.Effect) {
        when (eff) {
            is NotificationsViewModel.Effect.ShowSnackbar -> {
                showSnackbarForFragment(this, eff.message, eff.style)
            }
        }
    }

    /**
     * Always reports the press as handled, so leaving the screen depends only on the router exit
     * inside goBack.
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return true
    }

    companion object {
        fun createFragment(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
