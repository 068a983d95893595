package bank

import com.zenberel.delivery.model.banks.local.BankItem
import com.zenberel.delivery.model.banks.local.BankListNetworkResource
import io.reactivex.Completable
import java.math.BigDecimal
import ru.mibetec.model.courier.CourierProvider

/**
 * The courier's bank side: the list of banks (with each bank's withdrawal fee) and withdrawals
 * from the balance to the courier's bank account.
 */
class BankAccount(
    private val bankListResource: BankListNetworkResource,
    private val withdrawApi: WithdrawApi,
    private val courierProvider: CourierProvider,
) {

    /**
     * The banks loaded so far; null before the first load.
     */
    val banks: List<BankItem>?
        get() = bankListResource.getCurrentData()

    fun bankListResource(): BankListNetworkResource = bankListResource

    fun refreshBanks(): Completable = bankListResource.update().ignoreElement()

    /**
     * After the withdrawal the courier is loaded again, so the balance shows the new amount;
     * failing to load it does not fail the withdrawal.
     */
    fun withdraw(amount: BigDecimal): Completable =
        withdrawApi.withdraw(WithdrawRequest(amount))
            .andThen(Completable.defer { courierProvider.update().onErrorComplete() })
}
