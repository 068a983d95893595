/*
 * Creates the presenter after finding a SubsidiesCoordinator among the fragment's ancestors. It
 * passes that coordinator together with the fragment's two display flags, the repository and the
 * strings.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import androidx.fragment.app.Fragment
import coordination.SubsidiesCoordinator
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import subsidies.SubsidiesRepository

class GovernmentSubsidiesPresenterFactory : PresenterFactory<GovernmentSubsidiesFragment>() {

    fun createPresenter(
        fragment: GovernmentSubsidiesFragment,
        governmentSubsidyProvider: SubsidiesRepository,
        strings: Strings
    ): GovernmentSubsidiesPresenter {
        var parentFragment: Fragment? = fragment.parentFragment
        var resultCoordinator: SubsidiesCoordinator? = null

        // Walk up the parent fragments until one of them has a coordinator presenter
        while (parentFragment != null) {
            // Each ancestor is tried as a Moxy fragment's presenter, a Moxy dialog flow fragment's
            // presenter, a TEA store and then an MVVM view model. The first of these that is a
            // SubsidiesCoordinator is taken.
            resultCoordinator =
                (parentFragment as? BaseMoxyFragment<*>)?.presenter as? SubsidiesCoordinator
                    ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter as? SubsidiesCoordinator
                            ?: (parentFragment as? BaseTeaFragment<*, *>)?.store as? SubsidiesCoordinator
                            ?: (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel as? SubsidiesCoordinator

            // The nearest matching ancestor wins, and ancestors above it are not inspected.
            if (resultCoordinator != null) {
                break
            }

            parentFragment = parentFragment.parentFragment
        }

        // If no ancestor has a coordinator, error() throws an IllegalStateException naming the
        // fragment class, so no presenter is created.
        return GovernmentSubsidiesPresenter(
            coordinator = resultCoordinator
                ?: error("Fragment ${fragment::class.java.simpleName} has no parent coordinator"),
            shouldShowRegistrationSteps = fragment.shouldShowRegistrationSteps(),
            shouldDisplaySubsidiesWarning = fragment.shouldDisplaySubsidiesWarning(),
            subsidiesProvider = governmentSubsidyProvider,
            strings = strings
        )
    }
}
