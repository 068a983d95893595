/*
 * Builds the bonus API client and wires it, with the database and clock, into the two bonus
 * providers. Each provider call constructs new resource and provider instances.
 */
package ru.mibetec.model.bonus

import courier.bonus.CourierBonusApi
import api.ApiBuilder
import ru.mibetec.base.model.database.Database
import ru.mibetec.model.bonus.local.BonusStateResource
import ru.mibetec.model.bonus.local.FinishedBonusesResource
import ru.mibetec.model.bonus.local.ReferralBonusesNetworkResource
import time.Clock

class BonusModule {

    fun provideBonusApi(builder: ApiBuilder): CourierBonusApi {
        return builder.build(CourierBonusApi::class, "BonusApi")
    }

    fun provideBonusProvider(
        api: CourierBonusApi,
        database: Database,
        clock: Clock
    ): BonusProvider {
        // The provider and its referral resource share one api instance, and only the state
        // resource also receives the database.
        return BonusProvider(
            api,
            BonusStateResource(api, database, clock),
            ReferralBonusesNetworkResource(api, clock)
        )
    }

    fun provideFinishedBonusesProvider(
        api: CourierBonusApi,
        clock: Clock
    ): FinishedBonusesProvider {
        return FinishedBonusesProvider(
            FinishedBonusesResource(api, clock)
        )
    }
}
