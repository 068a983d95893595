/*
 * Builds the presenter for an onboarding dialog, finding its finish listener among the dialog's
 * ancestor fragments.
 */
package com.zenberel.delivery.ui.onboarding

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.onboarding.OnboardingSource
import presentation.PresenterFactory
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class OnboardingPresenterFactory : PresenterFactory<OnboardingDialogFragment>() {

    fun createPresenter(
        onboardingDialogFragment: OnboardingDialogFragment,
        onboardingProvider: OnboardingSource
    ): OnboardingPresenter {
        val onboarding = onboardingDialogFragment.onboarding

        // The walk starts at the dialog's parent and climbs through parentFragment links. The
        // closest ancestor whose presenter, store or view model implements
        // OnboardingFinishListener wins. If none does, the presenter gets null and notifies nobody
        // when it finishes.
        var currentFragment: Fragment? = onboardingDialogFragment.parentFragment
        var finishListener: OnboardingFinishListener? = null

        while (currentFragment != null) {
            // Moxy presenters are checked before the stores of Tea and the view models of Mvvm fragments.
            val listener =
                ((currentFragment as? BaseMoxyFragment<*>)?.presenter
                    ?: (currentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? OnboardingFinishListener
                    ?: (currentFragment as? BaseTeaFragment<*, *>)?.store as? OnboardingFinishListener
                    ?: (currentFragment as? BaseMvvmFragment<*, *>)?.viewModel as? OnboardingFinishListener

            if (listener != null) {
                finishListener = listener
                break
            }

            currentFragment = currentFragment.parentFragment
        }

        return OnboardingPresenter(onboarding, onboardingProvider, finishListener)
    }
}
