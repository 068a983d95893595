package archive

import org.joda.time.DateTime
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * An order list item that the courier hid from the lists (table "ArchiveItemRecord": id, type, addedToArchive).
 */
data class ArchivedItem(
    val uniqueId: Long,
    val orderListType: OrderListItemType,
    val addedToArchive: DateTime
)
