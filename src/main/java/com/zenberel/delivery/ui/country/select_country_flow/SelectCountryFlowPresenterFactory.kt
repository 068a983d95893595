/*
 * Builds SelectCountryFlowPresenter from the fragment's own inner router and the nearest ancestor
 * fragment that acts as a CountryCoordinator.
 */
package com.zenberel.delivery.ui.country.select_country_flow

import navigation.Router
import coordinator.CountrySelectionListener as CountryCoordinator
import presentation.PresenterFactory
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource

/**
 * Creates [SelectCountryFlowPresenter] instances for [SelectCountryFlowFragment].
 */
class SelectCountryFlowPresenterFactory : PresenterFactory<SelectCountryFlowFragment>() {
    /**
     * Walks parentFragment outward. For each parent it tries the Moxy presenter, then a TEA store,
     * then an MVVM view model, and keeps the first coordinator found. A presenter that is not a
     * coordinator falls through to the store check, and the view model is filtered by
     * filterIsInstance. Example: if the parent's presenter is not a coordinator but the
     * grandparent's store is one, the grandparent's store is used. The fragment must already be
     * attached under such a parent, or this throws IllegalStateException.
     */
    fun createPresenter(
        fragment: SelectCountryFlowFragment,
        screenFactoryContract: SelectCountryFlowScreenFactory,
        appConfigProvider: AppConfigSource,
    ): SelectCountryFlowPresenter {
        // The inner router navigates inside this fragment's own container and not in the parent's.
        val router: Router = fragment.innerCicerone.router
        // Find the closest parent fragment whose presenter, store or view model is a CountryCoordinator
        val coordinator = generateSequence(fragment.parentFragment) { it.parentFragment }
            .mapNotNull { parent ->
                ((parent as? BaseMoxyFragment<*>)?.presenter ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter)
                    .takeIf { presenter -> presenter is CountryCoordinator }
                    ?: (parent as? BaseTeaFragment<*, *>)?.store.takeIf { store -> store is CountryCoordinator }
                    ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel
            }
            .filterIsInstance<CountryCoordinator>()
            .firstOrNull()
            ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
        return SelectCountryFlowPresenter(
            router,
            coordinator,
            screenFactoryContract,
            appConfigProvider
        )
    }
}
