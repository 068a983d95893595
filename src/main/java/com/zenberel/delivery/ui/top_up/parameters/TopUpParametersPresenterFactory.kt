/*
 * Builds the top-up parameters presenter. It takes the analytics source from the fragment and
 * finds the coordinator by walking up the fragment's parents. The first parent whose Moxy
 * presenter, TEA store or MVVM view model is a TopUpParametersCoordinator is used. If none is
 * found, creation fails with the fragment's class name.
 */
package com.zenberel.delivery.ui.top_up.parameters

import app.abtest.AbTestProvider
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import presentation.PresenterFactory
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class TopUpParametersPresenterFactory : PresenterFactory<TopUpParametersFragment>() {

    fun createPresenter(
        fragment: TopUpParametersFragment,
        abTestingProvider: AbTestProvider,
        appConfigProvider: AppConfigSource,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings,
        courierProvider: CourierProvider,
        profileSettingsProvider: ProfileSettingsProvider
    ): TopUpParametersPresenter {
        val source = fragment.source

        // The sequence is lazy, and firstOrNull stops at the first yielded value, so the nearest
        // matching ancestor wins and the walk goes no further.
        val coordinator =
            sequence {
                var parentFragment = fragment.parentFragment
                while (parentFragment != null) {
                    // For each parent, checks happen in a fixed order: Moxy presenter of a
                    // fragment or dialog-flow fragment, then TEA store, then MVVM view model.
                    val moxyCoordinator = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                        ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
                    if (moxyCoordinator is TopUpParametersCoordinator) {
                        yield(moxyCoordinator)
                    } else {
                        val teaCoordinator = (parentFragment as? BaseTeaFragment<*, *>)?.store
                        if (teaCoordinator is TopUpParametersCoordinator) {
                            yield(teaCoordinator)
                        } else {
                            val mvvmCoordinator = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
                            if (mvvmCoordinator is TopUpParametersCoordinator) {
                                yield(mvvmCoordinator)
                            }
                        }
                    }
                    // Moves one level up. The loop ends at a fragment with no parent.
                    parentFragment = parentFragment.parentFragment
                }
            }.firstOrNull() as? TopUpParametersCoordinator ?: error(
                "Fragment ${fragment::class.java.simpleName} has no parent coordinator"
            )

        return TopUpParametersPresenter(
            abTestingProvider = abTestingProvider,
            appConfigProvider = appConfigProvider,
            courierProvider = courierProvider,
            currencyFormatUtils = currencyFormatUtils,
            profileSettingsProvider = profileSettingsProvider,
            source = source,
            coordinator = coordinator,
            strings = strings
        )
    }
}
