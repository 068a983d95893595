/*
 * Declares Retrofit endpoints for fetching a contract and abandoning one; each returns an RxJava
 * type.
 */
package com.zenberel.delivery.model.contract

import io.reactivex.Completable
import io.reactivex.Single
import responses.ContractResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContractApi {
    // — Get Details —
    @GET("contract")
    fun getContractById(@Query("contract_id") id: Long): Single<ContractResponse>
    /**
     * Uses the same path as the lookup above, but sends no contract_id query parameter.
     */
    @GET("contract")
    fun getActiveContract(): Single<ContractResponse>

    @POST("abandon-contract")
    fun abandon(@Body body: AbandonContractRequest): Completable
}
