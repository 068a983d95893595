/*
 * Builds a local Order from a generic response; orderJsonElement must be non-null.
 */
package order.api

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

fun GenericOrder.toOrder(): Order =
    Order.getOrder(this.orderJsonElement!!, serverDateTimeRaw?.let { DateTime.parse(it) })
