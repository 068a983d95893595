/*
 * Builds SelectCountryListPresenter for a fragment by finding its coordinator among ancestor
 * fragments. The search goes nearest parent first and at each level tries a Moxy presenter, then a
 * TEA store, then an MVVM view model, taking the first that implements AuthorizationRouter. If no
 * ancestor matches, creation fails instead of producing a presenter without a router.
 */
package com.zenberel.delivery.ui.country.list

import androidx.fragment.app.Fragment
import countryflow.CountryNavigationListener as AuthorizationRouter
import presentation.PresenterFactory
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class SelectCountryListPresenterProvider : PresenterFactory<SelectCountryListFragment>() {

    /**
     * Поднимается по родительским фрагментам и находит ближайший координатор,
     * который имплементит интерфейс [AuthorizationRouter].
     * Создает [SelectCountryListPresenter] c найденным координатором.
     */
    fun createPresenter(
        fragment: SelectCountryListFragment,
        countryProvider: CountryProvider
    ): SelectCountryListPresenter {
        // The search starts at the direct parent, so the fragment itself is never checked.
        var parent: Fragment? = fragment.parentFragment
        var coordinator: AuthorizationRouter? = null
        while (parent != null) {
            // Стандартные варианты
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is AuthorizationRouter) {
                coordinator = presenter
                break
            }
            // Reached only if no presenter matched at this level, so on the same fragment a Moxy
            // presenter wins over a store, and a store over a view model.
            val teaCoordinator = (parent as? BaseTeaFragment<*, *>)?.store
            if (teaCoordinator is AuthorizationRouter) {
                coordinator = teaCoordinator
                break
            }
            // MVVM вариант
            val mvvmCoordinator = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmCoordinator is AuthorizationRouter) {
                coordinator = mvvmCoordinator
                break
            }
            parent = parent.parentFragment
        }

        // Throws once the top-level fragment is passed without a match, for example when the list
        // is shown under no parent that provides a coordinator.
        return SelectCountryListPresenter(
            coordinator
                ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator"),
            countryProvider
        )
    }

}
