/*
 * Builds the contract-point API through the given ApiBuilder with ApiType.NEW_2_x and wraps it,
 * with the clock, in an AddContractPointProvider exposed only as AddContractPointService.
 */
package ru.mibetec.model.add_contract_point

import api.ApiBuilder
import time.Clock
import contractpoint.AddContractPointApi
import ru.mibetec.base.model.network.ApiType

class AddContractPointProviderFactory {

    /**
     * Создает AddContractPointProvider
     *
     * @param apiBuilder [ApiBuilder] билдер сетевого слоя
     */
    fun createProvider(apiBuilder: ApiBuilder, clock: Clock): AddContractPointService {
        val api = apiBuilder.build(AddContractPointApi::class.java, ApiType.NEW_2_x)
        return AddContractPointProvider(api, clock)
    }
}
