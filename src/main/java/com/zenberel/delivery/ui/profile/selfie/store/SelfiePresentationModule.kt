/*
 * Builds the selfie screen's store for a fragment. It wires DefaultSelfieReducer, a
 * SelfieCommandExecutor made from the router, strings and profile settings, a SelfieStateMapper
 * and the default runtime.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.talledor.base.tea.Store
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment
import navigation.Router
import presentation.PresenterFactory
import stores.StoreProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.CourierProvider

class SelfiePresentationModule : PresenterFactory<SelfieFragment>() {
    fun store(
        fragment: SelfieFragment,
        router: Router,
        selfieScreenFactoryContract: SelfieRouterProvider,
        strings: Strings,
        profileSettingsProvider: ProfileSettingsProvider,
        courierProvider: CourierProvider
    ): SelfieStore {
        // Building is passed to StoreProvider as a lambda tied to the fragment, so the store is
        // made only when the provider runs it.
        return StoreProvider.get(fragment) {
            SelfieStore(
                courierProvider = courierProvider,
                reducer = DefaultSelfieReducer,
                executor = SelfieCommandExecutor(
                    selfieScreenFactoryContract, profileSettingsProvider, router, strings
                ),
                stateMapper = SelfieStateMapper(strings),
                runtime = Store.Runtime.DefaultRuntime
            )
        }
    }
}
