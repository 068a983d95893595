package converter

import ru.mibetec.model.order_list.storage.OrderListItemRecord

/**
 * Room type converter for OrderListItemRecord.ListType columns stored by constant name.
 */
class ListTypeConverter {

    fun fromListType(value: OrderListItemRecord.ListType?): String? = value?.name

    fun toListType(value: String?): OrderListItemRecord.ListType? = value?.let { OrderListItemRecord.ListType.valueOf(it) }
}
