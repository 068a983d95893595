/*
 * Hosts the bonuses screen as a Compose view inside an MVVM fragment. State flows one way from the
 * view model's stateFlow into BonusesView, and every user action in the view is passed straight
 * back to a view model method. One-shot events from the view model come back through handleEffect
 * and become snackbars, alert dialogs or hiding the keyboard. The system back button and the
 * on-screen back action both end in the same onBackClicked call.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewModel
import com.zenberel.utils.hideFragmentKeyboard
import ru.mibetec.base.ui.alerts.showAlertDialogWithDefaults
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.model.analytics.screens.ProfileReferral
import ru.mibetec.model.analytics.screens.Screen

class BonusesFragment : BaseMvvmFragment<BonusesViewModel, BonusesViewModel.BonusesEvent>() {

    /**
     * Reports this screen to analytics as ProfileReferral.
     */
    override val screen: Screen = ProfileReferral

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            // collectAsState makes the composition re-run with the new value each time stateFlow
            // emits.
            val bonuses = viewModel.stateFlow.collectAsState()
            // Tab selection passes group.tab to the view model, not the whole group object.
            BonusesView(
                state = bonuses.value,
                onBackPressed = { viewModel.onBackClicked() },
                onRefreshActiveRequested = { viewModel.onRefreshActiveRequested() },
                onRefreshFinishedRequested = { viewModel.onRefreshFinishedRequested() },
                onLinkClicked = { viewModel.onLinkClicked(it) },
                onCopyPromoCodeClicked = { viewModel.onCopyPromoCodeClicked() },
                onSharePromoCodeClicked = { viewModel.onShareReferralClicked() },
                onPromoCodeValueChanged = { viewModel.onPromoCodeChanged(it) },
                onSubmitPromoCodeClicked = { viewModel.onSubmitPromoCodeClicked() },
                onLoadMoreReferralBonusesClicked = { viewModel.onLoadMoreReferralBonusesClicked() },
                onLoadMoreFinishedBonusesClicked = { viewModel.onLoadMoreFinishedBonusesClicked() },
                onExpandButtonClicked = { id -> viewModel.toggleReferralBonusExpanded(id) },
                onTabSelected = { group -> viewModel.onTabSelected(group.tab) }
            )
        }
    }

    /**
     * The when is used as a statement, so it is not forced to cover every event type.
     */
    override fun handleEffect(eff: BonusesViewModel.BonusesEvent) {
        when (eff) {
            is BonusesViewModel.BonusesEvent.ShowSnackbar ->
                showSnackbarForFragment(this, eff.message, eff.style)
            is BonusesViewModel.BonusesEvent.ShowAlert ->
                showAlertDialogWithDefaults(this, eff.alert)
            // Resetting the promo code needs no work in the fragment beyond hiding the soft
            // keyboard.
            BonusesViewModel.BonusesEvent.ResetPromoCode ->
                hideFragmentKeyboard()
        }
    }

    /**
     * Returning true marks the press as handled, so navigation is left to the view model's
     * onBackClicked.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        return true
    }

    companion object {
        /**
         * Takes no arguments and puts nothing into the fragment's arguments.
         */
        fun newInstance(): BonusesFragment {
            return BonusesFragment()
        }
    }
}
