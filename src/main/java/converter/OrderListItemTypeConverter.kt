package converter

import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Room type converter for OrderListItemType columns stored by constant name.
 */
class OrderListItemTypeConverter {

    fun fromItemType(value: OrderListItemType?): String? = value?.name

    fun toItemType(value: String?): OrderListItemType? = value?.let { OrderListItemType.valueOf(it) }
}
