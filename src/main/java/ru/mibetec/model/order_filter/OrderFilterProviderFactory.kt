/*
 * Builds the Gson-backed OrderFilterApi and wraps it in an OrderFilterProvider.
 */
package ru.mibetec.model.order_filter

import api.ApiBuilder
import com.google.gson.GsonBuilder
import orderfilterapi.OrderFilterApi
import ru.mibetec.base.model.network.ApiType

class OrderFilterProviderFactory {
    fun createProvider(apiBuilder: ApiBuilder): OrderFilterRepository {
        // serializeNulls makes Gson write null fields, such as an unset filter value, instead of
        // leaving them out.
        val api = apiBuilder.build(
            OrderFilterApi::class,
            null,
            GsonBuilder().serializeNulls()
        )
        return OrderFilterProvider(api)
    }
}
