/*
 * Assembles the EditOrderRepository implementation. It opens a private SharedPreferences file
 * named edit_order, which holds the introduction flag, and hands it to EditOrderProvider with the
 * API builder, order repository, version history and phone formatter.
 */
package ru.mibetec.model.edit_order

import android.content.Context
import api.ApiBuilder
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider

class EditOrderProviderFactory {
    fun create(
        context: Context,
        apiBuilder: ApiBuilder,
        orderProvider: OrderRepository,
        orderVersionHistoryProvider: VersionHistoryProvider,
        phoneNumberConverter: PhoneFormatUtils
    ): EditOrderRepository {
        val preferences = context.getSharedPreferences("edit_order", Context.MODE_PRIVATE)
        return EditOrderProvider(
            apiBuilder, orderProvider, orderVersionHistoryProvider, phoneNumberConverter, preferences
        )
    }
}
