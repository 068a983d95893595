package com.zenberel.delivery.model.contract.model.entity

/**
 * A stored contract with its orders (entityInfo) and route points (entityMetadata), as
 * ContractDao.getAll reads them.
 */
class ContractItem(
    val entity: ContractEntity,
    val entityInfo: List<ContractDetails>,
    val entityMetadata: List<ContractPeriod>,
)
