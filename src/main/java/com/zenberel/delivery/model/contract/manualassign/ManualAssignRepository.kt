/*
 * Defines manual-assign operations: synchronous access to the detailed contract, plus order
 * assignment and arrival reporting as Singles of result types.
 */
package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import io.reactivex.Single
import results.AddOrderToContractResult as AddOrderResult
import results.SetArrivedAtStartPointResult as SetArrivedResult

interface ManualAssignRepository {
    fun getContract(): DetailedContract
    fun addOrderToContract(id: Long): Single<AddOrderResult>
    fun setArrivedAtStartPoint(): Single<SetArrivedResult>
}
