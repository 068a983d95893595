package balance

import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.balance.local.BalanceTransaction
import ru.mibetec.base.model.network_resource.NetworkResource

/**
 * Hands out network resources for transactions, looked up either by order or by balance.
 */
interface BalanceTransactionsProvider {

    /**
     * Retrieves a list of the transactions related to the given [orderId]
     */
    fun getOrderTransactions(orderId: Long): NetworkResource<List<BalanceTransaction>>

    /**
     * Retrieves a list of the transactions related to the given [balance]
     */
    fun getBalanceTransactions(balance: Balance): NetworkResource<List<BalanceTransaction>>

}
