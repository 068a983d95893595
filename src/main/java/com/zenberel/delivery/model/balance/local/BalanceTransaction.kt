/*
 * Represents one transaction stored locally for a balance or an order. It can optionally link to a
 * contract summary. The secondary constructor maps a network TransactionDto into this form.
 */
package com.zenberel.delivery.model.balance.local

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.shared.contracts.ContractSummary
import transactionapi.TransactionDto

class BalanceTransaction(
    val localId: Long,
    val transactionId: Long,
    val balanceType: String?,
    val orderId: Long?,
    val amount: BigDecimal,
    val isPoints: Boolean,
    val description: String,
    val createdDate: DateTime,
    val associatedContractSummary: ContractSummary?
) {

    /**
     * localId starts at 0. A missing dto id, amount or createdDate throws a NullPointerException.
     * A missing description becomes "". A null balance leaves balanceType null.
     */
    constructor(balance: Balance?, dto: TransactionDto, summary: ContractSummary?) : this(
        0,
        dto.id!!,
        balance?.type,
        dto.orderId,
        BigDecimal(dto.amount!!),
        dto.currency == "PNT",
        dto.description ?: "",
        DateTime.parse(dto.createdDate!!),
        summary
    )
}
