package detailitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.OrderAbandonState

/**
 * "Abandon the order" row of the order details list: the abandon state, whether abandoning is
 * free of charge now, whether it bans the courier, and the comment on the rating change.
 */
class AbandonItem(
    private val state: OrderAbandonState,
    private val isFree: Boolean,
    private val isBanned: Boolean,
    private val text: CharSequence?,
) : ViewTypedAdapter() {
    fun state(): OrderAbandonState = state

    fun isFree(): Boolean = isFree

    fun isBanned(): Boolean = isBanned

    /** Ban length in minutes; none counts as 0. */
    fun banMinutes(): Long = (state.banMinutes ?: 0).toLong()

    fun text(): CharSequence? = text
}
