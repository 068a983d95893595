package ru.mibetec.model.order_filter

import api.ApiBuilder
import com.google.gson.GsonBuilder
import orderfilterapi.OrderFilterApi
import ru.mibetec.base.model.network.ApiType

class OrderFilterProviderFactory {
    fun createProvider(apiBuilder: ApiBuilder): OrderFilterRepository {
        val api = apiBuilder.createApi(
            OrderFilterApi::class.java,
            ApiType.NEW_2_x,
            GsonBuilder().serializeNulls()
        )
        return OrderFilterProvider(api)
    }
}
