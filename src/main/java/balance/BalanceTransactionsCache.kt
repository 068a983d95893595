package balance

import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.balance.local.BalanceTransaction
import com.zenberel.delivery.model.balance.local.BalanceTransactionsNetworkResource
import com.zenberel.delivery.model.balance.local.OrderTransactionsNetworkResource
import time.Clock
import transactionapi.TransactionApi
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.NetworkResource
import java.util.WeakHashMap

/**
 * WeakHashMap holds keys weakly, so an entry can vanish once its key is no longer referenced
 * elsewhere. A later call then builds a fresh resource.
 */
class BalanceTransactionsCache(
    private val api: TransactionApi,
    private val database: DaoProvider,
    private val clock: Clock
) : BalanceTransactionsProvider {

    // Cache the network resources that fetch transactions for balances
    // with the balance type as the key
    private val balanceCache = WeakHashMap<String, NetworkResource<List<BalanceTransaction>>>()

    // Cache the network resources that fetch the transactoins related to the orders
    private val orderCache = WeakHashMap<Long, NetworkResource<List<BalanceTransaction>>>()

    override fun getOrderTransactions(orderId: Long): NetworkResource<List<BalanceTransaction>> {
        return orderCache.getOrPut(orderId) {
            OrderTransactionsNetworkResource(orderId, api, clock)
        }
    }

    override fun getBalanceTransactions(balance: Balance): NetworkResource<List<BalanceTransaction>> {
        // Keyed by type only, so a second Balance with the same type reuses the resource built for
        // the first.
        return balanceCache.getOrPut(balance.type) {
            BalanceTransactionsNetworkResource(balance, api, database, clock)
        }
    }

}
