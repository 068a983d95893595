package courier.bonus

import java.math.BigDecimal

import org.joda.time.DateTime

import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.BonusType
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction

/**
 * Maps remote model to local.
 * @return local model.
 */
internal fun FinishedBonusesResponse.Summary.toBonusSummary() =
    FinishedBonusesTransaction.Summary(
        month = month,
        totalEarningsCurrency = BigDecimal(totalEarningsCurrency),
        totalEarningsPoints = BigDecimal(totalEarningsPoints)
    )

/**
 * Maps remote model to local.
 * @param index index of the local model.
 * @param summaries source from which summary of the model is selected.
 * @return local model.
 */
internal fun FinishedBonusesResponse.Transaction.toBonusTransaction(
    index: Int,
    summaries: List<FinishedBonusesTransaction.Summary>
): FinishedBonusesTransaction = FinishedBonusesTransaction(
    index = index,
    id = id,
    timestamp = DateTime(timestamp),
    name = name,
    type = BonusType.values()
        .firstOrNull { it.name.equals(type, ignoreCase = true) }
        ?: throw IllegalStateException("Unknown type: $type"),
    status = BonusStatus.values()
        .firstOrNull { it.name.equals(status, ignoreCase = true) }
        ?: throw IllegalStateException("Unknown status: $status"),
    bonusAmountCurrency = BigDecimal(bonusAmountCurrency),
    bonusAmountPoints = BigDecimal(bonusAmountPoints),
    orders = orders,
    summary = summaries.firstOrNull { it.month == DateTime(timestamp).monthOfYear }
        ?: FinishedBonusesTransaction.Summary(month = DateTime(timestamp).monthOfYear)
)
