/*
 * Turns a profile link into a stack of screens and hands that stack to the router in one call.
 * navigate parses the link with ProfilePath.fromLink and starts the list with the courier info
 * screen. It then appends screens picked by the path, and some of those choices also read the
 * server and client config, the courier's self-employed status, the country given at construction,
 * or the command's notification. Nothing is kept between calls, so each command builds its chain
 * from scratch.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Executor
import com.zenberel.delivery.model.getTurkishSelfEmployedStatus
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter
import navigation.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.PromoScreenVersion
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import ru.mibetec.model.courier.local.models.TurkishSelfEmployedStatus

abstract class ProfileNavigationExecutor(private val country: Country,
                                         private val appConfigProvider: AppConfigSource,
                                         private val screenFactory: ProfileFlowRouter,
                                         private val router: Router,
                                         private val courierProvider: CourierProvider) : Executor<ProfileStore.ProfileMessage, ProfileStore.ProfileCommand, ProfileStore.ProfileEvent>() {

	/**
	 * Builds the whole screen chain for a link and swaps it in with replaceChain. The chain always
	 * starts with courierInfo, followed by zero to two screens chosen by the path.
	 */
	suspend fun navigate(cmd: ProfileStore.ProfileCommand.OpenPathCommand) {
		// The link is nullable and is passed to fromLink as it is; only the parsed path decides
		// which branch below runs.
		val path = ProfilePath.fromLink(cmd.link)

		val screens = mutableListOf<Screen>()
		screens.add(screenFactory.courierInfo())

		when (path) {
			is ProfilePath.Root -> {
				// profile
			}
			is ProfilePath.Settings.Root -> {
				// settings
				screens.add(screenFactory.settings())
			}
			is ProfilePath.Settings.Block -> {
				// The block's tag goes to settings, so the chain is courierInfo then a settings
				// screen built for that tag; a VEHICLES block gives the same two screens that
				// AddVehicle starts with.
				screens.add(screenFactory.settings(path.tag))
			}
			is ProfilePath.Settings.AddVehicle -> {
				// AddVehicle gives a three-screen chain: the base screen, the VEHICLES settings
				// block, then selectVehicle.
				screens.add(screenFactory.settings(ProfilePath.Settings.Block.VEHICLES.tag))
				screens.add(screenFactory.selectVehicle())
			}
			is ProfilePath.QuarantineId -> {
				screens.add(screenFactory.quarantine())
			}
			is ProfilePath.PromoCodes -> {
				// promo codes
				if (appConfigProvider.getServerConfig().isPromoCodeEnabled) {
					// When the server flag is off, no promo screen is added and the chain is
					// courierInfo alone. Otherwise the client config's version picks the screen:
					// V1 gives promoCode and V2 gives bonuses.
					val promoScreen = when (appConfigProvider.getClientConfig().promoScreenVersion) {
						PromoScreenVersion.V1 -> screenFactory.promoCode()
						PromoScreenVersion.V2 -> screenFactory.bonuses()
					}
					screens.add(promoScreen)
				}
			}
			is ProfilePath.Statistics -> {
				screens.add(screenFactory.statistics())
			}
			is ProfilePath.Selfie -> {
				screens.add(screenFactory.selfie())
			}
			is ProfilePath.Wallet.Root -> {
				screens.add(screenFactory.wallet())
			}
			is ProfilePath.Wallet.Transactions -> {
				// Transactions yields courierInfo, wallet, walletTransactions, so wallet sits
				// between the base screen and the transaction list.
				screens.add(screenFactory.wallet())
				screens.add(screenFactory.walletTransactions())
			}
			is ProfilePath.SelfEmployed -> {
				// Only RU and TR can add a screen here; for any other country the chain stays
				// courierInfo alone.
				when (country) {
					Country.RU -> {
						// A missing courier counts as UNAVAILABLE, so a null from getCourier3 adds
						// no screen. For example, an RU courier with no status yields just
						// courierInfo.
						val status = courierProvider.getCourier3()?.getRussianSelfEmployedStatus()
								?: RussianSelfEmployedStatus.UNAVAILABLE
						if (status != RussianSelfEmployedStatus.UNAVAILABLE) {
							screens.add(screenFactory.selfEmployed())
						}
					}
					Country.TR -> {
						// This follows the same rule as RU, but the Turkish status decides and the
						// screen is taxPlateSettings.
						val status = courierProvider.getCourier3()?.getTurkishSelfEmployedStatus()
								?: TurkishSelfEmployedStatus.UNAVAILABLE

						if (status != TurkishSelfEmployedStatus.UNAVAILABLE) {
							screens.add(screenFactory.taxPlateSettings())
						}
					}
					else -> {}
				}
			}
			is ProfilePath.Notifications -> {
				screens.add(screenFactory.notifications())
				// notifications is always added. The notification screen follows it only when the
				// command carries a notification.
				if (cmd.notification != null) {
					screens.add(screenFactory.notificationDetails(cmd.notification))
				}
			}
		}

		// The list is spread into varargs in build order, so courierInfo is always first.
		router.replaceChain(*screens.toTypedArray())
	}
}
