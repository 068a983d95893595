/*
 * Builds a SelectAddressPresenter from the fragment's parameters and the given providers, and
 * hands it the nearest flow coordinator found above the fragment. createPresenter reads the title,
 * hint, selection mode and initial address from the fragment, then calls getFlowCoordinator. That
 * method walks up the chain of parent fragments and checks each one's presenter, store or view
 * model. If no ancestor provides a coordinator, creation fails with IllegalStateException, so this
 * screen must be hosted inside a fragment whose presenter, store or view model implements the
 * coordinator interface.
 */
package ru.mibetec.ui.address_selection

import androidx.fragment.app.Fragment
import navigation.AddressSelectionCoordinator as FlowCoordinator
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.suggestions.AddressSuggestionsSource

/**
 * Фабрика Presenter для [SelectAddressFragment]
 */
class SelectAddressPresenterFactory :
    PresenterFactory<SelectAddressFragment>() {

    /**
     * The fragment's parameters must already be readable, because all four screen values are taken
     * from them before any presenter is built.
     */
    fun createPresenter(
        selectAddressFragment: SelectAddressFragment,
        strings: Strings,
        addressSuggestionsProvider: AddressSuggestionsSource,
        geocoderProvider: GeocoderContract,
        regionProvider: RegionProviderContract,
        locationTrackingProvider: LocationTrackingProvider,
    ): SelectAddressPresenter {
        val title = selectAddressFragment.parameters.title
        val emptyQueryHint = selectAddressFragment.parameters.emptyQueryHint
        val initialSelectionMode = selectAddressFragment.parameters.initialSelectionMode
        val initialAddress = selectAddressFragment.parameters.initialAddress
        // Fails here instead of building a presenter that has no coordinator.
        val coordinator = getFlowCoordinator(selectAddressFragment)
            ?: throw IllegalStateException(
                "Fragment ${selectAddressFragment.javaClass.simpleName} has no parent coordinator"
            )
        return SelectAddressPresenter(
            strings = strings,
            suggestionsProvider = addressSuggestionsProvider,
            geocoderProvider = geocoderProvider,
            regionProvider = regionProvider,
            locationTrackingProvider = locationTrackingProvider,
            title = title,
            emptyQueryHint = emptyQueryHint,
            initialSelectionMode = initialSelectionMode,
            initialAddress = initialAddress,
            coordinator = coordinator,
        )
    }

    /**
     * Ищет среди родительских фрагментов координатор флоу
     */
    private fun getFlowCoordinator(f: SelectAddressFragment): FlowCoordinator? {
        var parentFragment: Fragment? = f.parentFragment
        while (parentFragment != null) {
            // Both Moxy base fragment types expose a presenter. The first matching ancestor is
            // returned, so a coordinator nearer to the fragment shadows any above it.
            val presenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is FlowCoordinator) {
                return presenter
            }

            // For the same ancestor, the store and then the view model are checked only after its
            // presenter did not match.
            val adapter = (parentFragment as? BaseTeaFragment<*, *>)?.store
            if (adapter is FlowCoordinator) {
                return adapter
            }

            val controller = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
            if (controller is FlowCoordinator) {
                return controller
            }
            // Moves one level up, and the loop ends at a fragment that has no parent.
            parentFragment = parentFragment.parentFragment
        }
        return null
    }
}
