/*
 * Builds a SelectLanguagePresenter for a fragment, taking its initial language from the fragment's
 * arguments and its coordinator from the nearest ancestor fragment that offers one. For each
 * ancestor, working outward, it checks in turn the Moxy presenter, then the dialog-flow presenter,
 * then the TEA store, then the MVVM view model, and takes the first that implements
 * LanguageSelectionListener. Finding none is a hard error, so the fragment must always be hosted
 * under such a parent.
 */
package com.zenberel.delivery.ui.country.language

import androidx.fragment.app.Fragment
import presentation.PresenterFactory
import countryflow.LanguageSelectionListener as LanguageCoordinator
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.server_locale.ServerLocaleProvider

class SelectLanguagePresenterFactory2 : PresenterFactory<SelectLanguageFragment>() {
    fun createPresenter(
        fragment: SelectLanguageFragment,
        countryProvider: CountryProvider,
        serverLocaleProvider: ServerLocaleProvider,
        appConfigProvider: AppConfigSource,
        regionProvider: RegionProviderContract
    ): SelectLanguagePresenter {
        // Read through ArgumentProperty, so the fragment's arguments must already be set when this
        // is called.
        val initialLanguage = fragment.initialLanguage
        // Walk up the parent fragments until one exposes the coordinator
        var parentFragment: Fragment? = fragment.parentFragment
        var delegate: Any? = null
        while (parentFragment != null) {
            // The elvis tries the dialog-flow fragment type only when the fragment is not a
            // BaseMoxyFragment.
            val presenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter != null && presenter is LanguageCoordinator) {
                delegate = presenter
                break
            }
            val teaPresenter = (parentFragment as? BaseTeaFragment<*, *>)?.store
            if (teaPresenter != null && teaPresenter is LanguageCoordinator) {
                delegate = teaPresenter
                break
            }
            val viewModel = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel != null && viewModel is LanguageCoordinator) {
                delegate = viewModel
                break
            }
            // Moves one level up; the loop ends at the top fragment, whose parentFragment is null.
            parentFragment = parentFragment.parentFragment
        }

        // error throws IllegalStateException naming the fragment class, so no presenter is built
        // without a coordinator.
        if (delegate == null) error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

        return SelectLanguagePresenter(
            initialLanguage,
            delegate as LanguageCoordinator,
            countryProvider,
            serverLocaleProvider,
            appConfigProvider,
            regionProvider
        )
    }
}
