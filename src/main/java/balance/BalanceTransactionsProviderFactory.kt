/*
 * Builds a BalanceTransactionsProvider. It creates a TransactionApi client from the ApiBuilder
 * with the NEW_2_x api type and the name BalanceTransactionApi, then passes that client, the
 * database and the clock into a new BalanceTransactionsCache.
 */
package balance

import time.Clock
import api.ApiBuilder
import transactionapi.TransactionApi
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.network.ApiType

class BalanceTransactionsProviderFactory {

    fun create(
        apiBuilder: ApiBuilder,
        database: DatabaseProvider,
        clock: Clock
    ): BalanceTransactionsProvider {
        val api = apiBuilder.create(
            TransactionApi::class.java,
            apiType = ApiType.NEW_2_x,
            name = "BalanceTransactionApi"
        )
        return BalanceTransactionsCache(
            api,
            database,
            clock
        )
    }

}
