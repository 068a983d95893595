/*
 * Builds the announcement view model and wires it to an AnnouncementCoordinator found among the
 * fragment's ancestors. Starting at the direct parent, each ancestor is checked in turn for a Moxy
 * presenter, a TEA store or an MVVM view model that implements the coordinator. The nearest match
 * wins, and the fragment's arguments go to ViewModelProviders along with the creation block.
 */
package ru.mibetec.ui.announcement.announcement

import androidx.fragment.app.Fragment
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import viewmodels.ViewModelProviders

class AnnouncementPresentationModule : PresenterFactory<AnnouncementFragment>() {

    fun createViewModel(
        fragment: AnnouncementFragment,
        strings: Strings
    ): AnnouncementViewModel {
        return ViewModelProviders.viewModel(fragment.arguments) {
            // Walk up the parent fragments until one exposes an AnnouncementCoordinator
            var parentFragment: Fragment? = fragment.parentFragment
            var parentCoordinator: Any? = null
            while (parentFragment != null) {
                // A plain Moxy fragment is tried first, then a dialog flow fragment; the presenter
                // found must also implement the coordinator to match.
                val presenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                    ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
                if (presenter is AnnouncementCoordinator) {
                    parentCoordinator = presenter
                    break
                }
                val store = (parentFragment as? BaseTeaFragment<*, *>)?.store
                if (store is AnnouncementCoordinator) {
                    parentCoordinator = store
                    break
                }
                val parentViewModel = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
                if (parentViewModel is AnnouncementCoordinator) {
                    parentCoordinator = parentViewModel
                    break
                }
                // No match at this level, so the search moves up one level; the loop ends after
                // the top fragment, whose parentFragment is null.
                parentFragment = parentFragment.parentFragment
            }
            // With no match, error throws IllegalStateException naming the fragment class. For
            // example, an AnnouncementFragment added directly to an activity has no parent
            // fragment, so the loop never runs and this throws.
            val coordinator = (parentCoordinator
                ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")) as AnnouncementCoordinator
            AnnouncementViewModel(coordinator, strings)
        }
    }
}
