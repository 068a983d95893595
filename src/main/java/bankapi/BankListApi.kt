/*
 * Fetches the bank list as a Single from GET banks, once per subscription.
 */
package bankapi

import io.reactivex.Single
import retrofit2.http.GET

interface BankListApi {

    @GET("banks")
    fun queryBanks(): Single<BankListResponse>
}
