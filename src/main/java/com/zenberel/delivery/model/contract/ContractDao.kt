/*
 * Lists the local storage operations for contracts: writing a contract, its details and a period,
 * reading every stored item, and clearing the store.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.entity.ContractDetails
import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.model.contract.model.entity.ContractItem
import com.zenberel.delivery.model.contract.model.entity.ContractPeriod
import io.reactivex.Single

interface ContractDao {
    fun insert(contract: ContractEntity)

    fun insertDetails(details: ContractDetails)

    fun update(period: ContractPeriod)

    /**
     * Only this read is wrapped in a Single.
     */
    fun getAll(): Single<List<ContractItem>>
    fun clear()
}
