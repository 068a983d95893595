package orderlist

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal
import ru.mibetec.model.order.local.OrdersHiddenReason

/**
 * The header of the stored available-items list (table "AvailableItemListInfo"): why the list is
 * hidden, the debt to pay off and the server's refresh id.
 */
@Entity(tableName = "AvailableItemListInfo")
data class ListInfoRecord(
    @PrimaryKey
    val id: Long,
    val hiddenReason: OrdersHiddenReason?,
    val debt: BigDecimal?,
    val refreshId: String?
)
