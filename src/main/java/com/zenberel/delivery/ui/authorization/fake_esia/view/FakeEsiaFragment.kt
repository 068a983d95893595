/*
 * Shows a Compose screen inside a fragment, with a view model that supplies both the screen state
 * and one-off actions. onCreateView collects the view model's state flow and renders FakeEsiaView,
 * passing back and login-area taps to the view model. Actions the view model emits reach
 * handleEffect, which turns them into an alert dialog. The system back press calls the same
 * goBack() as the back callback shown on screen.
 */
package com.zenberel.delivery.ui.authorization.fake_esia.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.zenberel.delivery.ui.authorization.fake_esia.viewmodel.FakeEsiaViewModel
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import my.delivery.R

class FakeEsiaFragment : BaseMvvmFragment<FakeEsiaViewModel, FakeEsiaViewModel.Action>() {

    companion object {
        /**
         * Takes no arguments and sets no bundle, so the screen starts with whatever state the view
         * model creates.
         */
        fun create() = FakeEsiaFragment()
    }

    /**
     * Reports the generic OtherScreen as this fragment's screen.
     */
    override val screen: Screen get() = OtherScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = createComposeView {
        // collectAsState recomposes the view on each new state, and value reads the current
        // snapshot.
        val state = viewModel.stateFlow.collectAsState().value
        // Both callbacks are remembered with the fragment as the key, so recomposition reuses the
        // same lambda instances.
        FakeEsiaView(
            state = state,
            onBackPressed = remember(this@FakeEsiaFragment) { { viewModel.goBack() } },
            onLoginAreaClicked = remember(this@FakeEsiaFragment) { { viewModel.onLoginAreaClicked() } }
        )
    }

    /**
     * Only ShowNotWorkingAlert is handled.
     */
    override fun handleEffect(eff: FakeEsiaViewModel.Action) {
        when (eff) {
            is FakeEsiaViewModel.Action.ShowNotWorkingAlert -> {
                // The negative option's listener is empty; viewModel.login() runs only from the
                // positive-option callback.
                showAlertDialogWithCallbacksAndDefaults(
                    title = eff.title,
                    message = eff.message,
                    negativeOption = AlertOption(
                        getString(R.string.ok),
                        AlertOption.OptionStyle.SecondaryStyle,
                        onClick = {}
                    ),
                    positiveOption = AlertOption(eff.positiveButtonTitle, AlertOption.OptionStyle.SecondaryStyle) { viewModel.login() }
                )
            }
        }
    }

    /**
     * Returning true reports back as consumed; leaving is left to viewModel.goBack().
     */
    override fun onBackPressed(): Boolean {
        viewModel.goBack()
        return true
    }
}
