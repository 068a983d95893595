/*
 * Builds the profile store for a ProfileFlowFragment by passing the fragment and a builder lambda
 * to StoreProvider.get.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Store
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter
import navigation.Router
import presentation.PresenterFactory
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import stores.StoreProvider

class ProfilePresentationModule : PresenterFactory<ProfileFlowFragment>() {

	fun createStore(courierProvider: CourierProvider,
	                country: Country,
	                appConfigProvider: AppConfigSource,
	                screenFactory: ProfileFlowRouter,
	                fragment: ProfileFlowFragment): ProfileStore {
		return StoreProvider.get(fragment) {
			// The executor navigates through the fragment's inner Cicerone router. The fragment's
			// initialPath and notification become the store's first navigation request.
			ProfileStore(
					ProfileReducerImpl,
					ProfileExecutor(country,
							appConfigProvider,
							screenFactory,
							fragment.innerCicerone.router,
							courierProvider),
					ProfileStateMapper(),
					Store.Runtime.DefaultRuntime,
					fragment.initialPath,
			        fragment.notification
			)
		}
	}
}
