package transactionitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One balance transaction row: [orderNo] is the title ("" when the row links no order), [color] the
 * amount's colour resource and [amount] the signed, formatted amount.
 */
data class BalanceTransactionItem(
    val balanceTransactionId: Long,
    val orderNo: String,
    val description: String,
    val color: Int,
    val amount: String,
) : ViewTypedAdapter() {
    fun id(): Long = balanceTransactionId
    fun title(): String = orderNo
    fun description(): String = description
    fun amountColor(): Int = color
    fun amount(): String = amount
}
