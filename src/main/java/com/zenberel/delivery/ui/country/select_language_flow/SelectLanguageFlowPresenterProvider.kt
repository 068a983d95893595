/*
 * Builds the select-language flow presenter from the fragment's inner router and a coordinator
 * found among its ancestor fragments. createPresenter takes the router from the fragment's
 * innerCicerone and passes it on together with the found coordinator and both given dependencies.
 * findCoordinator checks each ancestor in turn: first its Moxy presenter, then its TEA store, then
 * its MVVM view model. The first one that is a LanguageSelectionListener is returned.
 */
package com.zenberel.delivery.ui.country.select_language_flow

import androidx.fragment.app.Fragment

import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.server_locale.ServerLocaleProvider

import presentation.PresenterFactory

import coordinator.LanguageSelectionListener as FlowCoordinator

/**
 * Provides the presenter of the select language flow.
 */
class SelectLanguageFlowPresenterProvider : PresenterFactory<SelectLanguageFlowFragment>() {

    /**
     * Call only after the fragment is attached under such a parent; otherwise the lookup ends in
     * an IllegalStateException.
     */
    fun createPresenter(
        fragment: SelectLanguageFlowFragment,
        screenFactoryContract: ScreenFactoryContract,
        serverLocaleProvider: ServerLocaleProvider
    ): SelectLanguageFlowPresenter {
        val router = fragment.innerCicerone.router
        val parentCoordinator = findCoordinator(fragment)
        return SelectLanguageFlowPresenter(
            router,
            parentCoordinator,
            screenFactoryContract,
            serverLocaleProvider
        )
    }

    // Walks up the parent fragments until one of them provides a flow coordinator.
    private fun findCoordinator(instance: SelectLanguageFlowFragment): FlowCoordinator {
        // The search starts at the parent, so the flow fragment's own presenter is never taken as
        // its coordinator.
        var nextParent: Fragment? = instance.parentFragment
        while (nextParent != null) {
            // The dialog flow presenter is tested only when the fragment is not a BaseMoxyFragment
            // or its presenter is null.
            val moxyCoordinator = (nextParent as? BaseMoxyFragment<*>)?.presenter
                ?: (nextParent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyCoordinator is FlowCoordinator) {
                return moxyCoordinator
            }
            val teaCoordinator = (nextParent as? BaseTeaFragment<*, *>)?.store
            if (teaCoordinator is FlowCoordinator) {
                return teaCoordinator
            }
            val mvvmCoordinator = (nextParent as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmCoordinator is FlowCoordinator) {
                return mvvmCoordinator
            }
            nextParent = nextParent.parentFragment
        }
        error("Fragment ${instance.javaClass.simpleName} has no parent coordinator")
    }
}
