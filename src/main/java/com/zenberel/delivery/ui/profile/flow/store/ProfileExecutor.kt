/*
 * Runs profile store commands: the only command type it checks for, OpenPathCommand, goes to the
 * inherited navigate, which builds the screen chain and applies it. Any other ProfileCommand falls
 * through the when and does nothing.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter
import navigation.Router
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class ProfileExecutor(country: Country,
                      appConfigProvider: AppConfigSource,
                      screenFactory: ProfileFlowRouter,
                      router: Router,
                      courierProvider: CourierProvider) : ProfileNavigationExecutor(country, appConfigProvider, screenFactory, router, courierProvider) {

	override suspend fun execute(cmd: ProfileStore.ProfileCommand) {
		when (cmd) {
			is ProfileStore.ProfileCommand.OpenPathCommand -> {
				navigate(cmd)
			}
		}
	}
}
