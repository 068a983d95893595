/*
 * Builds the presenter for the self-employment complete screen. It finds the coordinator by
 * searching the fragment's ancestors, then passes it to the presenter together with the
 * repositories, strings and courier provider. If no ancestor supplies a coordinator, creation
 * fails.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import androidx.fragment.app.Fragment
import navigation.FlowViewCallbacks as Coordinator
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.courier.CourierProvider
import selfemployed.SelfEmployedRepository
import subsidies.SubsidiesRepository

class SelfEmploymentCompletePresenterFactory : PresenterFactory<SelfEmploymentCompleteFragment>() {

    fun create(
        fragment: SelfEmploymentCompleteFragment,
        selfEmployedProvider: SelfEmployedRepository,
        governmentSubsidyProvider: SubsidiesRepository,
        strings: Strings,
        courierProvider: CourierProvider
    ): SelfEmploymentCompletePresenter {

        // Walks up the parent fragments until one of them exposes a coordinator
        fun lookForParentCoordinator(parent: Fragment?): Coordinator? {
            // Reaching the root with nothing found ends the search with null, which the caller
            // turns into an exception.
            if (parent == null) return null
            // Checks for a Moxy fragment's presenter first and a dialog flow fragment's presenter
            // second. If a Moxy presenter exists but is not a Coordinator, the dialog check is
            // skipped.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            // The search order is presenter, then Tea store, then MVVM viewModel, then the next
            // parent up. For example, a Tea parent whose store is not a Coordinator falls through
            // to its own parentFragment.
            return presenter as? Coordinator
                ?: (parent as? BaseTeaFragment<*, *>)?.store as? Coordinator
                ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? Coordinator
                ?: lookForParentCoordinator(parent.parentFragment)
        }

        // The search begins at the parent, not at the fragment, so the screen never acts as its
        // own coordinator.
        val coordinator = lookForParentCoordinator(fragment.parentFragment) ?:
            throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

        return SelfEmploymentCompletePresenter(
            coordinator = coordinator,
            selfEmployedProvider = selfEmployedProvider,
            subsidiesProvider = governmentSubsidyProvider,
            strings = strings,
            courierProvider = courierProvider
        )
    }
}
