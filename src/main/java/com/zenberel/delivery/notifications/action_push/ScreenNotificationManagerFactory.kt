/*
 * Creates a new ScreenNotificationManager on every call and returns it as a
 * ScreenNotificationHandler, so callers see only the interface.
 */
package com.zenberel.delivery.notifications.action_push

import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.model.order.OrderRepository

class ScreenNotificationManagerFactory {
    fun createScreenNotificationHandler(
        database: DatabaseProvider,
        orderProvider: OrderRepository
    ): ScreenNotificationHandler {
        return ScreenNotificationManager(database, orderProvider)
    }
}
