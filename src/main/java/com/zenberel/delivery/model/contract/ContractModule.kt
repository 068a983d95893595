/*
 * Builds the contract provider from a named API client, a DAO obtained from the database provider,
 * and the courier provider.
 */
package com.zenberel.delivery.model.contract

import api.ApiBuilder
import contract.ContractRepository
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.CourierProvider

class ContractModule {
    fun createContractProvider(
        builder: ApiBuilder,
        courierProvider: CourierProvider,
        database: DatabaseProvider
    ): ContractProvider {
        return ContractProvider(
            builder.createWithType(ContractApi::class.java, ApiType.NEW_2_x, name = "ContractApi"),
            database.getDao(ContractDao::class.java),
            courierProvider
        )
    }

    /**
     * Hands back the same provider instance, so the repository and the provider are one object.
     */
    fun provideRepository(provider: ContractProvider): ContractRepository = provider
}
