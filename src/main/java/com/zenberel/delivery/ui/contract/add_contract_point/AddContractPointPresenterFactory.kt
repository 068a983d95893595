/*
 * Builds AddContractPointPresenter for a fragment. It takes the address and optional coordinates
 * from the fragment and the coordinator from the nearest ancestor fragment that exposes one. If no
 * ancestor exposes one, creation fails with an exception.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import androidx.fragment.app.Fragment
import coordinator.Coordinator
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.add_contract_point.AddContractPointService
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.location.LocationTrackingProvider

internal class AddContractPointPresenterFactory : PresenterFactory<AddContractPointFragment>() {
    fun createPresenter(
        fragment: AddContractPointFragment,
        addContractPointProvider: AddContractPointService,
        geocoderProvider: GeocoderContract,
        strings: Strings,
        locationTrackingProvider: LocationTrackingProvider
    ): AddContractPointPresenter {
        val fragmentAddress = fragment.address
        val location = fragment.addressLocation

        var parentFragment: Fragment? = fragment.parentFragment
        var coordinator: Coordinator? = null
        // Walks up from the direct parent. For Moxy and Moxy dialog flow fragments the presenter
        // counts, for TEA fragments the store, and for MVVM fragments the view model; a holder
        // that is not a Coordinator lets the next kind be tried. Example: if parent A's presenter
        // is not a Coordinator and grandparent B is a TEA fragment whose store is one, B's store
        // is used.
        while (parentFragment != null) {
            // Each kind of parent is checked in turn until one of them provides a coordinator
            val maybeCoordinator = ((parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter)?.takeIf { it is Coordinator }
                ?: (parentFragment as? BaseTeaFragment<*, *>)?.store?.takeIf { it is Coordinator }
                ?: (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel

            // The view model is not filtered above, so this check is what rejects it when it is
            // not a Coordinator; the first match stops the walk at the nearest ancestor.
            if (maybeCoordinator is Coordinator) {
                coordinator = maybeCoordinator
                break
            } else {
                parentFragment = parentFragment.parentFragment
            }
        }

        // Reaching the top fragment without a match leaves the screen with no way to navigate back
        // or finish, so creation fails here.
        if (coordinator == null) {
            throw IllegalStateException("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
        }

        return AddContractPointPresenter(
            addContractPointProvider,
            geocoderProvider,
            locationTrackingProvider,
            fragmentAddress,
            location,
            coordinator,
            strings
        )
    }
}
